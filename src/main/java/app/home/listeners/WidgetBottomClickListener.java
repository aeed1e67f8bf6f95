/*
 * Forwards a tap to the host's onWidgetClick with the getButtoms() list and index 0; the Second,
 * Third and Fourth variants pass 1, 2 and 3.
 */
package app.home.listeners;

import android.view.View;

import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.model.Widgets;

public final class WidgetBottomClickListener implements View.OnClickListener {
	
	public final Widgets        widgets;
	public final HomeFragment host;
	
	public WidgetBottomClickListener( final HomeFragment host , final Widgets widgets ) {
		this.host = host;
		this.widgets = widgets;
	}
	
	@Override
	public final void onClick( final View v ) {
		host.onWidgetClick( widgets.getButtoms() , 0 );
	}
	
}
