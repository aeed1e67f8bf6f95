/*
 * Runs a checkout payment screen. It shows a shimmer placeholder until a presenter sends cart
 * data, then fills the cost, discount, credit, delivery, gift card, order item and bank views, and
 * finally places an order. onCreate reads the address and shipping ids from the arguments.
 * onViewCreated builds the loading dialog, stores rootView and calls setupRulesMessage, which
 * starts the presenter's loading. The presenter then calls back through the PaymentView methods:
 * showPaymentData, showBanks, showItemsCount, showOrder and the error and progress hooks. Nearly
 * every method wraps its work in a try/catch that logs through CommonUtils.log, so one failed
 * binding leaves the rest of the screen untouched instead of crashing.
 */
package app.basket.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.basket.fragments.after_payment.model.OrderStatus;
import ir.talneto.gajmarket.basket.model.GiftCard;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Bank;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.CartModel;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Order;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PaymentGetDataResponseModel;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PlaceOrderRequestModel;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.RewardPoints;
import ir.talneto.gajmarket.loginRegister.LoginRegisterActivity;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.StringUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.utils.link.LinkHandler;
import ir.talneto.gajmarket.utils.link.model.LinkHandlerData;
import ir.talneto.gajmarket.views.CheckableFrame;
import ir.talneto.gajmarket.views.adapters.BasketGiftCardAdapter;

import app.base.BaseFragment.FragmentInteractionCallback;
import app.basket.ui.BasketContainerFragment;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the PaymentView for presenter. The presenter is attached in onCreateView and again in
 * onResume, and detached in onDestroy. This class never assigns presenter itself, so it must
 * already be set before onCreateView runs.
 */
public class BasketPaymentFragment extends dagger.android.support.DaggerFragment implements PaymentView {
  /**
   * Never assigned in this class; showOrder casts it to BasketContainerFragment to reach that
   * fragment's fragmentInteractionCallback.
   */
  public PaymentListener listener;
  /**
   * Created in onViewCreated; shown and dismissed by showProgress and hideProgress, and also
   * handed to LinkHandler in onLinkClick.
   */
  public LoadingDialog loadingDialog;
  /**
   * Read from the fragment arguments in onCreate and passed unchanged to
   * presenter.updateDeliveryMethod in setupRulesMessage.
   */
  public String selectedAddressId;
  public String selectedShippingMethodId;
  /**
   * Set in onAttach and used for toasts, the loading dialog, colors and the presenter's text
   * builders.
   */
  public Context context;
  /**
   * Neither this nor interactionCallback is assigned here; both are only copied into
   * LinkHandlerData by onLinkClick.
   */
  public String currentTab;
  public FragmentInteractionCallback interactionCallback;
  public RelativeLayout shimmerContainer;
  public ShimmerFrameLayout shimmerView;
  public PaymentPresenter presenter;
  /**
   * Payment method system name of the last bank found selected. If no bank is selected it keeps
   * its previous value, possibly null, and that value goes into the order request.
   */
  public String selectedPaymentMethod;
  /**
   * Null until showBanks runs; placeOrderWithSelectedBank iterates it.
   */
  public List<Bank> banks;
  @Nullable
  public View rootView;

  /**
   * The cast is unchecked, so the caller's target type decides T and a mismatched id surfaces as a
   * ClassCastException at the call site. A missing id returns null.
   */
  @SuppressWarnings("unchecked") public final <T extends TextView> T findTextView(
      @IdRes int resourceId) {
    if (rootView == null) {
      throw new NullPointerException("root view is null");
    }

    return (T) rootView.findViewById(resourceId);
  }

  /**
   * Same lookup as findTextView but for any View subtype, such as the RecyclerView, CheckableFrame
   * and SwitchCompat used below.
   */
  @SuppressWarnings("unchecked") public final <T extends View> T findViewInRoot(@IdRes int resourceId) {
    if (rootView == null) {
      throw new NullPointerException("root view is null");
    }

    return (T) rootView.findViewById(resourceId);
  }

