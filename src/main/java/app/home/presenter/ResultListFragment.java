/*
 * Shows one paged list of product results for a search query, a category or a brand, and drives a
 * presenter to fetch each page. onViewCreated reads the arguments into fields, wires the views,
 * attaches the presenter and calls loadResults. loadResults picks one of four presenter requests
 * from the flags objectFilterPending, waitingForBrand and firstPage and from whether objectFilter
 * is set. The presenter callbacks showFilters, showWidgets and showSuggestions update those
 * fields, and the first two call loadResults again. A result from the filter screen goes through
 * onActivityResult and applyFilters, which rebuild the filters array; refreshResults then restarts
 * paging from the first page.
 */
package app.home.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.home.model.Widgets;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.resultList.filter.FilterActivity;
import ir.talneto.gajmarket.resultList.model.SearchResponse;
import ir.talneto.gajmarket.resultList.model.Aggregations;
import ir.talneto.gajmarket.resultList.model.Attribute;
import ir.talneto.gajmarket.resultList.model.Brand;
import ir.talneto.gajmarket.resultList.model.SubAttribute;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.FirebaseAnalyticsUtil;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.utils.link.LinkHandler;
import ir.talneto.gajmarket.utils.link.model.LinkHandlerData;
import ir.talneto.gajmarket.views.adapters.ResultListAdapter;

