/*
 * Screen that lists the subcategories of one category in a two-column grid. onCreate reads the
 * category key and name from the arguments. onViewCreated sets the header and asks the presenter
 * to load with the stored cookies, and the presenter reports back through the SubCategoryView
 * methods here. SubCategoryPresenterImpl holds this view only between takeView in onResume and
 * dropView in onDestroy, and it ignores outcomes while no view is held. Connection errors open a
 * dialog: retry reloads the list, and cancel goes back.
 */
package app.categories.subcategory;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.categories.parent.model.SubCategory;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.adapters.ParentCategoryAdapter;

import java.util.List;
import java.util.Objects;

import app.base.BaseFragment;
import app.ui.binding.ListScreenBinding;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

public class SubCategoryFragment extends BaseFragment implements SubCategoryView {


    public String categoryKey, categoryName;
    public SharedPreferencesHelper preferencesHelper;

    public ParentCategoryAdapter adapter;
    public LoadingDialog loadingDialog;
    public ListScreenBinding layoutBinding;

    public SubCategoryPresenter presenter;

    public SubCategoryFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both stay null without arguments, and a null key then goes to the loader unchanged.
            categoryKey = getArguments().getString("key");
            categoryName = getArguments().getString("name");
        }
        preferencesHelper = new SharedPreferencesHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutBinding = ListScreenBinding.inflate(inflater);
        return layoutBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull makes a detached fragment fail here with a NullPointerException, rather
        // than later inside the dialog.
        loadingDialog = new LoadingDialog(Objects.requireNonNull(getContext()));

        layoutBinding.header.title.setText(categoryName);
        layoutBinding.header.image.setOnClickListener(new BackClickListener(this));

        // Cookies are read fresh on each call, here and in SubCategoryRetryListener.
        presenter.loadSubCategories(loadingDialog, preferencesHelper.getCookies(), categoryKey);
    }

    @Override
    public void showSubCategories(List<SubCategory> subCategories) {
        try {
            // An empty list shows the empty text but still installs an adapter, so any former grid
            // is replaced by an empty one. A null list throws here, and the exception is only
            // logged.
            if (subCategories.size() == 0) {
                layoutBinding.emptyText.setVisibility(View.VISIBLE);
            } else {
                layoutBinding.emptyText.setVisibility(View.GONE);
            }
            //noinspection ConstantConditions
            adapter = new ParentCategoryAdapter(subCategories, getContext(), new SubCategoryClickListener(this));
            // Two columns with every item spanning one, so 5 subcategories fill three rows, with
            // one item in the last row.
            layoutBinding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            layoutBinding.recycler.setAdapter(adapter);
            (
                    (GridLayoutManager)
                            layoutBinding.recycler.getLayoutManager()
            ).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public void onError(String errorMessage) {
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onConnectionError() {
        try {
            // Each error builds a fresh dialog. Retry reloads through SubCategoryRetryListener,
            // and cancel goes back through ConnectionDialogCancelListener.
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(),
                    new SubCategoryRetryListener(this));
            dialog.setOnCancelListener(new ConnectionDialogCancelListener(this));
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }


    @Override
    public void onUnAuthorized() {
        Toast.makeText(getContext(), getString(R.string.all_authorization_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            presenter.takeView(this);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Detaches the view, so SubCategoryPresenterImpl stops forwarding outcomes to a
            // destroyed fragment.
            presenter.dropView();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }
}
