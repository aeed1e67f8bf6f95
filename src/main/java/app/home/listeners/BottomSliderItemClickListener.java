/*
 * Opens the product tapped in the bottom slider of a ProductSliders model. Two indices locate the
 * item: parentId picks a group from getBottom() and childId picks an item inside that group. The
 * item's sku and id go into a Bundle, and that Product's own open receives the bundle with the
 * current tab and the host's fragment callback.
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

public final class BottomSliderItemClickListener implements FilterItemClickListener.GridItemClickListener {
	
	public final HomeFragment    host;
	public final ProductSliders slider;
	
	public BottomSliderItemClickListener( final HomeFragment host , final ProductSliders slider ) {
		this.host = host;
		this.slider = slider;
	}
	
	@Override
	public final void onItemClick( final View v , final int parentId , final int childId ) {
		// An index out of range in either list throws, and the catch only logs it, so the tap is
		// ignored.
		try {
			final Bundle bundle = new Bundle();
			bundle.putString( "productSku" , slider.getBottom().get( parentId ).getItems().get( childId ).getSku() );
			bundle.putString( "productId" , slider.getBottom().get( parentId ).getItems().get( childId ).getId() );
			final Product product = slider.getBottom().get( parentId ).getItems().get( childId );
			product.open( bundle , BaseFragment.currentTab , true , host.fragmentInteractionCallback );
		} catch ( final Exception e ) {
			CommonUtils.log( e );
		}
	}
	
}
