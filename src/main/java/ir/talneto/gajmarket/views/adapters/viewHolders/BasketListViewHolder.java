/*
 * Finds every view of a basket product row once, in the constructor, and exposes them as public
 * fields. Binding code can then set texts, images and visibility without searching the view tree
 * again. The fields fall into groups: title and image; the count editor with its increment,
 * decrease and delete cards; the price block (price, discount, general price and its currency);
 * seller and delivery time; the not-available text; the error block with its title and action
 * button; the max-amount message; and the colour and hand combination blocks.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * One basket item row: name, image, quantity controls, prices, seller, warnings and attributes.
 */
public class BasketListViewHolder extends RecyclerView.ViewHolder
{
    public TextView titleTv, offeredProductProductPriceTv, offeredProductDiscountTv;
    public TextView offeredProductGeneralPriceTv, offeredProductGeneralPriceCurrencyTv;
    public TextView productSellerTextView, productDeliverTimeTextView, productNotAvailableTv, errorTitle;
    public TextView colorCombinationColorTv, colorCombinationColorTitleTv;
    public TextView handCombinationHandTv, handCombinationHandTitleTv;
    /**
     * The count is an EditText, so it can take typed input as well as changes from the increment
     * and decrease buttons.
     */
    public EditText productCountEt;
    public ImageView productImageIv, colorCombinationColorIv;
    /**
     * These are plain Views, so without a cast only View methods such as visibility and click
     * handling can be used on them.
     */
    public View costsDivider, basketCostsContainer, errorContainer, errorActionButton, maxAmountMessageContainer;
    public LinearLayout colorCombinationContainerLl, handCombinationContainerLl;
    public CardView deleteItemButtonCv, incrementCountButtonCb, decreaseCountButtonCv;

    /**
     * The layout must contain every id used below. findViewById returns null for a missing id, and
     * the failure then shows only when that field is first used.
     */
    public BasketListViewHolder(View itemView)
    {
        super(itemView);
        titleTv = itemView.findViewById(R.id.item_basket_product_title_tv);
        productImageIv = itemView.findViewById(R.id.item_basket_product_image_iv);
        productCountEt = itemView.findViewById(R.id.item_basket_product_count_et);
        incrementCountButtonCb = itemView.findViewById(R.id.item_basket_product_increment_cv);
        decreaseCountButtonCv = itemView.findViewById(R.id.item_basket_product_decrease_cv);
        deleteItemButtonCv = itemView.findViewById(R.id.item_basket_product_delete_cv);
        offeredProductProductPriceTv = itemView.findViewById(R.id.item_basket_product_price_tv);
        offeredProductDiscountTv = itemView.findViewById(R.id.item_basket_product_discount_tv);
        offeredProductGeneralPriceTv = itemView.findViewById(R.id.item_basket_product_general_price_tv);
        offeredProductGeneralPriceCurrencyTv = itemView.findViewById(R.id.item_basket_product_general_price_currency_tv);
        productSellerTextView = itemView.findViewById(R.id.item_basket_product_seller_tv);
        productDeliverTimeTextView = itemView.findViewById(R.id.item_basket_product_deliver_time_tv);
        productNotAvailableTv = itemView.findViewById(R.id.item_basket_product_not_available_tv);
        costsDivider = itemView.findViewById(R.id.item_basket_product_costs_divider);
        basketCostsContainer = itemView.findViewById(R.id.item_basket_product_costs_container);
        errorContainer = itemView.findViewById(R.id.item_basket_product_error_container);
        errorTitle = itemView.findViewById(R.id.item_basket_product_error_title_tv);
        errorActionButton = itemView.findViewById(R.id.item_basket_product_error_action_btn);
        maxAmountMessageContainer = itemView.findViewById(R.id.item_basket_product_max_amount_container);
        // Each combination block has a container, a value text and a title text; the colour block
        // also has a swatch image.
        colorCombinationContainerLl = itemView.findViewById(R.id.item_basket_product_color_container_ll);
        colorCombinationColorIv = itemView.findViewById(R.id.item_basket_product_color_iv);
        colorCombinationColorTv = itemView.findViewById(R.id.item_basket_product_color_tv);
        colorCombinationColorTitleTv = itemView.findViewById(R.id.item_basket_product_color_title_tv);
        handCombinationContainerLl = itemView.findViewById(R.id.item_basket_product_hand_container_ll);
        handCombinationHandTv = itemView.findViewById(R.id.item_basket_product_hand_tv);
        handCombinationHandTitleTv = itemView.findViewById(R.id.item_basket_product_hand_title_tv);
    }
}
