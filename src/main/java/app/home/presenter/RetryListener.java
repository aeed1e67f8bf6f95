/*
 * Try-again handler for the error view that reruns the fragment's query through refreshResults,
 * logging any exception it throws instead of letting it propagate.
 */
package app.home.presenter;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class RetryListener implements ViewGenerator.TryAgainListener {
    public final ResultListFragment fragment;

    @Override
    public final void onTryAgain() {

        try {
            fragment.refreshResults();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public RetryListener(ResultListFragment fragment) {
        this.fragment = fragment;
    }
}
