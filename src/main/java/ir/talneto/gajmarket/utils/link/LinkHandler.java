/*
 * Sends an in-app link to the right screen. handleLink opens absolute links that do not contain
 * "shop.example" in BrowserActivity and hands links containing "x6.shop.example" to an outside
 * app. Every other link is posted to the server check while a loading dialog shows. The reply
 * reaches onLinkChecked, which maps its "entity" field to a product, category, manufacturer,
 * search, home or parent-category screen, in some cases after loading a category or brand through
 * LinkHandlerRepository. Any path that cannot resolve the link falls back to onLinkCheckError,
 * which reads mainLink, so handleLink must have run first.
 */
package ir.talneto.gajmarket.utils.link;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.home.model.Category;
import ir.talneto.gajmarket.resultList.model.Brand;
import ir.talneto.gajmarket.utils.CommonMainDataSource;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.FragmentUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.utils.link.datasource.LinkHandlerDataSource;
import ir.talneto.gajmarket.utils.link.datasource.LinkHandlerRepository;
import ir.talneto.gajmarket.utils.link.model.LinkHandlerData;

import app.product.listeners.ProductFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance handles links for one LinkHandlerData, which supplies the context, loading dialog,
 * current tab and the callbacks that all results and errors are reported to.
 */
public class LinkHandler {
    //region fields
    private final LinkHandlerData linkHandlerData;
    /**
     * Read once in the constructor, so a cookie saved later is not seen by this instance.
     */
    private final String cookie;
    private final LinkHandlerRepository repository;

    /**
     * Set by handleLink and read again in the browser fallbacks after the asynchronous check
     * returns.
     */
    private String mainLink;
    /**
     * Kept as a field rather than a local because the anonymous category and manufacturer
     * callbacks read its "query" object after their own request finishes.
     */
    private JSONObject checkLinkResponse;
    //endregion

    //region constructor
    public LinkHandler(LinkHandlerData linkHandlerData) {
        this.linkHandlerData = linkHandlerData;
        this.cookie = new SharedPreferencesHelper().getCookies();

        repository = new LinkHandlerRepository();
    }
    //endregion