import app.base.BaseFragment;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultListFragment extends BaseFragment implements SearchResultsView {


    public LoadingDialog loadingDialog;
    /**
     * This class never assigns it, so it must be set before onViewCreated runs, which calls
     * takeView on it.
     */
    public SearchResultsPresenter presenter;
    public SharedPreferencesHelper preferences;
    /**
     * A complete request body passed in under "objectFilter". While it is set, the first load
     * sends it as it stands. showSuggestions copies its selection and sort into the screen state
     * and then sets it back to null.
     */
    public JSONObject objectFilter;
    public Brand brand;
    public RecyclerView recyclerView;
    public ResultListAdapter adapter;
    /**
     * Array of filter objects sent under "filters". On category and brand screens element 0 is the
     * filter the screen was opened with, and applyFilters keeps it. Search screens rebuild the
     * array from empty.
     */
    public JSONArray filters;
    /**
     * True until the first page has been shown. It sets the "from" offset, whether a loading
     * placeholder is appended, and whether the brand and widgets header goes to the adapter.
     */
    public boolean firstPage;
    public TextView titleText;
    public SearchView searchView;
    public String query;
    public ImageView filterIcon;
    /**
     * Source of the aggregations that the filter screen edits. It is assigned only by showFilters
     * or by the first showSuggestions while objectFilterPending is set, so later pages do not
     * replace it.
     */
    public SearchResponse result;
    public boolean stockOnly;
    public int navigatedFrom;
    public ShimmerFrameLayout shimmerLayout;
    public RelativeLayout shimmerContainer;
    /**
     * Guards the one-time insertion of the manufacturer and category entries into the attribute
     * list, so later pages do not add them twice.
     */
    public boolean attributesInitialized;
    public boolean objectFilterPending;
    public boolean isBrand;
    /**
     * True on a brand screen until showWidgets arrives. Until then loadResults keeps taking the
     * brand branch.
     */
    public boolean waitingForBrand;
    public List<Widgets.Widget> widgets;
    /**
     * Makes showSuggestions log the list-view event only once per view creation.
     */
    public boolean analyticsLogged;

    public TextView sortTypeText;
    /**
     * Holds the view id of the chosen sort radio button; buildRequestBody switches on it.
     */
    public int sortSelection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_result_list, root, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            analyticsLogged = false;
            preferences = new SharedPreferencesHelper();
            loadingDialog = new LoadingDialog(getContext());
            shimmerLayout = view.findViewById(R.id.fragment_result_list_shimmer);
            shimmerContainer = view.findViewById(R.id.result_list_shimmer_continer);
            attributesInitialized = false;
            firstPage = true;
            // With no arguments, query stays null, navigatedFrom stays 0 and objectFilterPending
            // stays false.
            if (getArguments() != null) {

                query = getArguments().getString("query");
                navigatedFrom = getArguments().getInt("navigatedFrom");
                isBrand = getArguments().getBoolean("isBrand", false);
                // The parcelable brand may still be null; loadResults then falls back to the
                // "brandId" string argument.
                if (isBrand) {
                    brand = getArguments().getParcelable("brand");
                    waitingForBrand = true;
                }
                // Set even when no objectFilter is passed. In that case the first showSuggestions
                // consumes the flag by storing its response as result.
                objectFilterPending = true;
                String jsonFilter = getArguments().getString("objectFilter", null);
                if (jsonFilter != null) {
                    objectFilter = new JSONObject(jsonFilter);
                }
                String filterHolder = getArguments().getString("filter");
                if (filterHolder != null) {
                    filters = new JSONArray(filterHolder);
                }
            }

            view.findViewById(R.id.result_list_back_img).setOnClickListener(new CloseClickListener(this));

            titleText = view.findViewById(R.id.result_list_title_tv);
            searchView = view.findViewById(R.id.result_list_search_view);
            // setupSearchView reads navigatedFrom and query and uses titleText and searchView, so
            // it has to run after the argument reads and the two lookups above.
            setupSearchView();
            filterIcon = view.findViewById(R.id.filter_enable_img_view);

            // Newest is the default sort; buildRequestBody turns it into a different sort key for
            // each origin screen.
            sortSelection = R.id.radio_group_newest_item;
            sortTypeText = view.findViewById(R.id.sort_type_selected);

            recyclerView = view.findViewById(R.id.resultList_rv);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            adapter = new ResultListAdapter(recyclerView, 0, getContext(), new ResultItemClickListener(this));
            recyclerView.setAdapter(adapter);

            RelativeLayout sortButton = view.findViewById(R.id.sort_botton);
            RelativeLayout filterButton = view.findViewById(R.id.filter_button);

            filterButton.setOnClickListener(new FilterClickListener(this));
            sortButton.setOnClickListener(new SortClickListener(this));
            ImageButton toggleGridButton = view.findViewById(R.id.result_list_view_type);
            toggleGridButton.setOnClickListener(new GridToggleListener(this, toggleGridButton));
            // The presenter is attached before the first request, because its callbacks call back
            // into this view.
            presenter.takeView(this);

            loadingDialog.setOnCancelListener(new CallbackCancelListener(this));

            // The shimmer placeholder stays visible until the first showSuggestions stops it.
            shimmerContainer.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            loadingDialog.show();
            loadResults();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Clearing SCROLL_FLAG_SCROLL here keeps the toolbar from scrolling away while the list is
     * hidden; showResultList restores the full set of flags.
     */
    public final void showEmptyState(boolean filterIsActive) {
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.requestLayout();

        getView().findViewById(R.id.resultList_rv).setVisibility(View.GONE);
        getView().findViewById(R.id.result_list_empty_place_holder).setVisibility(View.VISIBLE);

        TextView emptyPlaceHolderTitle = getView().findViewById(R.id.empty_place_holder_search_result_title);
        TextView emptyPlaceHolderSubTitle1 = getView().findViewById(R.id.empty_place_holder_search_result_subtitle_one);
        TextView emptyPlaceHolderSubTitle2 = getView().findViewById(R.id.empty_place_holder_search_result_subtitle_two);
        ImageView emptyPlaceHolderImage = getView().findViewById(R.id.empty_place_holder_image);

        // With filters active, the app bar stays visible so the filters can still be changed, and
        // fixed texts are shown. Otherwise the app bar is hidden and the title quotes the query.
        if (filterIsActive) {
            getView().findViewById(R.id.result_list_appbar).setVisibility(View.VISIBLE);
            emptyPlaceHolderTitle.setText("\u0628\u0627 \u062a\u0648\u062c\u0647 \u0628\u0647 \u0641\u06cc\u0644\u062a\u0631\u0647\u0627\u06cc \u0627\u0639\u0645\u0627\u0644 \u0634\u062f\u0647 \u06a9\u0627\u0644\u0627\u06cc\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.");
            emptyPlaceHolderSubTitle1.setText("\u0641\u06cc\u0644\u062a\u0631\u0647\u0627\u06cc \u0627\u0639\u0645\u0627\u0644\u06cc \u0631\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f.");
            emptyPlaceHolderSubTitle2.setText("\u06cc\u0627 \u062a\u0645\u0627\u0645\u06cc \u0641\u06cc\u0644\u062a\u0631\u0647\u0627 \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f.");
            emptyPlaceHolderImage.setImageResource(R.drawable.ic_selective);
        } else {
            getView().findViewById(R.id.result_list_appbar).setVisibility(View.GONE);

            // MessageFormat puts query into {0}, and Html.fromHtml renders the surrounding b tags
            // as bold.
            emptyPlaceHolderTitle.setText(Html.fromHtml(MessageFormat.format("جستجو برای عبارت \"<b>{0}</b>\" نتیجه\u200cای نداشت.", query)));
            emptyPlaceHolderSubTitle1.setText("املای عبارت وارد شده را بررسی نمایید.");
            emptyPlaceHolderSubTitle2.setText("از عبارات متداول استفاده نمایید.");
            emptyPlaceHolderImage.setImageResource(R.drawable.ic_stationery);

        }
        getView().findViewById(R.id.result_list_empty_place_holder).requestLayout();
    }

    public final void setupSearchView() {
        // On search screens an editable search view shows the query. Passing false to setQuery
        // fills in the text without submitting a new search. Other screens show the query as a
        // plain title.
        if (navigatedFrom == ViewGenerator.FROM_SEARCH) {
            titleText.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            searchView.setQuery(query, false);
            ViewGenerator.setSearchViewOnClickListener(searchView, new SearchClickListener(this));
            TextView textView = searchView.findViewById(R.id.search_src_text);
            if (textView != null) {
                // The text is right-aligned and centred vertically; the view may lack this child,
                // hence the null check.
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
            // The close button gets BackClickListener instead of the search view's default close
            // handling.
            searchView.findViewById(R.id.search_close_btn).setOnClickListener(new BackClickListener(this));
        } else {
            searchView.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(query);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any requestCode is accepted; only RESULT_OK is handled.
        if (resultCode == Activity.RESULT_OK) {
            try {


                // The filter screen shares its edits through the static FilterActivity.attributes.
                // They are deep-copied into result's aggregations, replacing its attribute list.
                Aggregations aggs = result.getAggregations();

                ArrayList<Attribute> temp = new ArrayList<>();
                try {
                    // If the static list is null, the attributes become an empty list. If a clone
                    // fails, only the copies made before it are kept.
                    if (FilterActivity.attributes != null) {

                        for (Attribute attribute : FilterActivity.attributes) { // deep copy of the attributes chosen in the filter screen
                            temp.add(attribute.clone());
                        }
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                // The static list is cleared so a later screen cannot pick up this selection.
                FilterActivity.attributes = null;

                aggs.setAttributes(temp);

                // If the "stock" extra is missing, the current stockOnly value is kept.
                stockOnly = data.getBooleanExtra("stock", stockOnly);

                applyFilters();

            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }

    public final void applyFilters() {
        try {
            if (getView() != null) {
                AppBarLayout mAppBarLayout = (AppBarLayout) getView().findViewById(R.id.appbar);
                mAppBarLayout.setExpanded(true);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }

        try {


            // For example, a category screen with [category, attributes, term] is cut back to
            // [category] before the current selections are added again.
            if (navigatedFrom == ViewGenerator.FROM_SEARCH) {
                filters = new JSONArray();
            } else {
                JSONObject nested = filters.getJSONObject(0);
                filters = new JSONArray();
                filters.put(nested);
            }


            // Each attribute with at least one selected item becomes one nested filter, keyed by
            // comparing its name with the localized names. For example, categories with items 4
            // and 9 selected give createNestedFilter("categories", [4, 9]).
            if (result.getAggregations().getAttributes() != null) {
                for (Attribute attribute : result.getAggregations().getAttributes()) {
                    ArrayList<Integer> selected = new ArrayList<>();
                    for (SubAttribute sub : attribute.getItems()) {
                        if (sub.isSelected()) {
                            selected.add(sub.getId());
                        }
                    }

                    if (selected.size() > 0) {
                        JSONObject nested;
                        if (attribute.getAttName().equals(getString(R.string.categories))) {
                            nested = CommonUtils.createNestedFilter("categories", selected);
                        } else if (attribute.getAttName().equals(getString(R.string.manufacture))) {
                            nested = CommonUtils.createNestedFilter("manufacturers", selected);
                        } else {
                            nested = CommonUtils.createNestedFilter("attributes", selected);
                        }
                        filters.put(nested);
                    }
                }
            }

            // The stock term is always appended after the attribute filters.
            if (stockOnly) {
                JSONObject term = CommonUtils.createTerm();
                filters.put(term);
            }
            refreshResults();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Removing the load-more listener keeps scrolling from requesting another page while the first
     * page reloads; showSuggestions registers it again.
     */
    public final void refreshResults() {
        try {
            adapter.clearList();
            adapter.setLoading();
            if (recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().requestLayout();
            }
            //Reset Indices and refresh
            firstPage = true;
            adapter.setOnLoadMoreListener(null);
            loadingDialog.show();
            loadResults();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Besides building the page request, this sets sortTypeText to the label of the chosen sort.
     * Page size is fixed at 30.
     */
    public final JSONObject buildRequestBody() {
        JSONObject tmpFilter = new JSONObject();
        try {

            tmpFilter.put("size", 30);
            // On later pages loadResults has already appended a null loading placeholder, which
            // getItemCount includes, so one is subtracted, and one more on a brand's page for its
            // header row. For example, 30 loaded items plus the placeholder give a count of 31 and
            // "from" becomes 30. On the first page the count is used as it is.
            tmpFilter.put("from", firstPage ? adapter.getItemCount() : adapter.getItemCount() - (isBrand ? 2 : 1));

            if (navigatedFrom == ViewGenerator.FROM_SEARCH) {
                tmpFilter.put("filters", filters);
                tmpFilter.put("query_term", query);
            } else {
                // Non-search screens send the "no_term" marker in place of "query_term".
                tmpFilter.put("no_term", "nothing");
                tmpFilter.put("filters", filters);
            }


            // Newest maps to a different key for each origin. A category or brand screen sends the
            // first id of filter 0, and search sends "sort_location". Any other navigatedFrom adds
            // no sort key.
            switch (sortSelection) {
                case R.id.radio_group_newest_item:
                    if (navigatedFrom == ViewGenerator.FROM_CATEGORY) {
                        List<Integer> categoryId = CommonUtils.getIdFromNested(filters.getJSONObject(0));

                        tmpFilter.put("sort_category_location", categoryId.get(0));
                        sortTypeText.setText(getString(R.string.sort_newest));
                    } else if (navigatedFrom == ViewGenerator.FROM_BRAND) {
                        // The brand is the first filter, the one the screen was opened with.
                        List<Integer> brandId = CommonUtils.getIdFromNested(filters.getJSONObject(0));
                        tmpFilter.put("sort_manufacturer_location", brandId.get(0));
                        sortTypeText.setText(getString(R.string.sort_newest));
                    } else if (navigatedFrom == ViewGenerator.FROM_SEARCH) {
                        tmpFilter.put("sort_location", 1);
                        sortTypeText.setText(getString(R.string.sort_most_relevant));
                    }
                    break;
                case R.id.radio_group_cheapest_item:
                    tmpFilter.put("sort_cheapest", 1);
                    sortTypeText.setText(getString(R.string.sort_cheapest));
                    break;
                case R.id.radio_group_expencive_item:
                    tmpFilter.put("sort_most_expensive", 1);
                    sortTypeText.setText(getString(R.string.sort_expensive));
                    break;
            }
        } catch (JSONException e) {
            CommonUtils.log(e);
        }
        return tmpFilter;
    }


    public void loadResults() {
        try {

            // At most one null placeholder is kept at the end; showSuggestions removes it when the
            // page arrives.
            if (!firstPage && adapter.getItems().get(adapter.getItemCount() - 1) != null)
                adapter.add(null);
            // Branches are tried in this order. First comes a passed-in objectFilter whose first
            // response has not arrived yet; once showFilters or showSuggestions clears
            // objectFilterPending, this branch is skipped.
            if (objectFilter != null && objectFilterPending) {
                //if the object filter is present
                JSONObject requestBody = buildRequestBody();
                presenter.showNotice(preferences.getCookies(), requestBody.toString());
            } else if (isBrand && firstPage && waitingForBrand) {
                //if the user pressed a brand to enter this section
                if (brand == null) {
                    //no brand object, fall back to the brand id from the argument bundle
                    if (getArguments() != null) {
                        // The "brandId" argument is read as a string; if it is also missing, no
                        // request is sent.
                        String brandId = getArguments().getString("brandId");
                        if (brandId != null) {
                            //if the brand object is null and its id is present
                            presenter.showError(preferences.getCookies(), brandId);
                        }
                    }
                } else {
                    //if loading for the first time and the brand object is present
                    presenter.showConfirm(preferences.getCookies(), String.valueOf(brand.getId()));
                }
            } else if (firstPage && objectFilter != null) {
                //if opening for the first time and object filter is present
                presenter.showWarning(preferences.getCookies(), objectFilter.toString());
            } else {
                //else build the request body from the current filters
                JSONObject requestBody = buildRequestBody();
                // This is the normal path for every later page and for refreshes: a body built
                // from the current filters, sort and offset.
                presenter.showWarning(preferences.getCookies(), requestBody.toString());
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showSuggestions(SearchResponse responseObject) {
        try {
            if (getContext() != null) {
                // On later pages the trailing null placeholder is removed. The first page instead
                // ends the shimmer and the loading dialog.
                if (!firstPage) {
                    if (adapter.getItems().get(adapter.getItemCount() - 1) == null) {
                        adapter.remove(adapter.getItemCount() - 1);
                    }
                } else {
                    shimmerLayout.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    loadingDialog.dismiss();
                }

                if (objectFilter == null && objectFilterPending) {
                    this.result = responseObject;
                    objectFilterPending = false;
                }

                // Both entries go in at index 0, so on search screens categories (id 0) ends up
                // first and manufacturers (id 1) second. Brand screens get no manufacturer entry.
                if (!attributesInitialized) {
                    if (!isBrand) {
                        Attribute manufacturersAttribute = new Attribute(1, getString(R.string.manufacture), result.getAggregations().getManufacturers(), null);
                        result.getAggregations().getAttributes().add(0, manufacturersAttribute);
                    }
                    if (navigatedFrom == ViewGenerator.FROM_SEARCH) {
                        Attribute categoriesAttribute = new Attribute(0, getString(R.string.categories), result.getAggregations().getCategories(), null);
                        result.getAggregations().getAttributes().add(0, categoriesAttribute);
                    }
                    attributesInitialized = true;
                }


                // A non-null objectFilter means this page answers the passed-in request. Selection
                // is then restored from filters, with the ids of all filters pooled together. For
                // example, ids [5, 12] select items 5 and 12 in any attribute that contains them,
                // and every other item is deselected.
                if (objectFilter != null) {
                    if (filters.length() > 0) {

                        ArrayList<Integer> ids = new ArrayList<>();
                        for (int i = 0; i < filters.length(); i++) {
                            ids.addAll(CommonUtils.getIdFromNested(filters.getJSONObject(i)));
                        }

                        for (Attribute attribute : result.getAggregations().getAttributes()) {
                            ArrayList<SubAttribute> selectedItems = new ArrayList<>();

                            for (SubAttribute subAttribute : attribute.getItems()) {

                                if (ids.contains(subAttribute.getId())) {
                                    subAttribute.setSelected(true);
                                    selectedItems.add(subAttribute);
                                } else {
                                    subAttribute.setSelected(false);
                                }
                            }
                            attribute.setSelectedItems(selectedItems);
                        }

                        // The stock setting is read only when filter 0 has a "term" key. Then
                        // every term with a "stock" key sets stockOnly, and the last one wins.
                        if (filters.getJSONObject(0).has("term")) {

                            for (int i = 0; filters.length() > i; i++) {
                                if (filters.getJSONObject(i).has("term")) {
                                    if (filters.getJSONObject(i).getJSONObject("term").has("stock")) {
                                        stockOnly = filters.getJSONObject(i).getJSONObject("term").getBoolean("stock");
                                    }
                                }
                            }
                        }
                    }

                    // The first sort key found, in this order, sets the label and the radio
                    // selection.
                    if (objectFilter.has("sort_category_location")) {
                        sortTypeText.setText(getString(R.string.sort_newest));
                        sortSelection = R.id.radio_group_newest_item;
                    } else if (objectFilter.has("sort_manufacturer_location")) {
                        sortTypeText.setText(getString(R.string.sort_newest));
                        sortSelection = R.id.radio_group_newest_item;
                    } else if (objectFilter.has("sort_location")) {
                        sortTypeText.setText(getString(R.string.sort_most_relevant));
                        sortSelection = R.id.radio_group_newest_item;
                    } else if (objectFilter.has("sort_cheapest")) {
                        sortTypeText.setText(getString(R.string.sort_cheapest));
                        sortSelection = R.id.radio_group_cheapest_item;
                    } else if (objectFilter.has("sort_most_expensive")) {
                        sortTypeText.setText(getString(R.string.sort_expensive));
                        sortSelection = R.id.radio_group_expencive_item;
                    }

                    // Cleared so that later pages skip this block and loadResults no longer sends
                    // the passed-in body.
                    objectFilter = null;
                }
                adapter.setLoaded();
                // The brand and widgets header is passed only with the first page.
                if (firstPage) {
                    adapter.setAardvark(responseObject, brand, widgets);
                } else {
                    adapter.setAardvark(responseObject, null, null);
                }
                adapter.notifyDataSetChanged();
                if (firstPage) {
                    firstPage = false;
                    adapter.setOnLoadMoreListener(this);
                }

                if (!analyticsLogged) {
                    // For a brand this logs the brand id and for a search the search term.
                    // Otherwise it logs the first id of filter 0, the category the screen was
                    // opened with.
                    if (isBrand) {
                        logItemListEvent(brand.getId(), "manufacture");
                    } else if (navigatedFrom == ViewGenerator.FROM_SEARCH) {
                        Bundle params = new Bundle();
                        params.putString("search_term", query);
                        FirebaseAnalyticsUtil.logEvent(getContext(), "view_search_results", params);
                    } else {
                        List<Integer> categoryId = CommonUtils.getIdFromNested(filters.getJSONObject(0));
                        logItemListEvent(categoryId.get(0), "category");
                    }

                    analyticsLogged = true;
                }

                // Search screens count any filter. Other screens ignore the opening filter at
                // index 0. For example, [category, term] has length 2, so hasFilters is true.
                boolean hasFilters = (navigatedFrom == ViewGenerator.FROM_SEARCH) ? filters.length() != 0 : filters.length() > 1;

                filterIcon.setVisibility(hasFilters ? View.VISIBLE : View.GONE);
                // The final visibility also turns on for stockOnly alone.
                filterIcon.setVisibility(((stockOnly || hasFilters) ? View.VISIBLE : View.GONE));

                // On brand screens one row is the header. For example, a brand page holding only
                // the header has size 1, which gives itemCount 0 and the empty state.
                int itemCount = isBrand ? adapter.getItems().size() - 1 : adapter.getItems().size();

                if (itemCount == 0) {
                    showEmptyState(hasFilters);
                } else {
                    showResultList();
                }
            }

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Reverses showEmptyState and brings back scroll, enter-always and snap on the toolbar.
     */
    public final void showResultList() {
        if (getView() != null) {
            getView().findViewById(R.id.result_list_empty_place_holder).setVisibility(View.GONE);
            getView().findViewById(R.id.result_list_appbar).setVisibility(View.VISIBLE);

            getView().findViewById(R.id.resultList_rv).setVisibility(View.VISIBLE);
            Toolbar toolbar = getView().findViewById(R.id.toolbar);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            toolbar.requestLayout();
        }
    }

    @Override
    public void showWidgets(List<Widgets.Widget> widgetList) {
        try {
            waitingForBrand = false;
            this.widgets = widgetList;
            adapter.setLoaded();
            adapter.notifyDataSetChanged();
            showResultList();
            loadResults();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String message) {
        try {
            loadingDialog.dismiss();
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            loadingDialog.dismiss();
            // The retry and cancel behaviour lives in RetryListener and DialogCancelListener.
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(), new RetryListener(this));
            dialog.setOnCancelListener(new DialogCancelListener(this));
            dialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showFilters(SearchResponse responseObject) {
        objectFilterPending = false;
        this.result = responseObject;
        try {
            filters = objectFilter.getJSONArray("filters");
        } catch (JSONException exception) {
            CommonUtils.log(exception);
        }
        loadResults();
    }

    @Override
    public void showBrand(Brand brand) {
        this.brand = brand;
        presenter.showConfirm(preferences.getCookies(), String.valueOf(brand.getId()));
    }

    @Override
    public void onUnAuthorized() {
        CommonUtils.log(new Exception("ResultList Authorization"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            loadingDialog.dismiss();
            Objects.requireNonNull((MainActivity) getActivity());
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Packs the context, the current tab, the interaction callback, the loading dialog and this
     * fragment as the network callback into LinkHandlerData, then lets LinkHandler act on the
     * link.
     */
    public final void onLinkClick(String link) {
        try {
            LinkHandlerData data = new LinkHandlerData();
            data.setContext(getContext());
            data.setCurrentTab(BaseFragment.currentTab);
            data.setFragmentInteractionCallback(fragmentInteractionCallback);
            data.setLoadingDialog(loadingDialog);
            data.setNetworkCallback(this);
            LinkHandler linkHandler = new LinkHandler(data);
            linkHandler.handleLink(link);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Sends "view_item_list" with the query as name, the origin type and the id.
     */
    public final void logItemListEvent(int id, String type) {
        Bundle params = new Bundle();
        params.putString("name", query);
        params.putString("type", type);
        params.putInt("id", id);
        FirebaseAnalyticsUtil.logEvent(getContext(), "view_item_list", params);
    }
}
