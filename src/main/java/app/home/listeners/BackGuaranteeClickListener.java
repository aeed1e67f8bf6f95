/*
 * Opens a web page when the bound view is tapped: an intent for BrowserActivity carries BASE_URL
 * plus "t/BackGuarantee" under the "url" extra and is started from the host fragment.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class BackGuaranteeClickListener implements View.OnClickListener {
	
	public final HomeFragment host;
	
	public BackGuaranteeClickListener( final HomeFragment host ) {
		this.host = host;
	}
	
	@Override
	public final void onClick( final View v ) {
		// Any exception thrown while building or starting the intent is logged and swallowed, so a
		// failed tap does nothing visible.
		try {
			final Intent intent = new Intent( host.getActivity() , BrowserActivity.class );
			intent.putExtra( "url" , CommonUtils.BASE_URL + "t/BackGuarantee" );
			host.startActivity( intent );
		} catch ( final Exception e ) {
			CommonUtils.log( e );
		}
	}
	
}
