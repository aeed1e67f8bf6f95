/*
 * Forwards a tap to the host's onWidgetClick with the getButtoms() list and index 3; the other
 * bottom listeners pass indices 0 to 2.
 */
package app.home.listeners;

import android.view.View;

import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.model.Widgets;

public final class WidgetBottomFourthClickListener implements View.OnClickListener {
	
	public final Widgets widgets;
	
	public final HomeFragment host;
	
	public WidgetBottomFourthClickListener( final HomeFragment host , final Widgets widgets ) {
		this.host = host;
		this.widgets = widgets;
	}
	
	
	@Override
	public final void onClick( final View v ) {
		host.onWidgetClick( widgets.getButtoms() , 3 );
	}
	
}