    //region link operation
    private void onLinkChecked(String data) {
        try {
            // Closes the dialog that handleLink showed before starting the check, whatever the
            // reply turns out to be.
            linkHandlerData.getLoadingDialog().dismiss();
            // A null, empty or literal "null" reply (in any letter case) means the server did not
            // recognise the link, so it is shown as a web page instead.
            if (data == null || data.isEmpty() || data.toLowerCase().equals("null")) {
                Intent intent = new Intent(linkHandlerData.getContext(), BrowserActivity.class);

                // A link containing "http" is used as it is; otherwise it is taken as relative, so
                // "/p/12" becomes BASE_URL followed by "/p/12".
                if (mainLink != null && mainLink.contains("http"))
                    intent.putExtra("url", Uri.parse(mainLink).toString());
                else
                    intent.putExtra("url", Uri.parse(CommonUtils.BASE_URL + mainLink).toString());

                linkHandlerData.getContext().startActivity(intent);
            } else {
                // A malformed reply, or one without "entity", throws here and ends up logged by
                // the outer catch with nothing opened.
                checkLinkResponse = new JSONObject(data);

                String entityType = checkLinkResponse.getString("entity");
                int type;
                // An unknown entity becomes -1, which no case below matches, so nothing further
                // happens for it.
                switch (entityType) {
                    case "product":
                        type = 0;
                        break;
                    case "category":
                        type = 1;
                        break;
                    case "manufacturer":
                        type = 2;
                        break;
                    case "search":
                        type = 3;
                        break;
                    case "home":
                        type = 4;
                        break;
                    case "parent-category":
                        type = 5;
                        break;
                    default:
                        type = -1;
                }

                switch (type) {
                    case 0:
                        //permalink = product
                        Bundle bundle = new Bundle();

                        // The product is found by id alone, so the sku stays empty; a "key" of 42
                        // is passed on as "42".
                        bundle.putString("productSku", "");
                        bundle.putString("productId", String.valueOf(checkLinkResponse.getInt("key")));

                        ProductFragment productFragment = new ProductFragment();
                        productFragment.setArguments(bundle);

                        FragmentUtils.sendActionToActivity(productFragment,
                                linkHandlerData.getCurrentTab(), true,
                                linkHandlerData.getFragmentInteractionCallback());
                        break;
                    // A category needs its title loaded first, so navigation happens inside the
                    // callback once the request returns.
                    case 1:
                        //permalink = category
                        repository.getCategory(cookie, String.valueOf(checkLinkResponse.getInt("key"))
                                , new LinkHandlerDataSource.GetTitleCategoryCallback() {
                                    @Override
                                    public void onTitleCategoryLoaded(Category category) {
                                        try {
                                            JSONObject jsonObject = null;
                                            // The "query" object is optional; without it null is
                                            // passed on. If "query" exists but has no "object",
                                            // getJSONObject throws and the inner catch logs it.
                                            if (checkLinkResponse.has("query")) {
                                                jsonObject = checkLinkResponse.getJSONObject("query")
                                                        .getJSONObject("object");
                                            }

                                            ViewGenerator.onCategoryLoaded(jsonObject,
                                                    category, linkHandlerData.getCurrentTab(),
                                                    linkHandlerData.getFragmentInteractionCallback());
                                        } catch (Exception e) {
                                            CommonUtils.log(e);
                                        }
                                    }

                                    @Override
                                    public void onDataNotAvailable() {
                                        // The category could not be loaded, so the link falls back
                                        // to the browser.
                                        onLinkCheckError();
                                    }

                                    @Override
                                    public void onUnAuthorized() {
                                        // Network and auth failures go to the caller's network
                                        // callback, which decides how to react.
                                        linkHandlerData.getNetworkCallback().onUnAuthorized();
                                    }

                                    @Override
                                    public void onConnectionError() {
                                        linkHandlerData.getNetworkCallback().onConnectionError();
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        linkHandlerData.getNetworkCallback().onError(errorMessage);
                                    }
                                });
                        break;
                    // Same flow as the category case, but a Brand is loaded and handed to
                    // ViewGenerator.
                    case 2:
                        //permalink = manufacturer
                        repository.getManufacturer(cookie, String.valueOf(checkLinkResponse.getInt("key"))
                                , new LinkHandlerDataSource.GetManufacturerCallback() {

                                    @Override
                                    public void onManufacturerLoaded(Brand brand) {
                                        try {
                                            JSONObject jsonObject = null;
                                            if (checkLinkResponse.has("query")) {
                                                jsonObject = checkLinkResponse.getJSONObject("query").
                                                        getJSONObject("object");
                                            }

                                            ViewGenerator.onManufacturerLoaded(jsonObject,
                                                    brand, linkHandlerData.getCurrentTab(),
                                                    linkHandlerData.getFragmentInteractionCallback());
                                        } catch (Exception e) {
                                            CommonUtils.log(e);
                                        }
                                    }

                                    @Override
                                    public void onDataNotAvailable() {
                                        onLinkCheckError();
                                    }

                                    @Override
                                    public void onUnAuthorized() {
                                        linkHandlerData.getNetworkCallback().onUnAuthorized();

                                    }

                                    @Override
                                    public void onConnectionError() {
                                        linkHandlerData.getNetworkCallback().onConnectionError();
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        linkHandlerData.getNetworkCallback().onError(errorMessage);
                                    }
                                });
                        break;
                    // A search needs no further request; the query object, or null when there is
                    // none, goes straight to ViewGenerator.
                    case 3:
                        //permalink = search
                        JSONObject query = null;
                        if (checkLinkResponse.has("query")) {
                            query = checkLinkResponse.getJSONObject("query")
                                    .getJSONObject("object");
                        }

                        ViewGenerator.onSearchLoaded(query,
                                linkHandlerData.getCurrentTab(), linkHandlerData.getFragmentInteractionCallback());

                        break;
                    // The home page needs no key or query; only the fragment class is passed.
                    case 4:
                        //permalink = home page
                        linkHandlerData.getFragmentInteractionCallback()
                                .navigateToFragment(HomeFragment.class);
                        break;
                    // Loads the category the same way as case 1, but the reply's "query" is not
                    // read here.
                    case 5:
                        //permalink = parent category
                        repository.getCategory(cookie, String.valueOf(checkLinkResponse.getInt("key"))
                                , new LinkHandlerDataSource.GetTitleCategoryCallback() {
                                    @Override
                                    public void onTitleCategoryLoaded(Category category) {
                                        try {
                                            ViewGenerator.onParentCategoryLoaded(category,
                                                    linkHandlerData.getCurrentTab(),
                                                    linkHandlerData.getFragmentInteractionCallback());
                                        } catch (Exception e) {
                                            CommonUtils.log(e);
                                        }
                                    }

                                    @Override
                                    public void onDataNotAvailable() {
                                        onLinkCheckError();
                                    }

                                    @Override
                                    public void onUnAuthorized() {
                                        linkHandlerData.getNetworkCallback().onUnAuthorized();
                                    }

                                    @Override
                                    public void onConnectionError() {
                                        linkHandlerData.getNetworkCallback().onConnectionError();
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        linkHandlerData.getNetworkCallback().onError(errorMessage);
                                    }
                                });
                        break;
                }
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Opens the link in an outside app. FLAG_ACTIVITY_NEW_TASK lets this start from a context that
     * is not an Activity. tryInChrome is unboxed, so it must not be null.
     */
    public static void openLinkInPhone(Context context, String link, Boolean tryInChrome) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (tryInChrome) {
            intent.setPackage("com.android.chrome");
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome not available, fall back to any app that handles the link
            intent.setPackage(null);
            // Retries with no package so any app that can handle the link may open it; if none
            // can, this second ActivityNotFoundException reaches the caller.
            context.startActivity(intent);
        }

    }

    /**
     * Starts handling a link, either opening it at once or asking the server what it points to.
     */
    public void handleLink(String link) {
        // Stored before any branch so the fallbacks in onLinkChecked and onLinkCheckError can read
        // it later.
        this.mainLink = link;

        try {
            if (link.contains("http") && !link.contains("shop.example")) {
                Intent intent = new Intent(linkHandlerData.getContext(), BrowserActivity.class);
                intent.putExtra("url", Uri.parse(link).toString());

                if (linkHandlerData.getContext() != null)
                    linkHandlerData.getContext().startActivity(intent);
                else
                    CommonUtils.log(new IllegalArgumentException("Handle links: Context is null!"));
            } else if (link.contains("http") && link.contains("x6.shop.example")) {
                if (linkHandlerData.getContext() != null)
                    openLinkInPhone(linkHandlerData.getContext(), link, true);
                else
                    CommonUtils.log(new IllegalArgumentException("Handle links: Context is null!"));
            } else {
                // The request body is a JSON object with a single "link" field holding the raw
                // link.
                JSONObject body = new JSONObject();

                try {
                    body.put("link", link);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Shown here and dismissed in onLinkChecked or onLinkCheckError.
                linkHandlerData.getLoadingDialog().show();

                // The check goes through CommonMainDataSource rather than the repository; its
                // reply arrives in onLinkLoad and is handled by onLinkChecked.
                CommonMainDataSource.checkLink(cookie, body.toString(), new LinkHandlerDataSource.CheckLinkCallBack() {
                    @Override
                    public void onLinkLoad(String data) {
                        onLinkChecked(data);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        // No data for the link means it is opened as a web page instead.
                        onLinkCheckError();
                    }

                    @Override
                    public void onUnAuthorized() {
                        linkHandlerData.getNetworkCallback().onUnAuthorized();
                    }

                    @Override
                    public void onConnectionError() {
                        linkHandlerData.getNetworkCallback().onConnectionError();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        linkHandlerData.getNetworkCallback().onError(errorMessage);
                    }
                });
            }
        } catch (Exception ex) {
            // A null link throws at the first contains call and is logged here; mainLink is
            // already set to null by then.
            CommonUtils.log(ex);
        }
    }

    /**
     * Fallback used when a link cannot be resolved: it closes the loading dialog and opens
     * mainLink in BrowserActivity. It is public, and the data-source callbacks in this class call
     * it whenever data is not available.
     */
    public void onLinkCheckError() {
        try {
            linkHandlerData.getLoadingDialog().dismiss();
            Intent intent = new Intent(linkHandlerData.getContext(), BrowserActivity.class);
            // absolute links are opened as they are, relative ones against the base url
            String url = mainLink != null && mainLink.contains("http") ? mainLink : CommonUtils.BASE_URL + mainLink;
            intent.putExtra("url", Uri.parse(url).toString());
            linkHandlerData.getContext().startActivity(intent);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
//endregion
}
