package ir.talneto.gajmarket.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.base.FragmentInteractionCallback;
import app.categories.subcategory.SubCategoryFragment;
import app.home.presenter.ResultListFragment;
import app.view.listener.BackKeyListener;
import app.view.listener.CloseDialogClickListener;
import app.view.listener.DismissDialogClickListener;
import app.view.listener.OpenWifiSettingsClickListener;
import app.view.listener.OpenWirelessSettingsClickListener;
import app.view.listener.TryAgainClickListener;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.data.models.Popup;
import ir.talneto.gajmarket.home.model.Category;
import ir.talneto.gajmarket.resultList.model.Brand;

/**
 * Builds the app's common dialogs and snack bars, and opens the screens a resolved link points at.
 */
public final class ViewGenerator {

    /** The result list reads this to know how it was reached: a brand, a category or a search. */
    public static final int FROM_BRAND = 0;
    public static final int FROM_CATEGORY = 1;
    public static final int FROM_SEARCH = 3;

    private ViewGenerator() {
    }

    /** What the connection-error dialog's try-again button runs. */
    public interface TryAgainListener {
        void onTryAgain();
    }

    /**
     * A dialog saying the connection failed, with try again and the Wi-Fi / mobile-data settings.
     * An outside tap does nothing; Back cancels it, so the caller's cancel listener runs.
     */
    public static Dialog newConnectionErrorDialogInstance(Context context, TryAgainListener listener) {
        Dialog dialog = newDialog(context, R.layout.dialog_connection_error);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new BackKeyListener(dialog));
        dialog.findViewById(R.id.connection_error_try_again_btn).setOnClickListener(new TryAgainClickListener(listener, dialog));
        dialog.findViewById(R.id.connection_error_wifi_btn).setOnClickListener(new OpenWifiSettingsClickListener(context));
        dialog.findViewById(R.id.connection_error_mobile_data_btn).setOnClickListener(new OpenWirelessSettingsClickListener(context));
        return dialog;
    }

    /**
     * A question with a positive and a negative button. The caller sets the title text and the
     * positive button's action; the negative button closes the dialog.
     */
    public static Dialog newConfirmDialogInstance(Context context) {
        Dialog dialog = newDialog(context, R.layout.dialog_confirm);
        dialog.findViewById(R.id.dialog_negative_cv).setOnClickListener(new DismissDialogClickListener(dialog));
        return dialog;
    }

    /** The server's popup: its title, image and message, and a close button. */
    public static Dialog newPopupDialogInstance(Context context, Popup popup) {
        Dialog dialog = newDialog(context, R.layout.dialog_popup);
        setTextOrHide((TextView) dialog.findViewById(R.id.popup_title_tv), popup.getTitle());
        setTextOrHide((TextView) dialog.findViewById(R.id.popup_message_tv), popup.getMessage());
        ImageView imageView = dialog.findViewById(R.id.popup_image_iv);
        if (popup.getImageUrl() != null && !popup.getImageUrl().isEmpty()) {
            Glide.with(context).load(popup.getImageUrl()).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.popup_close_btn).setOnClickListener(new CloseDialogClickListener(dialog));
        return dialog;
    }

    /** A long snack bar on view with the message of messageRes, in the given colours. */
    public static Snackbar getSimpleSnackBar(View view, int messageRes, int backgroundColorRes, int textColorRes) {
        Context context = view.getContext();
        Snackbar snackbar = Snackbar.make(view, messageRes, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
        }
        return snackbar;
    }

    /**
     * Makes a tap anywhere on the search view (its text field included) run listener, instead of
     * starting to edit.
     */
    public static void setSearchViewOnClickListener(View searchView, View.OnClickListener listener) {
        searchView.setOnClickListener(listener);
        if (searchView instanceof EditText) {
            searchView.setFocusable(false);
            searchView.setFocusableInTouchMode(false);
        }
        if (searchView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) searchView;
            for (int i = 0; i < group.getChildCount(); i++) {
                setSearchViewOnClickListener(group.getChildAt(i), listener);
            }
        }
    }

    /**
     * A link resolved to a category: opens the category's results, with the link's query (if any)
     * as the request.
     */
    public static void onCategoryLoaded(JSONObject query, Category category, String tab, FragmentInteractionCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("query", category.getName());
        bundle.putInt("navigatedFrom", FROM_CATEGORY);
        bundle.putString("filter", idFilter("categories", category.getId()).toString());
        putObjectFilter(bundle, query);
        openResults(bundle, tab, callback);
    }

    /**
     * A link resolved to a brand: opens the brand's results, with the link's query (if any) as the
     * request.
     */
    public static void onManufacturerLoaded(JSONObject query, Brand brand, String tab, FragmentInteractionCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("query", brand.getName());
        bundle.putInt("navigatedFrom", FROM_BRAND);
        bundle.putBoolean("isBrand", true);
        bundle.putParcelable("brand", brand);
        bundle.putString("brandId", String.valueOf(brand.getId()));
        bundle.putString("filter", idFilter("manufacturers", String.valueOf(brand.getId())).toString());
        putObjectFilter(bundle, query);
        openResults(bundle, tab, callback);
    }

    /** A link resolved to a search: opens its results, the link's query being the request. */
    public static void onSearchLoaded(JSONObject query, String tab, FragmentInteractionCallback callback) {
        Bundle bundle = new Bundle();
        String term = "";
        JSONArray filters = new JSONArray();
        if (query != null) {
            term = query.optString("query_term", "");
            if (query.optJSONArray("filters") != null) {
                filters = query.optJSONArray("filters");
            }
        }
        bundle.putString("query", term);
        bundle.putInt("navigatedFrom", FROM_SEARCH);
        bundle.putString("filter", filters.toString());
        putObjectFilter(bundle, query);
        openResults(bundle, tab, callback);
    }

    /** A link resolved to a parent category: opens the grid of its sub-categories. */
    public static void onParentCategoryLoaded(Category category, String tab, FragmentInteractionCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("key", category.getId());
        bundle.putString("name", category.getName());
        SubCategoryFragment fragment = new SubCategoryFragment();
        fragment.setArguments(bundle);
        FragmentUtils.sendActionToActivity(fragment, tab, true, callback);
    }

    private static void openResults(Bundle bundle, String tab, FragmentInteractionCallback callback) {
        ResultListFragment fragment = new ResultListFragment();
        fragment.setArguments(bundle);
        FragmentUtils.sendActionToActivity(fragment, tab, true, callback);
    }

    private static void putObjectFilter(Bundle bundle, JSONObject query) {
        if (query != null) {
            bundle.putString("objectFilter", query.toString());
        }
    }

    private static JSONArray idFilter(String path, String id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(Integer.parseInt(id));
        return new JSONArray().put(CommonUtils.createNestedFilter(path, ids));
    }

    private static Dialog newDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private static void setTextOrHide(TextView textView, String text) {
        if (text != null && !text.isEmpty()) {
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
