/*
 * Retry action for the connection-error dialog; it calls the fragment's onTryAgain, which submits
 * the form again.
 */
package app.account.register;

import ir.talneto.gajmarket.utils.ViewGenerator;

final class RetryClickListener implements ViewGenerator.TryAgainListener {
    private final RegisterFragment fragment;

    RetryClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTryAgain() {
        fragment.onTryAgain();
    }
}
