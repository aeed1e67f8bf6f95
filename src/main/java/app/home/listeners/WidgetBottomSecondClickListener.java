package app.home.listeners;

import android.view.View;

import ir.talneto.gajmarket.home.HomeFragment$6;
import ir.talneto.gajmarket.home.model.Widgets;

/**
 * Second bottom widget. It forwards getButtoms with index 1, so keep it in step with the other
 * bottom listeners' 0, 2 and 3.
 */
public final class WidgetBottomSecondClickListener implements View.OnClickListener {
	
	public final Widgets        widgets;
	public final HomeFragment$6 host;
	
	public WidgetBottomSecondClickListener( final HomeFragment$6 host , final Widgets widgets ) {
		this.host = host;
		this.widgets = widgets;
	}
	
	@Override
	public final void onClick( final View v ) {
		// this$0 is the HomeFragment that encloses the anonymous host listener
		host.this$0.onWidgetClick( widgets.getButtoms() , 1 );
	}
	
}
