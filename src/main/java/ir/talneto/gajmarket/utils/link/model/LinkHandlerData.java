/*
 * Bundles the objects a link handler needs in order to act on a screen: a loading dialog, a
 * Context, an error callback, the current tab name and a fragment interaction callback. Each value
 * is stored by its own setter and returned unchanged by its getter. No field is set when the
 * object is built, so every getter returns null until its setter has been called.
 */
package ir.talneto.gajmarket.utils.link.model;

import android.content.Context;

import app.base.BaseFragment;
import app.common.ErrorCallback;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

public class LinkHandlerData {
    private LoadingDialog loadingDialog;
    private Context context;
    private ErrorCallback networkCallback;
    private String currentTab;
    private BaseFragment.FragmentInteractionCallback fragmentInteractionCallback;

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public Context getContext() {
        return context;
    }

    public ErrorCallback getNetworkCallback() {
        return networkCallback;
    }

    public String getCurrentTab() {
        return currentTab;
    }

    public BaseFragment.FragmentInteractionCallback getFragmentInteractionCallback() {
        return fragmentInteractionCallback;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    /**
     * Keeps a strong reference to the given Context for as long as this holder stays reachable.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setNetworkCallback(ErrorCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    }

    public void setFragmentInteractionCallback(BaseFragment.FragmentInteractionCallback fragmentInteractionCallback) {
        this.fragmentInteractionCallback = fragmentInteractionCallback;
    }
}
