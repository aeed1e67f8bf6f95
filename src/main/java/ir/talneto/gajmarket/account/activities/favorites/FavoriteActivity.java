/*
 * Lists the favorites fetched with the stored cookies. The user can open a product from the list,
 * or delete an entry after a confirm dialog, and the last request can be repeated after a
 * connection error. On each onResume the activity shows the progress dialog and calls the
 * presenter's API service, passing a callback built around the presenter; results come back
 * through onFavoritesLoaded, onFavoriteRemoved, onFavoriteError and onConnectionError. The
 * favorites list is the same instance the adapter displays, so removing from it here changes the
 * rows once the adapter is notified. isLoading and removePosition record which request is pending,
 * so both the removal handler and the retry know what to act on.
 */
package ir.talneto.gajmarket.account.activities.favorites;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.market.ui.account.screens.favorites.FavoritePresenter;
import app.market.ui.account.screens.favorites.FavoritePresenterImpl;
import app.market.ui.account.screens.favorites.FavoriteRemoveCallback;
import app.market.ui.account.screens.favorites.FavoriteView;
import app.market.ui.account.screens.favorites.FavoritesCallback;

import app.market.ui.widgets.dialogs.ProductPreviewProgressDialog;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.favorites.model.Favorite;
import ir.talneto.gajmarket.product.ProductActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.FavoriteAdapter;

import java.util.List;

