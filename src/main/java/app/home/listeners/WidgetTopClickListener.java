package app.home.listeners;

import android.view.View;

import ir.talneto.gajmarket.home.HomeFragment$2;
import ir.talneto.gajmarket.home.model.Widgets;

/**
 * Click handler for the first top widget. It passes the tops list with index 0 to the enclosing
 * fragment's widget handler.
 */
public final class WidgetTopClickListener implements View.OnClickListener {
	
	public final HomeFragment$2 host;
	public final Widgets       widgets;
	
	public WidgetTopClickListener( final HomeFragment$2 host , final Widgets widgets ) {
		this.host = host;
		this.widgets = widgets;
	}
	
	@Override
	public final void onClick( final View v ) {
		// this$0 is the HomeFragment that encloses the anonymous host listener
		host.this$0.onWidgetClick( widgets.getTops() , 0 );
	}
	
}
