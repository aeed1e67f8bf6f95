/*
 * Shows one product and loads its data as a chain: onCreateView asks the presenter for the
 * product, and each view callback that receives data starts the next request, going from images
 * through features, comments, showTaghcheInfo's data, variants and sliders to the cart count.
 * Earlier callbacks fill fields such as product, productImages, productAttributes,
 * selectedAttribute and viewPagerAdapter, and later ones read them, so several methods check
 * product for null or create the tab adapter if it is still missing. The tab pager gets its
 * adapter only in showComments, after the about and features tabs may have been added.
 * updatePriceAndAvailability redraws the price, availability, image and seller views whenever a
 * combination is chosen, either in the list on screen or in the bottom sheet whose taps come back
 * to onItemClick. A notify-me dialog, built from the loaded user's mobile and email, shares its
 * state with separate listener objects through this fragment's public fields.
 */
package app.product.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.wang.avi.AVLoadingIndicatorView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.data.models.ProductImage;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.home.model.Slide;
import ir.talneto.gajmarket.product.model.BreadCrumb;
import ir.talneto.gajmarket.product.model.ProductAttribute;
import ir.talneto.gajmarket.product.model.ProductComment;
import ir.talneto.gajmarket.product.model.ProductFeature;
import ir.talneto.gajmarket.product.model.ProductTaghcheInfo;
import ir.talneto.gajmarket.product.model.ProductVariantsAttributes;
import ir.talneto.gajmarket.utils.ChangeFontView;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.FirebaseAnalyticsUtil;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.ColorRatingBar;
import ir.talneto.gajmarket.views.MultiStateEditText;
import ir.talneto.gajmarket.views.adapters.BottomSheetCombinationAdapter;
import ir.talneto.gajmarket.views.adapters.ProductBreadCrumbAdapter;
import ir.talneto.gajmarket.views.adapters.ProductCombinationAdapter;
import ir.talneto.gajmarket.views.adapters.ProductSlidersAdapter;
import ir.talneto.gajmarket.views.adapters.ProductViewPagerAdapter;
import ir.talneto.gajmarket.views.adapters.UltraPagerAdapter;
import ir.talneto.gajmarket.views.viewpager.WrapHeightViewPager;

import app.base.BaseFragment;
import app.product.details.AboutFragment;
import app.product.details.CommentsFragment;
import app.product.details.FeaturesFragment;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;
import app.filter.FilterItemClickListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher;

/**
 * Serves as the presenter's view and as the click listener given to the bottom-sheet combination
 * adapter. Most fields are public so that the listener classes built with this fragment can read
 * and change the screen's state.
 */
public class ProductFragment extends BaseFragment implements ProductView, FilterItemClickListener {

    /**
     * Holds the about, features and comments tabs. It receives its adapter only in showComments,
     * so it shows no pages before that callback.
     */
    public WrapHeightViewPager productViewPager;
    public RecyclerView relevantRecycler, combinationRecycler;
    public ShimmerFrameLayout placeHolderShimmer;
    public RelativeLayout shimmerContainer, toolbarContainer;
    /**
     * Read from the fragment arguments in onCreateView. Every load request uses it except the
     * image request, which uses product.getId().
     */
    public String productId;
    /**
     * Stays null until showProduct runs. showFeatures, showComments and showCombinations skip
     * their view work while it is null, but they still start the next request.
     */
    public Product product;
    /**
     * Set by showCombinationDialog. onItemClick reads only its first group, so the bottom sheet
     * must have been opened before a tap from it arrives.
     */
    public List<ProductAttribute> productAttributes;
    /**
     * The image groups passed to showImages, each with a sku and its picture ids.
     * updatePriceAndAvailability walks them to find the slide that belongs to a sku, so it needs
     * this set first.
     */
    public List<ProductImage> productImages;
    public UltraViewPager ultraViewPager;
    public TabLayout tabLayout;
    /**
     * Created by showProduct when there is a full description, otherwise created on first use by
     * showFeatures or showComments. Tabs appear in the order they are added: about, features,
     * comments.
     */
    public ProductViewPagerAdapter viewPagerAdapter;
    public SharedPreferencesHelper prefsHelper;
    public ProductPresenter presenter;
    public AVLoadingIndicatorView loadingBar;
    public ProductSlidersAdapter slidersAdapter;
    public ProductCombinationAdapter combinationAdapter;
    public PopupWindow popupMenu;
    public AppCompatImageView menuImage;
    /**
     * True from onCreateView until the first showProduct. While it is true, logViewItem logs, and
     * onHiddenChanged skips the cart refresh.
     */
    public boolean firstLoad;
    public UltraPagerAdapter ultraPagerAdapter;
    public LoadingDialog progressDialog;
    public LinearLayout ratingContainer;
    public ColorRatingBar ratingBar;
    public TextView ratingText;
    public BottomSheetDialog combinationDialog;
    public BottomSheetDialog bottomDialog;
    /**
     * Set by showCombinations and onItemClick. updatePriceAndAvailability reads it for
     * prices and availability, so it must be assigned before that method runs.
     */
    public ProductVariantsAttributes selectedAttribute;
    /**
     * Raised in showNotifyMeDialog when the user has a mobile or an email. This class never sets
     * it back to false.
     */
    public boolean hasContactInfo;
    public LinearLayout notifyPhoneEditContainer;
    public LinearLayout notifyEmailEditContainer;
    /**
     * Whether the SMS and email options count as chosen. showNotifyMeDialog sets each one to true
     * when the matching contact exists, and nothing in this class lowers them.
     */
    public boolean mobileSelected = false, emailSelected = false;
    public LinearLayout notifyPhoneTextContainer;
    public LinearLayout notifyEmailTextContainer;
    public CardView notifyConfirmCard;
    public SwitchCompat notifySmsSwitch;
    public SwitchCompat notifyEmailSwitch;
    public Dialog notifyDialog;
    public MultiStateEditText notifyPhoneEdit;
    public MultiStateEditText notifyEmailEdit;
    public TextView notifyPhoneText;
    public TextView notifyEmailText;
    public User currentUser;
    /**
     * Set to true when the loaded user has a non-empty mobile; emailRegistered does the same for
     * the email.
     */
    public boolean mobileRegistered;
    public boolean emailRegistered;
    public ImageView likeImage;
    /**
     * Both start as true each time the dialog opens and fall to false when the user already has
     * that contact, so true means the user had no such contact on file.
     */
    public boolean emailPending;
    public boolean phonePending;

