/*
 * Runs the app's search screen. It wires a SearchView, a list and a back button to listener
 * objects that share this fragment's presenter, adapter and searchMode. Typing moves searchMode
 * between history and suggestions. Presenter callbacks push data back through showHistory and
 * showSuggestions, which drop data that no longer matches the mode. A submitted query is saved to
 * history on another thread and opened as a results page in the current tab. The presenter must be
 * set before onViewCreated, which attaches this fragment as its view; onDestroy detaches it.
 */
package app.search;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.search.model.SearchHistoryItem;
import ir.talneto.gajmarket.search.model.Suggestions;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.SearchAdapter;

import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

import app.base.BaseFragment;

public class SearchFragment extends BaseFragment implements SearchContract {
    /**
     * One adapter serves both history and suggestions; SearchItemListener reads its view type to
     * tell the rows apart.
     */
    public SearchAdapter adapter;

    public SearchView searchView;

    // 175 while the history is shown, 446 while suggestions are shown
    public int searchMode;
    /**
     * Nothing in this class assigns it, so it must be non-null by the time onViewCreated runs.
     */
    public SearchPresenter presenter;

    public ListView searchList;
    /**
     * Dimmed to half alpha while the query is blank and fully opaque otherwise; it also works as
     * the search button.
     */
    public ImageView searchMagIcon;

    public ImageView backButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host activity to be a BaseCompatActivity, otherwise a
        // ClassCastException is thrown.
        CommonUtils.setAdjustPanInputMethod((BaseCompatActivity) getActivity());
        searchList = (ListView) view.findViewById(R.id.search_list);
        // Touching the list hides the keyboard without consuming the event, so scrolling and item
        // clicks still work.
        searchList.setOnTouchListener(new SearchTouchListener(this));
        backButton = (ImageView) view.findViewById(R.id.main_search_back);
        backButton.setOnClickListener(new BackClickListener(this));

        searchView = (SearchView) view.findViewById(R.id.main_search_view);
        // Expands the search view at once, so the text field is open without tapping the icon.
        searchView.setIconified(false);
        // The text field inside the SearchView is looked up by id; if it is not found, no length
        // limit or alignment is applied.
        TextView searchText = searchView.findViewById(R.id.search_src_text);
        if (searchText != null) {
            InputFilter[] filters = new InputFilter[1];
            // Typed queries are capped at 199 characters, and the text is aligned to the right.
            filters[0] = new InputFilter.LengthFilter(199);
            searchText.setFilters(filters);
            searchText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        searchMagIcon = (ImageView) view.findViewById(R.id.search_mag_icon);
        searchMagIcon.setAlpha(.5f);
        searchMagIcon.requestLayout();
        searchMagIcon.setOnClickListener(
                new SearchButtonClickListener(this)
        );
        searchView.setOnQueryTextListener(new QueryTextListener(this));


        adapter = new SearchAdapter(new SearchItemListener(this));
        searchList.setAdapter(adapter);


        // Attaching the view here lets presenter callbacks reach this fragment; searchMode starts
        // in history mode to match the empty field.
        presenter.view = this;
        searchMode = 175;
        Bundle arguments = getArguments();
        // getArguments must not be null here, so the fragment has to be created with an arguments
        // bundle.
        CharSequence previousQuery = arguments.getCharSequence("PREVIOUS_QUERY");

        // History is loaded here only when a previous query was passed and is blank. Any other
        // value, including null, is put into the field without submitting it.
        if (previousQuery != null && previousQuery.toString().trim().isEmpty()) {
            presenter.loadHistory();

        } else {
            searchView.setQuery(previousQuery, false);
        }
    }

    @Override
    public void onError(String e) {
        Toast.makeText(getContext(), e, Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onConnectionError() {
        Toast.makeText(getContext(), getString(R.string.all_connection_error_message), Toast.LENGTH_SHORT).show();

    }

    /**
     * Authorization failures are only logged; the user sees nothing.
     */
    @Override
    public void onUnAuthorized() {
        CommonUtils.log(new Exception("ResultList Authorization"));
    }

    @Override
    public void showHistory(List<SearchHistoryItem> items) {
        // History that arrives after the user has started typing is dropped, so it cannot
        // overwrite suggestions.
        if (searchMode == 175) {
            adapter.setData(items);
        }
    }

    @Override
    public void reloadHistory() {
        presenter.loadHistory();
    }

    @Override
    public void showSuggestions(Suggestions suggestions) {
        // Likewise drops suggestions that arrive after the text was cleared and the screen went
        // back to history mode.
        if (searchMode == 446) {
            adapter.setData(suggestions);
        }
    }

    /**
     * Runs a non-blank query: it saves the query to history and opens the result list for it in
     * the current tab with an empty filter. The query is passed on untrimmed; trimming is used
     * only for the blank check and the special-command check. Exceptions are logged, not rethrown.
     */
    public final void search(String query) {
        try {
            if (!query.trim().isEmpty()) {

                // This one literal query copies the stored registration token instead of
                // searching, and nothing is saved to history.
                if (query.trim().equals("$rgtk")) {
                    copyRegistrationToken();
                    return;
                }

                JSONArray filter = new JSONArray();
                Bundle bundle = new Bundle();

                bundle.putString("query", query);
                bundle.putInt("navigatedFrom", ViewGenerator.FROM_SEARCH);
                // An empty JSON array, so the result list starts with no filters applied.
                bundle.putString("filter", filter.toString());

                final String finalQuery = query;
                // History is written on a new single-thread executor, so the database insert does
                // not block the UI thread.
                Executors.newSingleThreadExecutor().execute(
                        new SaveSearchHistoryRunnable(finalQuery)
                );

                Bundle arguments = getArguments();
                // Unless this fragment is the root of its tab, it is popped before the results are
                // opened; the callback is kept first, as popping detaches this fragment.
                FragmentInteractionCallback callback = fragmentInteractionCallback;
                if (!arguments.getBoolean(".extra_is_root_fragment", false)) {
                    callback.popFragment();
                }
                // Opens the results through a SearchHistoryItem built from the query. It uses the
                // tab in BaseFragment.currentTab and the callback captured above.
                new SearchHistoryItem(query).open(bundle, BaseFragment.currentTab,
                        true, callback);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Copies the stored registration token to the clipboard as plain text and shows a toast. It
     * returns quietly when the fragment has no context or no token is stored.
     */
    public final void copyRegistrationToken() {
        SharedPreferencesHelper helper = new SharedPreferencesHelper();
        String token = helper.getString("registerationToken");

        if (getContext() == null || token == null)
            return;

        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(
                Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("token", token);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), "Token Copied!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the view here lets callbacks that check presenter.view skip this fragment once
        // it is destroyed.
        presenter.view = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment is shown again, it reattaches to the presenter, expands and
        // empties the search field, and reloads history, so it reopens in history mode.
        if (!hidden) {

            try {
                presenter.view = this;
                CommonUtils.setAdjustPanInputMethod((BaseCompatActivity) getActivity());
                searchView.setIconified(false);
                searchView.setQuery("", false);
                searchMode = 175;
                presenter.loadHistory();
            } catch (Exception e) {
                CommonUtils.log(e);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches on every resume, so the presenter reports to this fragment even if its view
        // was cleared or replaced meanwhile.
        presenter.view = this;
    }
}