public class FavoriteActivity
        extends BaseCompatActivity
        implements FavoriteView, FavoriteAdapter.OnBtnListener {
    public RecyclerView favoriteRecyclerView;
    public FavoritePresenter presenter;
    public LinearLayout emptyPlaceHolder;
    public Dialog confirmDialog;
    public ProductPreviewProgressDialog progressDialog;
    public SharedPreferencesHelper preferences;

    /**
     * Row index of the favorite being deleted. onFavoriteRemoved removes this index, and the
     * removal retry in onConnectionError reads the SKU at this index.
     */
    public int removePosition;
    /**
     * True when the last request sent was the list load, false once a delete is confirmed;
     * onConnectionError uses it to pick which request to repeat.
     */
    public boolean isLoading;
    public List<Favorite> favorites;
    public FavoriteAdapter adapter;

    /*********************************
     * @lifecycles
     *********************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        try {
            // Must run before the cancel listener below is set, because it creates the
            // progressDialog that line dereferences.
            initIOCs();
            presenter.takeView(this);
            favoriteRecyclerView = findViewById(R.id.favorite_recycler_view);
            emptyPlaceHolder = findViewById(R.id.favorite_empty_place_holder);
            // Cancelling the progress dialog while a request is pending leaves the screen through
            // onBackPressed instead of staying on an unfilled list.
            progressDialog.setOnCancelListener(dialog -> {
                try {
                    onBackPressed();
                } catch (Exception exception) {
                    CommonUtils.log(exception);
                }
            });
            // Created here so the cookie reads in onResume and the click handlers have it;
            // onCreate always precedes onResume.
            preferences = new SharedPreferencesHelper();
            setupToolbar();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            presenter.takeView(FavoriteActivity.this);
            // The list is refetched on every resume, so coming back from the product screen
            // reloads it; isLoading marks the load as the request a retry should repeat.
            progressDialog.show();
            isLoading = true;
            String cookies = preferences.getCookies();
            // The cast gives direct access to the implementation's API service; a presenter of any
            // other type throws here and ends up only logged by the catch.
            FavoritePresenterImpl presenterImpl = (FavoritePresenterImpl) presenter;
            presenterImpl.favoriteApi.service.getFavorites(
                    cookies,
                    new FavoritesCallback(presenterImpl)
            );
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
            presenter.dropView();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    /*********************************
     * @promises
     *********************************/

    @Override
    public void onFavoritesLoaded(List<Favorite> favorites) {
        try {
            progressDialog.dismiss();
            // A null and an empty result are handled alike, with the placeholder shown and the
            // list hidden. A non-empty result builds a new adapter over the same list instance
            // each time.
            if (favorites != null && favorites.size() > 0) {
                FavoriteActivity.this.favorites = favorites;
                adapter = new FavoriteAdapter(favorites, this);
                favoriteRecyclerView.setLayoutManager(new LinearLayoutManager(FavoriteActivity.this, LinearLayout.VERTICAL, false));
                favoriteRecyclerView.setAdapter(adapter);
            } else {
                emptyPlaceHolder.setVisibility(View.VISIBLE);
                favoriteRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onFavoriteRemoved() {
        try {
            progressDialog.dismiss();
            // The list shrinks first and the adapter is notified afterwards. Example: deleting
            // index 2 of 5 rows leaves 4 rows, and the former index 3 moves to 2.
            favorites.remove(removePosition);
            adapter.notifyItemRemoved(removePosition);
            adapter.notifyDataSetChanged();
            // Once the last row is gone the list is empty, so the placeholder takes the list
            // view's place.
            if (favorites == null || favorites.size() <= 0) {
                emptyPlaceHolder.setVisibility(View.VISIBLE);
                favoriteRecyclerView.setVisibility(View.GONE);
            }
            confirmDialog.dismiss();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onFavoriteError() {
        try {
            // Only hides the progress dialog; the shown list keeps its current contents.
            progressDialog.dismiss();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onClick(int position, boolean isFromDelete) {
        try {
            // The adapter reports which control was tapped: delete asks for confirmation, anything
            // else opens the product.
            if (isFromDelete) {
                // A new confirm dialog is created for each tap, and only its positive button gets
                // a handler here.
                confirmDialog = ViewGenerator.newConfirmDialogInstance(FavoriteActivity.this);
                confirmDialog.findViewById(R.id.dialog_positive_cv).setOnClickListener(view -> {
                    // Marks the pending request as a removal, so a connection error retries
                    // removeFavorite instead of the list load.
                    isLoading = false;
                    progressDialog.show();
                    String cookies = preferences.getCookies();
                    // The service identifies the entry by its SKU; position is the row captured
                    // from this tap.
                    String sku = favorites.get(position).getSku();
                    FavoritePresenterImpl presenterImpl = (FavoritePresenterImpl) presenter;
                    presenterImpl.favoriteApi.service.removeFavorite(
                            cookies,
                            sku,
                            new FavoriteRemoveCallback(presenterImpl)
                    );
                    removePosition = position;
                    confirmDialog.dismiss();
                });
                confirmDialog.show();
            } else {
                // Opens the product screen for the tapped entry, passing its product id and SKU.
                startActivity(ProductActivity.createIntent(
                        FavoriteActivity.this,
                        favorites.get(position).getProductId(),
                        favorites.get(position).getSku()
                ));
            }
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    /*********************************
     * @HandlerMessages
     *********************************/
    @Override
    public void onConnectionError() {
        try {
            // The retry action repeats whichever request isLoading names, reading the cookies
            // again first.
            progressDialog.dismiss();
            ViewGenerator.newConnectionErrorDialogInstance(FavoriteActivity.this, () -> {
                try {
                    progressDialog.show();
                    if (isLoading) {
                        String cookies = preferences.getCookies();
                        FavoritePresenterImpl presenterImpl = (FavoritePresenterImpl) presenter;
                        presenterImpl.favoriteApi.service.getFavorites(
                                cookies,
                                new FavoritesCallback(presenterImpl)
                        );
                    } else {
                        String cookies = preferences.getCookies();
                        // Example: a delete of row 3 failed, so removePosition is 3 and the retry
                        // removes the SKU of favorites.get(3) again.
                        String sku = favorites.get(removePosition).getSku();
                        FavoritePresenterImpl presenterImpl = (FavoritePresenterImpl) presenter;
                        presenterImpl.favoriteApi.service.removeFavorite(
                                cookies,
                                sku,
                                new FavoriteRemoveCallback(presenterImpl)
                        );
                    }
                } catch (Exception exception) {
                    CommonUtils.log(exception);
                }
            }).show();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    /*********************************
     * @views
     *********************************/
    private void setupToolbar() {
        try {
            // The back icon finishes the activity directly instead of going through onBackPressed.
            findViewById(R.id.back_img).setOnClickListener(view -> finish());
            ((TextView) findViewById(R.id.title_tv)).setText(
                    getResources().getString(R.string.product_favorite)
            );
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    /*********************************
     * @IOCs
     *********************************/
    private void initIOCs() {
        progressDialog = new ProductPreviewProgressDialog(FavoriteActivity.this);
    }
}
