/*
 * Walks the catalog screens of MainActivity against the stub server. These are the categories menu
 * and its sub-category grid, the search tab with suggestions and history, and result lists with
 * brand headers, paging, sort, filter and grid layout. The last is the state picker on the address
 * form. Tests click real views and then wait on fragment fields or request counts, because the
 * screens load asynchronously. Screens opened by intent are built by hand from the intent the
 * previous screen started, and their results are fed back with receiveResult. serverNames asks the
 * stub directly, so order checks compare against the server's own answer for the same search body.
 */
package ir.talneto.gajmarket.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.addresses.AddressActivity;
import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.resultList.filter.FilterActivity;
import ir.talneto.gajmarket.resultList.model.Brand;
import ir.talneto.gajmarket.resultList.model.SearchResult;
import ir.talneto.gajmarket.views.adapters.viewHolders.GridViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.categories.menu.CategoriesFragment;
import app.categories.menu.MiddleMenuFragment;
import app.categories.subcategory.SubCategoryFragment;
import app.home.presenter.ResultListFragment;
import app.search.SearchFragment;
import app.state.selector.StateSelectorDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Categories, sub-categories, search, results with paging, sort, filter and grid, the state picker. */
public class CatalogTest extends ShopScreenTest {

    /** The search tab, with the term typed into its field. */
    private SearchFragment typeSearch(MainActivity main, String term) {
        // The EditText inside SearchView is reached by its search_src_text id, and setting its
        // text types the term without submitting it.
        main.findViewById(R.id.navigation_search).performClick();
        SearchFragment search = shown(main, SearchFragment.class);
        ((EditText) search.searchView.findViewById(R.id.search_src_text)).setText(term);
        return search;
    }

    /** The results of a search submitted from the search tab. */
    private ResultListFragment searchResults(MainActivity main, String term) {
        // Clicking the magnifier icon submits whatever text is in the field, and firstPage then
        // gives the result list that opens.
        SearchFragment search = typeSearch(main, term);
        search.searchView.findViewById(R.id.search_mag_icon).performClick();
        return firstPage(main);
    }

    /** The product names the server answers for the search body, in its order. */
    private static List<String> serverNames(String body) {
        List<String> out = new ArrayList<>();
        // Posts the body straight to the search endpoint with no third argument, and keeps the
        // names under searchResult in the server's order.
        JsonParser.parseString(post("aardvark", body, null)).getAsJsonObject().getAsJsonArray("searchResult")
                .forEach(hit -> out.add(hit.getAsJsonObject().get("name").getAsString()));
        return out;
    }

    @Test
    public void categoriesMenuOpensACategorysResults() {
        MainActivity main = startApp();
        main.findViewById(R.id.navigation_categories).performClick();
        CategoriesFragment categories = shown(main, CategoriesFragment.class);
        // loaded turns true once the menus have arrived, and the tab count comes from them.
        waitUntil(() -> categories.loaded);
        assertEquals(2, categories.tabLayout.getTabCount());
        // The page of whichever tab is selected at start; its first menu row is expanded below.
        MiddleMenuFragment books = categories.pages.get(categories.viewPager.getCurrentItem());
        View first = books.menuList.getChildAt(0);
        // Each click expands a level. The next level is the first child of its parent's
        // linear_expand container, and tapping the third level's title opens that category's
        // results.
        first.findViewById(R.id.card_item_first_level).performClick();
        View second = ((ViewGroup) first.findViewById(R.id.linear_expand)).getChildAt(0);
        assertEquals("کتاب کنکور", ((TextView) second.findViewById(R.id.title_txt_view)).getText().toString());
        second.findViewById(R.id.second_level_item).performClick();
        View third = ((ViewGroup) second.findViewById(R.id.linear_expand)).getChildAt(0);
        third.findViewById(R.id.title_container).performClick();

        ResultListFragment results = firstPage(main);
        assertEquals("ریاضی", results.titleText.getText().toString());
        assertEquals(List.of("ریاضیات جامع کنکور"), names(results));

        // the other tab; a category with nothing under it opens its results at once
        main.onBackPressed();
        shown(main, CategoriesFragment.class);
        categories.tabLayout.getTabAt(0).select();
        MiddleMenuFragment stationery = categories.pages.get(categories.viewPager.getCurrentItem());
        first = stationery.menuList.getChildAt(0);
        first.findViewById(R.id.card_item_first_level).performClick();
        ((ViewGroup) first.findViewById(R.id.linear_expand)).getChildAt(0).findViewById(R.id.second_level_item).performClick();
        assertEquals(List.of("خودکار پنتر ۰.۷"), names(firstPage(main)));
    }

