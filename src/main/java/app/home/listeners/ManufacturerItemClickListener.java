/*
 * Turns a tap on a manufacturer from the supplied list into a listing filtered to that brand. The
 * manufacturer's id is parsed to an integer for a one-entry "manufacturers" filter, stored as JSON
 * text under "filter". The title goes in as "query", FROM_BRAND as "navigatedFrom", "isBrand" as
 * true and the id as "brandId". A new Manufacture built from the title then opens the bundle with
 * the current tab and host callback.
 */
package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.filter.FilterItemClickListener;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class ManufacturerItemClickListener implements FilterItemClickListener {
	
	public final HomeFragment host;
	public final List<Manufacture> manufacturers;
	
	public ManufacturerItemClickListener( final HomeFragment host , final List<Manufacture> manufacturers ) {
		this.host = host;
		this.manufacturers = manufacturers;
	}
	
	@Override
	public final void onItemClick( final View v , final int position ) {
		try {
			final JSONArray array = new JSONArray();
			final ArrayList<Integer> list = new ArrayList<>();
			// Integer.parseInt throws NumberFormatException for a non-numeric id such as "abc";
			// the catch only logs it, so nothing opens.
			list.add( Integer.parseInt( manufacturers.get( position ).getId() ) );
			array.put( CommonUtils.createNestedFilter( "manufacturers" , list ) );
			final Bundle bundle = new Bundle();
			bundle.putString( "query" , manufacturers.get( position ).getTitle() );
			bundle.putInt( "navigatedFrom" , ViewGenerator.FROM_BRAND );
			bundle.putString( "filter" , array.toString() );
			bundle.putBoolean( "isBrand" , true );
			bundle.putString( "brandId" , String.valueOf( manufacturers.get( position ).getId() ) );
			new Manufacture( manufacturers.get( position ).getTitle() )
					.open( bundle , BaseFragment.currentTab , true , host.fragmentInteractionCallback );
		} catch ( final Exception e ) {
			CommonUtils.log( e );
		}
	}
	
}
