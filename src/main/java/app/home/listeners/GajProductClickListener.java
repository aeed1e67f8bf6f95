/*
 * On a tap, builds a listing request fixed to manufacturer id 1. A nested "manufacturers" filter
 * is made from the one-element list [1] and wrapped in a one-entry JSON array. That array is
 * stored as text under "filter", with the R.string.gaj_product title as "query" and FROM_BRAND as
 * "navigatedFrom". A new Category with id "0" and the same title opens it with the current tab and
 * the host's fragment callback.
 */
package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.model.Category;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

import java.util.ArrayList;

import org.json.JSONArray;

public final class GajProductClickListener implements View.OnClickListener {
	
	public final HomeFragment host;
	
	public GajProductClickListener( final HomeFragment host ) {
		this.host = host;
	}
	
	@Override
	public final void onClick( final View v ) {
		try {
			final JSONArray array = new JSONArray();
			final ArrayList<Integer> list = new ArrayList<>();
			list.add( 1 );
			array.put( CommonUtils.createNestedFilter( "manufacturers" , list ) );
			final Bundle bundle = new Bundle();
			bundle.putString( "query" , host.getString( R.string.gaj_product ) );
			bundle.putInt( "navigatedFrom" , ViewGenerator.FROM_BRAND );
			bundle.putString( "filter" , array.toString() );
			new Category( "0" , host.getString( R.string.gaj_product ) )
					.open( bundle , BaseFragment.currentTab , true , host.fragmentInteractionCallback );
		} catch ( final Exception e ) {
			CommonUtils.log( e );
		}
	}
	
}
