/*
 * Forwards a tap to the host's onWidgetClick with the getMiddles() list and index 0;
 * WidgetMiddleSecondClickListener passes index 1 instead.
 */
package app.home.listeners;

import android.view.View;

import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.model.Widgets;

public final class WidgetMiddleClickListener implements View.OnClickListener {
	
	public final HomeFragment host;
	
	public final Widgets widgets;
	
	public WidgetMiddleClickListener( final HomeFragment host , final Widgets widgets ) {
		this.host = host;
		this.widgets = widgets;
	}
	
	@Override
	public final void onClick( final View v ) {
		host.onWidgetClick( widgets.getMiddles() , 0 );
	}
	
}
