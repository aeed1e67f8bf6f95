/*
 * Runs the basket checkout screen. It builds the toolbar and a step indicator, shows the address
 * fragment first, and swaps in a payment fragment once the address step reports a confirmed
 * address through its listener. createFragment records the step in currentFragmentTag, and
 * showFragment, the back arrow, system back and the confirm button all branch on that value, so
 * each step change must go through createFragment before showFragment. The shared confirm button
 * starts disabled, the fragments enable or disable it through the listener callbacks, and a click
 * hands the action to the current fragment. Every method except createIntent catches and logs its
 * own exceptions instead of propagating them.
 */
package ir.talneto.gajmarket.basket.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import market.app.ui.basket.fragments.steps.address.BasketAddressFragment;
import market.app.ui.basket.fragments.steps.payment.BasketPaymentFragment;
import market.app.ui.basket.fragments.steps.payment.PaymentFragment;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

/**
 * Two-step checkout host: the address step, then the payment step. Both fragments share one
 * container; the address fragment is added once, the payment fragment is removed when either step
 * is shown again. currentFragmentTag tracks the step shown.
 */
public class BasketActivity extends BaseCompatActivity implements
        BasketAddressFragment.Listener,
        BasketPaymentFragment.Listener {

    // view
    public CardView confirmButtonCard;
    public TextView confirmButtonTitle;
    public TextView headerTitle;

    /**
     * Set only by createFragment, to the tag it was asked for, before that tag is checked. It is
     * null until onCreate's first createFragment call, and an unknown tag still becomes current.
     */
    public String currentFragmentTag;

    static {
        BasketActivity.class.getSimpleName();
    }

    //-------------------------------- life cycle --------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);

        try {
            confirmButtonCard = findViewById(R.id.basket_address_confirm_and_continue_btn_card);
            confirmButtonTitle = findViewById(R.id.basket_address_confirm_and_continue_title_tv);

            // setupToolbar must run before updateHeaderTitle because it assigns headerTitle; the
            // generic title it sets is then replaced by the address-step title.
            setupToolbar();

            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black_color));
            }

            updateHeaderTitle("BasketAddressFragment");
            // Java evaluates arguments left to right, so createFragment has already set
            // currentFragmentTag to "BasketAddressFragment" by the time it is read as the tag.
            // With the arguments in the other order the tag would still be null, tag.equals would
            // throw, and nothing would be added.
            showFragment(
                    createFragment("BasketAddressFragment", null),
                    currentFragmentTag);

            // The button stays disabled until a fragment calls enableConfirmButton through its
            // listener.
            disableConfirmButton();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // On the payment step, system back returns to the address step rather than closing.
            Fragment paymentFragment = findFragmentByTag("BasketPaymentFragment");
            if (paymentFragment instanceof BasketPaymentFragment
                    && "BasketPaymentFragment".equals(currentFragmentTag)) {
                showFragment(createFragment("BasketAddressFragment", null), "BasketAddressFragment");
            } else {
                // This runs on the address step, or when no payment fragment is found. Since
                // showFragment adds no back stack entries, the default handling closes the
                // activity.
                super.onBackPressed();
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }



    //-------------------------------- search --------------------------------

    /**
     * find fragment by it's tag, created before
     */
    public final Fragment findFragmentByTag(String tag) {
        try {
            // Returns null when no fragment has the tag, or after logging an exception.
            return getSupportFragmentManager().findFragmentByTag(tag);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        return null;
    }

    //-------------------------------- update --------------------------------

    /**
     * sets header title by the given fragment tag
     */
    public final void updateHeaderTitle(String fragmentTag) {
        try {
            // A null tag makes the switch throw, which is only logged; any other unknown tag
            // leaves the title as it was.
            switch (fragmentTag) {
                case "BasketAddressFragment":
                    headerTitle.setText(getString(R.string.basket_address_options_title));
                    break;
                case "BasketPaymentFragment":
                    headerTitle.setText(getString(R.string.payment_options_title));
                    break;
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    //-------------------------------- create --------------------------------

    /**
     * create correct fragment by given fragment tag
     */
    public final Fragment createFragment(String fragmentTag, Bundle arguments) {
        try {
            Fragment fragment = null;

            // set current showing fragment to call it later in other private methods
            currentFragmentTag = fragmentTag;

            switch (fragmentTag) {
                case "BasketAddressFragment":
                    fragment = new BasketAddressFragment();
                    break;
                case "BasketPaymentFragment":
                    fragment = new BasketPaymentFragment();

                    // The payment step needs the bundle built by onAddressConfirmed. Without it
                    // the exception is logged and null is returned, though currentFragmentTag
                    // already reads "BasketPaymentFragment".
                    if (arguments == null) {
                        throw new NullPointerException(
                                "arguments are necessary for " + "BasketPaymentFragment" + "!");
                    }
                    fragment.setArguments(arguments);
                    break;
                default:
                    throw new IllegalArgumentException("given fragment tag not found!");
            }

            return fragment;
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        // Reached only after a logged exception: an unknown tag, missing payment arguments, or a
        // null tag.
        return null;
    }

    public final void setupToolbar() {
        try {
            findViewById(R.id.basket_address_toolbar)
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.txt_black));

            ImageView back = findViewById(R.id.back_img);
            back.setOnClickListener(v -> {
                try {
                    // A null tag throws here and is only logged. Going back from payment finds the
                    // address fragment already added, so the payment fragment is removed and the
                    // header, the step indicator and the current tag change.
                    switch (currentFragmentTag) {
                        case "BasketAddressFragment":
                            finish();
                            break;
                        case "BasketPaymentFragment":
                            showFragment(createFragment("BasketAddressFragment", null), "BasketAddressFragment");
                            break;
                    }
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });

            headerTitle = findViewById(R.id.title_tv);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) headerTitle.getLayoutParams();
            // Clears the END_OF rule so the title is no longer placed after another view;
            // removeRule needs API 17 or later.
            params.removeRule(RelativeLayout.END_OF);
            headerTitle.setLayoutParams(params);
            headerTitle.setText(getString(R.string.need_to_continue));
            headerTitle.setTextColor(getResources().getColor(android.R.color.white));
            // The typeface is read from the app's assets each time setupToolbar runs.
            Typeface sansFont = Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf");
            headerTitle.setTypeface(sansFont);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    //-------------------------------- show and toggle fragment based --------------------------------

    public final void showFragment(Fragment fragment, String tag) {
        try {
            // scroll to the top
            View mainBasketFragmentPage = findViewById(R.id.basket_activity_scrollbar);
            // Resets the scroll position so each step opens at its top rather than where the
            // previous step was scrolled.
            mainBasketFragmentPage.scrollTo(0, 0);

            View first_dv =
                    findViewById(R.id.basket_address_first_divider);

            View second_dv =
                    findViewById(R.id.basket_address_second_divider);

            ImageView payImg =
                    findViewById(R.id.basket_address_payment_img);

            TextView payTitle =
                    findViewById(R.id.basket_address_payment_txt);

            updateHeaderTitle(tag);

            // Payment step: the payment icon and label turn active, the address icon and label
            // change to their other look, and the second divider gets the left-to-right gradient.
            if (tag.equals("BasketPaymentFragment")) {
                confirmButtonTitle.setText(R.string.basket_payment_confirm_button_title);

                payImg.setImageDrawable(
                        getResources().getDrawable(R.drawable.ic_credit_card_active));

                payTitle.setTextColor(
                        getResources().getColor(R.color.colorAccent));

                ImageView addressImg =
                        findViewById(R.id.basket_address_address_img);

                TextView addressTitle =
                        findViewById(R.id.basket_address_address_page_title_tv);

                first_dv.setBackgroundColor(Color.parseColor("#808ecc1a"));
                second_dv.setBackground(
                        getResources().getDrawable(R.drawable.gradiant_line_ltr));

                addressImg.setImageDrawable(
                        getResources().getDrawable(R.drawable.ic_buy_basket));

                addressTitle.setTextColor(ContextCompat.getColor(this, R.color.colorAccentDisabled));
            } else if (tag.equals("BasketAddressFragment")) {
                confirmButtonTitle.setText(R.string.basket_confirm_and_continue);

                ImageView addressImg =
                        findViewById(R.id.basket_address_address_img);

                TextView addressTitle =
                        findViewById(R.id.basket_address_address_page_title_tv);

                addressImg.setImageDrawable(
                        getResources().getDrawable(R.drawable.ic_location));

                addressTitle.setTextColor(
                        getResources().getColor(R.color.colorAccent));

                second_dv.setBackground(
                        getResources().getDrawable(R.drawable.gradiant_line_rtl));
                first_dv.setBackgroundColor(Color.parseColor("#808ecc1a"));

                payImg.setImageDrawable(
                        getResources().getDrawable(R.drawable.ic_credit_card_deactive));

                payTitle.setTextColor(
                        getResources().getColor(R.color.basketDetailTitleTextColor));
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            // Any existing payment fragment is removed. The payment fragment is always added
            // anew; the address fragment only when nothing has its tag yet.
            Fragment oldPayment = fragmentManager.findFragmentByTag("BasketPaymentFragment");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (oldPayment != null) {
                fragmentTransaction.remove(oldPayment);
            }
            // For example, going from address to payment removes nothing and adds payment. Going
            // from payment back to address removes payment and adds nothing, because the address
            // fragment is still present.
            if (tag.equals("BasketPaymentFragment") || fragmentManager.findFragmentByTag(tag) == null) {
                fragmentTransaction.add(R.id.basket_address_fragment_container, fragment, tag);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
            // commit schedules the transaction to run on the main thread rather than at once, and
            // with no back stack entry system back cannot undo it.
            fragmentTransaction.commit();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    //-------------------------------- overrides from listeners --------------------------------

    @Override
    public void enableConfirmButton() {
        try {
            confirmButtonCard.setClickable(true);
            confirmButtonTitle.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            confirmButtonCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
            // The listener reads currentFragmentTag when clicked, not when enabled, so a button
            // enabled on the address step acts for the payment step after the switch.
            confirmButtonCard.setOnClickListener(v -> {
                try {
                    switch (currentFragmentTag) {
                        case "BasketAddressFragment":
                            BasketAddressFragment addressFragment =
                                    (BasketAddressFragment) findFragmentByTag("BasketAddressFragment");
                            // The step does not change here; it changes only when
                            // onAddressConfirmed is called with the payment total and address id.
                            addressFragment.confirmAddress();

                            // The button text switches to the payment title at once, before the
                            // payment fragment is shown.
                            confirmButtonTitle.setText(getString(R.string.basket_payment_confirm_button_title));
                            break;
                        case "BasketPaymentFragment":
                            Fragment paymentFragment = findFragmentByTag("BasketPaymentFragment");

                            // With no payment fragment under this tag, the click does nothing.
                            if (paymentFragment == null) {
                                return;
                            }

                            // Both casts must hold: a fragment under this tag that is not a
                            // BasketPaymentFragment throws ClassCastException, which is logged.
                            PaymentFragment basePayment = (PaymentFragment) paymentFragment;
                            BasketPaymentFragment newPayment = (BasketPaymentFragment) basePayment;
                            newPayment.confirmPayment();
                            break;
                    }
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            });

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void disableConfirmButton() {
        try {
            confirmButtonTitle.setTextColor(ContextCompat.getColor(this, R.color.white_disable));
            confirmButtonCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green_disable));
            // Order matters: Android's setOnClickListener makes the view clickable, so
            // setClickable(false) must follow it to leave the card inert.
            confirmButtonCard.setOnClickListener(null);
            confirmButtonCard.setClickable(false);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onAddressConfirmed(String paymentPayTotal, String sendAddressId) {
        try {
            // createArguments packs the total and the address id into the bundle that
            // createFragment requires for the payment step; createFragment also makes payment the
            // current step.
            Bundle arguments = BasketPaymentFragment.createArguments(paymentPayTotal, sendAddressId);
            showFragment(
                    createFragment("BasketPaymentFragment", arguments),
                    "BasketPaymentFragment");
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    //-------------------------------- create new intent --------------------------------

    public static Intent createIntent(Context context) {
        // A plain explicit intent with no extras, used to start the checkout screen.
        return new Intent(context, BasketActivity.class);
    }
}
