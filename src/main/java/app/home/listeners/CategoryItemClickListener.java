/*
 * Opens the categories screen for the tapped category. The position is written to the static
 * CategoriesFragment.selectedTopIndex before openFragment is called, because that shared field
 * carries the choice instead of an argument in the request.
 */
package app.home.listeners;

import android.view.View;

import app.categories.menu.CategoriesFragment;
import app.filter.FilterItemClickListener;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class CategoryItemClickListener implements FilterItemClickListener {
	
	public final HomeFragment host;
	
	public CategoryItemClickListener( final HomeFragment host ) {
		this.host = host;
	}
	
	@Override
	public final void onItemClick( final View v , final int position ) {
		try {
			CategoriesFragment.selectedTopIndex = position;
			host.fragmentInteractionCallback.openFragment( CategoriesFragment.class );
		} catch ( final Exception e ) {
			CommonUtils.log( e );
		}
	}
	
}
