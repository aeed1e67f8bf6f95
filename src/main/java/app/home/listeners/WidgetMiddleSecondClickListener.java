/*
 * Forwards a tap to the host's onWidgetClick with the getMiddles() list and index 1;
 * WidgetMiddleClickListener handles index 0 of the same list.
 */
package app.home.listeners;

import android.view.View;

import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.model.Widgets;

public final class WidgetMiddleSecondClickListener implements View.OnClickListener {
	
	public final HomeFragment host;
	public final Widgets        widgets;
	
	public WidgetMiddleSecondClickListener( final HomeFragment host , final Widgets widgets ) {
		this.host = host;
		this.widgets = widgets;
	}
	
	@Override
	public final void onClick( final View v ) {
		host.onWidgetClick( widgets.getMiddles() , 1 );
	}
	
}
