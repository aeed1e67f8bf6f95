/*
 * Hosts a two-step checkout flow, address then payment, in one child container, and keeps the step
 * header, toolbar title and continue button in line with the active step. currentTag records the
 * step: createFragment sets it and builds a child wired back to this fragment, and showFragment
 * restyles the step indicators and attaches that child. The click listener classes read currentTag
 * to decide what back, next and header clicks do. Every method here catches and logs its own
 * exceptions instead of propagating them, so failures show up only as log entries.
 */
package app.basket.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;

import app.base.BaseFragment;
import app.basket.address.BasketAddressFragment;
import app.basket.payment.BasketPaymentFragment;

public class BasketContainerFragment extends BaseFragment
        implements BasketAddressFragment.Navigator,
        BasketPaymentFragment.PaymentListener {

    /**
     * Tag of the step last passed to createFragment, normally "BasketAddressFragment" or
     * "BasketPaymentFragment". It is null until the first createFragment call.
     */
    public String currentTag;

    /**
     * Taken from the "totalDeliveryTimeTitle" argument (empty when there are no arguments) and
     * copied into every new address child's arguments.
     */
    public String deliveryTimeTitle;
    /**
     * Assigned only in setupToolbar, so it is null before that runs and updateTitle would fail and
     * log until then.
     */
    public TextView titleView;
    public View rootView;
    public CardView continueButtonCard;

    public TextView continueButtonTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_basket_address_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        try {
            // Falls back to an empty string both when arguments are missing and when the key is
            // absent.
            deliveryTimeTitle = getArguments() != null ?
                    getArguments().getString("totalDeliveryTimeTitle", "") : "";
            continueButtonCard = view.findViewById(R.id.basket_address_confirm_and_continue_btn_card);
            continueButtonTitle = view.findViewById(R.id.basket_address_confirm_and_continue_title_tv);
            // Must run before updateTitle, because titleView is only assigned inside setupToolbar.
            setupToolbar();
            // Replaces the placeholder text that setupToolbar just put in the title.
            updateTitle("BasketAddressFragment");
            // Arguments are evaluated left to right, so createFragment has already set currentTag
            // to "BasketAddressFragment" when currentTag is read as the tag.
            showFragment(createFragment("BasketAddressFragment", null), currentTag);
            continueButtonCard.setOnClickListener(new BasketNextStepClickListener(this));
            view.findViewById(R.id.basket_address_basket_container)
                    .setOnClickListener(new BasketAddressClickListener(this));
            // Starts the continue button in its disabled colors.
            updateContinueButton();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Builds the child for a step tag. Address children get this fragment as navigator plus the
     * delivery-time title. Payment children get listener, current tab, interaction callback and
     * the caller's args, which are mandatory. An unknown tag or null payment args is logged and
     * yields null.
     */
    public final Fragment createFragment(String TAG, Bundle args) {
        try {
            // Set before the switch, so an unknown tag or a failed payment build still leaves
            // currentTag changed.
            currentTag = TAG;
            switch (currentTag) {
                case "BasketAddressFragment": {
                    BasketAddressFragment addressFragment = new BasketAddressFragment();
                    addressFragment.navigator = this;
                    Bundle bundle = new Bundle();
                    bundle.putString("totalDeliveryTimeTitle", deliveryTimeTitle);
                    addressFragment.setArguments(bundle);
                    return addressFragment;
                }
                case "BasketPaymentFragment": {
                    BasketPaymentFragment paymentFragment = new BasketPaymentFragment();
                    paymentFragment.listener = this;
                    paymentFragment.currentTab = currentTab;
                    paymentFragment.interactionCallback = fragmentInteractionCallback;
                    if (args != null) {
                        paymentFragment.setArguments(args);
                    } else
                        throw new NullPointerException("arguments are necessary for BasketPaymentFragment!");
                    return paymentFragment;
                }
            }
            // Reached only when neither case matched.
            throw new IllegalArgumentException("given fragment tag not found!");
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
        // Reached after any logged exception, so callers of createFragment can receive null.
        return null;
    }

    /**
     * Switches the visible step. It scrolls to the top, sets the title, restyles both step headers
     * and dividers so the given tag's step is highlighted, and then attaches the fragment under
     * that tag. Tags other than the two steps skip the restyling but are still attached.
     */
    public final void showFragment(Fragment fragment, String tag) {
        try {
            // Resets the scroll position so each step opens at its top.
            getView().findViewById(R.id.basket_activity_scrollbar).scrollTo(0, 0);
            View basketAddressFirstDivider = getView().findViewById(R.id.basket_address_first_divider);
            View basketAddressSecondDivider = getView().findViewById(R.id.basket_address_second_divider);

            ImageView paymentIcon = getView().findViewById(R.id.basket_address_payment_img);
            TextView paymentTitle = getView().findViewById(R.id.basket_address_payment_txt);
            TextView addressTitle = getView().findViewById(R.id.basket_address_address_page_title_tv);

            updateTitle(tag);

            switch (tag) {
                case "BasketAddressFragment": {
                    // Address step: the address header is active (accent color, 14sp) and the
                    // payment header inactive (12sp).
                    continueButtonTitle.setText(R.string.basket_confirm_and_continue);
                    ((ImageView) getView().findViewById(R.id.basket_address_address_img))
                            .setImageDrawable(getResources().getDrawable(R.drawable.ic_location));
                    addressTitle.setTextColor(getResources().getColor(R.color.colorAccent));
                    addressTitle.setTextSize(14);
                    basketAddressSecondDivider.setBackground(getResources().getDrawable(R.drawable.gradiant_line_rtl));
                    basketAddressFirstDivider.setBackgroundColor(Color.parseColor("#808ecc1a"));
                    paymentIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_credit_card_deactive));
                    paymentTitle.setTextColor(getResources().getColor(R.color.basketDetailTitleTextColor));
                    paymentTitle.setTextSize(12);
                    break;
                }
                case "BasketPaymentFragment": {
                    // The address header becomes clickable only here, reopening the address step.
                    // The address branch does not remove this listener.
                    getView().findViewById(R.id.basket_address_address_container)
                            .setOnClickListener(new BasketAddressOpenClickListener(this));
                    continueButtonTitle.setText(R.string.basket_payment_confirm_button_title);
                    paymentIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_credit_card_active));
                    paymentTitle.setTextColor(getResources().getColor(R.color.colorAccent));
                    paymentTitle.setTextSize(14);
                    ImageView addressIcon = getView().findViewById(R.id.basket_address_address_img);
                    // Both steps use the same first-divider color; only the second divider's
                    // gradient direction differs (rtl drawable for address, ltr for payment).
                    basketAddressFirstDivider.setBackgroundColor(Color.parseColor("#808ecc1a"));
                    basketAddressSecondDivider.setBackground(getResources().getDrawable(R.drawable.gradiant_line_ltr));
                    addressIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_buy_basket));
                    addressTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccentDisabled));
                    addressTitle.setTextSize(12);
                    break;
                }
            }

            // attach the fragment only if none with this tag is present yet
            FragmentManager fm = getChildFragmentManager();
            // Commit is asynchronous, so a child committed moments ago may not be found yet. If a
            // child with this tag is found, the passed fragment is dropped and nothing is
            // attached.
            Fragment lastFragment = fm.findFragmentByTag(tag);
            if (lastFragment == null) {
                FragmentTransaction ft = fm.beginTransaction();
                // replace removes whatever child occupies the container, so one step is attached
                // at a time. No back-stack entry is added, so system back does not undo the
                // switch.
                ft.replace(R.id.basket_address_fragment_container, fragment, tag);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.commit();
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Looks up an attached child by tag and returns null when none is attached or the lookup
     * throws.
     */
    public final Fragment findFragment(String tag) {
        try {
            FragmentManager fm = getChildFragmentManager();
            return fm.findFragmentByTag(tag);
        } catch (Exception ex) {
            CommonUtils.log(ex);
            return null;
        }
    }

    /**
     * Tags other than the two steps leave the title unchanged; a null tag throws in the switch and
     * is logged.
     */
    public final void updateTitle(String tag) {
        try {
            switch (tag) {
                case "BasketAddressFragment": {
                    titleView.setText(getString(R.string.basket_address_options_title));
                    break;
                }
                case "BasketPaymentFragment": {
                    titleView.setText(getString(R.string.payment_options_title));
                    break;
                }
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Needs getView to be non-null, so it can only run once the view exists, as from
     * onViewCreated.
     */
    public final void setupToolbar() {
        try {
            getView().findViewById(R.id.basket_address_toolbar)
                    .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_tab_layout_background));
            getView().findViewById(R.id.result_list_back_img)
                    .setOnClickListener(new BasketBackClickListener(this));
            titleView = getView().findViewById(R.id.result_list_title_tv);
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            // Drops the END_OF rule so the title is no longer positioned after another view in the
            // toolbar.
            titleParams.removeRule(RelativeLayout.END_OF);
            titleView.setLayoutParams(titleParams);
            // Placeholder that updateTitle overwrites with the step title.
            titleView.setText(getString(R.string.need_to_continue));
            titleView.setTextColor(getResources().getColor(android.R.color.white));
            Typeface typeface = Typeface.
                    createFromAsset(getContext().getAssets(), "fonts/IRANYekanMobileBold.ttf");
            titleView.setTypeface(typeface);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    public void showAddressError() {
        try {
            // Created with empty text; the message is set later on the inner snackbar_text view,
            // after it has been restyled.
            Snackbar snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_LONG);
            FrameLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
            TextView textView = layout.findViewById(R.id.snackbar_text);
            textView.setTextSize(18);
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_color));
            textView.setText(getString(R.string.please_select_address));
            snackbar.show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Applies only the disabled text and card colors to the continue button.
     */
    public void updateContinueButton() {
        try {
            continueButtonTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white_disable));
            continueButtonCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.green_disable));
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }


}
