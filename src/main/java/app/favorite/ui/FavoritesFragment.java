/*
 * Screen that lists the user's favorites and lets the user open or delete each one, sending the
 * cookies from SharedPreferencesHelper as the token. onViewCreated and onHiddenChanged attach the
 * fragment to the presenter, show the loading dialog and request the list. The presenter answers
 * through showFavorites, onFavoriteRemoved or one of the error methods, and each of these hides
 * the dialog. The helper listener classes read and write this fragment's public fields, so
 * loadingList and selectedPosition must be set before any request whose failure could be retried.
 */
package app.favorite.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import app.base.BaseFragment;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.fragments.favorites.model.Favorite;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.utils.ChangeFontView;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.adapters.FavoriteAdapter;

import java.util.List;

public class FavoritesFragment extends BaseFragment implements FavoritesView, FavoriteAdapter.OnBtnListener {

    /**
     * Set only when a non-empty list arrives, then edited in place when an entry is removed.
     */
    public List<Favorite> favorites;
    public FavoriteAdapter adapter;
    public LoadingDialog progressDialog;
    /**
     * Not assigned in this class, so it must be set before onViewCreated; a null presenter there
     * makes the initial load fail into the log.
     */
    public FavoritesPresenter presenter;

    public FavoritesFragment() {
        // Required empty public constructor
    }

    public RecyclerView recyclerView;

    public LinearLayout emptyPlaceHolder;

    /**
     * The delete confirmation dialog built in onClick; DeleteConfirmListener and onFavoriteRemoved
     * both dismiss it.
     */
    public Dialog dialog;
    public SharedPreferencesHelper preferences;
    /**
     * Index of the favorite whose removal is in flight, written by DeleteConfirmListener and read
     * by onFavoriteRemoved and RetryListener.
     */
    public int selectedPosition;
    // true while the list is being loaded, false while an item is being removed
    public boolean loadingList;

    @Override
    public void onFavoriteRemoved() {
        try {
            progressDialog.dismiss();
            // Removes the entry at the index recorded when the delete was confirmed, then tells
            // the adapter about that position and about a general change.
            favorites.remove(selectedPosition);
            adapter.notifyItemRemoved(selectedPosition);
            adapter.notifyDataSetChanged();
            // When the last entry is gone, shows the empty placeholder in place of the list, the
            // same as showFavorites does for an empty result.
            if (favorites == null || (favorites != null && favorites.size() <= 0)) {
                emptyPlaceHolder.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            dialog.dismiss();
            // Confirms the removal with a long snackbar, then applies the named font at size 16 to
            // the snackbar's view through ChangeFontView.
            Snackbar snack = Snackbar.make(getView(), getResources().getString(R.string.remove_from_favorite_list), Snackbar.LENGTH_LONG);
            snack.show();
            ChangeFontView.changeFont(getContext(), snack.getView(), 16, "fonts/IRANYekanMobileMedium.ttf");
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onClick(int pos, boolean delete) {
        try {
            if (delete) {
                dialog = ViewGenerator.newConfirmDialogInstance(getContext());
                dialog.findViewById(R.id.dialog_positive_cv).setOnClickListener(new DeleteConfirmListener(this, pos));
                dialog.show();
            } else {
                Bundle args = new Bundle();
                args.putString("productId", favorites.get(pos).getId());
                // currentTab and fragmentInteractionCallback are inherited fields; neither is set
                // in this class.
                new Product().open(args, currentTab, true, fragmentInteractionCallback);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            progressDialog.dismiss();
            // This local Dialog shadows the dialog field, so the confirmation dialog reference
            // stays unchanged.
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(), new RetryListener(this));
            dialog.setOnCancelListener(new DismissOnCancelListener(this));
            dialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The null check covers a view torn down before onViewCreated created the loading
            // dialog.
            if (progressDialog != null)
                progressDialog.dismiss();
            // After detaching, the presenter ignores late service results, because each of its
            // callbacks checks for a null view.
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String errorMessage) {
        try {
            progressDialog.dismiss();
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible it reattaches to the presenter and reloads the
        // whole list, with loadingList set so a retry repeats the load.
        if (!hidden)
            try {
                presenter.takeView(this);
                progressDialog.show();
                loadingList = true;
                presenter.loadFavorites(preferences.getCookies());
            } catch (Exception e) {
                CommonUtils.log(e);
            }
    }

    @Override
    public void onUnAuthorized() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Created before takeView, so any presenter callback that follows finds a dialog to
            // dismiss.
            progressDialog = new LoadingDialog(getContext());
            presenter.takeView(this);
            recyclerView = view.findViewById(R.id.favorite_recycler_view);
            emptyPlaceHolder = view.findViewById(R.id.favorite_empty_place_holder);
            // Cancelling the loading dialog leaves the screen instead of just hiding the spinner.
            progressDialog.setOnCancelListener(new BackOnCancelListener(this));
            preferences = new SharedPreferencesHelper();
            // The inner try stops a failure to set up the back button or the title from skipping
            // the initial load below.
            try {
                getView().findViewById(R.id.result_list_back_img).setOnClickListener(new BackClickListener(this));
                ((TextView) getView().findViewById(R.id.result_list_title_tv)).setText(getResources().getString(R.string.product_favorite));
            } catch (Exception e) {
                CommonUtils.log(e);
            }
            // The dialog is shown and loadingList is set before the request starts, so both the
            // result and any retry find the right state.
            progressDialog.show();
            loadingList = true;
            presenter.loadFavorites(preferences.getCookies());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showFavorites(List<Favorite> favorites) {
        try {
            progressDialog.dismiss();
            // A null or empty result shows the placeholder and leaves favorites and adapter as
            // they were; only a non-empty list replaces them, and each time it does, a new adapter
            // and a new layout manager are installed.
            if (favorites != null && favorites.size() > 0) {
                this.favorites = favorites;
                emptyPlaceHolder.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new FavoriteAdapter(favorites, this);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
            } else {
                emptyPlaceHolder.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
