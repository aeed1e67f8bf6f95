/*
 * Opens the product at the tapped position in a HomeGajaneh's getGajanehItems() list. Its sku and
 * id are stored in a Bundle as "productSku" and "productId". That same Product's open then
 * receives the bundle together with the current tab and the host's fragment callback. A position
 * outside the list, or any other failure, is only logged.
 */
package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.filter.FilterItemClickListener;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.model.HomeGajaneh;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class GajanehItemClickListener implements FilterItemClickListener {
	
	public final HomeFragment   host;
	public final HomeGajaneh gajaneh;
	
	public GajanehItemClickListener( final HomeFragment host , final HomeGajaneh gajaneh ) {
		this.host = host;
		this.gajaneh = gajaneh;
	}
	
	@Override
	public final void onItemClick( final View v , final int position ) {
		try {
			final Bundle bundle = new Bundle();
			bundle.putString( "productSku" , gajaneh.getGajanehItems().get( position ).getSku() );
			bundle.putString( "productId" , gajaneh.getGajanehItems().get( position ).getId() );
			final Product product = gajaneh.getGajanehItems().get( position );
			product.open( bundle , BaseFragment.currentTab , true , host.fragmentInteractionCallback );
		} catch ( final Exception e ) {
			CommonUtils.log( e );
		}
	}
	
}
