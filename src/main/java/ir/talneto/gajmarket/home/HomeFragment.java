/*
 * Builds the store's home screen and fills it section by section as data arrives through the
 * HomeContract.View setters. onCreateView binds the presenter, shows a shimmer placeholder and a
 * loading dialog, and asks for the slider. Each setter then stores its data and asks the presenter
 * for the next section, so requests go in the order slider, shortcuts, gajaneh, widgets, product
 * sliders, manufactures. setShortcuts swaps the placeholder for the real scroll view, and
 * setManufactures hides the small loading bar shown meanwhile. Banner, widget and product-slider
 * taps all end in onLinkClick, which hands the link to a LinkHandler.
 */
package ir.talneto.gajmarket.home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tmall.ultraviewpager.LinePageIndicator;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraScaleTransformer;
import com.wang.avi.AVLoadingIndicatorView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.home.model.HomeGajaneh;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.home.model.Shortcut;
import ir.talneto.gajmarket.home.model.Slider;
import ir.talneto.gajmarket.home.model.Widgets;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.FragmentUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.utils.link.LinkHandler;
import ir.talneto.gajmarket.utils.link.model.LinkHandlerData;
import ir.talneto.gajmarket.views.adapters.GaganehAdapter;
import ir.talneto.gajmarket.views.adapters.ManufacturesAdapter;
import ir.talneto.gajmarket.views.adapters.ProductSlidersAdapter;
import ir.talneto.gajmarket.views.adapters.ShortcutsAdapter;
import ir.talneto.gajmarket.views.adapters.UltraPagerAdapter;

import java.util.List;
import java.util.Locale;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.base.BaseFragment;
import app.home.listeners.BackGuaranteeClickListener;
import app.home.listeners.BottomSliderItemClickListener;
import app.home.listeners.CancelBackPressListener;
import app.home.listeners.CategoryItemClickListener;
import app.home.listeners.ContactUsClickListener;
import app.home.listeners.GajProductClickListener;
import app.home.listeners.GajanehItemClickListener;
import app.home.listeners.ManufacturerItemClickListener;
import app.home.listeners.MiddleSliderItemClickListener;
import app.home.listeners.ShippingMethodClickListener;
import app.home.listeners.TopSliderItemClickListener;
import app.home.listeners.WidgetBottomClickListener;
import app.home.listeners.WidgetBottomFourthClickListener;
import app.home.listeners.WidgetBottomSecondClickListener;
import app.home.listeners.WidgetBottomThirdClickListener;
import app.home.listeners.WidgetMiddleClickListener;
import app.home.listeners.WidgetMiddleSecondClickListener;
import app.home.listeners.WidgetTopClickListener;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

