package app.state.selector;

import ir.talneto.gajmarket.addresses.state.model.AbsItem;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.SelectorDialogListAdapter;

/**
 * Sends the picked item with the dialog's requestId to its listener, then dismisses the dialog.
 */
public final class ItemClickListener implements SelectorDialogListAdapter.OnItemClickListener {
    public final StateSelectorDialog dialog;

    public ItemClickListener(StateSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClicked(AbsItem state, int position) {
        try {
            // A null listener throws here, so the exception is logged and the dialog stays open.
            dialog.listener.onItemSelected(state, dialog.requestId);
            dialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
