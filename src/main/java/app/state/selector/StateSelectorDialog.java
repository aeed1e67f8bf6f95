/*
 * Dialog fragment that lists countries, states or cities to pick from, chosen by the integer
 * request id in its arguments, with a search box that filters the list. On view creation it wires
 * the close button, adapter and search listener, reads the request id and calls loadItems, which
 * sets the title and asks the presenter for the matching list; the presenter then calls showItems
 * or onConnectionError back. A picked item goes with the request id to the caller's
 * OnItemSelectedListener before dismissal. Failures inside the try blocks are logged, which can
 * leave the dialog open but empty.
 */
package app.state.selector;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.addresses.state.model.AbsItem;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.adapters.SelectorDialogListAdapter;

import java.util.List;

public class StateSelectorDialog extends dagger.android.support.DaggerDialogFragment implements StateSelectorView
        , SelectorDialogListAdapter.OnItemClickListener {
    public static final String TAG = StateSelectorDialog.class.getSimpleName();

    /**
     * Used from onCreate onward; a null presenter makes each call throw, which is caught and
     * logged.
     */
    public StateSelectorPresenter presenter;

    public OnItemSelectedListener listener;
    /**
     * Created in setupList; stays null if that setup fails, so showItems and search filtering then
     * log exceptions instead of acting.
     */
    public SelectorDialogListAdapter adapter;
    public SharedPreferencesHelper prefs;
    /**
     * Copied from the arguments in onViewCreated before loadItems reads it; it is 0 until then.
     */
    public int requestId;

    //region overrided methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setCancelable(true);
            // A missing bundle or an id of 0 (getInt's default for an absent key) throws, so the
            // catch logs it and skips takeView and prefs creation; onResume still attaches the
            // view later.
            if (this.getArguments() == null || this.getArguments().getInt("request_id_key") == 0)
                throw new NullPointerException(
                        "You have to specify a Request Id for this Dialog based on SelectorDialog.@RequestDef Annotation class.");

            // Attach this dialog to the presenter as its view
            presenter.takeView(this);
            prefs = new SharedPreferencesHelper();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // requestFeature has to run before the dialog's content is set, so it is done here
            // before the layout is returned.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        return inflater.inflate(R.layout.dialog_selector, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            view.findViewById(R.id.state_selector_close_button)
                    .setOnClickListener(new CloseClickListener(this));
            setupList(view);
            try {
                SearchView searchView = view.findViewById(R.id.state_selector_search_view);
                ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);

                searchView.setOnQueryTextListener(new SearchQueryListener(this, searchIcon));
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        // Kept in a separate try so the list still loads even if wiring the close button, list or
        // search view failed.
        try {
            requestId = this.getArguments().getInt("request_id_key");
            loadItems();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Attaching again covers the case where onCreate threw before takeView; a repeated
            // takeView just overwrites the same reference.
            presenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Detaching on dismiss as well as in onDestroy makes presenter callbacks that arrive
            // later find no view and do nothing.
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onItemClicked(AbsItem state, int position) {
        try {

            listener.onItemSelected(state, requestId);
            dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
    //endregion

    //region view setup
    public final void setupList(View view) {
        try {
            ItemClickListener itemClickListener = new ItemClickListener(this);

            Context context = getContext();

            // Theme and divider drawable checks; the drawable itself is not applied to the list
            Drawable mDivider;
            int[] ATTRS = new int[]{android.R.attr.listDivider};
            // The theme attribute is read only to warn when listDivider is unset, and the
            // TypedArray is recycled right after.
            TypedArray attributes = context.obtainStyledAttributes(ATTRS);
            mDivider = attributes.getDrawable(0);
            if(mDivider == null) {
                Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
            }

            attributes.recycle();

            // If the app's divider drawable cannot be loaded, the thrown exception is logged and
            // no adapter is created, leaving adapter null.
            mDivider = ContextCompat.getDrawable(getContext(), R.drawable.divider_state_chooser_list);
            if(mDivider == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            } else {
                ListView stateList = view.findViewById(R.id.state_selector_states_list);
                // Row taps go through ItemClickListener, not through this dialog's own
                // onItemClicked.
                adapter = new SelectorDialogListAdapter(itemClickListener);
                stateList.setAdapter(adapter);
            }

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
    //endregion

    //region public methods

    public static StateSelectorDialog newInstance(int requestId){
        // Only the request id is stored; for the city list (-2) the caller must also put the state
        // id under "request_state_id_key", otherwise loadItems reads 0.
        StateSelectorDialog dialog = new StateSelectorDialog();
        Bundle args = new Bundle();
        args.putInt("request_id_key", requestId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void showItems(List<? extends AbsItem> items) {
        try {
            adapter.setData(items);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    // Request ids: -3 countries, -1 states, -2 cities
    public final void loadItems() {
        // Example: requestId -2 sets the city title and calls loadCities with the stored state id;
        // any other value, such as 0, throws to the caller, which onViewCreated and RetryListener
        // catch and log. getView() must be non-null, so this only works after onCreateView.
        if (requestId == -3) {
            ((TextView) getView().findViewById(R.id.state_selector_title_tv))
                    .setText(R.string.state_selector_choose_country_title);
            presenter.loadCountries(prefs.getCookies());
        } else if (requestId == -1) {
            ((TextView) getView().findViewById(R.id.state_selector_title_tv))
                    .setText(R.string.state_selector_choose_state_title);
            presenter.loadStates(prefs.getCookies());
        }
        else if(requestId == -2){
            ((TextView) getView().findViewById(R.id.state_selector_title_tv))
                    .setText(getString(R.string.state_selector_choose_city_title));
            presenter.loadCities(prefs.getCookies(), getArguments().getInt("request_state_id_key"));
        }
        else throw new IllegalArgumentException(
                    "Request Id not found. Please use Ids specified at SelectorDialog.@RequestDef Annotation class.");

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onUnAuthorized() {

    }

    @Override
    public void onConnectionError() {
        try {
            // The retry dialog's try-again action reruns loadItems, resending the request for the
            // current requestId.
            ViewGenerator.newConnectionErrorDialogInstance(getContext(), new RetryListener(this)).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
    //endregion

    //region listeners
    public interface OnItemSelectedListener {
        /**
         * requestId lets one listener tell which list the picked item came from.
         */
        void onItemSelected(AbsItem itemId, int requestId);
    }
    //endregion


}
