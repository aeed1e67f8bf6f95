/*
 * Forwards a tap to the host's onWidgetClick with the getButtoms() list and index 1; the other
 * bottom listeners use 0, 2 and 3.
 */
package app.home.listeners;

import android.view.View;

import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.model.Widgets;

public final class WidgetBottomSecondClickListener implements View.OnClickListener {
	
	public final Widgets        widgets;
	public final HomeFragment host;
	
	public WidgetBottomSecondClickListener( final HomeFragment host , final Widgets widgets ) {
		this.host = host;
		this.widgets = widgets;
	}
	
	@Override
	public final void onClick( final View v ) {
		host.onWidgetClick( widgets.getButtoms() , 1 );
	}
	
}
