/*
 * Holds the views of one combination row on a product page: a type label, the selected color image
 * and name, and a card that acts as a button. The card shows a number and a type inside it. All
 * views are looked up once at construction and reused on each bind.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

public class ProductCombinationViewHolder extends RecyclerView.ViewHolder
{
    public TextView productCombinationTypeTxt;
    public ImageView productSelectedCombinationColorImg;
    public TextView productSelectedCombinationNameTxt;
    public CardView productCombinationBtn;
    public TextView productCombinationBtnNumber;
    public TextView productCombinationBtnType;

    public ProductCombinationViewHolder(View itemView)
    {
        super(itemView);

        productCombinationTypeTxt = itemView.findViewById(R.id.product_combination_type_txt);
        productSelectedCombinationColorImg = itemView.findViewById(R.id.product_selected_combination_color_img_view);
        productSelectedCombinationNameTxt = itemView.findViewById(R.id.product_selected_combination_name_txt_view);
        // The button is a CardView. productCombinationBtnNumber and productCombinationBtnType are
        // the text views inside it, found from itemView like the rest.
        productCombinationBtn = itemView.findViewById(R.id.product_combination_btn);
        productCombinationBtnNumber = itemView.findViewById(R.id.product_combination_num_in_btn_txt);
        productCombinationBtnType = itemView.findViewById(R.id.product_combination_type_in_btn_txt);
    }
}
