/*
 * Opens a web page when the bound view is tapped: BrowserActivity is started from the host with
 * BASE_URL plus "contactus" under the "url" extra.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ContactUsClickListener implements View.OnClickListener {
	
	public final HomeFragment host;
	
	public ContactUsClickListener( final HomeFragment host ) {
		this.host = host;
	}
	
	@Override
	public final void onClick( final View v ) {
		// Any exception thrown while building or starting the intent is logged and swallowed, so a
		// failed tap opens nothing.
		try {
			final Intent intent = new Intent( host.getActivity() , BrowserActivity.class );
			intent.putExtra( "url" , CommonUtils.BASE_URL + "contactus" );
			host.startActivity( intent );
		} catch ( final Exception e ) {
			CommonUtils.log( e );
		}
	}
	
}
