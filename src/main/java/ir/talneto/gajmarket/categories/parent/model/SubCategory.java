/*
 * A GajMarketItem read from JSON by Gson, carrying image, thumbnail and seName strings next to
 * whatever GajMarketItem holds. Opening it shows a ResultListFragment built from the caller's
 * Bundle and handed to the activity through FragmentUtils.
 */
package ir.talneto.gajmarket.categories.parent.model;

import android.os.Bundle;

import app.base.BaseFragment;
import app.home.presenter.ResultListFragment;

import ir.talneto.gajmarket.data.models.GajMarketItem;
import ir.talneto.gajmarket.utils.FragmentUtils;

import com.google.gson.annotations.SerializedName;

public class SubCategory extends GajMarketItem {

    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("seName")
    private String seName;
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    /**
     * @return
     *     The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @return
     *     The seName
     */
    public String getSeName() {
        return seName;
    }

    /**
     * @return
     *     The thumbnailUrl
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * The Bundle is attached to the fragment as given, so what the result list shows depends on
     * the caller filling it; mTitle and the callback pass straight to
     * FragmentUtils.sendActionToActivity.
     */
    @Override
    public void open(Bundle mBundle, String mTitle, boolean setFilteredResultPageStatus, BaseFragment.FragmentInteractionCallback callback) {
        ResultListFragment detailPageFragment = new ResultListFragment();
        detailPageFragment.setArguments(mBundle);
        FragmentUtils.sendActionToActivity(detailPageFragment, mTitle, true, callback);
    }

    /**
     * @param imageUrl
     *
     * The imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @param seName
     *
     * The seName
     */
    public void setSeName(String seName) {
        this.seName = seName;
    }

    /**
     * @param thumbnailUrl
     *
     * The thumbnailUrl
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
