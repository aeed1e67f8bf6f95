/*
 * When the dialog it is attached to is cancelled, this calls the host activity's onBackPressed, so
 * cancelling the dialog acts like pressing back.
 */
package app.home.listeners;

import android.content.DialogInterface;

import ir.talneto.gajmarket.home.HomeFragment;

public final class CancelBackPressListener implements DialogInterface.OnCancelListener {
	
	public final HomeFragment host;
	
	public CancelBackPressListener( final HomeFragment host ) {
		this.host = host;
	}
	
	@Override
	public final void onCancel( final DialogInterface dialog ) {
		host.getActivity().onBackPressed();
	}
	
}