/**
 * Implements the view side of HomeContract; mPresenter must be assigned from outside before
 * onCreateView runs, since nothing in this class sets it and every load goes through it.
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * Public data fields hold the latest response for each section; each setter assigns its field
     * before building the matching views, so listeners built with this fragment can see the same
     * data.
     */
    public Slider slider;
    private UltraViewPager ultraViewPager;
    private UltraPagerAdapter ultraPagerAdapter;
    private RecyclerView shortcutsRecyclerView;
    private RecyclerView gajanehRecyclerView;
    private RecyclerView manufacturesRecyclerView;
    private RecyclerView productSlidersTopRecyclerView;
    private RecyclerView productSlidersBottomRecyclerView;
    private RecyclerView productSlidersMiddleRecyclerView;
    public List<Shortcut> shortcuts;
    public HomeContract.Presenter mPresenter;
    public HomeGajaneh gajaneh;
    public List<Manufacture> manufactures;
    public ProductSliders productSliders;
    public Widgets widgets;
    private ShortcutsAdapter shortcutsAdapter;
    private GaganehAdapter gajaneAdapter;
    private ManufacturesAdapter manufacturesAdapter;
    /**
     * One ProductSlidersAdapter per vertical list, each built from the matching top, middle or
     * bottom part of productSliders.
     */
    private ProductSlidersAdapter productSlidersTopAdapter, productSlidersBottomAdapter, productSlidersMiddleAdapter;
    /**
     * Shown by setShortcuts while later sections load and hidden again by setManufactures, the
     * last section in the chain.
     */
    public AVLoadingIndicatorView contentLoadingBar;
    private TextView gajanehTimerhour;
    private TextView gajanehTimerMin;
    private TextView gajanehTimerSec;
    public ShimmerFrameLayout shimmer;
    /**
     * Container around the shimmer; it is made visible at creation and set to GONE once shortcuts
     * arrive or the fragment is destroyed.
     */
    private RelativeLayout shimmerContiner;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    /**
     * Modal loading dialog shown from creation until shortcuts arrive or an error is reported; it
     * is also passed to LinkHandler through onLinkClick.
     */
    public LoadingDialog loadingDialog;
    private boolean isInitialized;
    private LinePageIndicator indicator;

    public HomeFragment() {
    }

    /**
     * The flag is stored in the fragment arguments rather than a field, so it stays with the
     * fragment when Android recreates it from its arguments.
     */
    public static HomeFragment newInstance(boolean isRootFragment) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(".extra_is_root_fragment", isRootFragment);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, as a fragment must; the container adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Every step shares one try block, so the first failure, such as a null mPresenter, skips
        // the remaining setup and the first load request but still returns the inflated view.
        try {
            FragmentUtils.configActionBar(0, view, getActivity(), fragmentInteractionCallback);
            ((TextView) view.findViewById(R.id.home_version_txt)).setText("فروشگاه نمونه ".concat("2.2.7"));
            mSharedPreferencesHelper = new SharedPreferencesHelper();
            // The view must be bound to the presenter before loadSlider at the end of this block,
            // since the presenter reports results back through the setters here.
            mPresenter.takeView(this);
            isInitialized = true;

            loadingDialog = new LoadingDialog(getContext());
            contentLoadingBar = view.findViewById(R.id.home_loading_bar);
            // The small loading bar stays hidden during the first phase; the shimmer and dialog
            // cover that phase instead.
            contentLoadingBar.hide();
            gajanehTimerhour = view.findViewById(R.id.home_gajaneh_timer_hour);
            gajanehTimerMin = view.findViewById(R.id.home_gajaneh_timer_min);
            gajanehTimerSec = view.findViewById(R.id.home_gajaneh_timer_sec);
            indicator = view.findViewById(R.id.indicator);

            ultraViewPager = view.findViewById(R.id.ultra_viewpager);
            gajanehRecyclerView = view.findViewById(R.id.gajaneh_rv);
            // Nested scrolling is turned off on each horizontal and vertical list so they move
            // with the enclosing home scroll view rather than scrolling on their own.
            gajanehRecyclerView.setNestedScrollingEnabled(false);
            shortcutsRecyclerView = view.findViewById(R.id.shortcuts_rv);
            shortcutsRecyclerView.setNestedScrollingEnabled(false);
            productSlidersTopRecyclerView = view.findViewById(R.id.product_slider_top_rv);
            productSlidersTopRecyclerView.setNestedScrollingEnabled(false);
            productSlidersMiddleRecyclerView = view.findViewById(R.id.product_slider_middle_rv);
            productSlidersMiddleRecyclerView.setNestedScrollingEnabled(false);
            productSlidersBottomRecyclerView = view.findViewById(R.id.product_slider_bottom_rv);
            productSlidersBottomRecyclerView.setNestedScrollingEnabled(false);
            manufacturesRecyclerView = view.findViewById(R.id.manufactures_rv);
            manufacturesRecyclerView.setNestedScrollingEnabled(false);

            view.findViewById(R.id.home_gaj_btn_card).setOnClickListener(new GajProductClickListener(this));

            shimmerContiner = view.findViewById(R.id.fragment_home_shimmer_continer);
            shimmer = view.findViewById(R.id.home_shimmer_view);
            shimmerContiner.setVisibility(View.VISIBLE);
            // Placeholder animation runs until setShortcuts, onConnectionError or onDestroy stops
            // it.
            shimmer.startShimmer();

            loadingDialog.setOnCancelListener(new CancelBackPressListener(this));
            // The dialog is shown after its cancel listener is set, so a back-press cancel during
            // the first load goes to CancelBackPressListener.
            loadingDialog.show();

            view.findViewById(R.id.home_back_guarantee).setOnClickListener(new BackGuaranteeClickListener(this));
            view.findViewById(R.id.home_contact_us).setOnClickListener(new ContactUsClickListener(this));
            view.findViewById(R.id.home_shipment_method).setOnClickListener(new ShippingMethodClickListener(this));
            // Starts the load chain with the stored cookies; every later section is requested from
            // the setter of the one before it.
            mPresenter.loadSlider(mSharedPreferencesHelper.getCookies());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Null check because onCreateView may have failed before creating the dialog; the
            // remaining calls share the try, so a failure in stopShimmer also skips dropView.
            if (loadingDialog != null)
                loadingDialog.dismiss();
            shimmer.stopShimmer();
            shimmerContiner.setVisibility(View.GONE);
            // Unbinds the view from the presenter; onResume binds it again with takeView.
            mPresenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String error) {
        try {
            // Only the dialog is closed here; the shimmer keeps running and no retry is offered,
            // unlike onConnectionError.
            loadingDialog.dismiss();
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            loadingDialog.dismiss();
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
            // The retry action shows the dialog again and restarts from loadSlider, so the whole
            // chain of sections is requested again from the start.
            ViewGenerator.newConnectionErrorDialogInstance(getContext(), () -> {
                loadingDialog.show();
                mPresenter.loadSlider(mSharedPreferencesHelper.getCookies());
            }).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the action bar setup each time the fragment is shown again after being
        // hidden, using the same arguments as onCreateView.
        if (!hidden) {
            try {
                FragmentUtils.configActionBar(0, getView(), getActivity(), fragmentInteractionCallback);
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Binds the view again after resume; it pairs with dropView in onDestroy.
            mPresenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setGajaneh(final HomeGajaneh gajaneh) {
        try {
            this.gajaneh = gajaneh;
            // The widgets are requested before the timer and list are built, so a failure below
            // does not stop the chain.
            mPresenter.loadWidgets(mSharedPreferencesHelper.getCookies());
            // The remaining time in seconds is rounded and turned into milliseconds; for example
            // 3725.4 seconds becomes 3725 and then 3725000 ms.
            long time = Math.round(gajaneh.getRemainingTime().getTotalSecond()) * 1000;
            new CountDownTimer(time, 1000) {
                public void onTick(long millisUntilFinished) {
                    try {
                        // Splits the remaining time into hours, minutes and seconds; for 3725000
                        // ms, seconds is 3725, hours 1, minute (3725 - 3600) / 60 = 2 and second
                        // 3725 - 120 - 3600 = 5, shown as 01, 02 and 05.
                        final int seconds = (int) (millisUntilFinished / 1000);
                        final int hours = seconds / 3600;
                        final int minute = (seconds - hours * 60 * 60) / 60;
                        final int second = seconds - minute * 60 - hours * 60 * 60;
                        // %02d pads each part to two digits, and hours are not capped, so 100
                        // hours or more shows three digits.
                        gajanehTimerhour.setText(String.format(Locale.getDefault(), "%02d", hours));
                        gajanehTimerMin.setText(String.format(Locale.getDefault(), "%02d", minute));
                        gajanehTimerSec.setText(String.format(Locale.getDefault(), "%02d", second));
                    } catch (Exception e) {
                        CommonUtils.log(e);
                    }
                }

                // Nothing happens at the end, so the labels keep the last values set by onTick.
                public void onFinish() {
                }
            }.start();
            gajanehRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // The click listener gets the same gajaneh object the adapter shows, so item positions
            // line up with that data.
            gajaneAdapter = new GaganehAdapter(gajaneh, getContext(), new GajanehItemClickListener(this, gajaneh));
            gajanehRecyclerView.setAdapter(gajaneAdapter);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void setManufactures(List<Manufacture> manufactures) {
        try {
            this.manufactures = manufactures;
            // Manufactures are the last section requested, so the loading bar shown in
            // setShortcuts is hidden here.
            contentLoadingBar.smoothToHide();
            manufacturesAdapter = new ManufacturesAdapter(manufactures, getContext(), new ManufacturerItemClickListener(this, manufactures));
            manufacturesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            manufacturesRecyclerView.setAdapter(manufacturesAdapter);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void setProductSliders(ProductSliders productSliders) {
        try {
            this.productSliders = productSliders;
            // Manufactures are requested before the adapters are built, so the chain goes on even
            // if building the lists throws.
            mPresenter.loadManufactures(mSharedPreferencesHelper.getCookies());
            // Each list's click listener gets the whole productSliders object, and link taps
            // inside items go to onLinkClick through the method reference.
            productSlidersTopAdapter = new ProductSlidersAdapter(productSliders.getTop(), getContext(), new TopSliderItemClickListener(this, productSliders), this::onLinkClick);
            productSlidersMiddleAdapter = new ProductSlidersAdapter(productSliders.getMiddle(), getContext(), new MiddleSliderItemClickListener(this, productSliders), this::onLinkClick);
            productSlidersBottomAdapter = new ProductSlidersAdapter(productSliders.getBottom(), getContext(), new BottomSliderItemClickListener(this, productSliders), this::onLinkClick);
            productSlidersTopRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            productSlidersMiddleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            productSlidersBottomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            productSlidersTopRecyclerView.setAdapter(productSlidersTopAdapter);
            productSlidersMiddleRecyclerView.setAdapter(productSlidersMiddleAdapter);
            productSlidersBottomRecyclerView.setAdapter(productSlidersBottomAdapter);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void setShortcuts(List<Shortcut> shortcuts) {
        // The field is assigned outside the try, so it holds the data even if the view work below
        // fails.
        this.shortcuts = shortcuts;
        try {
            // Shortcuts are the first section to be shown, so the placeholder and dialog end here
            // and the real scroll view is revealed.
            shimmer.stopShimmer();
            shimmerContiner.setVisibility(View.GONE);
            loadingDialog.dismiss();
            // getView() is null once the view is destroyed; the exception is caught and logged,
            // and the gajaneh request below is then skipped.
            getView().findViewById(R.id.home_scroll_view).setVisibility(View.VISIBLE);
            contentLoadingBar.smoothToShow();
            // Requests the next section before the shortcut list is built.
            mPresenter.loadGajaneh(mSharedPreferencesHelper.getCookies());
            shortcutsAdapter = new ShortcutsAdapter(shortcuts, getContext(), new CategoryItemClickListener(this));
            shortcutsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            shortcutsRecyclerView.setAdapter(shortcutsAdapter);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void setSlider(Slider slider) {
        try {
            this.slider = slider;
            // Requests shortcuts first, so the chain continues even if the pager setup below
            // throws.
            mPresenter.loadShortcuts(mSharedPreferencesHelper.getCookies());
            ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            // Banner taps look up the slide at the tapped position and follow its link only when
            // it is not null; errors from the lookup are logged.
            ultraPagerAdapter = new UltraPagerAdapter(true, R.layout.slider_banner, position -> {
                try {
                    if (ultraPagerAdapter.getSlideAt(position).getLink() != null) {
                        onLinkClick(ultraPagerAdapter.getSlideAt(position).getLink());
                    }
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });
            ultraViewPager.setAdapter(ultraPagerAdapter);
            ultraViewPager.setMultiScreen(0.8f);
            final UltraScaleTransformer mPageTransformers = new UltraScaleTransformer();
            // apply the page transformer to the inner view pager
            ultraViewPager.getAdapter().notifyDataSetChanged();
            ultraViewPager.setPageTransformer(false, mPageTransformers);
            ultraPagerAdapter.notifyDataSetChanged();
            // With autoplay on, the pager scrolls itself at the delay given by the slider;
            // otherwise automatic scrolling is turned off.
            if (slider.isAutoPlay()) {
                ultraViewPager.setAutoScroll(slider.getAutoPlayDelay());
            } else {
                // stop auto scrolling
                ultraViewPager.disableAutoScroll();
            }
            // Walks the slides from last to first, setting each image URL to BASE_URL followed by
            // its current value before adding the slide to the adapter.
            for (int j = slider.getSlides().size() - 1; 0 <= j; j--) {
                slider.getSlides().get(j).setImageUrl(CommonUtils.BASE_URL + slider.getSlides().get(j).getImageUrl());
                ultraPagerAdapter.addSlide(slider.getSlides().get(j));
            }
            ultraViewPager.setInfiniteLoop(true);
            // The indicator is attached to the inner ViewPager after all slides are added and
            // infinite looping is on.
            indicator.setViewPager(ultraViewPager.getViewPager());
            if (ultraViewPager.getViewPager().getAdapter() != null) {
                ultraViewPager.getViewPager().getAdapter().notifyDataSetChanged();
            }
            // A layout pass is requested after the current work on the view's message queue, once
            // the pager has its pages.
            ultraViewPager.post(() -> ultraViewPager.requestLayout());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void setWidgets(Widgets widgets) {
        try {
            this.widgets = widgets;
            // Product sliders are requested before any widget views are touched, so a missing view
            // here does not stop the chain.
            mPresenter.loadProductSliders(mSharedPreferencesHelper.getCookies());
            // Only the first top widget is used; a null or empty list hides the top card and its
            // shadow instead.
            if (widgets.getTops() != null && widgets.getTops().size() != 0) {
                final ImageView topImageView = getView().findViewById(R.id.widget_top_img_view);
                // Loading waits for a pre-draw pass, because only then does the image view have
                // measured width and height to pass to Glide as the target size.
                topImageView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself first so the image loads once, and
                                // returning true lets the current frame draw.
                                topImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade();
                                transition.crossFade(100);
                                Glide.with(getContext())
                                        .load(CommonUtils.BASE_URL + widgets.getTops().get(0).getImageUrl())
                                        .apply(new RequestOptions().override(topImageView.getMeasuredWidth(), topImageView.getMeasuredHeight()))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .transition(transition)
                                        .into(topImageView);
                                // The card becomes clickable only after its image load has started
                                // in the pre-draw pass.
                                getView().findViewById(R.id.widget_top_card_view).setOnClickListener(new WidgetTopClickListener(HomeFragment.this, widgets));
                                return true;
                            }
                        });
            } else {
                getView().findViewById(R.id.widget_top_card_view).setVisibility(View.GONE);
                getView().findViewById(R.id.widget_top_card_view_shadow).setVisibility(View.GONE);
                // With no top card, the top product list gets an 8 dp top margin and no other
                // margins through changeMarginLayout.
                changeMarginLayout(productSlidersTopRecyclerView, 0, 8, 0, 0);
            }
            // A non-empty middle list fills the middle images, reading index 0 and, when present,
            // index 1 when each view is about to draw. A null or empty list hides both middle
            // cards.
            if (widgets.getMiddles() != null && widgets.getMiddles().size() != 0) {
                final ImageView middleImageViewOne = getView().findViewById(R.id.widget_middle_img_view_one);
                middleImageViewOne.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Like the top image, the first middle image loads once at its
                                // measured size on the first pre-draw.
                                middleImageViewOne.getViewTreeObserver().removeOnPreDrawListener(this);
                                DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade();
                                transition.crossFade(100);
                                Glide.with(getContext())
                                        .load(CommonUtils.BASE_URL + widgets.getMiddles().get(0).getImageUrl())
                                        .apply(new RequestOptions().override(middleImageViewOne.getMeasuredWidth(), middleImageViewOne.getMeasuredHeight()))
                                        .transition(transition)
                                        .into(middleImageViewOne);
                                getView().findViewById(R.id.widget_middle_card_view_one).setOnClickListener(new WidgetMiddleClickListener(HomeFragment.this, widgets));
                                return true;
                            }
                        });
                final ImageView middleImageViewTwo = getView().findViewById(R.id.widget_middle_img_view_two);
                middleImageViewTwo.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                middleImageViewTwo.getViewTreeObserver().removeOnPreDrawListener(this);
                                // With only one middle widget, this view gets no image and its
                                // card gets no click listener, though the card stays visible.
                                if (widgets.getMiddles().size() < 2) return true;
                                DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade();
                                transition.crossFade(100);
                                Glide.with(getContext())
                                        .load(CommonUtils.BASE_URL + widgets.getMiddles().get(1).getImageUrl())
                                        .apply(new RequestOptions().override(middleImageViewTwo.getMeasuredWidth(), middleImageViewTwo.getMeasuredHeight()))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .transition(transition)
                                        .into(middleImageViewTwo);
                                getView().findViewById(R.id.widget_middle_card_view_two).setOnClickListener(new WidgetMiddleSecondClickListener(HomeFragment.this, widgets));
                                return true;
                            }
                        });
            } else {
                getView().findViewById(R.id.widget_middle_card_view_one).setVisibility(View.GONE);
                getView().findViewById(R.id.widget_middle_card_view_two).setVisibility(View.GONE);
            }
            // Bottom widgets fill up to four cards, each only if the list is long enough and its
            // entry is not null; a null or empty list hides all four cards.
            if (widgets.getButtoms() != null && widgets.getButtoms().size() != 0) {
                // The list is known not to be empty here, so only a null first entry is checked.
                if (widgets.getButtoms().get(0) != null) {
                    final ImageView bottomImageViewOne = getView().findViewById(R.id.widget_bottom_img_view_one);
                    bottomImageViewOne.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    bottomImageViewOne.getViewTreeObserver().removeOnPreDrawListener(this);
                                    DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade();
                                    transition.crossFade(100);
                                    Glide.with(getContext())
                                            .load(CommonUtils.BASE_URL + widgets.getButtoms().get(0).getImageUrl())
                                            .apply(new RequestOptions().override(bottomImageViewOne.getMeasuredWidth(), bottomImageViewOne.getMeasuredHeight()))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .transition(transition)
                                            .into(bottomImageViewOne);
                                    getView().findViewById(R.id.widget_bottom_card_view_one).setOnClickListener(new WidgetBottomClickListener(HomeFragment.this, widgets));
                                    return true;
                                }
                            });
                }
                // Size checks come before get so a short list never indexes past its end; for
                // example, a list of size 2 fills cards one and two and leaves three and four
                // visible but empty.
                if (widgets.getButtoms().size() >= 2 && widgets.getButtoms().get(1) != null) {
                    final ImageView bottomImageViewTwo = getView().findViewById(R.id.widget_bottom_img_view_two);
                    bottomImageViewTwo.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    bottomImageViewTwo.getViewTreeObserver().removeOnPreDrawListener(this);
                                    DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade();
                                    transition.crossFade(100);
                                    Glide.with(getContext())
                                            .load(CommonUtils.BASE_URL + widgets.getButtoms().get(1).getImageUrl())
                                            .apply(new RequestOptions().override(bottomImageViewTwo.getMeasuredWidth(), bottomImageViewTwo.getMeasuredHeight()))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .transition(transition)
                                            .into(bottomImageViewTwo);
                                    getView().findViewById(R.id.widget_bottom_card_view_two).setOnClickListener(new WidgetBottomSecondClickListener(HomeFragment.this, widgets));
                                    return true;
                                }
                            });
                }

                if (widgets.getButtoms().size() >= 3 && widgets.getButtoms().get(2) != null) {
                    final ImageView bottomImageViewThree = getView().findViewById(R.id.widget_bottom_img_view_three);
                    bottomImageViewThree.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    bottomImageViewThree.getViewTreeObserver().removeOnPreDrawListener(this);
                                    DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade();
                                    transition.crossFade(100);
                                    Glide.with(getContext())
                                            .load(CommonUtils.BASE_URL + widgets.getButtoms().get(2).getImageUrl())
                                            .apply(new RequestOptions().override(bottomImageViewThree.getMeasuredWidth(), bottomImageViewThree.getMeasuredHeight()))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .transition(transition)
                                            .into(bottomImageViewThree);
                                    getView().findViewById(R.id.widget_bottom_card_view_three).setOnClickListener(new WidgetBottomThirdClickListener(HomeFragment.this, widgets));
                                    return true;
                                }
                            });
                }

                if (widgets.getButtoms().size() >= 4 && widgets.getButtoms().get(3) != null) {
                    final ImageView bottomImageViewFour = getView().findViewById(R.id.widget_bottom_img_view_four);
                    bottomImageViewFour.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    bottomImageViewFour.getViewTreeObserver().removeOnPreDrawListener(this);
                                    DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade();
                                    transition.crossFade(100);
                                    Glide.with(getContext())
                                            .load(CommonUtils.BASE_URL + widgets.getButtoms().get(3).getImageUrl())
                                            .apply(new RequestOptions().override(bottomImageViewFour.getMeasuredWidth(), bottomImageViewFour.getMeasuredHeight()))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .transition(transition)
                                            .into(bottomImageViewFour);
                                    getView().findViewById(R.id.widget_bottom_card_view_four).setOnClickListener(new WidgetBottomFourthClickListener(HomeFragment.this, widgets));
                                    return true;
                                }
                            });
                }

            } else {
                // All four bottom cards are hidden, even when the layout would have room for them.
                getView().findViewById(R.id.widget_bottom_card_view_one).setVisibility(View.GONE);
                getView().findViewById(R.id.widget_bottom_card_view_two).setVisibility(View.GONE);
                getView().findViewById(R.id.widget_bottom_card_view_three).setVisibility(View.GONE);
                getView().findViewById(R.id.widget_bottom_card_view_four).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Follows the link of the widget at index in the given list; an index out of range or a null
     * entry throws, which is caught and logged.
     */
    public void onWidgetClick(final List<Widgets.Widget> widgets, int index) {
        try {
            onLinkClick(widgets.get(index).getLink());
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    /**
     * Unauthorized responses are ignored here, so the screen stays as it is.
     */
    @Override
    public void onUnAuthorized() {

    }

    /**
     * Gathers the context, the inherited current tab and fragment callback, the loading dialog and
     * this fragment as network callback into LinkHandlerData, then builds a new LinkHandler for
     * each tap to handle the link.
     */
    private void onLinkClick(String link) {
        try {

            LinkHandlerData linkHandlerData = new LinkHandlerData();
            linkHandlerData.setContext(getContext());
            linkHandlerData.setCurrentTab(currentTab);
            linkHandlerData.setFragmentInteractionCallback(fragmentInteractionCallback);
            linkHandlerData.setLoadingDialog(loadingDialog);
            linkHandlerData.setNetworkCallback(this);

            LinkHandler linkHandler = new LinkHandler(linkHandlerData);
            linkHandler.handleLink(link);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Sets all four margins of view, given in dp and turned into pixels with dpToPixels, then asks
     * for a new layout so they take effect.
     */
    private void changeMarginLayout(View view, int left, int top, int right, int bottom) {
        try {
            // The cast needs layout params that carry margins; other params throw
            // ClassCastException, which is caught and logged with the margins left as they were.
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(
                    CommonUtils.dpToPixels(left, getContext()), CommonUtils.dpToPixels(top, getContext()),
                    CommonUtils.dpToPixels(right, getContext()), CommonUtils.dpToPixels(bottom, getContext()));
            view.requestLayout();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
