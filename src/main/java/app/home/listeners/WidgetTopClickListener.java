/*
 * Forwards a tap to the host's onWidgetClick with the getTops() list and index 0, so only the
 * first entry of that list is reachable here.
 */
package app.home.listeners;

import android.view.View;

import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.model.Widgets;

public final class WidgetTopClickListener implements View.OnClickListener {
	
	public final HomeFragment host;
	public final Widgets       widgets;
	
	public WidgetTopClickListener( final HomeFragment host , final Widgets widgets ) {
		this.host = host;
		this.widgets = widgets;
	}
	
	@Override
	public final void onClick( final View v ) {
		host.onWidgetClick( widgets.getTops() , 0 );
	}
	
}
