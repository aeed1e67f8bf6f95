/*
 * Shows one product's page: images, price and availability, variant choices, tabbed details,
 * comments with an average rating, related sliders, favorite and cart actions, and a notify-me
 * form. Loading runs as a chain while loaded is true. refreshBasketBadge with reloadData asks for
 * the images, and each view callback stores its result and requests the next part in turn:
 * product, skus, variant attributes, features, taghche info, comments, sliders. onSlidersLoaded
 * then calls loadAll, which clears loaded and replays every stored result so each callback binds
 * its views instead, in an order the tabs and pager depend on. Picking a variant or retrying after
 * a connection error resets the tab and pager state and restarts the chain.
 */
package ir.talneto.gajmarket.product;

import a.b.d.m.z;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.tmall.ultraviewpager.UltraViewPager;

import app.core.feature.base.BaseContract;
import app.core.feature.common.dialogs.ProductPreviewProgressDialog;
import app.core.feature.common.listeners.OnCombinationSelectedListener;
import app.core.feature.product.AddFavoriteListener;
import app.core.feature.product.AddToCartListener;
import app.core.feature.product.CommentsListener;
import app.core.feature.product.FeaturesListener;
import app.core.feature.product.NotifyMeListener;
import app.core.feature.product.NotifyMeTextWatcher;
import app.core.feature.product.OfferCountDownTimer;
import app.core.feature.product.ProductDetailsListener;
import app.core.feature.product.ProductPageChangeListener;
import app.core.feature.product.ProductPresenter;
import app.core.feature.product.ProductPresenterImpl;
import app.core.feature.product.ProductTabSelectedListener;
import app.core.feature.product.ProductView;
import app.core.feature.product.RelatedProductClickListener;
import app.core.feature.product.RemoveFavoriteListener;
import app.core.feature.product.SkusListener;
import app.core.feature.product.SlidersListener;
import app.core.feature.product.TaghcheInfoListener;
import app.core.feature.product.UserListener;
import app.core.feature.product.VariantAttributesListener;
import app.core.feature.product.data.AddFavoriteCallback;
import app.core.feature.product.data.AddToCartCallback;
import app.core.feature.product.data.CommentsCallback;
import app.core.feature.product.data.FeaturesCallback;
import app.core.feature.product.data.ProductCallback;
import app.core.feature.product.data.ProductRepository;
import app.core.feature.product.data.RemoveFavoriteCallback;
import app.core.feature.product.data.SkusCallback;
import app.core.feature.product.data.SlidersCallback;
import app.core.feature.product.data.UserCallback;
import app.core.feature.product.data.VariantAttributesCallback;
import app.core.feature.product.data.remote.ProductApiService;
import app.core.feature.product.fragments.AboutProductFragment;
import app.core.feature.product.fragments.CommentsFragment;
import app.core.feature.product.fragments.FeaturesFragment;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.data.models.ProductImage;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.home.model.Slide;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.product.activities.product_preview.ProductPreviewActivity;
import ir.talneto.gajmarket.product.model.NotificationType;
import ir.talneto.gajmarket.product.model.NotifyMe;
import ir.talneto.gajmarket.product.model.ProductComment;
import ir.talneto.gajmarket.product.model.ProductFeature;
import ir.talneto.gajmarket.product.model.ProductTaghcheInfo;
import ir.talneto.gajmarket.product.model.ProductVariants;
import ir.talneto.gajmarket.product.model.ProductVariantsAttributes;
import ir.talneto.gajmarket.utils.ChangeFontView;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.ColorRatingBar;
import ir.talneto.gajmarket.views.MultiStateEditText;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.BottomSheetCombinationAdapter;
import ir.talneto.gajmarket.views.adapters.ProductCombinationAdapter;
import ir.talneto.gajmarket.views.adapters.ProductSlidersAdapter;
import ir.talneto.gajmarket.views.adapters.ProductViewpagerAdapter;
import ir.talneto.gajmarket.views.adapters.UltraPagerAdapter;
import ir.talneto.gajmarket.views.application.GajMarketApplication;
import ir.talneto.gajmarket.views.rtl_viewpager.RtlViewPager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Serves as the presenter's ProductView and as the listener for the combination sheet. Most
 * methods catch and log their own exceptions, so a failure skips the rest of that method without
 * leaving the screen.
 */
public class ProductActivity extends BaseCompatActivity implements ProductView, OnCombinationSelectedListener {

    /**
     * Cast to ProductPresenterImpl throughout to reach its repository and view directly. takeView
     * in onCreate and onResume attaches this activity, and dropView in onDestroy detaches it.
     */
    public ProductPresenter presenter;
    public RecyclerView relevantRecycler;
    public RecyclerView combinationRecycler;
    public RtlViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout relevantContainer;
    public SharedPreferencesHelper preferencesHelper;
    public UltraViewPager ultraViewPager;
    public UltraPagerAdapter adapter;
    /**
     * Results kept from the loading chain so loadAll can replay them. variants, combinations,
     * sliders, taghcheInfo and the static product, features and comments fields play the same
     * role.
     */
    public List<ProductImage> images;
    /**
     * Static, so one value is shared by every instance of this activity. It is set to null before
     * each reload and refilled by bindProduct.
     */
    public static Product product;
    public List<ProductVariants> variants;
    /**
     * Static like product; onFeaturesLoaded overwrites it on every load.
     */
    public static List<ProductFeature> features;
    public List<ProductSliders.ProductSlider> sliders;
    // While true, every loaded part requests the next one; loadAll() then shows them all
    public boolean loaded;
    public ProductViewpagerAdapter viewPagerAdapter;
    public String productSku;
    public ProductTaghcheInfo taghcheInfo;
    public String productId;
    public ProductCombinationAdapter combinationAdapter;
    public ProductSlidersAdapter slidersAdapter;
    /**
     * Attribute groups from the latest load; onVariantsAttributesLoaded marks their selected
     * values for the current variant.
     */
    public List<ProductVariantsAttributes> combinations;
    /**
     * Rebuilt on every showCombinationDialog call; onCombinationSelected hides it after any
     * choice, matched or not.
     */
    public z combinationDialog;
    /**
     * Group whose sheet is open; the position passed to onCombinationSelected indexes into its
     * values.
     */
    public ProductVariantsAttributes selectedAttribute;
    public ImageView likeImage;
    public Dialog notifyMeDialog;
    public Typeface persianTypeface;
    public LinearLayout ratingContainer;
    public ColorRatingBar ratingBar;
    public TextView ratingText;
    /**
     * Shown while requests run; cancelling it leaves the screen through onBackPressed (see
     * onCreate).
     */
    public ProductPreviewProgressDialog progressDialog;
    /**
     * Returned to the caller by finish. onProductAddedToCart sets it, and a child screen's result
     * overwrites it in onActivityResult.
     */
    public boolean addedToCart = false;
    public static List<ProductComment> comments;
    public CardView confirmButtonCard;
    /**
     * Mirror the two notify-me switches; the confirm handler only fills in a channel whose switch
     * is on.
     */
    public boolean smsChecked = false;
    public boolean emailChecked = false;
    /**
     * Each channel has a text container that shows a stored value and an edit container that holds
     * an input. The code toggles each pair so that one is visible and the other is gone.
     */
    public LinearLayout phoneTextContainer;
    public LinearLayout phoneEditContainer;
    public LinearLayout emailTextContainer;
    public LinearLayout emailEditContainer;
    /**
     * "Needed" means the value must come from the input. "Valid" is set by validatePhone or
     * validateEmail, or forced true when a stored value is used. hasContact records that the user
     * had a mobile or email on file.
     */
    public boolean emailValid;
    public boolean phoneNeeded;
    public boolean emailNeeded;
    public boolean phoneValid;
    public boolean hasContact;
    public MultiStateEditText emailEditText;
    public MultiStateEditText phoneEditText;

