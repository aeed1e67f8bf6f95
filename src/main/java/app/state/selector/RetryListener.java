/*
 * Connection-error retry hook: onTryAgain reruns the dialog's loadItems, which resends the request
 * chosen by its requestId; any exception, such as an unknown id, is logged.
 */
package app.state.selector;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class RetryListener implements ViewGenerator.TryAgainListener {
    public final StateSelectorDialog dialog;

    public RetryListener(StateSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTryAgain() {
        try {
            dialog.loadItems();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }
}
