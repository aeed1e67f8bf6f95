/*
 * Shows the basket's products in a RecyclerView and turns each row's user actions into
 * ItemCallbackListener calls, leaving the basket itself to the host. The adapter holds the item
 * list: setData swaps in a copy after clear, and the lookups by position or id read from it.
 * onBindViewHolder fills a row from its ProductListItem, wires the buttons and the quantity field,
 * and reports changes by adapter position. These fields include prices formatted by isForeign, the
 * discount badge, the warnings, the error block, the max-amount message, the attribute rows and
 * the image. The max-amount message depends on a flag stored on the item:
 * showMaxAllowedSizeReachedWarning sets it and rebinds the row, then a Handler clears it four
 * seconds later through hideMaxAllowedSizeReachedWarning.
 */
package ir.talneto.gajmarket.views.adapters;

import static app.basket.fragment.BasketFragment.setCurrencyText;
import static app.basket.fragment.BasketFragment.setPriceText;
import static ir.talneto.gajmarket.utils.CommonUtils.IMAGE_URL_BY_ID;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.basket.model.ProductListItem;
import ir.talneto.gajmarket.data.models.Attribute;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.StringUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.BasketListViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class BasketProductListAdapter extends RecyclerView.Adapter<BasketListViewHolder> {
    /**
     * Receives every row action; the adapter only reports positions and counts and never edits
     * quantities itself.
     */
    private final ItemCallbackListener mListener;
    /**
     * Replaced by clear and setData. getItemCount treats null as empty, but the other methods
     * index into it directly.
     */
    private List<ProductListItem> mProductList;
    /**
     * Fixed at construction. It selects number formatting, the currency text and text sizes, and
     * it suppresses the struck-through price and discount views in the first visibility check.
     */
    private final boolean isForeign;

    /**
     * The passed list reference is stored as is, not copied, until setData replaces it.
     */
    public BasketProductListAdapter(ItemCallbackListener itemCallbackListener,
                                    List<ProductListItem> mProductList,
                                    boolean isForeign) {
        this.mProductList = mProductList;
        this.mListener = itemCallbackListener;
        this.isForeign = isForeign;
    }
    /**
     * Leaves only the total price visible by hiding the discount badge and the struck-through
     * original price.
     */
    private void showPriceOnly(@NonNull BasketListViewHolder holder) {
        holder.offeredProductDiscountTv.setVisibility(View.GONE);
        holder.offeredProductProductPriceTv.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public BasketListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new BasketListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basket_product, parent, false));
    }

    // it makes the adapter reset the view
    public void clear() {
        // The size is read before the swap so the removal notice covers exactly the rows that were
        // on screen.
        int size = mProductList.size();
        mProductList = new ArrayList<>();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Runs only for the Done action. An empty field, or a count that is not positive, restores the
     * stored quantity. A valid count is reported only when it differs from the stored one. The
     * method always returns false, so the editor still performs its default handling.
     */
    public boolean onProductCountEditorAction(BasketListViewHolder holder,
                                              ProductListItem productListItem,
                                              TextView v,
                                              int actionId,
                                              KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!holder.productCountEt.getText().toString().isEmpty()) {
                String countEdited = holder.productCountEt.getText().toString();
                // When the first character is 0, every 0 in the text is removed, not just the
                // leading one. For example, "010" becomes "1" and "00" becomes empty, and parseInt
                // then throws NumberFormatException.
                if (countEdited.substring(0, 1).contains("0")) {
                    countEdited = countEdited.replace("0", "");
                }
                // Non-digit text, or a value outside the int range, throws NumberFormatException,
                // which this method does not catch.
                int newQty = Integer.parseInt(countEdited);
                if (newQty <= 0) {
                    holder.productCountEt.setText(String.valueOf(productListItem.getQuantity()));
                } else {
                    // When the parsed count equals the stored quantity, no callback fires, so
                    // pressing Done without a change sends nothing.
                    if (productListItem.getQuantity() != newQty)
                        mListener.onQuantityTextChanged(holder.getAdapterPosition(), newQty);
                }
            } else {
                holder.productCountEt.setText(String.valueOf(productListItem.getQuantity()));
            }
        }

        return handled;
    }

    public ProductListItem getItemAt(int pos) {
        return mProductList.get(pos);
    }

    @Override
    public int getItemCount() {
        return mProductList == null ? 0 : mProductList.size();
    }
    /**
     * Linear scan comparing item ids; returns -1 when no item matches. getId must not be null,
     * since equals is called on it.
     */
    public int getItemPositionById(String id) {
        for (int i =0; i < getItemCount(); i++) {
            if (mProductList.get(i).getId().equals(id))
                return i;
        }
        return -1;
    }

    /**
     * Notifies only when the flag was actually set, so repeated calls do not rebind the row.
     */
    public void hideMaxAllowedSizeReachedWarning(int position) {
        if (mProductList.get(position).doesReachedMaxAmountLimit()) {
            mProductList.get(position).setDoesReachedMaxAmountLimit(false);
            notifyItemChanged(position);
        }
    }

    /**
     * clear first notifies removal of the old rows. A copy of data is then inserted, so later
     * changes to the caller's list do not reach the adapter.
     */
    public void setData(List<ProductListItem> data) {
        clear();
        mProductList = new ArrayList<>(data);
        notifyItemRangeInserted(0, data.size());
    }

    /**
     * Returns true only when the warning is newly shown. While it is visible, further calls return
     * false and schedule no second timer. The timer captures the position, not the item, so after
     * four seconds it clears the flag of whatever item then sits at that index.
     */
    public boolean showMaxAllowedSizeReachedWarning(int position) {
        if (!mProductList.get(position).doesReachedMaxAmountLimit()) {
            mProductList.get(position).setDoesReachedMaxAmountLimit(true);
            notifyItemChanged(position);

            new Handler().postDelayed(() -> {
                // This guard skips the reset when the list has shrunk below the captured position
                // in the meantime.
                if (position < getItemCount())
                    hideMaxAllowedSizeReachedWarning(position);
            }, 4_000);
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull BasketListViewHolder holder, int i) {
        // Any exception during binding is logged and swallowed, which can leave this row partly
        // bound.
        try {
            Context context = holder.itemView.getContext();

            // The item is read by the holder's current adapter position rather than the passed
            // index.
            ProductListItem basketListItem = mProductList.get(holder.getAdapterPosition());

            holder.titleTv.setText(basketListItem.getProductName());

            holder.productCountEt.setText(String.valueOf(basketListItem.getQuantity()));

            // Leaving the field without pressing Done discards the typed value and shows the
            // stored quantity again.
            holder.productCountEt.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    holder.productCountEt.setText(String.valueOf(basketListItem.getQuantity()));
                }
            });

            // The original unit price plus the toman title, drawn with strike-through, is shown
            // only for discounted non-foreign items.
            holder.offeredProductProductPriceTv.setText(
                    StringUtils.formatNumber(
                            basketListItem.getUnitPrice(), isForeign).concat(" ")
                            .concat(context.getResources().getString(R.string.all_toman_title)));
            holder.offeredProductProductPriceTv.setPaintFlags(holder.offeredProductProductPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            // The formatted total and the currency label are set by BasketFragment's static
            // helpers, which receive the isForeign flag.
            setPriceText(isForeign,
                    StringUtils.formatNumber(
                            basketListItem.getTotalPrice(), isForeign),
                                    holder.offeredProductGeneralPriceTv);

            setCurrencyText(isForeign,
                                holder.offeredProductGeneralPriceCurrencyTv);

            holder.productSellerTextView.setText(basketListItem.getProductSimpleSummary().getVendorName());
            holder.productDeliverTimeTextView.setText(basketListItem.getProductSimpleSummary().getDeliveryTimeTitle());


            if (isForeign){
                holder.offeredProductGeneralPriceTv.setTextSize(20);
                holder.offeredProductGeneralPriceCurrencyTv.setTextSize(18);
            }else{
                holder.offeredProductGeneralPriceTv.setTextSize(18);
                holder.offeredProductGeneralPriceCurrencyTv.setTextSize(14);
            }

             // Shows the discount views only for non-foreign items whose extracted discount number
             // is nonzero; in every other case both views are hidden.
             if (!isForeign && StringUtils.extractNumber(basketListItem.getDiscountPercent())!= 0){
                 holder.offeredProductDiscountTv.setVisibility(View.VISIBLE);
                 holder.offeredProductProductPriceTv.setVisibility(View.VISIBLE);
             }else{
                 showPriceOnly(holder);
             }

            // This check decides the badge on its own and runs after the previous one. For a
            // foreign item with discount "10", the previous check hides both views, then this one
            // shows "%10" again.
            if (StringUtils.isNumeric(basketListItem.getDiscountPercent()) && Integer.parseInt(basketListItem.getDiscountPercent()) > 0) {
                holder.offeredProductDiscountTv.setVisibility(View.VISIBLE);
                holder.offeredProductDiscountTv.setText("%".concat(String.valueOf(basketListItem.getDiscountPercent())));
            } else {
                holder.offeredProductDiscountTv.setVisibility(View.GONE);
                holder.offeredProductDiscountTv.setText("");
            }

            // Any non-null warning text is shown, and the listener is notified on every bind of
            // such a row.
            String invalidPriceMessage = basketListItem.getProductWarnings();
            if (invalidPriceMessage != null) {
                holder.productNotAvailableTv.setVisibility(View.VISIBLE);
                holder.productNotAvailableTv.setText(invalidPriceMessage);
                mListener.onInvalidDataReceived();
            } else {
                holder.productNotAvailableTv.setVisibility(View.GONE);
            }


            // A force-remove warning with an empty error list keeps the cost block. Any other
            // force-remove warning replaces the cost block with the first error's message and a
            // remove button.
            if (basketListItem.getWarning() != null && basketListItem.getWarning().isForceRemove()) {
                if (basketListItem.getWarning().getErrors() != null && basketListItem.getWarning().getErrors().size() == 0) {
                    holder.costsDivider.setVisibility(View.VISIBLE);
                    holder.basketCostsContainer.setVisibility(View.VISIBLE);
                    holder.errorContainer.setVisibility(View.GONE);
                    holder.errorActionButton.setVisibility(View.GONE);
                } else {
                    holder.costsDivider.setVisibility(View.GONE);
                    holder.basketCostsContainer.setVisibility(View.GONE);
                    holder.errorTitle.setText(basketListItem.getWarning().getErrors().get(0).getMessage());
                    holder.errorContainer.setVisibility(View.VISIBLE);
                    holder.errorActionButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.costsDivider.setVisibility(View.VISIBLE);
                holder.basketCostsContainer.setVisibility(View.VISIBLE);
                holder.errorContainer.setVisibility(View.GONE);
                holder.errorActionButton.setVisibility(View.GONE);
            }

            // ViewPropertyAnimator keeps its last listener, so each branch sets its own. The
            // fade-in installs a no-op listener, which replaces the one that hides the view, so an
            // unfinished fade-out does not hide the message after it reappears.
            if (basketListItem.doesReachedMaxAmountLimit()) {
                holder.maxAmountMessageContainer.setAlpha(0f);
                holder.maxAmountMessageContainer.setVisibility(View.VISIBLE);
                holder.maxAmountMessageContainer.animate().alpha(1f)
                        .setDuration(200)

                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                            }
                        });
            } else {
                holder.maxAmountMessageContainer.animate().alpha(0f)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                holder.maxAmountMessageContainer.setVisibility(View.GONE);
                            }
                        });
            }

            // Reloading the background resource gives a fresh drawable, so a mutated swatch color
            // from a previously bound item is not reused.
            holder.colorCombinationColorIv.setBackgroundResource(R.drawable.combination_color_background);

            // Each attribute with a color code fills the color row; every other attribute fills
            // the hand row. A later attribute of the same kind overwrites the earlier one's text.
            // An unparseable color makes Color.parseColor throw IllegalArgumentException, which
            // the outer catch logs.
            if (basketListItem.getAttributes().size() > 0) {
                for (Attribute attributes : basketListItem.getAttributes()) {
                    if (attributes.getColor() != null && !attributes.getColor().isEmpty()) {
                        holder.colorCombinationContainerLl.setVisibility(View.VISIBLE);
                        ((GradientDrawable) holder.colorCombinationColorIv.getBackground().mutate()).setColor(Color.parseColor(attributes.getColor().trim()));
                        holder.colorCombinationColorTv.setText(attributes.getValueTitle());
                        holder.colorCombinationColorTitleTv.setText(attributes.getTitle().concat(context.getString(R.string.all_colon)));
                    } else {
                        holder.handCombinationContainerLl.setVisibility(View.VISIBLE);
                        holder.handCombinationHandTitleTv.setText(attributes.getTitle().concat(context.getString(R.string.all_colon)));
                        holder.handCombinationHandTv.setText(attributes.getValueTitle());
                    }
                }
            } else {
                holder.colorCombinationContainerLl.setVisibility(View.GONE);
                holder.handCombinationContainerLl.setVisibility(View.GONE);
            }

            DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
            transitionOptions.crossFade(100);
            // The image URL is built from the product id plus a size query. DiskCacheStrategy.ALL
            // caches both the source and the transformed image on disk.
            Glide.with(context)
                    .load(IMAGE_URL_BY_ID + (basketListItem.getProductId()) + "?size=" + basketListItem.getImageSize())
                    .transition(transitionOptions)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.productImageIv);

            // The position is read at click time, so a row that has since moved reports its
            // current index.
            holder.productImageIv.setOnClickListener(v -> {
                ProductListItem item = getItemAt(holder.getAdapterPosition());
                mListener.onItemClicked(holder.getAdapterPosition(), item.getProductSimpleSummary().getProductGroupId(), item.getSku());
            });


            // The delete button and the error action button both report a removal for this row.
            holder.deleteItemButtonCv.setOnClickListener(view -> mListener.onRemoveItemClicked(holder.getAdapterPosition()));

            holder.errorActionButton.setOnClickListener(view -> mListener.onRemoveItemClicked(holder.getAdapterPosition()));

            // The field is raised only while the result stays within maxAllowed, but the click is
            // reported either way.
            holder.incrementCountButtonCb.setOnClickListener(v -> {
                if (Integer.parseInt(holder.productCountEt.getText().toString()) + 1 <= basketListItem.getMaxAllowed()) {
                    holder.productCountEt.setText(String.valueOf(Integer.parseInt(holder.productCountEt.getText().toString()) + 1));
                }
                mListener.onIncrementClicked(holder.getAdapterPosition());
            });

            // The displayed count never goes below 1, while the click is reported regardless.
            holder.decreaseCountButtonCv.setOnClickListener(v -> {
                if (Integer.parseInt(holder.productCountEt.getText().toString()) - 1 > 0) {
                    holder.productCountEt.setText(String.valueOf(Integer.parseInt(holder.productCountEt.getText().toString()) - 1));
                }
                mListener.onDecrementClicked(holder.getAdapterPosition());
            });

            // The Done key is routed to onProductCountEditorAction together with the item bound in
            // this call.
            holder.productCountEt.setOnEditorActionListener((v, actionId, event) ->
                    onProductCountEditorAction(holder, basketListItem, v, actionId, event));

            // removes a leading 0 from the entered count
            holder.productCountEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // replaceFirst drops one zero, and the resulting setText triggers this watcher
                    // again. So "007" becomes "07", then "7", and "0" becomes empty.
                    if (!s.toString().isEmpty() && s.toString().startsWith("0")) {
                        holder.productCountEt.setText(s.toString().replaceFirst("0", ""));
                    }
                }
            });

           // A quantity above 1 enables the decrease button. It gets the theme's
           // selectableItemBackground as a ripple foreground and a listener that replaces the one
           // set above, adding a check for an empty field. At quantity 1 the button is dimmed to
           // 0.35, its listener is removed, and it is made unclickable.
           if(basketListItem.getQuantity() > 1) {
                int[] attrs = new int[]{android.R.attr.selectableItemBackground};
                TypedArray ta = holder.itemView.getContext().obtainStyledAttributes(attrs);
                Drawable selectableItemBackgroundBorderless = ta.getDrawable(0);
                // The TypedArray is recycled once the drawable has been read, as the
                // styled-attributes API requires.
                ta.recycle();

                holder.decreaseCountButtonCv.setForeground(selectableItemBackgroundBorderless);
                holder.decreaseCountButtonCv.setAlpha(1f);
                holder.decreaseCountButtonCv.requestLayout();
                holder.decreaseCountButtonCv.setOnClickListener(v -> {
                    if (!holder.productCountEt.getText().toString().isEmpty() && Integer.parseInt(holder.productCountEt.getText().toString()) - 1 > 0) {
                        holder.productCountEt.setText(String.valueOf(Integer.parseInt(holder.productCountEt.getText().toString()) - 1));
                    }

                    mListener.onDecrementClicked(holder.getAdapterPosition());
                });

                holder.decreaseCountButtonCv.setClickable(true);
            } else {
                holder.decreaseCountButtonCv.setAlpha(0.35f);
                holder.decreaseCountButtonCv.setForeground(null);
                holder.decreaseCountButtonCv.requestLayout();
                holder.decreaseCountButtonCv.setOnClickListener(null);
                holder.decreaseCountButtonCv.setClickable(false);
            }

            // When the quantity equals maxAllowed, the increment button is dimmed and made
            // unclickable. Otherwise it gets a ripple foreground and a listener that replaces the
            // earlier one.
            if (basketListItem.getMaxAllowed() == basketListItem.getQuantity()) {
                holder.incrementCountButtonCb.setAlpha(0.35f);
                holder.incrementCountButtonCb.setForeground(null);
                holder.incrementCountButtonCb.requestLayout();
                holder.incrementCountButtonCb.setClickable(false);
                holder.incrementCountButtonCb.setOnClickListener(null);
            } else {
                // reset the button

                int[] attrs = new int[]{android.R.attr.selectableItemBackground};
                TypedArray ta = holder.itemView.getContext().obtainStyledAttributes(attrs);
                Drawable selectableItemBackgroundBorderless = ta.getDrawable(0);
                ta.recycle();
                holder.incrementCountButtonCb.setForeground(selectableItemBackgroundBorderless);
                holder.incrementCountButtonCb.setAlpha(1f);
                holder.incrementCountButtonCb.requestLayout();
                // Same limit as the earlier listener, but an empty field skips the arithmetic
                // instead of reaching parseInt.
                holder.incrementCountButtonCb.setOnClickListener(v -> {
                    if (!holder.productCountEt.getText().toString().isEmpty() && Integer.parseInt(holder.productCountEt.getText().toString()) + 1 <= basketListItem.getMaxAllowed()) {
                        holder.productCountEt.setText(String.valueOf(Integer.parseInt(holder.productCountEt.getText().toString()) + 1));
                    }

                    mListener.onIncrementClicked(holder.getAdapterPosition());
                });

                // enable the button
                holder.incrementCountButtonCb.setClickable(true);
            }

            // product attributes
            holder.colorCombinationContainerLl.setVisibility(View.GONE);
            // Hiding both rows and resetting the swatch first means that a recycled row shows
            // attribute rows only for this item's own attributes.
            holder.handCombinationContainerLl.setVisibility(View.GONE);
            holder.colorCombinationColorIv.setBackgroundResource(R.drawable.combination_color_background);
            
            if (basketListItem.getAttributes().size() > 0) {
                for (Attribute attributes : basketListItem.getAttributes()) {
                    if (attributes.getColor() != null && !attributes.getColor().isEmpty()) {
                        holder.colorCombinationContainerLl.setVisibility(View.VISIBLE);
                        ((GradientDrawable) holder.colorCombinationColorIv.getBackground().mutate()).setColor(Color.parseColor(attributes.getColor().trim()));
                        holder.colorCombinationColorTv.setText(attributes.getValueTitle());
                        holder.colorCombinationColorTitleTv.setText(attributes.getTitle().concat(context.getString(R.string.all_colon)));
                    } else {
                        holder.handCombinationContainerLl.setVisibility(View.VISIBLE);
                        holder.handCombinationHandTitleTv.setText(attributes.getTitle().concat(context.getString(R.string.all_colon)));
                        holder.handCombinationHandTv.setText(attributes.getValueTitle());
                    }
                }
            }

        } catch (Exception ex) {
            // Logged only; the row keeps whatever was bound before the failure.
            CommonUtils.log(ex);
        }
    }

    /**
     * Positions passed to these callbacks come from getAdapterPosition at event time, so they can
     * be RecyclerView.NO_POSITION (-1) once the holder is detached.
     */
    public interface ItemCallbackListener {
        /**
         * Called only with a positive count that differs from the item's stored quantity.
         */
        void onQuantityTextChanged(int position, int newCount);

        void onItemClicked(int position, String productGroupId, String sku);

        void onRemoveItemClicked(int position);

        /**
         * Fired on every bind of a row that has warning text, so it can fire repeatedly for the
         * same item.
         */
        void onInvalidDataReceived();

        /**
         * Reported on every click of an enabled increment button, even when the field was not
         * raised.
         */
        void onIncrementClicked(int adapterPosition);

        void onDecrementClicked(int adapterPosition);
    }
}