  /**
   * The stored context outlives detachment; methods that use getContext() instead can get null
   * after detach, and their catch blocks log that.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  /**
   * Shows a retry dialog whose RetryListener points back at this fragment, plus a toast. A failure
   * such as a missing context is only logged.
   */
  @Override public void onConnectionError() {

    try {
      Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(), new RetryListener(this));
      dialog.setOnCancelListener(PaymentCancelListener.CANCEL_LISTENER);
      dialog.show();
      Toast.makeText(context, R.string.all_connection_error_message, Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      // With no arguments this throws, and the catch leaves both ids null for updateDeliveryMethod.
      selectedAddressId = getArguments().getString("key_selected_address_id");
      selectedShippingMethodId = getArguments().getString("key_selected_shipping_method_id");
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * Attaches the presenter before inflating. onResume attaches it again, so takeView runs at least
   * twice for each created view.
   */
  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    try {
      presenter.takeView(this);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
    return inflater.inflate(R.layout.fragment_basket_payment, container, false);
  }

  /**
   * Detaches the presenter that onCreateView and onResume attached.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    presenter.dropView();
  }

  @Override public void onError(String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Builds LinkHandlerData from this fragment's tab, callback and dialog, and passes this fragment
   * as the network callback so link handling can report back through the PaymentView methods.
   */
  public final void onLinkClick(String link) {

    try {
      LinkHandlerData linkHandlerData = new LinkHandlerData();
      linkHandlerData.setContext(getContext());
      linkHandlerData.setCurrentTab(currentTab);
      linkHandlerData.setFragmentInteractionCallback(interactionCallback);
      linkHandlerData.setLoadingDialog(loadingDialog);
      linkHandlerData.setNetworkCallback(this);
      LinkHandler linkHandler = new LinkHandler(linkHandlerData);
      linkHandler.handleLink(link);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  @Override public void onResume() {
    super.onResume();
    presenter.takeView(this);
  }

  /**
   * The login screen is started through the host activity, so its result with request code 13 is
   * delivered to the activity's onActivityResult, not to this fragment.
   */
  @Override public void onUnAuthorized() {

    try {
      getActivity().startActivityForResult(LoginRegisterActivity.createIntent(context), 13);
      Toast.makeText(context, getString(R.string.all_authorization_error), Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * Order matters here: the shimmer is shown first, rootView is stored, and setupRulesMessage runs
   * last because it uses findViewInRoot. If an earlier step throws, rootView stays null and
   * loading never starts.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    try {
      loadingDialog = new LoadingDialog(context);
      loadingDialog.setOwnerActivity(getActivity());
      loadingDialog.cancelable = true;
      shimmerContainer = view.findViewById(R.id.fragment_basket_payment_shimmer_continer);
      shimmerView = view.findViewById(R.id.basket_payment_shimmer_view);
      shimmerContainer.setVisibility(View.VISIBLE);
      shimmerView.startShimmer();
      rootView = view;
      setupRulesMessage();
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * When isPersian is true it uses the default typeface at 18sp; otherwise it loads the medium
   * asset font at 19sp. The font is loaded again on every call, and the view is always made
   * visible.
   */
  public final void setAmountText(boolean isPersian, String amount, @IdRes int resourceId) {
    TextView textView = findTextView(resourceId);
    if (isPersian) {
      textView.setText(amount);
      textView.setTypeface(Typeface.DEFAULT);
      textView.setTextSize(18f);
    } else {
      textView.setText(amount);
      Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/IRANYekanMobileMedium.ttf");
      textView.setTypeface(typeface);
      textView.setTextSize(19f);
    }
    textView.setVisibility(View.VISIBLE);
  }

  /**
   * When isPersian is true it shows the dollar sign resource in the bold font at 16sp; otherwise
   * the toman title in the regular font at 15sp.
   */
  public final void setCurrencyLabel(boolean isPersian, @IdRes int resourceId) {
    TextView textView = findTextView(resourceId);
    if (isPersian) {
      textView.setText(R.string.all_dollar_sign);
      Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/IRANYekanMobileBold.ttf");
      textView.setTypeface(typeface);
      textView.setTextSize(16f);
    } else {
      textView.setText(R.string.all_toman_title);
      Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/IRANYekanMobileRegular.ttf");
      textView.setTypeface(typeface);
      textView.setTextSize(15f);
    }
    textView.setVisibility(View.VISIBLE);
  }

  /**
   * Shows the shipping method name in parentheses, so a name "Express" becomes "(Express)". The
   * recipient and address lines are HTML strings built by the presenter and parsed with
   * Html.fromHtml.
   */
  public final void bindDeliveryInfo(@NonNull PaymentGetDataResponseModel paymentModel) {

    try {
      findTextView(R.id.payment_delivery_detail_type_title_tv).setText(String.format("(%s)", paymentModel.getShippingMethod().getName()));
      findTextView(R.id.payment_deliver_to_tv).setText(Html.fromHtml(presenter.getPaymentText(context, paymentModel.getPaymentAddress().getFullName(), MainActivity.foreignSell)));
      findTextView(R.id.payment_address_tv).setText(Html.fromHtml(presenter.getPaymentStatusText(context, paymentModel.getPaymentAddress().getFullAddress(), MainActivity.foreignSell)));

      // With MainActivity.foreignSell set, the address block and its two texts are forced to left gravity.
      // This uses getView(), not rootView.
      if (MainActivity.foreignSell) {
        //align the address details to the left
        LinearLayout layout = getView().findViewById(R.id.payment_address_details_container_lnr);
        layout.setGravity(Gravity.LEFT);
        findTextView(R.id.payment_address_tv).setGravity(Gravity.LEFT);
        findTextView(R.id.payment_deliver_to_tv).setGravity(Gravity.LEFT);
      }
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * Shows the shetab title and image only when isPersian is false, asks the presenter for payment
   * data, styles the currency label in the same way as setCurrencyLabel, then shows either the
   * no-payment-needed panel or the rial payment panel.
   */
  public final void bindPayableCost(PaymentGetDataResponseModel paymentModel, boolean isPersian) {

    try {

      if (isPersian) {
        findViewInRoot(R.id.payment_shetab_title_tv).setVisibility(View.GONE);
        findViewInRoot(R.id.payment_rial_payment_shetab_image_iv).setVisibility(View.GONE);
      } else {
        findViewInRoot(R.id.payment_shetab_title_tv).setVisibility(View.VISIBLE);
        findViewInRoot(R.id.payment_rial_payment_shetab_image_iv).setVisibility(View.VISIBLE);
      }

      // This runs every time the payable cost is bound, so each showPaymentData call triggers a
      // presenter.requestPaymentData call.
      presenter.requestPaymentData();

      TextView textView = findTextView(R.id.payment_payable_cost_cost_currency_tv);

      if (isPersian) {
        textView.setText(R.string.all_dollar_sign);
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/IRANYekanMobileBold.ttf");
        textView.setTypeface(typeface);
        textView.setTextSize(16f);
      } else {
        textView.setText(R.string.all_toman_title);
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/IRANYekanMobileRegular.ttf");
        textView.setTypeface(typeface);
        textView.setTextSize(15f);
      }

      // An exact zero total hides the rial payment container and shows "0"; any other value,
      // including a negative one, is formatted and shown with the payment container.
      if (paymentModel.getCartModel().getPaymentTotal() == 0) {
        findViewInRoot(R.id.payment_no_online_payment_required_container_ll).setVisibility(View.VISIBLE);
        findViewInRoot(R.id.payment_rial_payment_container_rl).setVisibility(View.GONE);

        setAmountText(isPersian, "0", R.id.payment_payable_cost_tv);
      } else {

        findViewInRoot(R.id.payment_no_online_payment_required_container_ll).setVisibility(View.GONE);
        findViewInRoot(R.id.payment_rial_payment_container_rl).setVisibility(View.VISIBLE);

        String cost = StringUtils.formatNumber(paymentModel.getCartModel().getPaymentTotal(), isPersian);
        setAmountText(isPersian, cost, R.id.payment_payable_cost_tv);
      }
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * For a Pending order it opens the bank portal URL in the phone. Any other status starts an
   * intent parsed from an intent URI that carries the order id as the order_id string extra.
   * Either way it then calls the container's onOrderPlaced. A failure to open the portal is caught
   * inside, so onOrderPlaced still runs.
   */
  @Override public void showOrder(Order order) {

    try {
      if (order.getOrderStatus() == OrderStatus.Pending.getValue()) {
        int orderId = order.getOrderId();
        try {

          // Locale.US keeps the order id digits ASCII when they are formatted into the
          // BANK_PORTAL_URL pattern, whatever the device locale.
          LinkHandler.openLinkInPhone(getContext(), String.format(Locale.US, CommonUtils.BANK_PORTAL_URL, orderId), true);
        } catch (Exception e) {
          CommonUtils.log(e);
        }
      } else {
        startActivity(Intent.parseUri("intent://shop/#Intent;scheme=gajmarketmobileapp;package=ir.talneto.gajmarket;S.order_id=" + order.getOrderId() + ";S" +
            ".msg_from_browser=;end", Intent.URI_INTENT_SCHEME));
      }

      ((BasketContainerFragment) listener).fragmentInteractionCallback.onOrderPlaced();
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * Makes part of the rules text clickable through RulesClickableSpan and sets the payment option
   * title from MainActivity.foreignSell. It then starts loading data: the delivery method is
   * updated with false as its third argument, and the payment data is refreshed.
   */
  public void setupRulesMessage() {

    try {
      TextView messageTextView = findViewInRoot(R.id.payment_rules_message_tv);
      Spannable spannable = Spannable.Factory.getInstance().newSpannable(getString(R.string.all_rules_acceptance_message));
      // The span offsets 27 and 41 index into the string resource, so editing that text means
      // moving them too. If they pass its length, setSpan throws, the catch logs it, and
      // updateDeliveryMethod below never runs, so the screen stays on the shimmer.
      spannable.setSpan(new RulesClickableSpan(this), 27, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      messageTextView.setText(spannable);
      // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
      // rules link would do nothing.
      messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
      findTextView(R.id.payment_rial_payment_option_title_tv).setText(MainActivity.foreignSell ? R.string.payment_foreign_payment_title : R.string.payment_rial_payment_title);
      presenter.updateDeliveryMethod(selectedAddressId, selectedShippingMethodId, false);
      presenter.refreshPaymentData();
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * Main binder for the presenter's data. It may show a popup, hides the shimmer, then binds the
   * sections in order: order total, gift cards, discount, payable cost, reward credit, shipping
   * cost, the order item list and delivery info. Most sections sit in their own try block, so one
   * failure does not skip the others.
   */
  @Override public void showPaymentData(PaymentGetDataResponseModel model, final boolean useRewards) {

    try {
      if (model.getPopup() != null) {
        // The popup is shown only if it has a non-empty message or a non-empty image URL. A popup
        // object with neither is ignored.
        if ((model.getPopup().getMessage() != null && !model.getPopup().getMessage().isEmpty()) || (model.getPopup().getImageUrl() != null && !model.getPopup().getImageUrl().isEmpty()))
        {
          Dialog dialog = ViewGenerator.newPopupDialogInstance(getContext(), model.getPopup());
          AppCompatImageView imageView = dialog.findViewById(R.id.popup_image_iv);
          // Tapping the popup image is handled by PopupLinkClickListener, which receives the
          // dialog and the model.
          imageView.setOnClickListener(new PopupLinkClickListener(this, dialog, model));
          dialog.show();
        }
      }

      shimmerView.stopShimmer();
      shimmerContainer.setVisibility(View.GONE);
      findViewInRoot(R.id.payment_root).setVisibility(View.VISIBLE);
      CartModel cartModel = model.getCartModel();

      // isPersian is simply MainActivity.foreignSell, read again before each section below.
      boolean isPersian = MainActivity.foreignSell;

      try {

        String cost = StringUtils.formatNumber(cartModel.getOrderTotal(), isPersian);
        setAmountText(isPersian, cost, R.id.payment_general_cost_tv);
        setCurrencyLabel(isPersian, R.id.payment_general_cost_currency_tv);
      } catch (Exception e) {
        CommonUtils.log(e);
      }

      showGiftCards(model.getCartModel().getGiftCards());

      double discount = model.getCartModel().getDiscountTotal();
      isPersian = MainActivity.foreignSell;

      try {

        // A discount of zero or less hides the divider, the container and the currency label; only
        // a positive discount is formatted and shown.
        if (discount > 0) {
          findViewInRoot(R.id.payment_discount_divider).setVisibility(View.VISIBLE);
          findViewInRoot(R.id.payment_discount_container_rl).setVisibility(View.VISIBLE);

          String cost = StringUtils.formatNumber(discount, isPersian);
          setAmountText(isPersian, cost, R.id.payment_discount_cost_tv);
          setCurrencyLabel(isPersian, R.id.payment_discount_cost_currency_tv);
        } else {
          findViewInRoot(R.id.payment_discount_divider).setVisibility(View.GONE);
          findViewInRoot(R.id.payment_discount_container_rl).setVisibility(View.GONE);
          findViewInRoot(R.id.payment_discount_cost_currency_tv).setVisibility(View.GONE);
        }
      } catch (Exception e) {
        CommonUtils.log(e);
      }

      bindPayableCost(model, MainActivity.foreignSell);
      bindRewardPoints(model.getCartModel().getRewardPoints(), useRewards, MainActivity.foreignSell);
      CartModel.ShippingPrice shippingPrice = model.getCartModel().getShippingPrice();
      isPersian = MainActivity.foreignSell;

      try {

        // A price of zero only hides the currency label. The amount text always comes from
        // shippingPrice.getText(), the price text supplied with the data, not from a number
        // formatted here.
        if (shippingPrice.getPrice() == 0) {
          findTextView(R.id.payment_deliver_cost_currency_tv).setVisibility(View.GONE);
        } else {
          setCurrencyLabel(isPersian, R.id.payment_deliver_cost_currency_tv);
        }

        setAmountText(isPersian, shippingPrice.getText(), R.id.payment_deliver_cost_tv);
        findTextView(R.id.payment_deliver_cost_tv).setTextColor(ContextCompat.getColor(context, R.color.txt_black));
      } catch (Exception e) {
        CommonUtils.log(e);
      }

      try {
        RecyclerView recyclerView = findViewInRoot(R.id.payment_order_detail_list_rv);
        // The order items scroll horizontally, and with the measurement cache disabled the layout
        // manager does not reuse item measurements between layouts.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setMeasurementCacheEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PaymentOrderAdapter(this, model));
        recyclerView.addOnScrollListener(new LayoutScrollListener(this, layoutManager));

      } catch (Exception e) {
        CommonUtils.log(e);
      }

      bindDeliveryInfo(model);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * MessageFormat puts the count into {0} using the default locale's number format, so 1234 may
   * appear with a grouping separator such as "1,234". A null count prints as "null".
   */
  @Override public void showItemsCount(Integer cartItemsCount) {

    try {
      TextView itemsCountTextView = findViewInRoot(R.id.payment_order_detail_count_title_tv);
      itemsCountTextView.setText(MessageFormat.format("({0} کالا)", cartItemsCount));
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  @Override public void showBanks(List<Bank> bankList) {

    try {
      // The list is copied, so placeOrderWithSelectedBank reads the banks as they stood when this
      // was called.
      banks = new ArrayList<>(bankList);

      // If several banks are marked selected, the last one in list order wins; if none is,
      // selectedPaymentMethod keeps its earlier value.
      for (Bank bank : banks) {
        if (bank.isSelected()) {
          selectedPaymentMethod = bank.getPaymentMethodSystemName();
        }
      }

      // Up to four fixed slots are bound in list order. A list of size 0 or more than 4 matches no
      // case, so no bank view is bound and the banks container stays as it was.
      switch (banks.size()) {
        case 1:
          bindBankOne(banks.get(0));
          break;
        case 2:
          bindBankOne(banks.get(0));
          bindBankTwo(banks.get(1));
          break;
        case 3:
          bindBankOne(banks.get(0));
          bindBankTwo(banks.get(1));
          bindBankThree(banks.get(2));
          break;
        case 4:
          bindBankOne(banks.get(0));
          bindBankTwo(banks.get(1));
          bindBankThree(banks.get(2));
          Bank bank = banks.get(3);
          try {
            CheckableFrame bankFrameLayout = findViewInRoot(R.id.payment_bank_four_fl);
            ImageView imageView = findViewInRoot(R.id.payment_bank_four_iv);
            bindBankView(bank, bankFrameLayout, imageView);
          } catch (Exception e) {
            CommonUtils.log(e);
          }
          break;
      }
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * A null or empty list changes nothing, so the gift card list and divider keep their layout
   * visibility.
   */
  public final void showGiftCards(List<GiftCard> giftCards) {

    try {

      if (giftCards != null && giftCards.size() > 0) {
        final RecyclerView recyclerView = findViewInRoot(R.id.payment_gift_card_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        recyclerView.setVisibility(View.VISIBLE);
        findViewInRoot(R.id.payment_gift_card_list_divider).setVisibility(View.VISIBLE);
        // An anonymous subclass with an instance initializer lets setItems run while the adapter
        // is constructed, before it is attached to the list.
        BasketGiftCardAdapter adapter = new BasketGiftCardAdapter(MainActivity.foreignSell) {
          {
            setItems(giftCards);
          }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        findViewInRoot(R.id.payment_gift_card_list_divider).setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * The credit row is shown only when the balance is non-zero and isPersian is false, and it
   * displays the redeemed points. useRewards separately shows the used credit rows and switches
   * the title between remaining and current credit. The switch listener is set again on every
   * call.
   */
  public final void bindRewardPoints(RewardPoints rewardPoints, boolean useRewards, boolean isPersian) {

    try {
      SwitchCompat creditSwitch = findViewInRoot(R.id.payment_use_credit_switch);

      if (rewardPoints.getRewardPointsBalance() != 0 && !isPersian) {
        findViewInRoot(R.id.payment_use_credit_container).setVisibility(View.VISIBLE);
        setCurrencyLabel(isPersian, R.id.payment_current_credit_currency_tv);
        String cost = StringUtils.formatNumber(rewardPoints.getRedeemedRewardPoints(), isPersian);
        setAmountText(isPersian, cost, R.id.payment_current_credit_tv);
      } else {
        findViewInRoot(R.id.payment_use_credit_container).setVisibility(View.GONE);
      }

      if (useRewards) {
        findViewInRoot(R.id.payment_used_credit_container_ll).setVisibility(View.VISIBLE);
        findViewInRoot(R.id.payment_used_credit_divider_one).setVisibility(View.VISIBLE);
        findViewInRoot(R.id.payment_used_credit_divider_two).setVisibility(View.VISIBLE);
        setCurrencyLabel(isPersian, R.id.payment_used_credit_currency_tv);
        String cost = StringUtils.formatNumber(rewardPoints.getUsedRewardPoints(), isPersian);
        setAmountText(isPersian, cost, R.id.payment_used_credit_tv);
        findTextView(R.id.payment_current_credit_title_tv).setText(R.string.all_remaining_credit_title);
      } else {
        findViewInRoot(R.id.payment_used_credit_container_ll).setVisibility(View.GONE);
        findViewInRoot(R.id.payment_used_credit_divider_one).setVisibility(View.GONE);
        findViewInRoot(R.id.payment_used_credit_divider_two).setVisibility(View.GONE);
        findViewInRoot(R.id.payment_used_credit_currency_tv).setVisibility(View.GONE);
        findTextView(R.id.payment_current_credit_title_tv).setText(R.string.all_current_credit_title);
      }

      creditSwitch.setOnCheckedChangeListener(new PaymentCheckedListener(this));
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * Reveals the banks container and this slot. It loads the logo from CommonUtils.BASE_URL joined
   * directly to the bank's brand URL, with no separator added, using a 100 ms cross-fade and full
   * disk caching. The slot's checked state comes from the bank, and BankSelectListener handles
   * taps.
   */
  public final void bindBankView(Bank bank, CheckableFrame bankFrameLayout, final ImageView imageView) {

    try {
      findViewInRoot(R.id.payment_banks_container).setVisibility(View.VISIBLE);

      bankFrameLayout.setVisibility(View.VISIBLE);

      String url = CommonUtils.BASE_URL.concat(bank.getBrandUrl());
      RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(url);
      DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
      transitionOptions.crossFade(100);
      requestBuilder
          .transition(transitionOptions)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(imageView);
      bankFrameLayout.setChecked(bank.isSelected());
      bankFrameLayout.setOnClickListener(new BankSelectListener(this, bank, bankFrameLayout));
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * Binds the first fixed slot; bindBankTwo and bindBankThree below do the same for the second and
   * third slots.
   */
  public final void bindBankOne(Bank bank) {

    try {
      CheckableFrame bankFrameLayout = findViewInRoot(R.id.payment_bank_one_fl);
      ImageView imageView = findViewInRoot(R.id.payment_bank_one_iv);
      bindBankView(bank, bankFrameLayout, imageView);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  public final void bindBankTwo(Bank bank) {

    try {
      CheckableFrame bankFrameLayout = findViewInRoot(R.id.payment_bank_two_fl);
      ImageView imageView = findViewInRoot(R.id.payment_bank_two_iv);
      bindBankView(bank, bankFrameLayout, imageView);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  public final void bindBankThree(Bank bank) {

    try {
      CheckableFrame bankFrameLayout = findViewInRoot(R.id.payment_bank_three_fl);
      ImageView imageView = findViewInRoot(R.id.payment_bank_three_iv);
      bindBankView(bank, bankFrameLayout, imageView);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * Intentionally empty; the loading dialog is shown only through showProgress.
   */
  @Override public void showLoading() {

  }

  /**
   * Before onViewCreated the dialog is null; the resulting exception is only logged.
   */
  @Override public void hideProgress() {
    try {
      loadingDialog.dismiss();
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * Shows the dialog created in onViewCreated; like hideProgress, it only logs if that dialog does
   * not exist yet.
   */
  @Override public void showProgress() {
    try {
      loadingDialog.show();
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * Re-reads the selected bank and places the order with that payment method. It throws and logs
   * if showBanks has not yet filled banks.
   */
  @Override public void placeOrderWithSelectedBank() {

    try {
      // Same scan as in showBanks, so a selection changed after showBanks is picked up here; with
      // no bank selected, the earlier selectedPaymentMethod is sent.
      for (Bank bank : banks) {
        if (bank.isSelected()) {
          selectedPaymentMethod = bank.getPaymentMethodSystemName();
        }
      }

      PlaceOrderRequestModel placeOrderRequestModel = new PlaceOrderRequestModel(selectedPaymentMethod);
      presenter.placeOrder(placeOrderRequestModel);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  /**
   * Declares no methods; it is only the type of the listener field, which showOrder casts to
   * BasketContainerFragment.
   */
  public interface PaymentListener {
  }
}
