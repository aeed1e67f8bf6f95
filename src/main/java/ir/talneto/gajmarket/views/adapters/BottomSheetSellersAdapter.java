/*
 * Shows products as seller offers in a RecyclerView, one card per Product. onCreateViewHolder
 * inflates the item layout, looks up each required child view in turn and wraps them in a
 * DetailBinding held by the view holder; if any lookup returns null it throws instead of returning
 * a holder. onBindViewHolder then fills that binding from the product at the given position:
 * discount percent, struck-through original price, offer price, vendor name and delivery-time
 * title. It also routes card taps to the listener given to the constructor. The product list is
 * held by reference and is not changed here.
 */
package ir.talneto.gajmarket.views.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import app.ui.binding.DetailBinding;

public class BottomSheetSellersAdapter extends RecyclerView.Adapter<BottomSheetSellersAdapter.ProductSellerViewHolder> {

    /**
     * Called from each card's click handler with the bound position and the product at that
     * position.
     */
    private final SellersRecyclerViewItemClickListener mClickListener;
    /**
     * Backing list, kept by reference; a null list shows as zero rows through getItemCount.
     */
    private final List<Product> products;

    public BottomSheetSellersAdapter(List<Product> products, SellersRecyclerViewItemClickListener mClickListener) {
        this.products = products;
        this.mClickListener = mClickListener;
    }

    @Override
    public int getItemCount() {

        // Null-safe count: a null list yields 0, so RecyclerView requests no bindings at all.
        return products != null ? products.size() : 0;
    }

    @Override
    public void onBindViewHolder(ProductSellerViewHolder holder, final int position) {

        // Any exception while binding is caught and logged, for example a product whose simple
        // summary is null. The row is left partly filled, with only the views set before the
        // failing line, instead of crashing the list.
        try {
            Product product = products.get(position);
            // Default-locale formatter with no fraction digits, so a price of 1234.56 is rounded
            // and shown as 1,235 in an English locale.
            NumberFormat formatter = DecimalFormat.getInstance();
            formatter.setMaximumFractionDigits(0);
            // Puts the percent sign in front of the number, so a discount of 15 shows as %15.
            holder.binding.thirdText.setText(("%").concat(String.valueOf(product.getDiscountPercent())));
            holder.binding.fourthText.setText(formatter.format(product.getPrice()));
            // ORs the strike-through flag into the existing paint flags, keeping the others, to
            // mark the original price.
            holder.binding.fourthText.setPaintFlags(holder.binding.fourthText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.binding.secondText.setText(formatter.format(product.getPriceWithOffer()));
            // When the card is tapped, the handler looks the product up again by the position
            // captured at bind time.
            holder.binding.card.setOnClickListener(v -> mClickListener.onItemClick(position, products.get(position)));
            holder.binding.footer.setText(product.getProductSimpleSummary().getVendorName());
            holder.binding.firstText.setText(product.getProductSimpleSummary().getDeliveryTimeTitle());
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public ProductSellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passes attachToRoot as false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_seller, parent, false);

        // looks up every item view; the id of the first missing one is reported
        int missingId = R.id.item_product_deliver_time_txt_view;
        TextView deliverTimeText = view.findViewById(R.id.item_product_deliver_time_txt_view);
        if (deliverTimeText != null) {
            missingId = R.id.item_seller_new_price;
            TextView newPriceText = view.findViewById(R.id.item_seller_new_price);
            if (newPriceText != null) {
                missingId = R.id.item_seller_off_percent;
                TextView offPercentText = view.findViewById(R.id.item_seller_off_percent);
                if (offPercentText != null) {
                    missingId = R.id.item_seller_old_price;
                    TextView oldPriceText = view.findViewById(R.id.item_seller_old_price);
                    if (oldPriceText != null) {
                        missingId = R.id.item_seller_old_price_container;
                        LinearLayout oldPriceContainer = view.findViewById(R.id.item_seller_old_price_container);
                        if (oldPriceContainer != null) {
                            missingId = R.id.item_seller_price_container;
                            LinearLayout priceContainer = view.findViewById(R.id.item_seller_price_container);
                            if (priceContainer != null) {
                                missingId = R.id.item_seller_price_continer;
                                LinearLayout priceContinerLayout = view.findViewById(R.id.item_seller_price_continer);
                                if (priceContinerLayout != null) {
                                    missingId = R.id.product_add_to_cart_btn;
                                    CardView addToCartCard = view.findViewById(R.id.product_add_to_cart_btn);
                                    if (addToCartCard != null) {
                                        missingId = R.id.product_combination_num_in_btn_txt;
                                        TextView combinationNumText = view.findViewById(R.id.product_combination_num_in_btn_txt);
                                        if (combinationNumText != null) {
                                            missingId = R.id.product_seller_txt_view;
                                            TextView sellerText = view.findViewById(R.id.product_seller_txt_view);
                                            if (sellerText != null) {
                                                // The root view is cast to LinearLayout, so the
                                                // layout's root element must be one; any other root
                                                // type throws ClassCastException here.
                                                DetailBinding binding = new DetailBinding((LinearLayout) view, deliverTimeText,
                                                        newPriceText, offPercentText, oldPriceText, oldPriceContainer,
                                                        priceContainer, priceContinerLayout, addToCartCard,
                                                        combinationNumText, sellerText);
                                                return new ProductSellerViewHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each branch sets missingId just before its own lookup, so at this point missingId holds
        // the id whose lookup returned null. Its full resource name is put into the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the DetailBinding so that binding code reaches the child views without further
     * lookups; the binding's root view becomes the holder's item view.
     */
    public static class ProductSellerViewHolder extends RecyclerView.ViewHolder {
        public DetailBinding binding;

        public ProductSellerViewHolder(DetailBinding view) {
            super(view.rootView);
            binding = view;
        }
    }

    /**
     * Callback for card taps, receiving the adapter position and the product at that position.
     */
    public interface SellersRecyclerViewItemClickListener {

        void onItemClick(int pos, Product product);
    }
}
