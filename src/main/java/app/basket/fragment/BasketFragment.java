/*
 * Renders the shopping basket screen from the Cart objects the presenter hands back through the
 * BasketViewContract callbacks, and turns user actions into presenter requests. onAttach must run
 * first, because getContext and the badge listener come from it. onViewCreated then looks up the
 * views, attaches the presenter and starts the shimmer placeholder, and onResume or
 * onHiddenChanged asks for the basket with the cookie string built by getCartType. showCart is the
 * main render path: it rebuilds the per-item quantities list, syncs the currency switch and
 * MainActivity.foreignSell, stores the cart and refreshes the totals, warnings, discount, product
 * and gift-card sections in turn, while showEmptyBasket swaps in the empty placeholder. One-shot
 * flags raised by other callbacks are consumed by the next render to show a single snackbar, and
 * quantity taps are checked locally against each item's maximum before a delayed
 * ProductQuantityUpdater is posted.
 */
package app.basket.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.IncompleteInformationActivity;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.basket.model.Cart;
import ir.talneto.gajmarket.basket.model.GiftCard;
import ir.talneto.gajmarket.basket.model.ProductListItem;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.loginRegister.LoginRegisterActivity;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.ChangeFontView;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;
import ir.talneto.gajmarket.utils.FirebaseAnalyticsUtil;
import ir.talneto.gajmarket.utils.FragmentUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.StringUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.CustomClipEditText;
import ir.talneto.gajmarket.views.adapters.BasketGiftCardAdapter;
import ir.talneto.gajmarket.views.adapters.BasketProductListAdapter;

import app.base.BaseFragment;
import app.basket.ui.BasketContainerFragment;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dagger.internal.Preconditions;

/**
 * The RtlHardcoded suppression covers the fixed Gravity.LEFT and Gravity.RIGHT alignment that the
 * discount and gift-card text watchers set while the user types.
 */
@SuppressLint("RtlHardcoded")
public class BasketFragment extends BaseFragment implements BasketViewContract {
    /**
     * Gets this fragment through takeView in onViewCreated, onResume and onHiddenChanged, and
     * loses it through dropView in onDestroy; every basket request made here goes through it with
     * the string from getCartType.
     */
    public CartPresenter presenter;
    /**
     * Replaced by a new adapter each time setupProductList runs, and null until the first cart is
     * rendered, which is why showEmptyBasket checks it before clearing.
     */
    public BasketProductListAdapter productAdapter;

    public ShimmerFrameLayout shimmerLayout;
    public RelativeLayout shimmerContainer;
    /**
     * Raised when the view is created and each time the fragment is shown again; showCart logs one
     * view_cart event and clears it, so reloads caused by quantity or code changes do not log
     * again.
     */
    public boolean shouldLogViewCart;
    public RelativeLayout discountRoot;
    public RelativeLayout giftCardRoot;
    /**
     * The cart most recently passed to showCart, and null before that.
     * initDiscountAndGiftCardViews checks for null, while the collapse and expand animations and
     * updateDiscountCodeVisibility read it directly inside try blocks that catch and log any
     * exception.
     */
    public Cart cart;
    public CustomClipEditText discountEditText;
    public CustomClipEditText giftCardEditText;
    public ViewGroup discountContainer;
    public ViewGroup discountSuccessLayout;
    public ImageView discountPointer;
    public CardView discountCard;
    public CardView giftCardCard;
    public View rootView;

    public SharedPreferencesHelper preferencesHelper;
    public LoadingDialog loadingDialog;
    public RecyclerView productRecyclerView;
    public CardView confirmButton;
    /**
     * Stored in onAttach and handed out by the getContext override, so methods that call
     * getContext before attachment fail the precondition check there.
     */
    public Context context;
    /**
     * True while the local-currency side of the switch is selected; onViewCreated starts it at
     * true and showCart sets it from cart.isForeign.
     */
    public boolean rialSelected;
    public ImageView giftCardPointer;
    public LinearLayout giftCardContainer;
    public ViewGroup discountOptionsContainer;
    public TextView warningsText;
    /**
     * True after expandDiscountEntry runs and false after toggleDiscountSection runs.
     */
    public boolean discountExpanded;

    /**
     * Foreign carts get the dollar sign in the bold asset font at 16sp, and local carts get the
     * toman title in the regular asset font at 15sp; the typeface is loaded from the assets on
     * every call.
     */
    public static void setCurrencyText(boolean isForeign, TextView textView) {
        if (isForeign) {
            textView.setText(R.string.all_dollar_sign);
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/IRANYekanMobileBold.ttf"));
            textView.setTextSize(16);
        } else {
            textView.setText(R.string.all_toman_title);
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/IRANYekanMobileRegular.ttf"));
            textView.setTextSize(15);
        }
    }

    /**
     * Both branches set the same text; they differ only in styling, with foreign prices in the
     * system default typeface at 18sp and local prices in the medium asset font at 19sp.
     */
    public static void setPriceText(boolean isForeign, String price, TextView textView) {
        if (isForeign) {
            textView.setText(price);
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextSize(18);
        } else {
            textView.setText(price);
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/IRANYekanMobileMedium.ttf"));
            textView.setTextSize(19);
        }
    }

    /**
     * The cast is unchecked, so the target type comes from the caller's assignment; an id whose
     * view is not of that type fails with ClassCastException at the call site rather than here.
     */
    @SuppressWarnings("unchecked")
    public final <T extends TextView> T findView(int viewId) {
        return (T) rootView.findViewById(viewId);
    }