    /**
     * Gives a notify-me option card and its label the normal or the disabled colours, depending on
     * checked.
     */
    public final void styleNotifyOption(boolean checked, CardView viewCard, TextView viewText) {
        if (checked) {
            viewCard.setCardBackgroundColor(getResources().getColor(R.color.veryLightGray));
            viewText.setTextColor(getResources().getColor(R.color.black_gray));
        } else {
            viewCard.setCardBackgroundColor(getResources().getColor(R.color.grey_disable));
            viewText.setTextColor(getResources().getColor(R.color.light_disable));
        }

        // Enabled, clickable and focusable all follow checked, so a disabled card ignores taps as
        // well as showing the disabled colours.
        viewCard.setEnabled(checked);
        viewCard.setClickable(checked);
        viewCard.setFocusable(checked);
    }

    /**
     * Builds and shows the notify-me dialog for the given user. Each contact the user already has
     * is shown as read-only text with its switch on. Contacts the user lacks keep their edit
     * field, which starts disabled. Views and flags are kept in fields so the listener objects can
     * change them later. Any failure is logged, and the dialog may then not appear.
     */
    public final void showNotifyMeDialog(User user) {
        try {
            currentUser = user;
            // Both flags are reset at every opening. The two blocks below clear them only for the
            // contacts the user actually has.
            this.phonePending = true;
            this.emailPending = true;

            notifyDialog = new Dialog(getContext());
            // Android requires window features to be requested before content is set, so this line
            // must stay before setContentView.
            notifyDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own card shape show instead of the
            // default dialog frame.
            notifyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            notifyDialog.setContentView(R.layout.dialog_notify_me);
            notifyDialog.setCancelable(true);

            ImageView notifyClose = notifyDialog.findViewById(R.id.notify_me_close);
            notifyClose.setOnClickListener(new CancelButtonListener(this));
            CardView notifyCancelCard = notifyDialog.findViewById(R.id.notify_me_cancel_btn_card);
            notifyCancelCard.setOnClickListener(new TimerCancelClickListener(this));

            notifyPhoneEdit = notifyDialog.findViewById(R.id.notify_me_number_phone_edt_txt);
            notifyEmailEdit = notifyDialog.findViewById(R.id.notify_me_email_edt_txt);

            notifySmsSwitch = notifyDialog.findViewById(R.id.notify_me_with_sms_switch);
            notifyEmailSwitch = notifyDialog.findViewById(R.id.notify_me_with_email_switch);

            TextView notifyPhoneSwitchText = notifyDialog.findViewById(R.id.notify_me_register_sms_txt);
            TextView notifyEmailSwitchText = notifyDialog.findViewById(R.id.notify_me_register_email_txt);

            notifyPhoneText = notifyDialog.findViewById(R.id.notify_me_number_phone_text_view);
            notifyEmailText = notifyDialog.findViewById(R.id.notify_me_email_text_view);

            CardView notifyEditNumberPhoneBtnCard = notifyDialog.findViewById(R.id.notify_me_edit_number_phone_btn_card);
            CardView notifyRegisterNumberPhoneCloseBtnCard = notifyDialog.findViewById(R.id.notify_me_register_number_phone_close_btn_card);

            CardView notifyEditEmailBtnCardView = notifyDialog.findViewById(R.id.notify_me_edit_email_btn_card);
            CardView notifyRegisterEmailCloseBtnCardView = notifyDialog.findViewById(R.id.notify_me_register_email_close_btn_card);

            notifyConfirmCard = notifyDialog.findViewById(R.id.notify_me_confirm_btn_card);

            notifyPhoneTextContainer = notifyDialog.findViewById(R.id.notify_me_number_phone_with_text_view_container);
            notifyPhoneEditContainer = notifyDialog.findViewById(R.id.notify_me_number_phone_with_edit_text_container);

            notifyEmailTextContainer = notifyDialog.findViewById(R.id.notify_me_email_with_text_view_container);
            notifyEmailEditContainer = notifyDialog.findViewById(R.id.notify_me_email_with_edit_text_container);

            // A null or empty mobile leaves the phone edit container, the switch and the confirm
            // button as the layout defines them.
            if (user.getMobile() != null && !user.getMobile().isEmpty()) {
                this.phonePending = false;
                this.hasContactInfo = true;
                notifyPhoneEditContainer.setVisibility(View.GONE);
                notifyPhoneTextContainer.setVisibility(View.VISIBLE);
                notifyPhoneText.setText(user.getMobile());
                this.mobileRegistered = true;
                notifySmsSwitch.setChecked(true);
                // The confirm button is turned on as soon as either contact exists. With neither
                // contact, setConfirmButtonState is not called here, so the button keeps its state
                // from the layout.
                setConfirmButtonState(true);
                mobileSelected = true;
                styleNotifyOption(true, notifyEditNumberPhoneBtnCard, notifyPhoneSwitchText);
            }

            if (user.getEmail() != null && !user.getEmail().isEmpty()) {
                this.emailPending = false;
                this.hasContactInfo = true;
                this.emailRegistered = true;
                notifyEmailEditContainer.setVisibility(View.GONE);
                notifyEmailTextContainer.setVisibility(View.VISIBLE);
                notifyEmailText.setText(user.getEmail());
                notifyEmailSwitch.setChecked(true);
                setConfirmButtonState(true);
                emailSelected = true;
                styleNotifyOption(true, notifyEditEmailBtnCardView, notifyEmailSwitchText);
            }

            // Both edit fields start disabled and unfocused, and the keyboard is hidden. The
            // switch listeners attached below receive these fields.
            notifyPhoneEdit.clearFocus();
            notifyPhoneEdit.setEnabled(false);

            notifyEmailEdit.clearFocus();
            notifyEmailEdit.setEnabled(false);

            CommonUtils.hideKeyboard(getActivity());

            // The edit and close cards are wired crosswise: the listener on each card of a pair is
            // given the other card of that pair, plus the user.
            notifyEditNumberPhoneBtnCard.setOnClickListener(new UserEditClickListener(this, user, notifyRegisterNumberPhoneCloseBtnCard));

            notifyEditEmailBtnCardView.setOnClickListener(new ShowEmailListener(this, user, notifyRegisterEmailCloseBtnCardView));

            notifyRegisterNumberPhoneCloseBtnCard.setOnClickListener(new MobileVisibilityClickListener(this, user, notifyEditNumberPhoneBtnCard));

            notifyRegisterEmailCloseBtnCardView.setOnClickListener(new ShowEditEmailListener(this, user, notifyEditEmailBtnCardView));

            notifyConfirmCard.setOnClickListener(new NotifyMeClickListener(this, user));

            // A custom button drawable, with thumb and track removed, makes the switch draw only
            // that one image.
            notifySmsSwitch.setButtonDrawable(getResources().getDrawable(R.drawable.switch_button));
            notifySmsSwitch.setThumbDrawable(null);
            notifySmsSwitch.setTrackDrawable(null);
            notifyEmailSwitch.setButtonDrawable(getResources().getDrawable(R.drawable.switch_button));
            notifyEmailSwitch.setThumbDrawable(null);
            notifyEmailSwitch.setTrackDrawable(null);


            // The change listeners are attached only after the setChecked calls above, so
            // switching on the existing contacts does not fire them. The boolean marks email
            // (true) or phone (false), as it also does for the text watchers below.
            notifySmsSwitch.setOnCheckedChangeListener(new ToggleCheckedChangeListener(this, false, notifyPhoneEdit, notifyEditNumberPhoneBtnCard, notifyPhoneSwitchText));

            notifyEmailSwitch.setOnCheckedChangeListener(new ToggleCheckedChangeListener(this, true, notifyEmailEdit, notifyEditEmailBtnCardView, notifyEmailSwitchText));

            notifyEmailEdit.addTextChangedListener(new NotifyContactTextWatcher(this, notifyEmailEdit, true));

            notifyPhoneEdit.addTextChangedListener(new NotifyContactTextWatcher(this, notifyPhoneEdit, false));

            notifyDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Needs notifyConfirmCard, which showNotifyMeDialog looks up. If the card is still null, the
     * null call throws and the catch logs it. When disabled, the card is neither clickable nor
     * focusable.
     */
    public final void setConfirmButtonState(boolean isEnable) {
        try {
            int color = R.color.green_disable;
            boolean clickable = false;
            boolean focusable = false;
            if (isEnable) {
                color = R.color.colorAccent;
                clickable = focusable = true;
            }

            notifyConfirmCard.setCardBackgroundColor(getResources().getColor(color));
            notifyConfirmCard.setClickable(clickable);
            notifyConfirmCard.setFocusable(focusable);

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Not wrapped in try: notifyDialog must already exist, otherwise the call throws to the
     * caller. The keyboard is hidden only when a view in the dialog has focus and that view has a
     * window token.
     */
    public final void hideKeyboard() {
        if (notifyDialog.getCurrentFocus() != null && notifyDialog.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(notifyDialog.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Opens a bottom sheet listing the variants of the first attribute group. The header shows
     * that group's selected variant. An empty list throws at get(0), and the catch logs it. If no
     * variant is selected, nothing is shown.
     */
    public final void showCombinationDialog(List<ProductAttribute> productAttributes) {
        try {
            this.productAttributes = productAttributes;
            ProductVariantsAttributes productVariantsAttributes = productAttributes.get(0).getSelectedVariantsAttribute();
            if (productVariantsAttributes != null) {
                combinationDialog = new BottomSheetDialog(getContext(), R.style.Dialog_No_Border);
                combinationDialog.setCancelable(true);
                combinationDialog.setCanceledOnTouchOutside(true);
                combinationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                combinationDialog.setContentView(R.layout.dialog_combination_bottom_sheet);

                TextView combinationNameTextView = combinationDialog.findViewById(R.id.product_combination_name_txt_view);
                TextView bottomSheetTitle = combinationDialog.findViewById(R.id.bottom_sheet_title_combination);
                ImageView bottomSheetColorCombination = combinationDialog.findViewById(R.id.bottom_sheet_color_combination);
                RecyclerView bottomSheetRecycler = combinationDialog.findViewById(R.id.bottom_sheet_combination_rv);
                // The label is the variant title followed by ": ". The sheet title is the title of
                // the selected variant's first value.
                combinationNameTextView.setText(productVariantsAttributes.getTitle().concat(": "));
                bottomSheetTitle.setText(productVariantsAttributes.getValues().get(0).getTitle());
                // Only "ColorSquares" shows the colour swatch. parseColor throws on a malformed
                // code, which ends the method through the catch. The cast needs the swatch
                // background to be a GradientDrawable.
                if (productVariantsAttributes.getType().equals("ColorSquares")) {
                    bottomSheetColorCombination.setVisibility(View.VISIBLE);
                    int color = Color.parseColor(productVariantsAttributes.getValues().get(0).getColorCode());
                    ((GradientDrawable) bottomSheetColorCombination.getBackground()).setColor(color);
                } else if (productVariantsAttributes.getType().equals("RadioList") || productVariantsAttributes.getType().equals("TextBox")) {
                    // Any other type leaves the swatch visibility as the layout sets it.
                    bottomSheetColorCombination.setVisibility(View.GONE);
                }

                Context context = getContext();
                // A null context throws here. The outer catch logs the exception, and the sheet is
                // never shown.
                if (context == null) {
                    throw new IllegalArgumentException("you have passed null context to builder");
                }
                // Chips flow in rows of at most three; the resolver centres each one in its row.
                ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                        .setChildGravity(Gravity.TOP)
                        .setScrollingEnabled(true)
                        .setMaxViewsInRow(3)
                        .setGravityResolver(FixedValueProvider.INSTANCE)
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                        .withLastRow(true)
                        .build();

                bottomSheetRecycler.setLayoutManager(chipsLayoutManager);
                // Horizontal and vertical spacing between the chips both use the
                // card_default_radius dimension.
                bottomSheetRecycler.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.card_default_radius), getResources().getDimensionPixelOffset(R.dimen.card_default_radius)));
                // The adapter receives this fragment as its click listener, so a tap ends up in
                // onItemClick.
                BottomSheetCombinationAdapter adapter = new BottomSheetCombinationAdapter(getContext(), productAttributes.get(0).getAttributes(), this);
                bottomSheetRecycler.setAdapter(adapter);

                // The show listener gets this fragment, so it can reach the sheet through the
                // combinationDialog field.
                combinationDialog.setOnShowListener(new DialogShowListener(this));
                combinationDialog.show();
            }

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Logs the product's own name, sku and price, not those of the chosen combination. A null
     * product throws to the caller; onAddedToCart catches that.
     */
    public final void logAddToCart() {
        Bundle bundle = new Bundle();
        bundle.putString("name", product.getName());
        bundle.putString("sku", product.getSku());
        bundle.putDouble("price", product.getPrice());
        FirebaseAnalyticsUtil.logEvent(getContext(), "add_to_cart", bundle);
    }

    /**
     * Called with the loaded product. It clears the loading state, fills the header views, adds
     * the about tab when there is a full description, and asks for the images next.
     */
    @Override
    public void showProduct(Product product) {
        try {
            this.product = product;
            // logViewItem runs before firstLoad is cleared. So on the first delivery it sees true
            // and logs view_item, and any later showProduct sees false and logs nothing.
            logViewItem();
            firstLoad = false;
            // Reverses what onCreateView set up: the shimmer stops and its container hides, the
            // toolbar appears and the progress dialog closes.
            placeHolderShimmer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
            toolbarContainer.setVisibility(View.VISIBLE);
            dismissProgress();
            // The next step of the load chain. This request uses product.getId(), while the later
            // requests use productId from the arguments.
            presenter.loadImages(prefsHelper.getCookies(), product.getId());
            getView().findViewById(R.id.product_card_view).startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            getView().findViewById(R.id.product_card_view).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.product_guarantee_links_continer).startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            getView().findViewById(R.id.product_guarantee_links_continer).setVisibility(View.VISIBLE);
            CardView productAddCartCard = getView().findViewById(R.id.product_add_to_cart);
            // The add-to-cart listener is given this product instance, not the combination
            // selected later.
            productAddCartCard.setOnClickListener(new BuyBoxAddToCartListener(this, product));
            CardView productShowSellerCard = getView().findViewById(R.id.product_show_sellers_btn);
            productShowSellerCard.setOnClickListener(new SellersDialogClickListener(this));
            TextView productNameTextView = getView().findViewById(R.id.product_title_txt_view);
            TextView productShortDescriptionTextView = getView().findViewById(R.id.product_short_description);
            TextView productManufactureTextView = getView().findViewById(R.id.product_manufacture_txt_view);

            likeImage = getView().findViewById(R.id.product_img_like);
            // likeImage must be looked up first, because updateFavoriteIcon draws into it. false
            // sets only the icon and shows no snackbar.
            updateFavoriteIcon(false);
            CardView reading_container = getView().findViewById(R.id.product_reading_container);

            likeImage.setOnClickListener(new FavoriteClickListener(this));
            if (product.getName() != null) {
                productNameTextView.setText(product.getName());
            }

            // The description is shown by default and hidden only when it is null; an empty string
            // still shows an empty view.
            productShortDescriptionTextView.setVisibility(View.VISIBLE);
            if (product.getShortDescription() != null) {
                productShortDescriptionTextView.setText(product.getShortDescription());
            } else {
                productShortDescriptionTextView.setVisibility(View.GONE);
            }

            // Only the first manufacturer's name is shown. The brand listener below is attached
            // even when the list is empty.
            if (product.getManufactures() != null && product.getManufactures().size() > 0) {
                productManufactureTextView.setText(product.getManufactures().get(0).getName());
            }

            productManufactureTextView.setOnClickListener(new BrandFilterClickListener(this, product));
            // The preview container is only ever made visible here; when there is no preview file,
            // it keeps the layout's visibility.
            if (product.isHasPreviewFile()) {
                reading_container.setVisibility(View.VISIBLE);
                reading_container.setOnClickListener(new OpenProductPreviewListener(this, product));
            }
            // A non-empty full description creates a new adapter with the about tab first. This
            // replaces any adapter that already exists.
            if (product.getFullDescription() != null && !product.getFullDescription().equals("")) {
                AboutFragment fragment = new AboutFragment();
                fragment.title = BaseFragment.currentTab;
                fragment.callback = fragmentInteractionCallback;
                Bundle bundle = new Bundle();
                bundle.putString("name", product.getName());
                bundle.putString("about", product.getFullDescription());
                fragment.setArguments(bundle);
                viewPagerAdapter = new ProductViewPagerAdapter(getChildFragmentManager());
                String titleValue = getString(R.string.about_product);
                viewPagerAdapter.addFragment(fragment, titleValue);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Called with the product's image groups. It stores them, asks for the features next, and
     * fills the slider with one slide per picture id.
     */
    @Override
    public void showImages(List<ProductImage> imageList) {
        try {
            productImages = imageList;
            // The features request is sent before any slide is built, so a failure below does not
            // stop the chain.
            presenter.loadProductFeatures(prefsHelper.getCookies(), product.getId());
            ScrollingPagerIndicator scrollingPagerIndicator = getView().findViewById(R.id.indicator_scroll);
            ultraViewPager = getView().findViewById(R.id.product_ultra_viewpager);
            // The adapter is attached empty and filled in the loop. The notify after the loop
            // makes the pager show the added slides.
            ultraPagerAdapter = new UltraPagerAdapter(false, R.layout.slider_product_image);
            ultraViewPager.setAdapter(ultraPagerAdapter);
            ultraPagerAdapter.notifyDataSetChanged();

            // Groups are flattened in order, picture by picture. updatePriceAndAvailability counts
            // on this order to turn a group's position into a slide index.
            for (ProductImage image : imageList) {
                for (String str : image.getImages()) {
                    Slide slide = new Slide();
                    // The URL is BASE_URL + "api/v3/picture/" + the picture id + "?size=" + the
                    // pixel value dpToPixels returns for 224.
                    slide.setImageUrl(CommonUtils.BASE_URL + "api/v3/picture/" + str + "?size=" + CommonUtils.dpToPixels(224, getContext()));
                    ultraPagerAdapter.addSlide(slide);
                }
            }
            ultraPagerAdapter.notifyDataSetChanged();
            // Looping is turned off, so the pager runs from the first slide to the last.
            ultraViewPager.setInfiniteLoop(false);
            scrollingPagerIndicator.attachToPager(ultraViewPager.getViewPager(), new ViewPagerAttacher());
            scrollingPagerIndicator.setSelectedDotColor(getResources().getColor(R.color.black_color));

            // The click listener gets the grouped list, not the flat slides.
            ultraPagerAdapter.setOnSlideClickListener(new ImageSliderListener(this, imageList));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showRelevantSliders(List<ProductSliders.ProductSlider> sliders) {
        try {
            // The cart count is requested before the list is checked, so the chain reaches
            // onBasketCountUpdated even with no sliders. A null list throws after this request,
            // and the catch logs it.
            presenter.loadCartCount(prefsHelper.getCookies());
            if (sliders.size() > 0) {
                relevantRecycler.setVisibility(View.VISIBLE);
                // Each slider is one row of a vertical list; the click listener is given the same
                // list.
                relevantRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                ProductSliderClickListener productSliderClickListener = new ProductSliderClickListener(this, sliders);
                slidersAdapter = new ProductSlidersAdapter(sliders, getContext(), productSliderClickListener, SliderMoreClickListener.INSTANCE);
                relevantRecycler.setAdapter(slidersAdapter);
            } else {
                relevantRecycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showFeatures(ArrayList<ProductFeature> features) {
        try {
            if (viewPagerAdapter == null) {
                viewPagerAdapter = new ProductViewPagerAdapter(getChildFragmentManager());
            }
            // The comments request goes out before the checks, so the chain continues even without
            // a product or features.
            presenter.loadComments(prefsHelper.getCookies(), productId);
            if (product != null) {
                if (features != null && features.size() > 0) {
                    Fragment featureFragment = new FeaturesFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", product.getName());
                    // Sent as a Parcelable list, which needs ProductFeature to implement
                    // Parcelable.
                    bundle.putParcelableArrayList("features", features);
                    featureFragment.setArguments(bundle);
                    viewPagerAdapter.addFragment(featureFragment, getString(R.string.product_features));
                }
            }

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showComments(ArrayList<ProductComment> comments) {
        try {
            getView().findViewById(R.id.feature_container).setVisibility(View.VISIBLE);
            if (viewPagerAdapter == null) {
                viewPagerAdapter = new ProductViewPagerAdapter(getChildFragmentManager());
            }
            // Requested before the null check on product, so the chain goes on even when product
            // is null.
            presenter.loadTaghcheInfo(prefsHelper.getCookies(), productId);
            if (product != null) {
                // Breadcrumbs are drawn here and not in showProduct, once the product is known to
                // be loaded.
                showBreadCrumbs(product.getBreadCrumbList());
                Fragment commentsFragment = new CommentsFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("comments", comments);
                bundle.putString("name", product.getName());
                bundle.putString("productId", productId);
                commentsFragment.setArguments(bundle);
                // The tab title is the users_comments string followed by the count in brackets; 3
                // comments add " (3)".
                viewPagerAdapter.addFragment(commentsFragment, getString(R.string.users_comments) + " (" + comments.size() + ")");
                // The adapter is attached only now, after the about, features and comments tabs
                // have been added. setupWithViewPager then builds the tabs from the adapter's page
                // titles.
                productViewPager.setAdapter(viewPagerAdapter);
                // Keeps up to three pages alive on each side of the current one, so with at most
                // three tabs no page is destroyed when the user switches.
                productViewPager.setOffscreenPageLimit(3);
                tabLayout.setupWithViewPager(productViewPager);
                tabLayout.setHorizontalFadingEdgeEnabled(true);
                ChangeFontView.changeFont(getContext(), tabLayout, 16, "fonts/IRANYekanMobileMedium.ttf");
                // Selects the last tab, which is always the comments tab, because it is added
                // last.
                productViewPager.setCurrentItem(viewPagerAdapter.getCount() - 1);
                productViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        try {
                            // Setting the current item again and calling requestLayout asks for a
                            // new measure and layout pass after each page change, so the pager's
                            // height can follow the page now shown.
                            productViewPager.setCurrentItem(productViewPager.getCurrentItem());
                            productViewPager.requestLayout();
                        } catch (Exception e) {
                            CommonUtils.log(e);
                        }
                    }
                });

                // Shows the selected tab's custom text in bold (style 1) and the unselected tab's
                // text in normal weight (style 0). Tabs without a custom view are skipped.
                TabLayout.OnTabSelectedListener i = new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        try {
                            TextView text = (TextView) tab.getCustomView();
                            if (text != null) {
                                text.setTypeface(null, 0);
                            }
                        } catch (Exception e) {
                            CommonUtils.log(e);
                        }
                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        try {
                            // A tab tap moves the pager to that tab's position.
                            productViewPager.setCurrentItem(tab.getPosition());
                            TextView text = (TextView) tab.getCustomView();
                            if (text != null) {
                                text.setTypeface(null, 1);
                            }
                        } catch (Exception e) {
                            CommonUtils.log(e);
                        }
                    }
                };
                tabLayout.addOnTabSelectedListener(i);

                // Sums every comment's rate. It is divided by the count only when there is at
                // least one comment.
                float rate = 0;
                for (ProductComment comment : comments) {
                    rate += comment.getRate();
                }

                ratingContainer = getView().findViewById(R.id.product_rating_continer);
                // With no comments, the rating row is hidden and its click listener removed. This
                // also avoids dividing by zero.
                if (comments.size() > 0) {
                    ratingBar = getView().findViewById(R.id.product_rating_bar);
                    ratingText = getView().findViewById(R.id.product_rating_txt);
                    ratingContainer.setVisibility(View.VISIBLE);
                    NumberFormat nf = DecimalFormat.getInstance();
                    nf.setMaximumFractionDigits(1);
                    nf.setMinimumFractionDigits(1);
                    // The average is scaled to a fraction: rates 4 and 5 give 9 / 2 = 4.5, then
                    // 4.5 * 100 / 5 = 90, then 90 / 100 = 0.9.
                    ratingBar.setRating(((rate / comments.size()) * 100 / 5) / 100);
                    // Shows the average with exactly one decimal, for example 4.5. If the locale
                    // formats the decimal point as "٫", it is replaced by ".".
                    ratingText.setText(nf.format(rate / comments.size()).replaceAll("٫", "."));
                    ratingContainer.setOnClickListener(new OpenCommentsListener(this, comments));
                } else {
                    ratingContainer.setVisibility(View.GONE);
                    ratingContainer.setOnClickListener(null);
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Shows the breadcrumbs in a horizontal list. A null or empty list hides the list.
     */
    public void showBreadCrumbs(List<BreadCrumb> breadCrumbs) {
        try {
            RecyclerView breadCrumbRecycler = getView().findViewById(R.id.product_breadcrumb_rv);
            if (breadCrumbs != null && breadCrumbs.size() > 0) {
                breadCrumbRecycler.setVisibility(View.VISIBLE);
                ProductBreadCrumbAdapter productBreadCrumbAdapter = new ProductBreadCrumbAdapter(breadCrumbs, getContext(), new BreadCrumbClickListener(this, breadCrumbs));
                breadCrumbRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                breadCrumbRecycler.setAdapter(productBreadCrumbAdapter);
            } else {
                breadCrumbRecycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showLoginRequiredMessage() {
        try {
            dismissProgress();
            Toast.makeText(getContext(), "برای اطلاع از موجود شدن کالا باید به حساب کاربری خود وارد شوید", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Sets the heart icon from product.isFavorite(). When show is true, it also shows a snackbar
     * with the matching message. Nothing happens while product is null.
     */
    public final void updateFavoriteIcon(boolean show) {
        try {
            if (product != null) {
                String msg;
                // A favourite gets the filled icon and the add_to_favorite_list message; otherwise
                // the plain icon and remove_from_favorite_list are used.
                if (product.isFavorite()) {
                    likeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_fill));
                    msg = getString(R.string.add_to_favorite_list);
                } else {
                    likeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                    msg = getString(R.string.remove_from_favorite_list);
                }
                if (show) {
                    // The snackbar is made with empty text. Its own text view is set to invisible,
                    // and an inflated snack_bar layout with the message is put at index 0 of the
                    // zero-padded snackbar layout.
                    Snackbar snackbar = Snackbar.make(likeImage, "", Snackbar.LENGTH_LONG);
                    Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                    TextView textView = layout.findViewById(R.id.snackbar_text);
                    textView.setVisibility(View.INVISIBLE);
                    View snackView = LayoutInflater.from(getContext()).inflate(R.layout.snack_bar, null);
                    TextView textViewTitle = snackView.findViewById(R.id.snack_bar_title);
                    textViewTitle.setText(msg);
                    layout.setPadding(0, 0, 0, 0);
                    layout.addView(snackView, 0);
                    snackbar.show();
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Sends one item with quantity 1 as a JSON array string; sku "A1" becomes
     * [{"sku":"A1","quantity":1}].
     */
    public final void addToCart(String sku) {
        try {
            JSONObject object = new JSONObject();
            object.put("sku", sku);
            object.put("quantity", 1);
            JSONArray list = new JSONArray();
            list.put(object);
            presenter.addToCart(prefsHelper.getCookies(), list.toString());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showTaghcheInfo(ProductTaghcheInfo taghcheInfo) {
        try {
            presenter.loadVariants(prefsHelper.getCookies(), productId);
            if (taghcheInfo != null) {
                getView().findViewById(R.id.product_dr_iq_container).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.product_dr_iq_container).setOnClickListener(new OpenTaghcheLinkListener(this, taghcheInfo));
            } else {
                getView().findViewById(R.id.product_dr_iq_container).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showCombinations(List<ProductAttribute> productAttributes) {
        try {
            presenter.loadSliders(prefsHelper.getCookies(), productId);
            if (product != null) {
                // An empty list only hides the recycler; the price update below still runs.
                if (productAttributes.size() == 0) {
                    combinationRecycler.setVisibility(View.GONE);
                } else {
                    combinationRecycler.setVisibility(View.VISIBLE);
                    if (product.getBuyBoxWinnerProduct(null).getProductSimpleSummary() != null) {
                        for (ProductVariantsAttributes productVariantsAttributes : productAttributes.get(0).getAttributes()) {
                            // Compares the winner's attribute value with the first value title of
                            // each variant in the first group. The first match is marked selected
                            // and stored, and the loop stops. If nothing matches,
                            // selectedAttribute keeps its earlier value.
                            if (product.getBuyBoxWinnerProduct(null).getProductSimpleSummary().getAttributeValue().equals(productVariantsAttributes.getValues().get(0).getTitle())) {
                                productVariantsAttributes.setSelected(true);
                                selectedAttribute = productVariantsAttributes;
                                break;
                            }
                        }
                    }
                    // The refresh listener gets the same list that the adapter shows.
                    combinationAdapter = new ProductCombinationAdapter(getContext(), productAttributes, new RefreshListListener(this, productAttributes));
                    combinationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    combinationRecycler.setAdapter(combinationAdapter);
                }
                // Passes the selected variant's first value title, or null when none has been set.
                updatePriceAndAvailability(selectedAttribute != null ? selectedAttribute.getValues().get(0).getTitle() : null);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Updates the price, availability, image and seller views for a combination. The first part
     * runs inside try/catch. The image and seller part after it does not, so its exceptions reach
     * the caller. showCombinations and onItemClick both catch them.
     */
    public final void updatePriceAndAvailability(String selected) {
        // The views are looked up again on each call from the fragment's root view. The spinners
        // are hidden and the price texts shown before any value is set.
        try {
            if (product != null) {
                TextView priceInTomanTextView = getView().findViewById(R.id.product_currency_price_tv);
                priceInTomanTextView.setTypeface(Typeface.create("Droid Serif", Typeface.NORMAL));
                TextView offPercentTextView = getView().findViewById(R.id.product_off_percent_tv);
                TextView oldPriceTextView = getView().findViewById(R.id.product_old_price_tv);
                CardView unavailableCardView = getView().findViewById(R.id.unavailable_container_card);
                CardView productGajaneContianerCardView = getView().findViewById(R.id.product_gajane_container);
                TextView productGajaneTimerTextView = getView().findViewById(R.id.product_gajane_timer);
                TextView availabilityStatusTextView = getView().findViewById(R.id.product_unavailable_txt_view);
                TextView priceTomanTextView = getView().findViewById(R.id.product_price_tv);
                View offPercentProgressBar = getView().findViewById(R.id.product_off_percent_ProgressBar);
                offPercentProgressBar.setVisibility(View.GONE);
                offPercentTextView.setVisibility(View.VISIBLE);
                View oldPriceProgressBar = getView().findViewById(R.id.product_old_price_ProgressBar);
                oldPriceProgressBar.setVisibility(View.GONE);
                oldPriceTextView.setVisibility(View.VISIBLE);
                View priceProgressBar = getView().findViewById(R.id.product_price_ProgressBar);
                priceProgressBar.setVisibility(View.GONE);
                priceTomanTextView.setVisibility(View.VISIBLE);
                // prices and availability follow the selected attribute; the parameter only drives the image and seller below
                String selectedTitle = selectedAttribute == null ? null : selectedAttribute.getValues().get(0).getTitle();
                // A discount above 0 shows the off-percent and old-price containers; 0 or below
                // hides both.
                if (product.getBuyBoxWinnerProduct(selectedTitle).getDiscountPercent() > 0) {
                    getView().findViewById(R.id.product_off_container).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.product_old_price_continer).setVisibility(View.VISIBLE);
                } else {
                    getView().findViewById(R.id.product_off_container).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_old_price_continer).setVisibility(View.GONE);
                }
                // Prices are formatted with locale grouping and no decimals; 125000.6 becomes
                // 125,001 in an English locale.
                NumberFormat decimalFormat = DecimalFormat.getInstance();
                decimalFormat.setMaximumFractionDigits(0);
                // The status is lower-cased and compared with the enum constant names. A status
                // matching none of the four branches leaves every container as it was. A null
                // status throws, the catch logs it, and the image and seller part still runs.
                if (product.getBuyBoxWinnerProduct(selectedTitle).getAvailabilityStatus().toLowerCase().equals(CommonUtils.AvailabilityStatus.available.name())) {
                    getView().findViewById(R.id.product_unavailable_container).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_currency_price_continer).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_price_container).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.product_divider_view_prices).setVisibility(View.VISIBLE);
                    if (product.getBuyBoxWinnerProduct(selectedTitle).getDiscountPercentSign() != null) {
                        offPercentTextView.setText(product.getBuyBoxWinnerProduct(selectedTitle).getDiscountPercentSign());
                    }
                    oldPriceTextView.setText(decimalFormat.format(product.getBuyBoxWinnerProduct(selectedTitle).getPrice()));
                    // The old price holds getPrice and is struck through, while the main price
                    // shows getPriceWithOffer.
                    oldPriceTextView.setPaintFlags(oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    priceTomanTextView.setText(decimalFormat.format(product.getBuyBoxWinnerProduct(selectedTitle).getPriceWithOffer()));
                    getView().findViewById(R.id.add_to_cart_continer).setVisibility(View.VISIBLE);
                    // When there is sale data, a timer starts that ticks each second. The
                    // remaining seconds are rounded and turned into milliseconds: 90.4 seconds
                    // gives 90000.
                    if (product.getGajaneh() != null) {
                        productGajaneContianerCardView.setVisibility(View.VISIBLE);
                        new SaleCountdownTimer(this, Math.round(product.getGajaneh().getGajanehRemaningTime().getTotalSecond()) * 1000L, 1000L, productGajaneTimerTextView).start();
                    }
                } else if (product.getBuyBoxWinnerProduct(selectedTitle).getAvailabilityStatus().toLowerCase().equals(CommonUtils.AvailabilityStatus.unavailable.name())) {
                    // The unavailable and coming-soon branches hide buying and prices and show the
                    // notify-me button. The stop-production branch hides that button, and the
                    // available branch leaves it alone.
                    getView().findViewById(R.id.add_to_cart_continer).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_price_container).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_divider_view_prices).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_currency_price_continer).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_notify_me_btn_card).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.product_unavailable_container).setVisibility(View.VISIBLE);
                    availabilityStatusTextView.setText(getString(R.string.unavailable));
                    availabilityStatusTextView.setTextColor(Color.parseColor("#999999"));
                    unavailableCardView.setCardBackgroundColor(Color.parseColor("#f3f3f3"));
                } else if (product.getBuyBoxWinnerProduct(selectedTitle).getAvailabilityStatus().toLowerCase().equals(CommonUtils.AvailabilityStatus.commingsoon.name())) {
                    getView().findViewById(R.id.add_to_cart_continer).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_price_container).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_divider_view_prices).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_notify_me_btn_card).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.product_currency_price_continer).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_unavailable_container).setVisibility(View.VISIBLE);
                    availabilityStatusTextView.setText(getString(R.string.coming_soon));
                    availabilityStatusTextView.setTextColor(getResources().getColor(R.color.colorAccent));
                    unavailableCardView.setCardBackgroundColor(Color.parseColor("#198ecc1a"));
                } else if (product.getBuyBoxWinnerProduct(selectedTitle).getAvailabilityStatus().toLowerCase().equals(CommonUtils.AvailabilityStatus.stopproduction.name())) {
                    getView().findViewById(R.id.add_to_cart_continer).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_price_container).setVisibility(View.GONE);
                    getView().findViewById(R.id.product_unavailable_container).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.product_notify_me_btn_card).setVisibility(View.GONE);
                    availabilityStatusTextView.setText(getString(R.string.stop_product));
                    availabilityStatusTextView.setTextColor(Color.parseColor("#999999"));
                    unavailableCardView.setCardBackgroundColor(Color.parseColor("#f3f3f3"));
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        // productImages must be set, so showImages has to run first. The pager's slides are flat,
        // so a matching group's first slide comes after every image of the groups before it. Every
        // match is passed on in turn, so the last one is the one that stays.
        String sku = product.getBuyBoxWinnerProduct(selected).getSku();
        // Group sizes 3, 2 and 4, with the sku in the third group, give slide index 3 + 2 = 5. A
        // sku that is in no group leaves the pager where it is.
        int slideIndex = 0;
        for (int i = 0; i < productImages.size(); i++) {
            if (productImages.get(i).getSku().equals(sku)) {
                ultraViewPager.setCurrentItem(slideIndex, true);
            }
            slideIndex += productImages.get(i).getImages().size();
        }
        // Seller and delivery text come from the winner for the selected title. A null summary
        // leaves the earlier text in place.
        if (product.getBuyBoxWinnerProduct(selected).getProductSimpleSummary() != null) {
            TextView sellerTxtView = getView().findViewById(R.id.product_seller_txt_view);
            sellerTxtView.setText(product.getBuyBoxWinnerProduct(selected).getProductSimpleSummary().getVendorName());
            TextView deliveryTimeTxtView = getView().findViewById(R.id.product_deliver_time_txt_view);
            deliveryTimeTxtView.setText(product.getBuyBoxWinnerProduct(selected).getProductSimpleSummary().getDeliveryTimeTitle());
        }
    }

    @Override
    public void showBasketMaxReached() {
        try {
            Toast.makeText(getContext(), getString(R.string.basket_max_amount_reached_message), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Logs view_item only while firstLoad is still true. This is why showProduct calls it before
     * clearing the flag.
     */
    public final void logViewItem() {
        if (firstLoad) {
            Bundle bundle = new Bundle();
            bundle.putString("name", product.getName());
            bundle.putString("sku", product.getSku());
            bundle.putDouble("price", product.getPrice());
            FirebaseAnalyticsUtil.logEvent(getContext(), "view_item", bundle);
        }
    }

    /**
     * progressDialog is created in onCreateView. Called before that, the null dialog throws and
     * the catch logs it; dismissProgress behaves the same way.
     */
    public void showProgress() {
        try {
            progressDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void dismissProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String message) {
        try {
            progressDialog.dismiss();
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            Dialog newConnectionErrorDialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(), new RetryLoadListener(this));
            newConnectionErrorDialog.setOnCancelListener(new DialogCancelListener(this));
            newConnectionErrorDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onUnAuthorized() {
        try {
            Toast.makeText(getContext(), getString(R.string.all_authorization_error), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onFavoriteAdded() {
        try {
            if (product != null) {
                product.setFavorite(true);
                updateFavoriteIcon(true);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onFavoriteRemoved() {
        try {
            if (product != null) {
                product.setFavorite(false);
                updateFavoriteIcon(true);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onAddedToCart() {
        try {
            Toast.makeText(getContext(), R.string.product_product_added_message, Toast.LENGTH_SHORT).show();
            logAddToCart();
            presenter.loadCartCount(prefsHelper.getCookies());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onBasketCountUpdated(String basketCount) {
        try {
            fragmentInteractionCallback.updateBasketCount(basketCount);
            if (progressDialog.isShowing()) {
                dismissProgress();
            }
            loadingBar.smoothToHide();
            // The badge is looked up through the toolbar and basket containers, so the
            // badge_layout inside that basket container is the one changed.
            View badgeLayout = getView().findViewById(R.id.product_toolbar_container).findViewById(R.id.product_img_basket_container).findViewById(R.id.badge_layout);
            // decode reads decimal text, and also reads 0x-prefixed text as hex and a leading 0 as
            // octal. Non-numeric text throws, the catch logs it, and the badge text below stays
            // unchanged.
            if (Integer.decode(basketCount) > 0) {
                badgeLayout.setVisibility(View.VISIBLE);
            } else {
                badgeLayout.setVisibility(View.GONE);
            }
            TextView basketCountTextView = getView().findViewById(R.id.badge_title_tv);
            basketCountTextView.setText(basketCount);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onMessage(String messageTitle, String messageText) {
        dismissProgress();
    }

    @Override
    public void onUserLoaded(User user) {
        try {
            dismissProgress();
            if (user != null) {
                showNotifyMeDialog(user);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onNotifyMeRegistered() {
        try {
            notifyDialog.dismiss();
            dismissProgress();
            Snackbar snackbar = Snackbar.make(getView(), getResources().getString(R.string.notify_me_registered), Snackbar.LENGTH_LONG);
            snackbar.show();
            ChangeFontView.changeFont(getContext(), snackbar.getView(), 16, "fonts/IRANYekanMobileMedium.ttf");
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onItemClick(View clickedView, int selectedPosition) {
        try {
            for (ProductVariantsAttributes attributes : productAttributes.get(0).getAttributes()) {
                attributes.setSelected(false);
            }
            productAttributes.get(0).getAttributes().get(selectedPosition).setSelected(true);
            selectedAttribute = productAttributes.get(0).getAttributes().get(selectedPosition);
            // hide leaves the dialog object alive; the next showCombinationDialog builds a new one
            // anyway.
            combinationDialog.hide();
            updatePriceAndAvailability(selectedAttribute.getValues().get(0).getTitle());
            // The on-screen list is given the same list again, so it redraws with the new
            // selection flags.
            combinationAdapter.setData(productAttributes);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        popupMenu = new PopupWindow(getContext());
        popupMenu.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.dialog_holo_light_frame));
        // The popup is fixed at the pixel value for 172 dp and wraps its content's height.
        popupMenu.setWidth(CommonUtils.dpToPixels(172, getContext()));
        popupMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater popupInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop_up_menu = popupInflater.inflate(R.layout.popup_menu, null);
        LinearLayout popupMenuHome = pop_up_menu.findViewById(R.id.popup_menu_home_btn);
        popupMenuHome.setOnClickListener(new DismissAndOpenHomeListener(this));
        LinearLayout popupMenuCategory = pop_up_menu.findViewById(R.id.popup_menu_category_btn);
        popupMenuCategory.setOnClickListener(new CompareDismissClickListener(this));
        LinearLayout popupMenuBasket = pop_up_menu.findViewById(R.id.popup_menu_basket_btn);
        popupMenuBasket.setOnClickListener(new DismissAndOpenBasketListener(this));
        LinearLayout popupMenuProfile = pop_up_menu.findViewById(R.id.popup_menu_profile_btn);
        popupMenuProfile.setOnClickListener(new DismissAndNavigateListener(this));
        LinearLayout popupMenuSearch = pop_up_menu.findViewById(R.id.popup_menu_search_btn);
        popupMenuSearch.setOnClickListener(new DismissAndOpenSearchListener(this));
        // With overlap on, the popup is drawn over its anchor. Being touchable, focusable and
        // dismissed by outside touches, it closes when the user taps outside it.
        PopupWindowCompat.setOverlapAnchor(popupMenu, true);
        popupMenu.setTouchable(true);
        popupMenu.setOutsideTouchable(true);
        popupMenu.setFocusable(true);
        popupMenu.setContentView(pop_up_menu);
        try {
            // Set before loading starts; showProduct clears it once the first product arrives.
            firstLoad = true;
            progressDialog = new LoadingDialog(getContext());
            placeHolderShimmer = view.findViewById(R.id.fragment_product_place_holder_shimmer);
            shimmerContainer = view.findViewById(R.id.fragment_product_shimmer_continer);
            toolbarContainer = view.findViewById(R.id.product_toolbar_container);
            loadingBar = view.findViewById(R.id.product_loading_bar);
            // presenter must already be assigned, because nothing in this class sets it. If it is
            // null, this throws, the catch logs it, and the rest of the setup and the load are
            // skipped, although the view is still returned.
            presenter.takeView(this);
            prefsHelper = new SharedPreferencesHelper();
            // Missing arguments throw here, and the load never starts.
            productId = getArguments().getString("productId");
            getArguments().getString("productSku");
            tabLayout = view.findViewById(R.id.product_tab_layout);
            productViewPager = view.findViewById(R.id.product_view_pager);
            productViewPager.setHorizontalFadingEdgeEnabled(true);
            relevantRecycler = view.findViewById(R.id.product_slider_relevant);
            combinationRecycler = view.findViewById(R.id.product_combination_rv);
            ImageView productShareImageView = view.findViewById(R.id.product_img_share);
            productShareImageView.setOnClickListener(new ShareClickListener(this));
            ImageView productBackImageView = view.findViewById(R.id.product_img_back);
            productBackImageView.setOnClickListener(new BackClickListener(this));
            ImageView productBasketImageView = view.findViewById(R.id.product_img_basket);
            productBasketImageView.setOnClickListener(new NavigateClickListener(this));
            menuImage = view.findViewById(R.id.product_img_menu);
            menuImage.setOnClickListener(new PopupShowClickListener(this));
            CardView productShowNotifyMeCardView = view.findViewById(R.id.product_notify_me_btn_card);
            productShowNotifyMeCardView.setOnClickListener(new RefreshCartCountListener(this));
            LinearLayout productBackGuarantee = view.findViewById(R.id.product_back_guarantee);
            productBackGuarantee.setOnClickListener(new BackGuaranteeClickListener(this));
            LinearLayout productContactUs = view.findViewById(R.id.product_contact_us);
            productContactUs.setOnClickListener(new ContactUsClickListener(this));
            LinearLayout productShippingMethod = view.findViewById(R.id.product_shipment_method);
            productShippingMethod.setOnClickListener(new OpenShippingMethodListener(this));
            // The progress dialog's cancel listener is set before the dialog is first shown.
            progressDialog.setOnCancelListener(new CancelDialogListener(this));
            // Shows the loading state that showProduct later undoes.
            showProgress();
            toolbarContainer.setVisibility(View.GONE);
            shimmerContainer.setVisibility(View.VISIBLE);
            placeHolderShimmer.startShimmer();
            loadingBar.smoothToShow();
            // Starts the chain of requests that ends with the cart count.
            presenter.loadProduct(prefsHelper.getCookies(), productId);
        } catch (Exception e) {
            CommonUtils.log(e);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            dismissProgress();
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                presenter.takeView(this);
                if (!firstLoad) {
                    presenter.loadCartCount(prefsHelper.getCookies());
                }
            } catch (Exception e) {
                CommonUtils.log(e);
            }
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

    public static final int initialZero = 0;
}
