/*
 * Opens the product tapped in the middle slider of a ProductSliders model. parentId selects a
 * group from getMiddle() and childId selects an item in that group. The item's sku and id are put
 * in a Bundle, which is passed to that Product's open with the current tab and the host's fragment
 * callback.
 */
package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.filter.FilterItemClickListener;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class MiddleSliderItemClickListener implements FilterItemClickListener.GridItemClickListener {
	
	public final HomeFragment    host;
	public final ProductSliders slider;
	
	public MiddleSliderItemClickListener( final HomeFragment host , final ProductSliders slider ) {
		this.host = host;
		this.slider = slider;
	}
	
	
	@Override
	public final void onItemClick( final View v , final int parentId , final int childId ) {
		// If either index is outside its list, the exception is logged here and the tap has no
		// effect.
		try {
			final Bundle bundle = new Bundle();
			bundle.putString( "productSku" , slider.getMiddle().get( parentId ).getItems().get( childId ).getSku() );
			bundle.putString( "productId" , slider.getMiddle().get( parentId ).getItems().get( childId ).getId() );
			final Product product = slider.getMiddle().get( parentId ).getItems().get( childId );
			product.open( bundle , BaseFragment.currentTab , true , host.fragmentInteractionCallback );
		} catch ( final Exception e ) {
			CommonUtils.log( e );
		}
	}
	
}