    /**
     * The outer discount card is made visible on every call, but the amount row only when the
     * discount total is above zero, so a cart with a zero discount total shows the card with the
     * row hidden.
     */
    public final void updateDiscountSection(Cart cart) {
        rootView.findViewById(R.id.basket_discount_options_container_cv).setVisibility(View.VISIBLE);
        if (cart.getDiscountTotal() > 0) {
            discountOptionsContainer.setVisibility(View.VISIBLE);
            setPriceText(cart.isForeign(), StringUtils.formatNumber(cart.getDiscountTotal(), cart.isForeign()),
                    findView(R.id.basket_discount_cost_tv));
            TextView currencyText = findView(R.id.basket_discount_cost_currency_tv);
            setCurrencyText(cart.isForeign(), currencyText);
        } else {
            discountOptionsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The shimmer is stopped and hidden only while its container is on screen. The try block
     * catches calls that arrive before onViewCreated has created the dialog and found the views.
     */
    @Override
    public void hideLoading() {
        try {
            loadingDialog.dismiss();
            if (shimmerContainer.isShown()) {
                shimmerLayout.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Each item's image size is set to 100dp converted to pixels before the adapter is built, and
     * the adapter is rebuilt on every call with the cart's current items and the shared
     * itemCallbackListener.
     */
    public final void setupProductList(Cart cart) {
        for (ProductListItem item : cart.getItems()) {
            item.setImageSize(CommonUtils.dpToPixels(100, getContext()));
        }
        productAdapter = new BasketProductListAdapter(
                itemCallbackListener, cart.getItems(), cart.isForeign());
        productRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        productRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // the product list does not scroll on its own inside the page
        ViewCompat.setNestedScrollingEnabled(productRecyclerView, false);
        // Setting the adapter last means the layout manager and animator are in place before the
        // first items bind.
        productRecyclerView.setAdapter(productAdapter);
    }

    /**
     * The item's position comes from its id, so the quantities slot changed here is the one
     * updateQuantity uses for the same row. The max-allowed warning is then shown on that row.
     */
    @Override
    public void resetItemQuantity(String itemId) {
        try {
            // The slot is reset to the adapter's quantity so the next tap starts from the server
            // value.
            int position = productAdapter.getItemPositionById(itemId);
            quantities.set(position, productAdapter.getItemAt(position).getQuantity());
            productAdapter.showMaxAllowedSizeReachedWarning(position);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Both totals are formatted with the second formatNumber argument true whatever the currency.
     * The payable row is styled inline rather than through setPriceText: 20sp and 21sp for the
     * amount, and 18sp and 15sp for the currency label.
     */
    public final void updateOrderTotals(Cart cart) {
        TextView generalCostText = findView(R.id.basket_general_cost_tv);
        setPriceText(cart.isForeign(), StringUtils.formatNumber(cart.getOrderTotal(), true),
                generalCostText);
        setCurrencyText(cart.isForeign(), findView(R.id.basket_general_cost_currency_tv));

        if (cart.isForeign()) {
            findView(R.id.basket_payable_cost_tv).setText(StringUtils.formatNumber(cart.getPaymentTotal(), true));
            findView(R.id.basket_payable_cost_tv).setTypeface(Typeface.DEFAULT);
            findView(R.id.basket_payable_cost_tv).setTextSize(20);
            findView(R.id.basket_payable_cost_currency_tv).setText(R.string.all_dollar_sign);
            findView(R.id.basket_payable_cost_currency_tv).setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANYekanMobileBold.ttf"));
            findView(R.id.basket_payable_cost_currency_tv).setTextSize(18);
        } else {
            findView(R.id.basket_payable_cost_tv).setText(StringUtils.formatNumber(cart.getPaymentTotal(), true));
            findView(R.id.basket_payable_cost_tv).setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANYekanMobileMedium.ttf"));
            findView(R.id.basket_payable_cost_tv).setTextSize(21);
            findView(R.id.basket_payable_cost_currency_tv).setText(R.string.all_toman_title);
            findView(R.id.basket_payable_cost_currency_tv).setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANYekanMobileRegular.ttf"));
            findView(R.id.basket_payable_cost_currency_tv).setTextSize(15);
        }
    }

    /**
     * Only the cart's delivery time title goes to the next screen, under the key
     * totalDeliveryTimeTitle. The cart field must already be set by showCart; otherwise the
     * exception is caught and logged and nothing opens.
     */
    @Override
    public void openCheckout() {
        try {
            Bundle b = new Bundle();
            b.putString("totalDeliveryTimeTitle", cart.getTotalDeliveryTimeTitle());
            BasketContainerFragment basketContainerFragment = new BasketContainerFragment();
            basketContainerFragment.setArguments(b);
            FragmentUtils.sendActionToActivity(basketContainerFragment, currentTab, true, fragmentInteractionCallback);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * One-shot flags: discountCodeSet, giftCodeSet and discountCodeRemoved come from the mark
     * callbacks, giftCodeRemoved from onGiftCardRemoved and cardItemRemoved from
     * onCartItemRemoved. showCart shows the matching snackbar once and resets each of them, and
     * showEmptyBasket does the same for cardItemRemoved.
     */
    public boolean discountCodeSet = false;
    public boolean giftCodeSet = false;
    public boolean giftCodeRemoved = false;
    public boolean discountCodeRemoved = false;
    public boolean cardItemRemoved = false;
    public View giftCardDivider;
    /**
     * True after expandGiftCardEntry runs and false after collapseGiftCardEntry runs.
     */
    public boolean giftCardExpanded;
    public BasketGiftCardAdapter giftCardAdapter;
    public RecyclerView giftCardRecyclerView;

    /**
     * Gift cards are offered only for local-currency carts. A foreign cart collapses the entry box
     * and hides the whole gift-card block, while a local cart shows the block and either lists the
     * applied cards or hides the list.
     */
    public final void updateGiftCardSection(Cart cart) {
        if (cart.isForeign()) {
            collapseGiftCardEntry();
            giftCardDivider.setVisibility(View.GONE);
            rootView.findViewById(R.id.basket_gift_card_container).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.basket_discount_first_divider).setVisibility(View.VISIBLE);
            giftCardDivider.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.basket_gift_card_container).setVisibility(View.VISIBLE);
            TextView message = rootView.findViewById(R.id.basket_set_gift_card_message_tv);
            if (cart.getGiftCardList() != null && cart.getGiftCardList().size() > 0) {
                List<GiftCard> giftCardList = cart.getGiftCardList();
                try {
                    // The layout manager, animator and adapter are attached only while the list is
                    // hidden, that is on first display or after the empty branch or
                    // onGiftCardRemoved hid it. Later calls only replace the adapter's items.
                    if (giftCardRecyclerView.getVisibility() == View.GONE) {
                        giftCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        giftCardRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        giftCardRecyclerView.setVisibility(View.VISIBLE);
                        giftCardDivider.setVisibility(View.VISIBLE);
                        giftCardRecyclerView.setAdapter(giftCardAdapter);
                    }
                    giftCardAdapter.setItems(giftCardList);
                    message.setVisibility(View.VISIBLE);
                    // The message embeds the adapter's card count, underlined through HTML markup,
                    // after the new items are set, so it reflects the list just shown.
                    message.setText(Html.fromHtml(MessageFormat.format("( <u>{0}</u> کارت افزوده شده)", StringUtils.formatNumber(giftCardAdapter.getItemCount()))));
                } catch (Exception ex) {
                    CommonUtils.log(ex);
                }
                // Whenever the cart has cards, the error line is hidden and any typed gift-card
                // text is cleared, both outside the try block so they run even if the list setup
                // failed.
                rootView.findViewById(R.id.basket_gift_card_error_tv).setVisibility(View.GONE);
                if (giftCardEditText.getText() != null) {
                    giftCardEditText.getText().clear();
                }
                message.setVisibility(View.VISIBLE);
                message.setText(Html.fromHtml(MessageFormat.format("( <u>{0}</u> کارت افزوده شده)", giftCardAdapter.getItemCount())));
            } else {
                // With no cards the adapter is emptied and the list, divider, error and count
                // message are all hidden, so a later cart with cards takes the attach path above
                // again.
                giftCardAdapter.clear();
                giftCardRecyclerView.setVisibility(View.GONE);
                giftCardDivider.setVisibility(View.GONE);
                rootView.findViewById(R.id.basket_gift_card_error_tv).setVisibility(View.GONE);
                message.setVisibility(View.GONE);
                if (giftCardEditText.getText() != null) {
                    giftCardEditText.getText().clear();
                }
            }
        }
    }

    /**
     * The count goes straight to ViewGenerator, which builds a red snackbar with white text
     * anchored to the confirm button.
     */
    @Override
    public void showWarningSnackbar(int count) {
        try {
            ViewGenerator.getSimpleSnackBar(confirmButton, count, R.color.red_color, android.R.color.white).show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showValidationFailed() {
        try {
            showMessageSnackbar(getString(R.string.basket_validation_failed_message));
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * The generic unexpected-exception text is replaced by the app's invalid-discount message,
     * while any other message from the presenter is shown as given. Focus leaves the field and the
     * entry box gets the error border drawable.
     */
    @Override
    public void showDiscountError(String errorMsg) {
        try {
            TextView discountError = (TextView) rootView.findViewById(R.id.basket_discount_code_error_tv);

            discountError.setVisibility(View.VISIBLE);
            if (errorMsg.equals(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE)) {
                discountError.setText(getString(R.string.basket_invalid_discount_message));
            } else {
                discountError.setText(errorMsg);
            }
            discountEditText.clearFocus();
            discountRoot.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rect_border_null_login, getContext().getTheme()));

        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Always shows the same invalid-gift-card message whatever the cause, then clears focus and
     * switches the entry box to the error border drawable.
     */
    @Override
    public void showGiftCardError() {
        try {
            TextView giftCardError = (TextView) rootView.findViewById(R.id.basket_gift_card_error_tv);

            giftCardError.setVisibility(View.VISIBLE);
            giftCardError.setText(getString(R.string.basket_invalid_gift_card_message));

            giftCardEditText.clearFocus();
            giftCardRoot.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rect_border_null_login, getContext().getTheme()));

        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * The gift-card list and divider are looked up through rootView and the rest through the
     * passed view; these are the same view, because onViewCreated receives the view that
     * onCreateView stored. The gift-card adapter reads MainActivity.foreignSell at this moment,
     * which onViewCreated has just set to false.
     */
    public final void initViews(View view) {
        try {
            mainContainer = view.findViewById(R.id.basket_main_container);
            shimmerLayout = view.findViewById(R.id.fragment_basket_place_holder_shimmer);
            shimmerContainer = view.findViewById(R.id.fragment_basket_shimmer_container);
            confirmButton = view.findViewById(R.id.basket_confirm_btn);
            discountRoot = view.findViewById(R.id.basket_enter_discount_code_root_rl);
            giftCardRoot = view.findViewById(R.id.basket_enter_gift_card_root_rl);
            giftCardPointer = view.findViewById(R.id.basket_set_gift_card_iv);
            giftCardContainer = view.findViewById(R.id.basket_enter_gift_card_container_fl);
            discountContainer = view.findViewById(R.id.basket_enter_discount_code_container_fl);
            discountPointer = view.findViewById(R.id.basket_set_discount_code_pointer_iv);
            discountOptionsContainer = view.findViewById(R.id.basket_discount_container_rl);
            productRecyclerView = view.findViewById(R.id.basket_product_list_rv);
            warningsText = view.findViewById(R.id.basket_warnings_tv);
            giftCardRecyclerView = rootView.findViewById(R.id.basket_gift_card_list_rv);
            giftCardDivider = rootView.findViewById(R.id.basket_gift_card_list_divider);
            giftCardAdapter = new BasketGiftCardAdapter(MainActivity.foreignSell, new GiftCardDeleteActionListener(BasketFragment.this));
            initDiscountAndGiftCardViews(view);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void disableDiscountButton() {
        // Turns the discount apply button off: text cleared, grey colours, no listener.
        // enableDiscountButton turns it back on with PromoCodeClickListener.
        try {
            if (discountEditText.getText() != null) {
                discountEditText.getText().clear();
            }
            discountCard.setClickable(false);
            discountCard.setFocusable(false);
            TextView applyTitleTv = rootView.findViewById(R.id.basket_enter_discount_code_cv_title_tv);
            applyTitleTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.txt_gray, getContext().getTheme()));
            discountCard.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.pagesBackground, getContext().getTheme()));
            discountCard.setOnClickListener(null);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    // the stored cookies plus the selected currency
    public final String getCartType(boolean isForeign) {
        // No separator is added between the stored cookies and the currency pair, so the cookie
        // string must already end with whatever separator the server expects. For a foreign cart
        // the string ends in gajmarket.foreignsell=true, and otherwise in
        // gajmarket.foreignsell=false.
        return preferencesHelper.getCookies()
                .concat("gajmarket.foreignsell=")
                .concat(String.valueOf(isForeign));
    }

    /**
     * Reloads the basket with the currency of the cart last shown, because showCart keeps
     * MainActivity.foreignSell in step with that cart.
     */
    @Override
    public void onCartItemRemoved() {
        try {
            // Set before the reload so the next showCart or showEmptyBasket shows the removed-item
            // message.
            cardItemRemoved = true;
            presenter.loadBasket(getCartType(MainActivity.foreignSell), true);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Despite its name this only collapses the discount entry. The pointer goes to an absolute 180
     * degrees and the container shrinks from its measured height to nothing over 300ms; with a
     * start height of 200px, a frame at interpolatedTime 0.25 sets the height to 150px.
     */
    public final void toggleDiscountSection() {
        try {
            discountPointer.animate().rotation(180).start();
            float startHeight = discountContainer.getMeasuredHeight();
            Animation slideToBottomAnimation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    try {
                        // On the last frame the container is hidden instead of set to zero height,
                        // so its height parameter keeps the last shrunk value until
                        // expandDiscountEntry sets it again.
                        if (interpolatedTime == 1) {
                            discountContainer.setVisibility(View.GONE);
                        } else {
                            discountContainer.getLayoutParams().height = (int) (startHeight - (startHeight * interpolatedTime));
                            discountContainer.requestLayout();
                        }
                        // The dividers are updated on every frame: the first one is hidden only
                        // for foreign carts, and the second is made INVISIBLE, so it keeps its
                        // space in the layout.
                        if (cart.isForeign()) {
                            rootView.findViewById(R.id.basket_discount_first_divider).setVisibility(View.GONE);
                        }
                        rootView.findViewById(R.id.basket_discount_second_divider).setVisibility(View.INVISIBLE);

                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                    }
                }

                // Returning true tells the animation framework that this animation changes the
                // view's layout bounds, not just how it is drawn.
                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            slideToBottomAnimation.setInterpolator(new FastOutSlowInInterpolator());

            slideToBottomAnimation.setDuration(300);
            discountContainer.startAnimation(slideToBottomAnimation);
            discountExpanded = false;
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Mirrors disableDiscountButton, with one difference: the typed gift-card text is left in
     * place.
     */
    @Override
    public void disableGiftCardButton() {
        try {
            giftCardCard.setClickable(false);
            giftCardCard.setFocusable(false);
            TextView applyTitleTv = rootView.findViewById(R.id.basket_enter_gift_card_cv_title_tv);
            applyTitleTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.txt_gray, getContext().getTheme()));
            giftCardCard.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.pagesBackground, getContext().getTheme()));
            giftCardCard.setOnClickListener(null);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Each call attaches a new PromoCodeClickListener, and disableDiscountButton removes it again,
     * so the accent card colour and the click listener always change together.
     */
    @Override
    public void enableDiscountButton() {
        try {
            discountCard.setClickable(true);
            discountCard.setFocusable(true);
            TextView applyTitleTv = rootView.findViewById(R.id.basket_enter_discount_code_cv_title_tv);
            applyTitleTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, getContext().getTheme()));
            discountCard.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, getContext().getTheme()));
            discountCard.setOnClickListener(new PromoCodeClickListener(this));

        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Sends the cart last shown back through updateCart with the current currency.
     * onActivityResult calls it when the info or login screen returns RESULT_OK.
     */
    public void reloadBasket() {
        try {
            presenter.updateCart(getCartType(MainActivity.foreignSell), cart);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Request code 291 here is the one onActivityResult checks before reloading the basket. The
     * loading dialog is shown before the activity starts and is not dismissed in this method.
     */
    @Override
    public void showUserInfo(User user) {
        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            startActivityForResult(IncompleteInformationActivity.newIntent(getContext(), user), 291);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Same shrink pattern as toggleDiscountSection, applied to the gift-card entry box. Its
     * divider is hidden together with the box on the last frame.
     */
    public final void collapseGiftCardEntry() {
        try {
            giftCardPointer.animate().rotation(180).start();
            float startHeight = giftCardContainer.getMeasuredHeight();
            Animation slideToBottomAnimation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    try {
                        if (interpolatedTime == 1) {
                            rootView.findViewById(R.id.basket_gift_card_entry_box_divider).setVisibility(View.GONE);
                            giftCardContainer.setVisibility(View.GONE);
                        } else {
                            giftCardContainer.getLayoutParams().height = (int) (startHeight - (startHeight * interpolatedTime));
                            giftCardContainer.requestLayout();
                        }
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            slideToBottomAnimation.setInterpolator(new FastOutSlowInInterpolator());
            slideToBottomAnimation.setDuration(300);
            giftCardContainer.startAnimation(slideToBottomAnimation);
            giftCardExpanded = false;
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Makes the confirm button visible, accent-coloured and clickable, but sets no click listener;
     * callers attach their own listener after calling it.
     */
    public final void showConfirmButton() {
        try {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            confirmButton.setClickable(true);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * The discount rows are refreshed before measuring, so the target height matches what will be
     * shown. The pointer turns 90 degrees relative to its current angle, while the collapse sets
     * an absolute 180. The height starts at 1 and grows with the interpolated time; with a 240px
     * target, the frame at 0.5 sets 120px.
     */
    public final void expandDiscountEntry() {
        try {
            updateDiscountCodeVisibility();
            discountPointer.animate().rotationBy(90).start();
            discountContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            discountContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int targetHeight = discountContainer.getMeasuredHeight();
            discountContainer.getLayoutParams().height = 1;
            discountContainer.setVisibility(View.VISIBLE);
            Animation slideToTopAnimation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    try {
                        // On the last frame the height switches to WRAP_CONTENT, so later changes
                        // to the rows resize the container instead of clipping at the measured
                        // height.
                        discountContainer.getLayoutParams().height = interpolatedTime == 1
                                ? ViewGroup.LayoutParams.WRAP_CONTENT
                                : (int) (targetHeight * interpolatedTime);
                        discountContainer.requestLayout();
                        rootView.findViewById(R.id.basket_discount_first_divider).setVisibility(View.VISIBLE);
                        // The second divider is shown only for local-currency carts, which matches
                        // the collapse hiding the first divider only for foreign ones.
                        if (!cart.isForeign()) {
                            rootView.findViewById(R.id.basket_discount_second_divider).setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            slideToTopAnimation.setInterpolator(new FastOutSlowInInterpolator());
            slideToTopAnimation.setDuration(300);
            discountContainer.startAnimation(slideToTopAnimation);
            discountExpanded = true;
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Same grow pattern as expandDiscountEntry for the gift-card box. The entry-box divider is
     * shown before the animation starts, while the collapse hides it only on its last frame.
     */
    public final void expandGiftCardEntry() {
        try {
            giftCardPointer.animate().rotationBy(90).start();
            giftCardContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            giftCardContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int targetHeight = giftCardContainer.getMeasuredHeight();
            giftCardContainer.getLayoutParams().height = 1;
            rootView.findViewById(R.id.basket_gift_card_entry_box_divider).setVisibility(View.VISIBLE);
            giftCardContainer.setVisibility(View.VISIBLE);
            Animation expandAnimation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    try {
                        giftCardContainer.getLayoutParams().height = interpolatedTime == 1
                                ? ViewGroup.LayoutParams.WRAP_CONTENT
                                : (int) (targetHeight * interpolatedTime);
                        giftCardContainer.requestLayout();
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            expandAnimation.setInterpolator(new FastOutSlowInInterpolator());

            expandAnimation.setDuration(300);
            giftCardContainer.startAnimation(expandAnimation);
            giftCardExpanded = true;
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * When the empty-basket placeholder is not on screen, the snackbar is lifted 56dp and its
     * elevation removed; with the placeholder shown it keeps the default position. getView must be
     * non-null, and the font is changed after show so it applies to the snackbar's inflated views.
     */
    public void showMessageSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_LONG);
        View emptyPlaceHolder = rootView.findViewById(R.id.basket_empty_place_holder);
        if (!emptyPlaceHolder.isShown()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
            params.setMargins(0, 0, 0, CommonUtils.dpToPixels(56, getContext()));
            snackbar.getView().setLayoutParams(params);
            ViewCompat.setElevation(snackbar.getView(), 0.0F);
        }
        snackbar.show();
        ChangeFontView.changeFont(getContext(), snackbar.getView(), 16, "fonts/IRANYekanMobileMedium.ttf");
    }

    /**
     * Returns the context stored in onAttach instead of the framework's; the check fails with the
     * given message when a method runs before attachment.
     */
    @Override
    public Context getContext() {
        Preconditions.checkNotNull(context, "Context is null, check if you have called a method before onAttach().");
        return context;
    }

    /**
     * The badge shows the total units, not the line count: items with quantities 2 and 3 give 5. A
     * null or empty item list only hides the confirm button and leaves the badge untouched.
     */
    public final void updateWarningsAndButton(Cart cart) {
        if (cart.getItems() != null && cart.getItems().size() > 0) {
            // the confirm button stays disabled while the cart has warnings or an item has errors
            boolean shouldDisableConfirm = true;
            boolean isAnyErrorAvailable = false;
            int itemCount = 0;
            for (ProductListItem item : cart.getItems()) {
                itemCount += item.getQuantity();
                // The flag only goes from false to true, and the loop keeps running after an error
                // is found, because it also sums the quantities for the badge.
                if (item.getWarning() != null &&
                        item.getWarning().getErrors() != null &&
                        item.getWarning().getErrors().size() > 0 && !isAnyErrorAvailable) {
                    isAnyErrorAvailable = true;
                }
            }
            // Cart-level warnings are joined with a space and newline between entries and nothing
            // after the last, so A and B become "A \nB".
            if (cart.getWarnings() != null && cart.getWarnings().size() > 0) {
                List<String> messages = new ArrayList<>(cart.getWarnings());
                StringBuilder messageBuilder = new StringBuilder();
                for (Iterator<String> iterator = messages.iterator(); iterator.hasNext(); ) {
                    messageBuilder.append(iterator.next());
                    if (iterator.hasNext()) {
                        messageBuilder.append(" \n");
                    }
                }
                warningsText.setText(messageBuilder);
                warningsText.setVisibility(View.VISIBLE);
                try {
                    // The page is nudged by one pixel and then smooth-scrolled to the product list
                    // title's top offset, bringing that section into view below the warnings.
                    mainContainer.scrollBy(0, 1);
                    final View currentFocus = getView().findViewById(R.id.basket_product_list_title_tv);
                    final int top = currentFocus.getTop();
                    mainContainer.smoothScrollTo(0, top);
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            } else {
                warningsText.setVisibility(View.GONE);
                // Only this branch can enable confirmation: with no cart-level warnings, the
                // button is disabled only if an item warning carries errors.
                shouldDisableConfirm = isAnyErrorAvailable;
            }
            basketCountListener.showBasketBadge(String.valueOf(itemCount));
            // A disabled button stays visible in the disabled accent colour, with its listener
            // removed and clicks turned off.
            if (shouldDisableConfirm) {
                try {
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setCardBackgroundColor(
                            getResources().getColor(R.color.colorAccentDisabled));
                    confirmButton.setOnClickListener(null);
                    confirmButton.setClickable(false);
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            } else {
                showConfirmButton();
                confirmButton.setOnClickListener(new RetryClickListener(this));
            }
        } else {
            try {
                confirmButton.setVisibility(View.GONE);
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }

    /**
     * originalQuantity is captured on the first tap after each showCart, which resets
     * isFirstChange. lastQuantity is copied from it on every tap.
     */
    public int lastQuantity = -1;
    public int originalQuantity;
    public boolean isFirstChange = true;
    public boolean shouldScrollToTop;
    /**
     * Working quantities kept in the same order as the cart items, so a list position indexes
     * both. showCart rebuilds it from the cart, and onResume resets it to empty.
     */
    public List<Integer> quantities;
    /**
     * The host activity, cast in onAttach; a host that does not implement the interface fails
     * there with ClassCastException.
     */
    public BasketCountListener basketCountListener;
    public AppBarLayout appBarLayout;
    public RelativeLayout currencySwitchLayout;
    public NestedScrollView mainContainer;

    /**
     * Only raises the flag; the snackbar appears on the next showCart, so the presenter must
     * deliver a cart after this call for the user to see it.
     */
    @Override
    public void markDiscountApplied() {
        discountCodeSet = true;
    }

    @Override
    public void markDiscountRemoved() {
        discountCodeRemoved = true;
    }

    @Override
    public void markGiftCardApplied() {
        giftCodeSet = true;
    }

    /**
     * Shows the loading dialog unconditionally, unlike showLoading, and asks the presenter to
     * refresh the basket with the current currency.
     */
    @Override
    public void reloadProfile() {
        try {
            loadingDialog.show();
            presenter.refreshBasket(getCartType(MainActivity.foreignSell));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Both request codes lead to the same reload: 291 from showUserInfo and 234 from
     * onUnAuthorized. Results other than RESULT_OK are ignored, and super runs after the checks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 291 && resultCode == Activity.RESULT_OK) {
            reloadBasket();
        }
        if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
            reloadBasket();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * context must be stored here because the getContext override reads it, and many methods need
     * it before the view exists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        basketCountListener = ((BasketCountListener) context);
    }

    /**
     * Any loading dialog is dismissed first, so the connection dialog is not stacked under it. The
     * dialog gets a retry action and a cancel listener.
     */
    @Override
    public void onConnectionError() {
        try {
            loadingDialog.dismiss();
            Dialog connectionErrorDialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(),
                    new TryAgainClickListener(this));
            connectionErrorDialog.setOnCancelListener(new CancelListener(this));
            connectionErrorDialog.show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * rootView is kept because most methods look views up through it; any of them called before
     * this method returns hits a null rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_basket, container, false);
        return rootView;
    }

    /**
     * Detaches the presenter only when the fragment is destroyed, not when its view goes away, so
     * callbacks can still arrive in between.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            presenter.dropView();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Uses the stored context field directly rather than the getContext override, so no
     * precondition check runs here.
     */
    @Override
    public void onError(String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Coming back into view resets the analytics flag and the action bar, reattaches the presenter
     * and reloads with scroll-to-top requested. Unlike onResume, it does not start the shimmer.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                shouldLogViewCart = true;
                FragmentUtils.configActionBar(2, getView(), getActivity(), fragmentInteractionCallback);
                presenter.takeView(this);
                shouldScrollToTop = true;
                presenter.loadBasket(getCartType(MainActivity.foreignSell), false);
            } catch (Exception ex) {
                CommonUtils.log(ex);
            }
        }
    }

    /**
     * quantities is emptied before any load, so taps before the next showCart find no slots. While
     * the fragment is hidden no load starts here, and loading waits for onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            quantities = new ArrayList<>();
            presenter.takeView(this);
            if (!isHidden()) {
                shouldScrollToTop = true;
                shimmerContainer.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();
                presenter.loadBasket(getCartType(MainActivity.foreignSell), false);
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Request code 234 is the one onActivityResult checks to reload after a successful login.
     */
    @Override
    public void onUnAuthorized() {
        try {
            Intent intent = LoginRegisterActivity.createIntent(context);
            startActivityForResult(intent, 234);
            Toast.makeText(context, getString(R.string.all_authorization_error), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * MainActivity.foreignSell is reset to false before initViews, because the gift-card adapter
     * reads it there. The presenter is attached before the views are found, so a callback arriving
     * at once runs before they are found; the try blocks in those callbacks catch what fails.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            shouldLogViewCart = true;
            FragmentUtils.configActionBar(2, getView(), getActivity(), fragmentInteractionCallback);
            appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
            MainActivity.foreignSell = false;
            preferencesHelper = new SharedPreferencesHelper();
            shouldScrollToTop = false;
            loadingDialog = new LoadingDialog(getContext());
            presenter.takeView(this);
            initViews(view);
            loadingDialog.setOnCancelListener(new DismissCancelListener(this));
            currencySwitchLayout = (RelativeLayout) getView().findViewById(R.id.basket_payment_currency_switch);
            rialSelected = true;
            currencySwitchLayout.setOnClickListener(new ToggleShowAllListener(this));
            // The shimmer runs until hideLoading stops it once the presenter finishes loading.
            shimmerContainer.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Runs from initViews and again on every showCart, re-finding the code views and re-attaching
     * their listeners. The first divider is restored from INVISIBLE, and the second follows the
     * cart's currency once a cart is known.
     */
    public final void initDiscountAndGiftCardViews(View view) {
        try {
            discountRoot = view.findViewById(R.id.basket_enter_discount_code_root_rl);
            giftCardRoot = view.findViewById(R.id.basket_enter_gift_card_root_rl);
            if (rootView.findViewById(R.id.basket_discount_first_divider).getVisibility() == View.INVISIBLE) {
                rootView.findViewById(R.id.basket_discount_first_divider).setVisibility(View.VISIBLE);
            }
            if (cart != null) {
                if (cart.isForeign()) {
                    rootView.findViewById(R.id.basket_discount_second_divider).setVisibility(View.INVISIBLE);
                } else {
                    rootView.findViewById(R.id.basket_discount_second_divider).setVisibility(View.VISIBLE);
                }
            }
            discountEditText = (CustomClipEditText) view.findViewById(R.id.basket_enter_discount_code_et);
            giftCardEditText = (CustomClipEditText) view.findViewById(R.id.basket_enter_gift_card_et);
            discountCard = (CardView) view.findViewById(R.id.basket_enter_discount_code_cv);
            giftCardCard = (CardView) view.findViewById(R.id.basket_enter_gift_card_cv);
            // CardView extends FrameLayout, so the delete button is cast to CardView but held
            // through its FrameLayout type.
            FrameLayout deleteDiscountLayout = (CardView) view.findViewById(R.id.basket_discount_code_delete_code_btn);
            discountSuccessLayout = (ViewGroup) view.findViewById(R.id.basket_discount_code_success_layout_rl);
            view.findViewById(R.id.basket_discount_code_container)
                    .setOnClickListener(new ToggleSectionClickListener(this));
            view.findViewById(R.id.basket_gift_card_container)
                    .setOnClickListener(new ToggleEditClickListener(this));
            deleteDiscountLayout.setBackgroundResource(R.drawable.border_grey_rounded);
            deleteDiscountLayout.setOnClickListener(new DeleteDiscountClickListener(this));
            discountEditText.setOnFocusChangeListener(new FocusHighlightListener(this));
            giftCardEditText.setOnFocusChangeListener(new FocusBorderListener(this));
            // Alignment follows the content: non-empty text is aligned left and an empty field
            // right. The trimmed text goes to the presenter on every change, so "  AB12 " is sent
            // as "AB12".
            discountEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (s.toString().trim().length() > 0) {
                            discountEditText.setGravity(Gravity.LEFT);
                        } else {
                            discountEditText.setGravity(Gravity.RIGHT);
                        }
                        discountEditText.setTextDirection(66);
                        presenter.onDiscountCodeTyped(s.toString().trim());
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Same behaviour as the discount watcher, with the trimmed text going to the
            // presenter's gift-card handler instead.
            giftCardEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (s.toString().trim().length() > 0) {
                            giftCardEditText.setGravity(Gravity.LEFT);
                        } else {
                            giftCardEditText.setGravity(Gravity.RIGHT);
                        }
                        giftCardEditText.setTextDirection(66);
                        presenter.onGiftCardCodeTyped(s.toString().trim());
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * The isShowing check keeps repeated calls from showing the same dialog again.
     */
    @Override
    public void showLoading() {
        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Expands the app bar, sets the badge to 0 and hides the confirm button and page content
     * behind the empty placeholder. The removal snackbar fires here as well as in showCart,
     * because deleting the last item reloads into this path.
     */
    @Override
    public void showEmptyBasket() {
        try {
            appBarLayout.setExpanded(true, true);
            basketCountListener.showBasketBadge(String.valueOf(0));
            try {
                confirmButton.setVisibility(View.GONE);
            } catch (Exception e) {
                CommonUtils.log(e);
            }
            if (productAdapter != null) {
                productAdapter.clear();
                productAdapter.notifyDataSetChanged();
            }
            rootView.findViewById(R.id.basket_empty_place_holder).setVisibility(View.VISIBLE);
            mainContainer.setVisibility(View.GONE);
            if (getActivity() != null) {
                Toolbar toolbar = (Toolbar) getView().findViewById(R.id.toolbar);
                FragmentUtils.showActionBarWithoutScroll(toolbar, getActivity(), true);
            }
            if (cardItemRemoved) {
                cardItemRemoved = false;
                String message = getContext().getString(R.string.card_item_removed_from_buy_basket);
                showMessageSnackbar(message);
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Raises the flag for the next showCart snackbar. The list and divider are hidden only if the
     * adapter already holds no cards; otherwise the next cart's updateGiftCardSection refreshes
     * them.
     */
    @Override
    public void onGiftCardRemoved(String message) {
        try {
            giftCodeRemoved = true;
            if (giftCardAdapter.getItemCount() == 0) {
                giftCardDivider.setVisibility(View.GONE);
                giftCardRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * The confirm button is first enabled with its own listener, and updateWarningsAndButton later
     * in this method may disable it again or replace that listener.
     */
    @Override
    public void showCart(Cart cart) {
        if (shouldLogViewCart) {
            Bundle params = new Bundle();
            // The view_cart event carries the number of lines, not units, and the payment total.
            params.putInt("number_of_items", cart.getItems().size());
            params.putDouble("total_value", cart.getPaymentTotal());
            FirebaseAnalyticsUtil.logEvent(getContext(), "view_cart", params);
            shouldLogViewCart = false;
        }
        // Resetting isFirstChange makes the next quantity tap capture a fresh originalQuantity
        // from this cart.
        isFirstChange = true;
        showConfirmButton();
        confirmButton.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        confirmButton.setOnClickListener(new RetryFooterClickListener(this));
        try {
            // Rebuilt in cart order before setupProductList creates the adapter from the same
            // list, so positions in both match.
            quantities = new ArrayList<>();
            for (ProductListItem item : cart.getItems()) {
                quantities.add(item.getQuantity());
            }
            RelativeLayout switchSelected = (RelativeLayout) getView().findViewById(R.id.switch_selected);
            // A foreign cart moves the selector to the left edge and turns the dollar label white
            // with the toman label grey; a local cart does the opposite.
            if (cart.isForeign()) {
                rialSelected = false;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) switchSelected.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                switchSelected.setLayoutParams(layoutParams);
                TextView rial = (TextView) getView().findViewById(R.id.switch_rial);
                TextView doller = (TextView) getView().findViewById(R.id.switch_doller);
                rial.setTextColor(getResources().getColor(R.color.txt_gray));
                doller.setTextColor(Color.WHITE);
                // Requests later built with getCartType(MainActivity.foreignSell) carry the currency of the
                // cart shown last.
                MainActivity.foreignSell = true;
            } else {
                rialSelected = true;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) switchSelected.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                switchSelected.setLayoutParams(layoutParams);
                TextView rial = (TextView) getView().findViewById(R.id.switch_rial);
                TextView doller = (TextView) getView().findViewById(R.id.switch_doller);
                rial.setTextColor(Color.WHITE);
                doller.setTextColor(getResources().getColor(R.color.txt_gray));
                MainActivity.foreignSell = false;
            }

            // Several flags can be set at once, and each shows its own snackbar in this order, so
            // only the last one shown stays visible.
            if (discountCodeSet) {
                discountCodeSet = false;
                String message = getContext().getString(R.string.basket_discount_code_set_message);
                showMessageSnackbar(message);
            }

            if (giftCodeSet) {
                giftCodeSet = false;
                // The scroll is posted so it runs after the layout changes below have been
                // applied.
                mainContainer.post(new ScrollToTopRunnable(this));
                String message = getContext().getString(R.string.basket_gift_code_set_message);
                showMessageSnackbar(message);
            }

            if (cardItemRemoved) {
                cardItemRemoved = false;
                String message = getContext().getString(R.string.card_item_removed_from_buy_basket);
                showMessageSnackbar(message);
            }

            if (discountCodeRemoved) {
                discountCodeRemoved = false;
                String message = getContext().getString(R.string.basket_discount_code_remove_message);
                showMessageSnackbar(message);
            }

            if (giftCodeRemoved) {
                giftCodeRemoved = false;
                String message = getContext().getString(R.string.basket_gift_code_remove_message);
                showMessageSnackbar(message);
            }

            // Stored before the section updates because updateDiscountCodeVisibility,
            // initDiscountAndGiftCardViews and the expand and collapse animations read this field
            // rather than the parameter.
            this.cart = cart;
            updateWarningsAndButton(cart);
            rootView.findViewById(R.id.basket_empty_place_holder).setVisibility(View.GONE);
            mainContainer.setVisibility(View.VISIBLE);
            CardView currencyContainerCv = (CardView) rootView.findViewById(R.id.basket_payment_type_container_cv);
            // The payment-type card is hidden on every render.
            currencyContainerCv.setVisibility(View.GONE);
            if (getActivity() != null) {
                FragmentUtils.configActionBar(2, getView(), getActivity(), fragmentInteractionCallback);
            }
            updateOrderTotals(cart);
            // initDiscountAndGiftCardViews must run before updateDiscountCodeVisibility, which
            // uses the edit text and success layout it re-finds.
            initDiscountAndGiftCardViews(rootView);
            updateDiscountCodeVisibility();
            updateDiscountSection(cart);
            setupProductList(cart);
            updateGiftCardSection(cart);
            // The jump to the top happens once per resume or unhide, which request it; reloads
            // caused by later actions keep the scroll position.
            if (shouldScrollToTop) {
                mainContainer.scrollTo(0, 0);
                shouldScrollToTop = false;
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * An applied code on the cart's discount box shows the success layout and message and hides
     * the entry row; without one the entry row comes back. Typed text and the error line are
     * cleared in both cases.
     */
    public void updateDiscountCodeVisibility() {
        try {
            if (cart.getDiscountBox() != null && cart.getDiscountBox().getCode() != null) {
                discountSuccessLayout.setVisibility(View.VISIBLE);
                discountEditText.getText().clear();
                rootView.findViewById(R.id.basket_set_discount_code_message_tv)
                        .setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.basket_discount_code_error_tv).setVisibility(View.GONE);
                rootView.findViewById(R.id.basket_enter_discount_code_root_rl).setVisibility(View.GONE);
            } else {
                discountSuccessLayout.setVisibility(View.GONE);
                discountEditText.getText().clear();
                rootView.findViewById(R.id.basket_set_discount_code_message_tv).setVisibility(View.GONE);
                rootView.findViewById(R.id.basket_discount_code_error_tv).setVisibility(View.GONE);
                rootView.findViewById(R.id.basket_enter_discount_code_root_rl).setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Hides only the error line; the entry box keeps the error border that showGiftCardError set.
     */
    @Override
    public void hideGiftCardError() {
        try {
            rootView.findViewById(R.id.basket_gift_card_error_tv).setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Each call attaches a new SubmitGiftCardClickListener, and disableGiftCardButton removes it
     * again.
     */
    @Override
    public void enableGiftCardButton() {
        try {
            giftCardCard.setClickable(true);
            giftCardCard.setFocusable(true);
            TextView applyTitleTv = rootView.findViewById(R.id.basket_enter_gift_card_cv_title_tv);
            applyTitleTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, getContext().getTheme()));
            giftCardCard.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, getContext().getTheme()));
            giftCardCard.setOnClickListener(new SubmitGiftCardClickListener(this));
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * The host activity implements this to show the basket badge, which receives the total unit
     * count as text, or "0" for an empty basket.
     */
    public interface BasketCountListener {
        void showBasketBadge(String count);
    }

    /**
     * Created once with the fragment and handed to every new product adapter, so taps keep working
     * after the list is rebuilt.
     */
    public BasketProductListAdapter.ItemCallbackListener itemCallbackListener = new ProductItemCallback();

    /**
     * The position of the last accepted quantity tap, until its delayed update is sent; -1 when
     * none is waiting.
     */
    public int pendingPosition = -1;
    public boolean quantityChanged;
    public Dialog errorDialog;

    /**
     * Receives row events from the product adapter and works on the outer fragment's quantities,
     * adapter and presenter.
     */
    public class ProductItemCallback implements BasketProductListAdapter.ItemCallbackListener {
        /**
         * Exposes the outer fragment to code that is given this callback.
         */
        public final BasketFragment fragment = BasketFragment.this;

        /**
         * With quantities [2, 5], an increment at position 1 first records originalQuantity 5 and
         * makes the slot 6. If the item allows only 5, the slot goes back to the adapter's
         * quantity and the warning shows; otherwise position 1 becomes pending and the update is
         * posted.
         */
        public final void updateQuantity(int position, boolean isIncrement) {
            if (isFirstChange) {
                originalQuantity = quantities.get(position);
            }
            isFirstChange = false;
            ProductListItem product = productAdapter.getItemAt(position);
            int currentQuantity = quantities.get(position);
            // Removing and re-adding at the same index replaces the value in place, leaving the
            // other positions unchanged.
            quantities.remove(position);
            if (isIncrement) {
                currentQuantity++;
                quantities.add(position, currentQuantity);
            } else {
                currentQuantity--;
                quantities.add(position, currentQuantity);
            }
            lastQuantity = originalQuantity;
            // Only the upper limit is checked here, against the item's maxAllowed.
            if (quantities.get(position) > product.getMaxAllowed()) {
                quantities.remove(position);
                quantities.add(position, product.getQuantity());
                productAdapter.showMaxAllowedSizeReachedWarning(position);
            } else {
                // the quantity change is sent after a short delay
                pendingPosition = position;
                // The no-argument Handler uses the current thread's looper, which is the UI thread
                // for adapter clicks. Each accepted tap posts its own runnable after 1000ms, and
                // nothing here cancels an earlier one.
                Handler handler = new Handler();
                Runnable r = new ProductQuantityUpdater(this, isIncrement, position, product);
                handler.postDelayed(r, 1000);
            }
        }

        @Override
        public void onInvalidDataReceived() {

        }

        /**
         * Opens the product page with the row's SKU and id in the current tab.
         */
        @Override
        public void onItemClicked(int position, String productId, String itemSku) {
            try {
                Bundle extras = new Bundle();
                extras.putString("productSku", itemSku);
                extras.putString("productId", productId);
                new Product().open(extras, currentTab, true, fragmentInteractionCallback);
            } catch (Exception ex) {
                CommonUtils.log(ex);
            }
        }

        @Override
        public void onIncrementClicked(int position) {
            try {
                updateQuantity(position, true);
            } catch (Exception ex) {
                CommonUtils.log(ex);
            }
        }

        @Override
        public void onDecrementClicked(int position) {
            try {
                updateQuantity(position, false);
            } catch (Exception ex) {
                CommonUtils.log(ex);
            }
        }

        /**
         * Unlike the increment and decrement taps, a typed quantity goes straight to the
         * presenter, with no delay and no max-allowed check.
         */
        @Override
        public void onQuantityTextChanged(int position, int quantity) {
            presenter.updateProductQuantity(getCartType(MainActivity.foreignSell),
                    productAdapter.getItemAt(position).getId(), quantity);
        }

        /**
         * Delegates to the outer fragment so the confirmation dialog is built with the fragment's
         * context and strings.
         */
        @Override
        public void onRemoveItemClicked(int position) {
            BasketFragment.this.onRemoveItemClicked(position);
        }
    }

    /**
     * Only asks for confirmation; the removal itself starts in DeleteProductClickListener, which
     * receives the row position and the dialog so it can close it.
     */
    private void onRemoveItemClicked(final int position) {
        try {
            final Dialog dialog = ViewGenerator.newConfirmDialogInstance(getContext());
            TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
            title.setText(getString(R.string.basket_delete_item_confirmation_message));
            dialog.findViewById(R.id.dialog_positive_cv)
                    .setOnClickListener(new DeleteProductClickListener(this, position, dialog));
            dialog.show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }
}