    /** Offline, the categories tab offers to try again; the retry once back online shows the menus. */
    @Test
    public void categoriesOfflineOfferARetry() {
        MainActivity main = homeLoaded();
        // The active network is saved so that it can be restored before the retry.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the tab shows the connection error dialog instead of loading,
        // and the dialog is fetched as the latest one.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.navigation_categories).performClick();
        CategoriesFragment categories = shown(main, CategoriesFragment.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Connectivity is restored before the retry is tapped, so the retried load can succeed and
        // set loaded.
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.connection_error_try_again_btn).performClick();
        waitUntil(() -> categories.loaded);
        assertEquals(2, categories.tabLayout.getTabCount());
    }

    @Test
    public void subCategoryGridOpensACategory() {
        MainActivity main = homeLoaded();
        RecyclerView sliders = main.findViewById(R.id.product_slider_top_rv);
        // layout makes the RecyclerView bind its rows, so that view holders exist to click; later
        // tests do the same before reading rows.
        layout(sliders);
        sliders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_slider_more_btn).performClick();
        SubCategoryFragment grid = shown(main, SubCategoryFragment.class);
        // The adapter is set only once the sub-categories have loaded, so the header title and
        // rows are read after it.
        waitUntil(() -> grid.adapter != null);
        assertEquals("کتاب", grid.layoutBinding.header.title.getText().toString());
        RecyclerView items = grid.layoutBinding.recycler;
        layout(items);
        assertTrue(texts(items).contains("ادبیات داستانی"));
        // Tapping the row at position 1 opens results titled with the same name that the grid
        // texts contain.
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_parent_category_card).performClick();

        ResultListFragment results = firstPage(main);
        assertEquals("ادبیات داستانی", results.titleText.getText().toString());
        assertEquals(List.of("سمفونی مردگان", "کلیدر (دوره ۱۰ جلدی)"), names(results));
    }

    @Test
    public void searchSuggestsOpensResultsAndKeepsHistory() {
        MainActivity main = startApp();
        SearchFragment search = typeSearch(main, "گاج");
        ListView list = main.findViewById(R.id.search_list);
        // Typing alone must fire exactly one suggestion request, and the list fills when it
        // returns.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, requests("POST /aardvark/suggestion"));
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("گاج"));

        // setQuery with submit true runs the search as if the user had pressed enter.
        search.searchView.setQuery("کنکور", true);
        ResultListFragment results = firstPage(main);
        assertEquals("کنکور", results.searchView.getQuery().toString());
        // The results must keep the server's order for the same term with the default sort flag.
        assertEquals(serverNames("{\"query_term\":\"کنکور\",\"sort_location\":1}"), names(results));

        // searching again from the results
        results.searchView.performClick();
        shown(main, SearchFragment.class).searchView.setQuery("رمان", true);
        // The wait requires a different ResultListFragment, so the old results are not mistaken
        // for the new search.
        waitUntil(() -> main.currentFragment != results && main.currentFragment instanceof ResultListFragment);
        assertEquals(List.of("سمفونی مردگان", "کلیدر (دوره ۱۰ جلدی)"), names(firstPage(main)));

        // Two backs leave both result lists and return to the search tab. With its field empty,
        // the list shows two history entries, and the latest term is first.
        main.onBackPressed();
        main.onBackPressed();
        shown(main, SearchFragment.class);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(List.of("رمان"), texts(row));
        // removing it from the history
        row.findViewById(R.id.item_search_remove).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void blankSearchSendsNothing() {
        MainActivity main = startApp();
        // Only spaces: submitting must neither leave the search tab nor send any search or
        // suggestion request.
        SearchFragment search = typeSearch(main, "   ");
        search.searchView.findViewById(R.id.search_mag_icon).performClick();
        // Idling the main looper runs any posted work, so nothing is pending when the checks run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.currentFragment instanceof SearchFragment);
        assertEquals(0, requests("POST /aardvark"));
        assertEquals(0, requests("POST /aardvark/suggestion"));
    }

    /** The results of the brand that the search tab suggests for the term. */
    private ResultListFragment brandResults(MainActivity main, String term) {
        typeSearch(main, term);
        ListView list = main.findViewById(R.id.search_list);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // Suggestions mix kinds of items, so this walks to the first Manufacture row; the term
        // given must produce one.
        int brand = 0;
        while (!(list.getAdapter().getItem(brand) instanceof Manufacture)) {
            brand++;
        }
        tapRow(list, brand);
        return firstPage(main);
    }

    @Test
    public void brandResultsShowHeaderWidgetsAndLoadTheNextPage() {
        MainActivity main = startApp();
        ResultListFragment results = brandResults(main, "گاج");
        // A brand's results put a Brand item at row 0 as a header above the products, which are
        // counted apart from it.
        assertTrue(results.adapter.getItems().get(0) instanceof Brand);
        View header = results.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("گاج", ((TextView) header.findViewById(R.id.brand_header_title)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.brand_header_card_bottom_right).getVisibility());
        assertEquals(3, names(results).size());

        // every row shows, so the next page is asked for at once: the server has no more
        assertEquals(2, requests("POST /aardvark"));

        // a widget of the brand opens its link
        header.findViewById(R.id.brand_header_card_top_left).performClick();
        // The widget's link opens a new result list, here a category, which is checked by its
        // title.
        waitUntil(() -> main.currentFragment != results && main.currentFragment instanceof ResultListFragment);
        ResultListFragment category = firstPage(main);
        assertEquals("کتاب کنکور", category.titleText.getText().toString());
    }

    /** A brand's results filtered to what is in stock load again, still sorted within the brand. */
    @Test
    public void brandResultsFilteredToStock() {
        MainActivity main = startApp();
        ResultListFragment results = brandResults(main, "گاج");
        // Counted before filtering, so that the wait below can detect the reload request.
        int before = requests("POST /aardvark");
        main.findViewById(R.id.filter_button).performClick();
        // FilterActivity is built from the intent main started, and its result intent is later
        // delivered back to main by hand.
        Intent request = waitForStarted(main);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        filter.stockSwitch.setChecked(true);
        filter.findViewById(R.id.apply_filter_button).performClick();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitUntil(() -> requests("POST /aardvark") > before);
        // Waiting for firstPage to turn false waits until the reloaded results have been applied.
        waitUntil(() -> !results.firstPage);
        // Compared as a set, because only the in-stock products of the brand matter here, not
        // their order.
        assertEquals(Set.of("ریاضیات جامع کنکور", "شیمی جامع کنکور"), new HashSet<>(names(results)));
    }

    /** A brand with more products than a page: the next page starts after the last product shown, below the header row. */
    @Test
    public void brandPagesShowEveryProductOnce() {
        // Adds a brand with 35 products, more than one page. They are added from 35 down to 1, and
        // expected records the names in that same order.
        server.addToCatalog("manufacturers", "{\"id\":90,\"name\":\"مهر\",\"seName\":\"mehr\",\"picture\":901}");
        server.addToCatalog("categories", "{\"id\":90,\"name\":\"برگه\",\"seName\":\"sheets\",\"parentId\":-1}");
        List<String> expected = new ArrayList<>();
        for (int i = 35; i >= 1; i--) {
            server.addToCatalog("products", "{\"id\":" + (900 + i) + ",\"name\":\"برگه " + i + "\",\"seName\":\"sheet-" + i
                    + "\",\"categories\":[90],\"manufacturer\":90,\"short\":\"\",\"full\":\"\",\"pictures\":[901],\"offers\":[{\"sku\":\"SH-" + i
                    + "\",\"vendor\":1,\"price\":1000,\"offer\":1000,\"status\":\"available\",\"max\":5,\"days\":1}]}");
            expected.add("برگه " + i);
        }
        MainActivity main = startApp();
        ResultListFragment results = brandResults(main, "مهر");
        List<Object> items = results.adapter.getItems();
        // scrolled to the end until the server answers a page with nothing more
        waitUntil(() -> {
            results.recyclerView.scrollToPosition(items.size() - 1);
            layout(results.recyclerView);
            return requests("POST /aardvark") == 3 && items.get(items.size() - 1) != null;
        });
        // Every product must appear exactly once and in the server's order; a page start that
        // miscounted the header row would skip or repeat one.
        assertEquals(expected, names(results));
    }

    @Test
    public void sortShowsTheCheapestFirst() {
        MainActivity main = startApp();
        ResultListFragment results = searchResults(main, "کتاب");
        main.findViewById(R.id.sort_botton).performClick();
        // The sort dialog exists only after the looper runs, and choosing cheapest reloads the
        // list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_group_cheapest_item).performClick();
        waitUntil(() -> !results.firstPage);
        // The names must match the server's cheapest sort for the same term, and the sort label
        // must show that choice.
        assertEquals(serverNames("{\"query_term\":\"کتاب\",\"sort_cheapest\":1}"), names(results));
        assertEquals(main.getString(R.string.sort_cheapest), results.sortTypeText.getText().toString());
    }

    @Test
    public void filterKeepsTheChosenBrand() {
        MainActivity main = startApp();
        ResultListFragment results = searchResults(main, "کنکور");
        main.findViewById(R.id.filter_button).performClick();
        Intent request = waitForStarted(main);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        int brands = 0;
        // Row indexes follow FilterActivity.attributes, so the brand attribute is found by its
        // title, and then the brand by its title among that attribute's items.
        while (!FilterActivity.attributes.get(brands).getAttName().equals(main.getString(R.string.manufacture))) {
            brands++;
        }
        tapRow(filter.menuRecyclerView, brands);
        int green = 0;
        while (!FilterActivity.attributes.get(brands).getItems().get(green).getTitle().equals("خیلی سبز")) {
            green++;
        }
        tapRow(filter.subMenuRecyclerView, green);
        filter.findViewById(R.id.apply_filter_button).performClick();
        // Applying finishes the filter screen, and its result intent is then handed to main as a
        // RESULT_OK answer.
        assertTrue(filter.isFinishing());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        waitUntil(() -> !results.firstPage);
        assertEquals(List.of("زیست‌شناسی دوازدهم - تست"), names(results));
        // The filter icon stays visible while a filter is applied.
        assertEquals(View.VISIBLE, results.filterIcon.getVisibility());
    }

    @Test
    public void toggleShowsResultsInTwoColumns() {
        MainActivity main = startApp();
        ResultListFragment results = searchResults(main, "کتاب");
        // The toggle switches the same GridLayoutManager between span 2 and span 1, and after
        // layout the rows bind as GridViewHolder.
        main.findViewById(R.id.result_list_view_type).performClick();
        layout(results.recyclerView);
        assertEquals(2, ((GridLayoutManager) results.recyclerView.getLayoutManager()).getSpanCount());
        assertTrue(results.recyclerView.findViewHolderForAdapterPosition(0) instanceof GridViewHolder);
        main.findViewById(R.id.result_list_view_type).performClick();
        assertEquals(1, ((GridLayoutManager) results.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void addressFormPicksStateCityAndCountry() {
        loginAs(newUser());
        MainActivity main = startApp();
        main.findViewById(R.id.navigation_user).performClick();
        waitUntil(() -> main.findViewById(R.id.account_my_address_card_container) != null);
        main.findViewById(R.id.account_my_address_card_container).performClick();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, waitForStarted(main)).setup().get();
        // The add button is clicked only once the empty placeholder is shown, which means the
        // address list has loaded.
        waitUntil(() -> addresses.findViewById(R.id.activity_address_empty_place_holder_add_address_btn).isShown());
        addresses.findViewById(R.id.activity_address_empty_place_holder_add_address_btn).performClick();
        AddressAddEditActivity form = Robolectric.buildActivity(AddressAddEditActivity.class, waitForStarted(addresses)).setup().get();

        // no city list before a state is chosen
        form.cityCard.performClick();
        // Idling the looper would run a dialog posted by the click; none must exist under the
        // picker's tag while no state is chosen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(form.getSupportFragmentManager().findFragmentByTag(StateSelectorDialog.TAG));

        // Once a state is picked, the city card opens the picker as well.
        pick(form, form.stateCard, "اصفهان");
        assertEquals("اصفهان", form.stateText.getText().toString());
        pick(form, form.cityCard, "کاشان");
        assertEquals("کاشان", form.cityText.getText().toString());

        // a foreign address picks its country instead
        form.findViewById(R.id.address_add_edit_foreign_switch).performClick();
        pick(form, form.stateCard, "Germany");
        assertEquals("Germany", form.stateText.getText().toString());
        // The country list must have been requested exactly once for the foreign picker.
        assertEquals(1, requests("GET /api/v3/address/countries"));
    }

    /** Opens the picker of the card, searches for the name, and taps it. */
    private static void pick(AddressAddEditActivity form, View card, String name) {
        // Waits for the dialog and for more than one entry before searching, so the search filters
        // a loaded list. One remaining row means the name matched, and the final wait checks that
        // the tap closed the dialog.
        card.performClick();
        waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag(StateSelectorDialog.TAG) != null);
        StateSelectorDialog dialog = (StateSelectorDialog) form.getSupportFragmentManager().findFragmentByTag(StateSelectorDialog.TAG);
        waitUntil(() -> dialog.getView() != null && dialog.adapter.getCount() > 1);
        ((SearchView) dialog.getView().findViewById(R.id.state_selector_search_view)).setQuery(name, false);
        ListView list = dialog.getView().findViewById(R.id.state_selector_states_list);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        tapRow(list, 0);
        waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag(StateSelectorDialog.TAG) == null);
    }
}
