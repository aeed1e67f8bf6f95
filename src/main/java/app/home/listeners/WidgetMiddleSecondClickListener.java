package app.home.listeners;

import android.view.View;

import ir.talneto.gajmarket.home.HomeFragment$4;
import ir.talneto.gajmarket.home.model.Widgets;

/**
 * Second middle widget. It uses the same middles list as the first-middle listener but index 1, so
 * the two indices must stay paired.
 */
public final class WidgetMiddleSecondClickListener implements View.OnClickListener {
	
	public final HomeFragment$4 host;
	public final Widgets        widgets;
	
	public WidgetMiddleSecondClickListener( final HomeFragment$4 host , final Widgets widgets ) {
		this.host = host;
		this.widgets = widgets;
	}
	
	@Override
	public final void onClick( final View v ) {
		// this$0 is the HomeFragment that encloses the anonymous host listener
		host.this$0.onWidgetClick( widgets.getMiddles() , 1 );
	}
	
}