    /**
     * Replaces each tab's view with a TextView in the IRANYekan asset font at 14sp, with side
     * margins from border_higher_low_margin; only the first tab starts bold. It must run after
     * setupWithViewPager has created the tabs, and it keeps the typeface in persianTypeface.
     */
    public final void setupTabs(final TabLayout tabLayout) {
        try {
            persianTypeface = Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileMedium.ttf");
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab itemOne = tabLayout.getTabAt(i);
                if (itemOne != null) {
                    TextView tabOne = new TextView(this);
                    // use the text view as the tab's custom view and refresh the tab
                    itemOne.e = tabOne;
                    itemOne.b();

                    tabOne.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tabOne.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tabOne.setText(itemOne.b);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(Math.round(getResources().getDimension(R.dimen.border_higher_low_margin)), 0, Math.round(getResources().getDimension(R.dimen.border_higher_low_margin)), 0);
                    tabOne.setLayoutParams(params);
                    tabOne.setTextSize(14);
                    tabOne.setTypeface(persianTypeface, Typeface.NORMAL);
                    // Only index 0 is bold at setup time, matching the first page the pager opens
                    // on.
                    if (i == 0) {
                        tabOne.setTypeface(persianTypeface, Typeface.BOLD);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Syncs the heart icon with product.isFavorite(). When asked, it also shows a snackbar whose
     * title matches the new state: a favorite gets the add message, otherwise the remove message.
     * bindProduct calls it silently; onFavoriteAdded and onFavoriteRemoved call it with the
     * snackbar after flipping the flag.
     */
    public final void updateFavoriteIcon(boolean showSnackBar) {
        try {
            String snackBarTitle = "";
            if (product.isFavorite()) {
                likeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_fill));
                snackBarTitle = ProductActivity.this.getString(R.string.add_to_favorite_list);
            } else {
                likeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                snackBarTitle = ProductActivity.this.getString(R.string.remove_from_favorite_list);
            }
            if (showSnackBar) {
                // Built with empty text. The stock text view is hidden and the inflated snack_bar
                // view is inserted at index 0 with padding cleared, so only the custom title
                // shows.
                Snackbar snackbar = Snackbar.make(likeImage, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.f;
                TextView textView = (TextView) layout.findViewById(R.id.snackbar_text);
                textView.setVisibility(View.INVISIBLE);
                View snackView = LayoutInflater.from(ProductActivity.this).inflate(R.layout.snack_bar, null);
                TextView textViewTop = (TextView) snackView.findViewById(R.id.snack_bar_title);
                textViewTop.setText(snackBarTitle);
                layout.setPadding(0, 0, 0, 0);
                layout.addView(snackView, 0);
                snackbar.show();
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public void onNotifyMeRegistered() {
        try {
            notifyMeDialog.dismiss();
            progressDialog.dismiss();
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.notify_me_registered), Snackbar.LENGTH_LONG);
            snackbar.show();
            ChangeFontView.changeFont(ProductActivity.this, snackbar.f, 16, "fonts/IRANYekanMobileMedium.ttf");
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onVariantsAttributesLoaded(List<ProductVariantsAttributes> responseBody) {
        try {
            combinations = responseBody;
            if (loaded) {
                // Cookies are read afresh from SharedPreferencesHelper for each request in the
                // chain.
                String cookies = preferencesHelper.getCookies();
                ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                ProductRepository repository = presenterImpl.repository;
                FeaturesListener listener = new FeaturesListener(presenterImpl);
                repository.sessionService.getFeatures(cookies, productId, new FeaturesCallback(repository, listener, cookies, productId));
            } else {
                // Finds the variant whose sku equals the shown product's, then marks the matching
                // value in each of its attribute groups. For example, a variant pair with attId 3
                // and attValue "12" selects the value 12 in group 3, because values are compared
                // through String.valueOf.
                for (ProductVariants variants : variants) {
                    if (variants.getSku().equals(product.getSku())) {
                        for (ProductVariants.ProductVariantsAttr attr_ : variants.getAttributes()) {
                            for (ProductVariantsAttributes attr : responseBody) {
                                if (attr_.getAttId() == attr.getAttId()) {
                                    for (ProductVariantsAttributes.ProductVariantsVal val : attr.getValues()) {
                                        if (attr_.getAttValue().equals(String.valueOf(val.getValue()))) {
                                            val.setSelected(true);
                                            attr.setSelectedItem(val);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Null and empty lists both hide the section; only a non-empty list shows it.
                if (responseBody != null && responseBody.size() != 0) {
                    findViewById(R.id.combination_container).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.combination_container).setVisibility(View.GONE);
                }
                // Tapping a group refreshes the list and opens the bottom sheet for the group at
                // that position.
                combinationAdapter = new ProductCombinationAdapter(ProductActivity.this, responseBody, (view, position) -> {
                            try {
                                combinationAdapter.notifyDataSetChanged();
                                showCombinationDialog(responseBody.get(position));
                            } catch (Exception e) {
                                CommonUtils.log(e);
                            }
                        }
                );
                combinationRecycler.setLayoutManager(new LinearLayoutManager(ProductActivity.this, RecyclerView.VERTICAL, false));
                combinationRecycler.setAdapter(combinationAdapter);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onImagesLoaded(List<ProductImage> images) {
        try {
            this.images = images;
            if (loaded) {
                String cookies = preferencesHelper.getCookies();
                ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                ProductRepository repository = presenterImpl.repository;
                ProductDetailsListener listener = new ProductDetailsListener(presenterImpl);
                ((ProductApiService) repository.apiService).getProduct(cookies, productId, new ProductCallback(repository, listener));
            } else {
                ScrollingPagerIndicator indicator = findViewById(R.id.indicator_scroll);
                ultraViewPager = findViewById(R.id.product_ultra_viewpager);
                adapter = new UltraPagerAdapter(false, R.layout.slider_product_image);
                ultraViewPager.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                for (ProductImage image : images) {
                    for (String item : image.getImages()) {
                        Slide slide = new Slide();
                        // The picture address carries the image name and the pixel size as a query
                        // parameter.
                        slide.setImageUrl("https://www.store.example/api/v1/picture/" + item + "?size=" + CommonUtils.dpToPixels(224, ProductActivity.this));
                        adapter.addSlide(slide);
                    }
                }
                adapter.notifyDataSetChanged();
                // Infinite looping is off, so the pager stops at the first and last slide.
                ultraViewPager.setInfiniteLoop(false);
                indicator.attachToPager(ultraViewPager.getViewPager());
                indicator.setSelectedDotColor(getResources().getColor(R.color.black_color));

            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Builds the launch intent. onCreate reads both extras, and a non-empty productSku is
     * preferred over productId when the images are requested.
     */
    public static Intent createIntent(Context context, String productId, String productSku) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("productSku", productSku);
        return intent;
    }

    @Override
    public void onCommentsLoaded(List<ProductComment> comments) {
        try {
            this.comments = comments;
            if (loaded) {
                String cookies = preferencesHelper.getCookies();
                ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                ProductRepository repository = presenterImpl.repository;
                SlidersListener listener = new SlidersListener(presenterImpl);
                repository.sessionService.getSliders(cookies, productId, new SlidersCallback(repository, listener, cookies, productId));
            } else {
                // The tab title carries the count, for example the comments title followed by "
                // (4)" for four comments.
                viewPagerAdapter.addFragment(new CommentsFragment(), getString(R.string.users_comments) + " (" + comments.size() + ")");
                viewPager.setAdapter(viewPagerAdapter);
                // With at most three tabs added here, a limit of three keeps every page alive
                // while the user switches tabs.
                viewPager.setOffscreenPageLimit(3);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setHorizontalFadingEdgeEnabled(true);
                // Runs after setupWithViewPager because the tabs it restyles are created by that
                // call.
                setupTabs(tabLayout);
                viewPager.a(new ProductPageChangeListener(this));

                tabLayout.a(new ProductTabSelectedListener(this));

                // Average rating: for rates 4, 5 and 3 the sum is 12 and the rating is 4.0. The
                // bar gets (4.0 * 100 / 5) / 100 = 0.8, and the text shows 4.0 with exactly one
                // fraction digit. With no comments the container is hidden, so nothing is divided
                // by zero.
                float sum = 0;
                for (ProductComment comment : comments) {
                    sum += comment.getRate();
                }
                ratingContainer = findViewById(R.id.product_rating_continer);
                if (comments.size() > 0) {
                    ratingBar = findViewById(R.id.product_rating_bar);
                    ratingText = findViewById(R.id.product_rating_txt);
                    ratingContainer.setVisibility(View.VISIBLE);
                    NumberFormat nf = DecimalFormat.getInstance();
                    nf.setMaximumFractionDigits(1);
                    nf.setMinimumFractionDigits(1);
                    float rating = sum / comments.size();
                    float percentage = (rating * 100 / 5) / 100;
                    ratingBar.setRating(percentage);
                    // A locale-aware format may emit a different decimal separator; the escaped
                    // character is replaced so the text always uses a dot.
                    ratingText.setText(nf.format(sum / comments.size()).replaceAll("\u066b", "."));
                } else {
                    ratingContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onSkusLoaded(List<ProductVariants> responseBody) {
        try {
            variants = responseBody;
            if (loaded) {
                String cookies = preferencesHelper.getCookies();
                String sku = product.getSku();
                ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                ProductRepository repository = presenterImpl.repository;
                VariantAttributesListener listener = new VariantAttributesListener(presenterImpl);
                ((ProductApiService) repository.apiService).getVariantAttributes(cookies, sku, new VariantAttributesCallback(repository, listener));
            } else {
                // The variant's list index is used directly as the slide index.
                for (int i = 0; i < responseBody.size(); i++) {
                    if (responseBody.get(i).getSku().equals(product.getSku())) {
                        ultraViewPager.setCurrentItem(i);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onFeaturesLoaded(List<ProductFeature> responseBody) {
        try {
            features = responseBody;
            if (loaded) {
                String cookies = preferencesHelper.getCookies();
                ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                // The presenter's view may be detached, so progress is shown only when it is
                // attached.
                if (presenterImpl.isViewAttached()) {
                    presenterImpl.view.showProgress();
                }
                ProductRepository repository = presenterImpl.repository;
                TaghcheInfoListener listener = new TaghcheInfoListener(presenterImpl);
                repository.apiService.getTaghcheInfo(cookies, productId, listener);
            } else {
                if (responseBody != null) {
                    if (responseBody.size() > 0) {
                        viewPagerAdapter.addFragment(new FeaturesFragment(), getString(R.string.product_features));
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void bindProduct(Product product) {
        try {
            this.product = product;
            if (loaded) {
                String cookies = preferencesHelper.getCookies();
                String id = product.getId();
                ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                ProductRepository repository = presenterImpl.repository;
                SkusListener listener = new SkusListener(presenterImpl);
                repository.sessionService.getSkus(cookies, id, new SkusCallback(repository, listener, cookies, id));
            } else {
                // Adds one unit of this sku; the body is JSON array text such as
                // [{"sku":"A1","quantity":1}]. Without cookies no request is sent, and the
                // presenter's view gets onAuthorizationError instead.
                findViewById(R.id.product_add_to_cart).setOnClickListener(clickedView -> {
                    try {
                        JSONObject item = new JSONObject();
                        item.put("sku", product.getSku());
                        item.put("quantity", 1);
                        JSONArray array = new JSONArray();
                        array.put(item);
                        String cookies = preferencesHelper.getCookies();
                        ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                        if (cookies == null) {
                            BaseContract.BaseView baseView = presenterImpl.view;
                            if (baseView != null) {
                                baseView.onAuthorizationError();
                            }
                        } else {
                            ProductRepository repository = presenterImpl.repository;
                            AddToCartListener listener = new AddToCartListener(presenterImpl);
                            repository.apiService.addToCart(cookies, array.toString(), new AddToCartCallback(repository, listener));
                        }
                    } catch (Exception e) {
                        CommonUtils.log(e);
                    }
                });
                TextView productName = findViewById(R.id.product_title_txt_view);
                TextView shortDescription = findViewById(R.id.product_short_description);
                TextView manufacture = findViewById(R.id.product_manufacture_txt_view);
                TextView pricePercent = findViewById(R.id.product_off_percent_tv);
                TextView oldPrice = findViewById(R.id.product_old_price_tv);
                TextView newPrice = findViewById(R.id.product_price_tv);
                CardView unAvailableContainerCard = findViewById(R.id.unavailable_container_card);
                CardView gajaneContainerCard = findViewById(R.id.product_gajane_container);
                TextView gajaneTimerTV = findViewById(R.id.product_gajane_timer);
                TextView unavailableTitle = findViewById(R.id.product_unavailable_txt_view);
                likeImage = findViewById(R.id.product_img_like);
                updateFavoriteIcon(false);
                // Decides from the static product's current flag: a favorite is removed, otherwise
                // it is added. Both paths need cookies, or else the presenter's view receives
                // onAuthorizationError.
                likeImage.setOnClickListener(clickedView -> {
                    try {
                        if (ProductActivity.product.isFavorite()) {
                            String cookies = preferencesHelper.getCookies();
                            String sku = ProductActivity.product.getSku();
                            ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                            if (cookies == null) {
                                BaseContract.BaseView baseView = presenterImpl.view;
                                if (baseView != null) {
                                    baseView.onAuthorizationError();
                                }
                            } else {
                                ProductRepository repository = presenterImpl.repository;
                                RemoveFavoriteListener listener = new RemoveFavoriteListener(presenterImpl);
                                repository.apiService.removeFavorite(cookies, sku, new RemoveFavoriteCallback(repository, listener, cookies, sku));
                            }
                        } else {
                            String cookies = preferencesHelper.getCookies();
                            String sku = ProductActivity.product.getSku();
                            ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                            if (cookies == null) {
                                BaseContract.BaseView baseView = presenterImpl.view;
                                if (baseView != null) {
                                    baseView.onAuthorizationError();
                                }
                            } else {
                                ProductRepository repository = presenterImpl.repository;
                                AddFavoriteListener listener = new AddFavoriteListener(presenterImpl);
                                repository.apiService.addFavorite(cookies, sku, new AddFavoriteCallback(repository, listener, cookies, sku));
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.log(e);
                    }
                });

                if (product.getName() != null)
                    productName.setText(product.getName());

                // Made visible first so that a view hidden by an earlier bind shows again when the
                // new product has a short description.
                shortDescription.setVisibility(View.VISIBLE);
                if (product.getShortDescription() != null) {
                    shortDescription.setText(product.getShortDescription());
                } else {
                    shortDescription.setVisibility(View.GONE);
                }

                // Only the first manufacturer is shown and used for navigation.
                if (product.getManufactures() != null && product.getManufactures().size() > 0) {
                    manufacture.setText(product.getManufactures().get(0).getName());
                }

                // Closes this screen and opens MainActivity with CLEAR_TOP, with extras asking for
                // the result list filtered by the first manufacturer's name and id. It sends the
                // same navigatedFrom value as the basket button.
                manufacture.setOnClickListener(clickedView -> {
                    try {
                        if (product.getManufactures() != null) {
                            finish();
                            Intent intent = new Intent(ProductActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("navigatedFrom", 11);
                            intent.putExtra("navigateToResultList", true);
                            intent.putExtra("manufactureName", product.getManufactures().get(0).getName());
                            intent.putExtra("manufactureId", product.getManufactures().get(0).getId());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        CommonUtils.log(e);
                    }
                });

                // Whole-number prices with default-locale grouping; for example 125000.0 prints as
                // 125,000 in an English locale.
                NumberFormat nf = DecimalFormat.getInstance();
                nf.setMaximumFractionDigits(0);
                // The lowercased status is compared with the AvailabilityStatus enum names. Any
                // other status leaves the price, unavailable and cart containers as they were.
                if (product.getAvailabilityStatus().toLowerCase().equals(CommonUtils.AvailabilityStatus.available.name())) {
                    findViewById(R.id.product_price_container).setVisibility(View.VISIBLE);
                    findViewById(R.id.product_unavailable_container).setVisibility(View.GONE);
                    findViewById(R.id.add_to_cart_continer).setVisibility(View.VISIBLE);

                    if (product.getDiscountPercent() != null) {
                        pricePercent.setText(product.getDiscountPercent());
                    }
                    oldPrice.setText(nf.format(product.getPrice()));
                    // The list price is struck through next to the offer price.
                    oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    newPrice.setText(nf.format(product.getPriceWithOffer()));

                    // A gajaneh offer shows its card and starts an OfferCountDownTimer with the
                    // remaining total seconds rounded to a whole number, a 1000 ms step and the
                    // timer text view.
                    if (product.getGajaneh() != null) {
                        gajaneContainerCard.setVisibility(View.VISIBLE);
                        new OfferCountDownTimer(this, Math.round(product.getGajaneh().getGajanehRemaningTime().getTotalSecond()),
                                1000L, gajaneTimerTV).start();

                    }
                } else if (product.getAvailabilityStatus().toLowerCase().equals(CommonUtils.AvailabilityStatus.unavailable.name())) {
                    findViewById(R.id.add_to_cart_continer).setVisibility(View.GONE);
                    findViewById(R.id.product_price_container).setVisibility(View.GONE);
                    findViewById(R.id.product_unavailable_container).setVisibility(View.VISIBLE);

                    unavailableTitle.setText(getString(R.string.unavailable));
                    unavailableTitle.setTextColor(Color.parseColor("#999999"));
                    unAvailableContainerCard.setCardBackgroundColor(Color.parseColor("#f3f3f3"));
                } else if (product.getAvailabilityStatus().toLowerCase().equals(CommonUtils.AvailabilityStatus.commingsoon.name())) {
                    findViewById(R.id.add_to_cart_continer).setVisibility(View.GONE);
                    findViewById(R.id.product_price_container).setVisibility(View.GONE);
                    findViewById(R.id.product_unavailable_container).setVisibility(View.VISIBLE);

                    unavailableTitle.setText(getString(R.string.coming_soon));
                    unavailableTitle.setTextColor(getResources().getColor(R.color.colorAccent));
                    unAvailableContainerCard.setCardBackgroundColor(Color.parseColor("#198ecc1a"));
                }

                // Opens ProductPreviewActivity with the product id and name.
                if (product.isHasPreviewFile()) {
                    CardView container = findViewById(R.id.product_reading_container);
                    container.setVisibility(View.VISIBLE);
                    container.setOnClickListener(clickedView -> {
                        startActivity(ProductPreviewActivity.createIntent(this,
                                product.getId(), product.getName()));
                    });
                }

                // The about tab is added only for a non-null, non-empty full description, which is
                // passed under the key "about". This tab comes before features and comments in the
                // pager.
                if (product.getFullDescription() != null && !product.getFullDescription().equals("")) {
                    AboutProductFragment about = new AboutProductFragment();
                    Bundle data = new Bundle();
                    data.putString("about", product.getFullDescription());
                    about.setArguments(data);
                    viewPagerAdapter.addFragment(about, getString(R.string.about_product));
                }
            }

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void bindTaghche(ProductTaghcheInfo info) {
        try {
            taghcheInfo = info;
            if (loaded) {
                String cookies = preferencesHelper.getCookies();
                ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                ProductRepository repository = presenterImpl.repository;
                CommentsListener listener = new CommentsListener(presenterImpl);
                repository.sessionService.getComments(cookies, productId, new CommentsCallback(repository, listener, cookies, productId));
            } else {
                if (taghcheInfo != null) {
                    findViewById(R.id.product_taghche_container).setVisibility(View.VISIBLE);
                    findViewById(R.id.product_taghche_container).
                            setOnClickListener(view -> {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getTaghcheLink().concat(info.getTaghcheProductId())));
                                        startActivity(intent);
                                    }
                            );
                } else {
                    findViewById(R.id.product_taghche_container).setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCombinationSelected(View view, int position) {
        try {
            ProductVariantsAttributes.ProductVariantsVal selectedItem = selectedAttribute.getValues().get(position);
            // the first variant having the selected value triggers a reload of its product
            variantLoop:
            for (ProductVariants variant : variants) {
                for (ProductVariants.ProductVariantsAttr productVariantsAttr : variant.getAttributes()) {
                    if (productVariantsAttr.getAttId() == selectedAttribute.getAttId() && productVariantsAttr.getAttValue().equals(String.valueOf(selectedItem.getValue()))) {
                        tabLayout.b();
                        tabLayout = findViewById(R.id.product_tab_layout);
                        viewPager = findViewById(R.id.product_view_pager);
                        combinationAdapter = null;
                        // A new adapter is needed because the old one already holds the previous
                        // product's tabs; the next loadAll adds fresh ones.
                        viewPagerAdapter = new ProductViewpagerAdapter(getSupportFragmentManager());
                        viewPager.setHorizontalFadingEdgeEnabled(true);
                        viewPagerAdapter.notifyDataSetChanged();
                        // The static product stays null until bindProduct stores the newly loaded
                        // one.
                        product = null;
                        relevantRecycler = findViewById(R.id.product_slider_relevant);
                        combinationRecycler = findViewById(R.id.product_combination_rv);
                        progressDialog.show();
                        ((ProductPresenterImpl) presenter).getProductImages(preferencesHelper.getCookies(), "s" + variant.getSku());
                        break variantLoop;
                    }
                }
            }
            // Runs whether or not any variant matched, so a choice with no variant only closes the
            // sheet.
            combinationDialog.hide();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Opens a bottom sheet for one attribute group and records the group in selectedAttribute. The
     * sheet shows the group title, the currently selected value, a colour swatch for ColorSquares
     * groups, and the values as chips whose taps call onCombinationSelected. A new sheet is built
     * on every call.
     */
    public final void showCombinationDialog(ProductVariantsAttributes attribute) {
        try {
            selectedAttribute = attribute;
            combinationDialog = new z(this, R.style.Dialog_No_Border);
            combinationDialog.setCancelable(true);
            combinationDialog.setCanceledOnTouchOutside(true);
            combinationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            combinationDialog.setContentView(R.layout.dialog_combination_bottom_sheet);

            TextView name = combinationDialog.findViewById(R.id.product_combination_name_txt_view);
            name.setText(attribute.getTitle());

            TextView title = combinationDialog.findViewById(R.id.bottom_sheet_title_combination);
            ImageView color = combinationDialog.findViewById(R.id.bottom_sheet_color_combination);
            RecyclerView rv = combinationDialog.findViewById(R.id.bottom_sheet_combination_rv);

            // ColorSquares tints the swatch with the selected value's colour code, which
            // Color.parseColor must accept (for example a #RRGGBB string). RadioList hides the
            // swatch. With no selection, or with another type, the title and swatch stay as the
            // layout defines them.
            if (attribute.getType().equals("ColorSquares")) {
                color.setVisibility(View.VISIBLE);
                if(attribute.getSelectedItem()!=null){
                    title.setText(attribute.getSelectedItem().getTitle());
                    GradientDrawable drawable = (GradientDrawable) color.getBackground();
                    drawable.setColor(Color.parseColor(attribute.getSelectedItem().getColorCode()));
                }
            } else if (attribute.getType().equals("RadioList")) {
                color.setVisibility(View.GONE);
                if(attribute.getSelectedItem() !=null){
                    title.setText(attribute.getSelectedItem().getTitle());
                }
            }
            // Builder settings for the ChipsLayoutManager that lays out the value chips; the
            // gravity resolver centres every chip.
            ChipsLayoutManager.Builder builder = ChipsLayoutManager.newBuilder(ProductActivity.this);
            builder.a_5 = 48;
            builder.this$0.a(true);
            builder.a(3);
            builder.setGravityResolver(position -> Gravity.CENTER);
            builder.b(1);
            ChipsLayoutManager.a(builder.this$0, 1);
            ChipsLayoutManager.StrategyBuilder strategyBuilder = (ChipsLayoutManager.StrategyBuilder) builder;
            ChipsLayoutManager.a(strategyBuilder.this$0$, true);
            rv.setLayoutManager(strategyBuilder.build());
            rv.addItemDecoration(new c.b.a.a.o(getResources().getDimensionPixelOffset(R.dimen.card_default_radius), getResources().getDimensionPixelOffset(R.dimen.card_default_radius)));
            rv.setAdapter(new BottomSheetCombinationAdapter(this, attribute, this));

            // The close button is wired once the sheet is shown, and it cancels the sheet.
            combinationDialog.setOnShowListener(dialog -> {
                try {
                    AppCompatImageView imageView = combinationDialog.findViewById(R.id.product_combination_close_btn);
                    imageView.setOnClickListener(view -> combinationDialog.cancel());
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });

            combinationDialog.show();

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Builds the notify-me form for SMS and email. A channel whose value the user already has on
     * file is shown as text, marked valid and not needed; otherwise the value must be typed. Both
     * inputs start disabled until their switch is turned on, and confirm sends a NotifyMe request
     * with the chosen channels.
     */
    public final void showNotifyMeDialog(User user) {
        try {

            // Assume both values must be typed; the user's stored mobile and email below clear
            // these flags.
            phoneNeeded = true;
            emailNeeded = true;
            notifyMeDialog = new Dialog(ProductActivity.this);
            notifyMeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            notifyMeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            notifyMeDialog.setContentView(R.layout.dialog_notify_me);
            notifyMeDialog.setCancelable(true);

            notifyMeDialog.findViewById(R.id.notify_me_close).
                    setOnClickListener(clickedView -> {
                                notifyMeDialog.cancel();
                            }
                    );
            notifyMeDialog.findViewById(R.id.notify_me_cancel_btn_card).
                    setOnClickListener(clickedView -> {
                                notifyMeDialog.cancel();
                            }
                    );

            phoneEditText = notifyMeDialog.findViewById(R.id.notify_me_number_phone_edt_txt);
            emailEditText = notifyMeDialog.findViewById(R.id.notify_me_email_edt_txt);

            TextView registerSms = notifyMeDialog.findViewById(R.id.notify_me_register_sms_txt);
            TextView registerEmail = notifyMeDialog.findViewById(R.id.notify_me_register_email_txt);

            TextView phoneNumberTV = notifyMeDialog.findViewById(R.id.notify_me_number_phone_text_view);
            TextView emailTV = notifyMeDialog.findViewById(R.id.notify_me_email_text_view);

            CardView phoneEditBtnCard = notifyMeDialog.findViewById(R.id.notify_me_edit_number_phone_btn_card);
            CardView phoneCancelBtnCard = notifyMeDialog.findViewById(R.id.notify_me_register_number_phone_close_btn_card);
            CardView emailEditBtnCard = notifyMeDialog.findViewById(R.id.notify_me_edit_email_btn_card);
            CardView emailCancelBtnCard = notifyMeDialog.findViewById(R.id.notify_me_register_email_close_btn_card);
            confirmButtonCard = notifyMeDialog.findViewById(R.id.notify_me_confirm_btn_card);
            phoneTextContainer = notifyMeDialog.findViewById(R.id.notify_me_number_phone_with_text_view_container);
            phoneEditContainer = notifyMeDialog.findViewById(R.id.notify_me_number_phone_with_edit_text_container);
            emailTextContainer = notifyMeDialog.findViewById(R.id.notify_me_email_with_text_view_container);
            emailEditContainer = notifyMeDialog.findViewById(R.id.notify_me_email_with_edit_text_container);

            // For example, a user with a mobile but no email gets the phone in text mode with
            // phoneValid true, an email input, and hasContact true.
            if (user != null) {
                if (user.getMobile() != null) {
                    if (!user.getMobile().isEmpty()) {
                        phoneNeeded = false;
                        hasContact = true;
                        phoneEditContainer.setVisibility(View.GONE);
                        phoneTextContainer.setVisibility(View.VISIBLE);
                        phoneNumberTV.setText(user.getMobile());
                        phoneValid = true;
                    }
                }

                if (user.getEmail() != null) {
                    if (!user.getEmail().isEmpty()) {
                        emailNeeded = false;
                        hasContact = true;
                        emailValid = true;
                        emailEditContainer.setVisibility(View.GONE);
                        emailTextContainer.setVisibility(View.VISIBLE);
                        emailTV.setText(user.getEmail());
                    }
                }
            } else {
                hasContact = false;
            }
            // Inputs stay disabled until their switch is on; validatePhone and validateEmail treat
            // a disabled input as invalid.
            phoneEditText.setEnabled(false);
            emailEditText.setEnabled(false);
            // Edit switches the phone to input mode, prefilled with the stored mobile, shows its
            // cancel button and enables confirm; the typed value must then pass validatePhone.
            phoneEditBtnCard.setOnClickListener(clickedView -> {
                try {
                    phoneNeeded = true;
                    phoneEditContainer.setVisibility(View.VISIBLE);
                    phoneTextContainer.setVisibility(View.GONE);
                    updateConfirmButton(true);
                    phoneEditText.setEnabled(true);
                    phoneEditText.setText(user.getMobile());
                    phoneCancelBtnCard.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });

            // The same as phone edit, for the stored email.
            emailEditBtnCard.setOnClickListener(clickedView -> {
                try {
                    emailNeeded = true;
                    emailEditContainer.setVisibility(View.VISIBLE);
                    emailTextContainer.setVisibility(View.GONE);
                    updateConfirmButton(true);
                    emailEditText.setEnabled(true);
                    emailEditText.setText(user.getEmail());
                    emailCancelBtnCard.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });


            // Cancel returns to the stored mobile, marking it valid and not needed, and shows the
            // edit button again.
            phoneCancelBtnCard.setOnClickListener(clickedView -> {
                try {
                    phoneNeeded = false;
                    phoneValid = true;
                    phoneEditContainer.setVisibility(View.GONE);
                    phoneTextContainer.setVisibility(View.VISIBLE);
                    phoneNumberTV.setText(user.getMobile());
                    phoneEditBtnCard.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });

            emailCancelBtnCard.setOnClickListener(clickedView -> {
                try {
                    emailNeeded = false;
                    emailValid = true;
                    emailEditContainer.setVisibility(View.GONE);
                    emailTextContainer.setVisibility(View.VISIBLE);
                    emailTV.setText(user.getEmail());
                    emailEditBtnCard.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });

            // Confirm validates only the inputs that are needed and stops if a switched-on channel
            // is invalid. It then picks each channel's value: the typed text when needed, the
            // stored value otherwise. Nothing is sent unless the phone or the email is non-empty.
            confirmButtonCard.setOnClickListener(clickedView -> {
                try {

                    if (phoneNeeded) {
                        validatePhone(phoneEditText);

                    }
                    if (emailNeeded) {
                        validateEmail(emailEditText);
                    }

                    if (smsChecked && !phoneValid) {
                        return;
                    }
                    if (emailChecked && !emailValid) {
                        return;
                    }

                    String phoneNumber = "";
                    String email = "";

                    // Without stored contacts, both values come from the inputs and only for
                    // switched-on channels.
                    if (!hasContact) {
                        if (emailChecked) {
                            email = emailEditText.getText().toString();
                        }
                        if (smsChecked && phoneValid) {
                            phoneNumber = phoneEditText.getText().toString();
                        }
                    } else {
                        if (smsChecked) {
                            if (phoneNeeded) {
                                phoneNumber = phoneEditText.getText().toString();
                            } else
                                phoneNumber = user.getMobile();
                        }

                        if (emailChecked) {
                            if (emailNeeded) {
                                email = emailEditText.getText().toString();
                            } else
                                email = user.getEmail();
                        }
                    }

                    if (!phoneNumber.isEmpty() || !email.isEmpty()) {
                        progressDialog.show();
                        // The request uses the cookie read directly from shared preferences under
                        // the "Cookie" key, and an empty user id when there is no user.
                        String cookie = GajMarketApplication.appContext.getSharedPreferences(CommonUtils.MY_PREFS_NAME, MODE_PRIVATE).getString("Cookie", null);
                        NotifyMe notifyMe = getNotifyMeModel(phoneNumber, email, user != null ? user.getId() : "", product.getId());
                        ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                        ProductRepository repository = presenterImpl.repository;
                        NotifyMeListener listener = new NotifyMeListener(presenterImpl);
                        repository.apiService.registerNotifyMe(cookie, notifyMe, listener);
                    }
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });

            SwitchCompat withSmsSwitchCompat = notifyMeDialog.findViewById(R.id.notify_me_with_sms_switch);
            SwitchCompat withEmailSwitchCompat = notifyMeDialog.findViewById(R.id.notify_me_with_email_switch);

            // Both switches use the switch_button drawable, with thumb and track removed.
            withSmsSwitchCompat.setButtonDrawable(getResources().getDrawable(R.drawable.switch_button));
            withSmsSwitchCompat.setThumbDrawable(null);
            withSmsSwitchCompat.setTrackDrawable(null);

            withEmailSwitchCompat.setButtonDrawable(getResources().getDrawable(R.drawable.switch_button));
            withEmailSwitchCompat.setThumbDrawable(null);
            withEmailSwitchCompat.setTrackDrawable(null);

            MultiStateEditText phoneTempEt = phoneEditText;
            // SMS switch: isEmail is fixed to false, so only the phone branches run. Turning it on
            // sets smsChecked, enables the phone input and its edit button, and enables confirm
            // when a contact is on file or the input is non-empty. Turning it off returns a stored
            // phone to text mode, disables the input, and disables confirm once neither switch is
            // on.
            withSmsSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                try {

                    boolean isEmail = false;
                    if (isEmail) {
                        if (!emailNeeded) {
                            emailValid = true;
                        }
                    } else {
                        if (!phoneNeeded) {
                            phoneValid = true;
                        }
                    }

                    int titleColor = 0;
                    if (isChecked) {
                        if (isEmail) {
                            emailChecked = true;
                        } else {
                            smsChecked = true;
                        }
                        if (hasContact || ((phoneTempEt != null && !phoneTempEt.getText().toString().isEmpty()) && (emailChecked || smsChecked))) {
                            updateConfirmButton(true);
                        }
                        phoneEditBtnCard.setCardBackgroundColor(getResources().getColor(R.color.veryLightGray));
                        phoneTempEt.setEnabled(true);
                        phoneEditBtnCard.setClickable(true);
                        phoneEditBtnCard.setFocusable(true);
                        titleColor = getResources().getColor(R.color.black_grey);
                    } else {
                        if (hasContact) {

                            if (isEmail) {
                                emailNeeded = false;
                                emailTextContainer.setVisibility(View.VISIBLE);
                                emailEditContainer.setVisibility(View.GONE);
                            } else {
                                phoneNeeded = false;
                                phoneTextContainer.setVisibility(View.VISIBLE);
                                phoneEditContainer.setVisibility(View.GONE);
                            }
                        }
                        if (isEmail) {
                            emailChecked = false;
                        } else {
                            smsChecked = false;
                        }
                        if (!emailChecked && !smsChecked) {
                            updateConfirmButton(false);
                        }

                        phoneEditBtnCard.setCardBackgroundColor(getResources().getColor(R.color.grey_disable));
                        phoneTempEt.setEnabled(false);
                        phoneEditBtnCard.setClickable(false);
                        phoneEditBtnCard.setFocusable(false);
                        titleColor = getResources().getColor(R.color.light_disable);
                    }

                    registerSms.setTextColor(titleColor);

                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });
            MultiStateEditText emailTempEt = emailEditText;
            // Email switch: the same logic with isEmail fixed to true, so only the email branches
            // run and the email edit button and title change.
            withEmailSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                try {

                    boolean isEmail = true;

                    if (isEmail) {
                        if (!emailNeeded) {
                            emailValid = true;
                        }
                    } else {
                        if (!phoneNeeded) {
                            phoneValid = true;
                        }
                    }

                    int titleColor = 0;
                    if (isChecked) {
                        if (isEmail) {
                            emailChecked = true;
                        } else {
                            smsChecked = true;
                        }
                        if (hasContact || ((emailTempEt != null && !emailTempEt.getText().toString().isEmpty()) && (emailChecked || smsChecked))) {
                            updateConfirmButton(true);
                        }
                        emailEditBtnCard.setCardBackgroundColor(getResources().getColor(R.color.veryLightGray));
                        emailTempEt.setEnabled(true);
                        emailEditBtnCard.setClickable(true);
                        emailEditBtnCard.setFocusable(true);
                        titleColor = getResources().getColor(R.color.black_grey);
                    } else {
                        if (hasContact) {

                            if (isEmail) {
                                emailNeeded = false;
                                emailTextContainer.setVisibility(View.VISIBLE);
                                emailEditContainer.setVisibility(View.GONE);
                            } else {
                                phoneNeeded = false;
                                phoneTextContainer.setVisibility(View.VISIBLE);
                                phoneEditContainer.setVisibility(View.GONE);
                            }
                        }
                        if (isEmail) {
                            emailChecked = false;
                        } else {
                            smsChecked = false;
                        }
                        if (!emailChecked && !smsChecked) {
                            updateConfirmButton(false);
                        }

                        emailEditBtnCard.setCardBackgroundColor(getResources().getColor(R.color.grey_disable));
                        emailTempEt.setEnabled(false);
                        emailEditBtnCard.setClickable(false);
                        emailEditBtnCard.setFocusable(false);
                        titleColor = getResources().getColor(R.color.light_disable);
                    }

                    registerEmail.setTextColor(titleColor);

                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });

            // Passes true with the email field and false with the phone field.
            emailEditText.addTextChangedListener(new NotifyMeTextWatcher(this, emailEditText, true));
            phoneEditText.addTextChangedListener(new NotifyMeTextWatcher(this, phoneEditText, false));
            notifyMeDialog.show();

        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    /**
     * A phone is valid only when the input is enabled, starts with 0 and has at least 11
     * characters. For example, an eleven-digit number starting with 0 passes and a ten-digit one
     * fails. On failure the field is flagged with setHasError; a disabled field counts as invalid
     * without being flagged.
     */
    public final void validatePhone(MultiStateEditText editText) {
        try {
            if (editText.isEnabled()) {
                if (!editText.getText().toString().isEmpty() && editText.getText().toString().startsWith("0") && editText.getText().toString().length() >= 11) {
                    phoneValid = true;
                } else {
                    editText.setHasError(true);
                    phoneValid = false;
                }
            } else {
                phoneValid = false;
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onRequestFailed(String message_title, String message_body) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void refreshBasketBadge(String count, boolean reloadData) {
        try {
            if (reloadData) {
                // a sku is handed over with an "s" prefix, otherwise the product id is used
                if (productSku != null && !productSku.isEmpty())
                    ((ProductPresenterImpl) presenter).getProductImages(preferencesHelper.getCookies(), "s" + productSku);
                else
                    ((ProductPresenterImpl) presenter).getProductImages(preferencesHelper.getCookies(), productId);
            }
            View badgeLayout = findViewById(R.id.product_toolbar_container)
                    .findViewById(R.id.product_img_basket_container)
                    .findViewById(R.id.badge_layout);

            if (Integer.decode(count) > 0) {
                badgeLayout.setVisibility(View.VISIBLE);
            } else {
                badgeLayout.setVisibility(View.GONE);
            }

            TextView badgeTitle = findViewById(R.id.badge_title_tv);
            badgeTitle.setText(count);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Packs the request: product and user ids, a fixed event type id, and the mobile and email,
     * either of which may be empty. It returns null only if building the request throws.
     */
    private NotifyMe getNotifyMeModel(String phoneNumber, String email, String userId, String productId) {
        try {
            NotifyMe notifyMe = new NotifyMe();
            notifyMe.setProductId(productId);
            notifyMe.setUserId(userId);
            notifyMe.setEventTypeId("1");

            NotificationType notificationType = new NotificationType();
            notificationType.setMobile(phoneNumber);
            notificationType.setEmail(email);

            notifyMe.setNotificationType(notificationType);
            return notifyMe;

        } catch (Exception e) {
            CommonUtils.log(e);
        }
        return null;
    }

    private void validateEmail(MultiStateEditText editText) {
        try {
            if (editText.isEnabled()) {
                if (!editText.getText().toString().isEmpty() && editText.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                    emailValid = true;

                } else {
                    editText.setHasError(true);
                    emailValid = false;
                }
            } else {
                emailValid = false;
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onUserLoaded(User user) {
        try {
            progressDialog.dismiss();

            if (user != null) {
                showNotifyMeDialog(user);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Enabled means the accent colour and a clickable, focusable card; disabled means the
     * green_disable colour and neither. It needs confirmButtonCard, which is assigned only in
     * showNotifyMeDialog.
     */
    public final void updateConfirmButton(boolean enabled) {
        int color = 0;
        boolean is_focusable = false;
        boolean is_clickable = false;
        if (enabled) {
            color = R.color.colorAccent;
            is_focusable = true;
            is_clickable = true;
        } else {
            color = R.color.green_disable;
        }
        try {
            confirmButtonCard.setCardBackgroundColor(getResources().getColor(color));
            confirmButtonCard.setClickable(is_clickable);
            confirmButtonCard.setFocusable(is_focusable);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void hideProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showProgress() {
        try {
            progressDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void finish() {
        try {
            getIntent().putExtra("addedToCart", addedToCart);
            setResult(Activity.RESULT_OK, getIntent());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        super.finish();
    }

    /**
     * Replays every stored result with loaded cleared, so each callback binds views instead of
     * issuing the next request. The order matters: the pager must exist before onSkusLoaded,
     * product and variants before onVariantsAttributesLoaded, and the about and features tabs
     * before onCommentsLoaded attaches the adapter. loaded is set back afterwards so a later
     * reload chains again.
     */
    public void loadAll() {
        try {
            loaded = false;
            onImagesLoaded(images);
            bindProduct(product);
            onSkusLoaded(variants);
            onVariantsAttributesLoaded(combinations);
            onFeaturesLoaded(features);
            bindTaghche(taghcheInfo);
            onCommentsLoaded(comments);
            onSlidersLoaded(sliders);

            loaded = true;
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (data != null) {

                addedToCart = data.getBooleanExtra("addedToCart", false);
                if (!addedToCart) {
                    return;
                }
                ((ProductPresenterImpl) presenter).getBasketCount(preferencesHelper.getCookies(), false);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            ViewGenerator.newConnectionErrorDialogInstance(ProductActivity.this, () -> {
                findViewById(R.id.product_scroll_view).setVisibility(View.INVISIBLE);
                tabLayout.b();
                tabLayout = findViewById(R.id.product_tab_layout);
                viewPager = findViewById(R.id.product_view_pager);
                combinationAdapter = null;
                viewPagerAdapter = new ProductViewpagerAdapter(getSupportFragmentManager());
                viewPager.setHorizontalFadingEdgeEnabled(true);
                viewPagerAdapter.notifyDataSetChanged();
                product = null;
                relevantRecycler = findViewById(R.id.product_slider_relevant);
                combinationRecycler = findViewById(R.id.product_combination_rv);
                progressDialog.show();
                ((ProductPresenterImpl) presenter).getBasketCount(preferencesHelper.getCookies(), true);
            }).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        try {
            loaded = true;
            progressDialog = new ProductPreviewProgressDialog(this);
            // Attaches this view before the first request so the callbacks have a view to reach.
            presenter.takeView(this);
            preferencesHelper = new SharedPreferencesHelper();
            productSku = getIntent().getStringExtra("productSku");
            productId = getIntent().getStringExtra("productId");
            tabLayout = findViewById(R.id.product_tab_layout);
            viewPager = findViewById(R.id.product_view_pager);
            viewPagerAdapter = new ProductViewpagerAdapter(getSupportFragmentManager());
            viewPager.setHorizontalFadingEdgeEnabled(true);

            relevantContainer = findViewById(R.id.relevant_paroducts_continer);
            relevantRecycler = findViewById(R.id.product_slider_relevant);
            combinationRecycler = findViewById(R.id.product_combination_rv);

            findViewById(R.id.product_img_share).setOnClickListener(clickedView -> {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // Shares the site address followed by getSeName() as plain text; this needs a
                    // bound product.
                    share.putExtra(Intent.EXTRA_TEXT, "https://www.store.example/" + product.getSeName());
                    startActivity(Intent.createChooser(share, getResources().getString(R.string.share_using)));
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });

            findViewById(R.id.product_img_back).setOnClickListener(clickedView -> {
                            ProductActivity.this.finish();
                        }
                );
            // Closes this screen and asks MainActivity, brought forward with CLEAR_TOP, to open
            // the basket.
            findViewById(R.id.product_img_basket).setOnClickListener(clickedView -> {
                        try {
                            finish();
                            Intent intent = new Intent(ProductActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("navigatedFrom", 11);
                            intent.putExtra("navigateToBasket", true);
                            startActivity(intent);
                        } catch (Exception e) {
                            CommonUtils.log(e);
                        }
                    }
            );
            CardView notifyMeBtnCard = findViewById(R.id.product_notify_me_btn_card);
            // Notify-me first loads the user with the stored "Cookie" preference; onUserLoaded
            // then opens the form.
            notifyMeBtnCard.setOnClickListener(
                    clickedView -> {
                        try {
                            String cookie = GajMarketApplication.appContext.getSharedPreferences(CommonUtils.MY_PREFS_NAME, MODE_PRIVATE).getString("Cookie", null);
                            ProductPresenterImpl presenterImpl = (ProductPresenterImpl) presenter;
                            ProductRepository repository = presenterImpl.repository;
                            UserListener listener = new UserListener(presenterImpl);
                            repository.sessionService.getUser(cookie, new UserCallback(repository, listener, cookie));
                        } catch (Exception e) {
                            CommonUtils.log(e);
                        }
                    }
            );

            // Each of the three info links opens BrowserActivity with a fixed page address in the
            // "url" extra.
            findViewById(R.id.product_back_guarantee).setOnClickListener(
                    clickedView -> {
                        try {
                            Intent String = new Intent(ProductActivity.this, BrowserActivity.class);
                            String.putExtra("url", "https://www.store.example/t/BackGuarantee");
                            startActivity(String);
                        } catch (Exception e) {
                            CommonUtils.log(e);
                        }
                    }
            );

            findViewById(R.id.product_contact_us).setOnClickListener(
                    clickedView -> {
                        try {
                            Intent String = new Intent(ProductActivity.this, BrowserActivity.class);
                            String.putExtra("url", "https://www.store.example/contactus");
                            startActivity(String);
                        } catch (Exception e) {
                            CommonUtils.log(e);
                        }
                    }
            );

            findViewById(R.id.product_originality).setOnClickListener(
                    clickedView -> {
                        try {
                            Intent String = new Intent(ProductActivity.this, BrowserActivity.class);
                            String.putExtra("url", "https://www.store.example/t/Originality");
                            startActivity(String);
                        } catch (Exception e) {
                            CommonUtils.log(e);
                        }
                    }
            );
            // Cancelling the progress dialog, for example with back while it is showing, leaves
            // the screen.
            progressDialog.setOnCancelListener(dialog -> {
                        ProductActivity.this.onBackPressed();
                    }
            );

            progressDialog.show();
            ((ProductPresenterImpl) presenter).getBasketCount(preferencesHelper.getCookies(), true);

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bottom_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            presenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onSlidersLoaded(List<ProductSliders.ProductSlider> response) {
        try {

            sliders = response;
            if (loaded) {
                progressDialog.dismiss();
                findViewById(R.id.product_scroll_view).setVisibility(View.VISIBLE);
                loadAll();
            } else {
                if (response.size() > 0) {
                    relevantRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    slidersAdapter = new ProductSlidersAdapter(sliders, this, new RelatedProductClickListener(this, sliders), slider -> {
                    });
                    relevantRecycler.setAdapter(slidersAdapter);
                } else {
                    relevantContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onNotAuthenticated() {
        try {
            progressDialog.dismiss();
            Toast.makeText(ProductActivity.this, "\u0628\u0631\u0627\u06cc \u0627\u0637\u0644\u0627\u0639 \u0627\u0632 \u0645\u0648\u062c\u0648\u062f \u0634\u062f\u0646 \u06a9\u0627\u0644\u0627 \u0628\u0627\u06cc\u062f \u0628\u0647 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onMaxAmountReached() {
        try {
            Toast.makeText(ProductActivity.this, ProductActivity.this.getString(R.string.basket_max_amount_reached_message), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onProductAddedToCart() {
        try {
            addedToCart = true;
            Toast.makeText(ProductActivity.this, R.string.product_product_added_message, Toast.LENGTH_SHORT).show();
            ((ProductPresenterImpl) presenter).getBasketCount(preferencesHelper.getCookies(), false);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onAuthorizationError() {
        try {
            Toast.makeText(ProductActivity.this, ProductActivity.this.getString(R.string.all_authorization_error), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onFavoriteAdded() {
        try {
            product.setFavorite(true);
            updateFavoriteIcon(true);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onFavoriteRemoved() {
        try {
            product.setFavorite(false);
            updateFavoriteIcon(true);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
