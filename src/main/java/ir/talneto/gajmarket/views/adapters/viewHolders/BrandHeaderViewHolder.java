/*
 * Keeps the views of the brand header, each found once in the constructor. They are the brand
 * image and title, the description text inside its container together with the more button, and
 * four cards named top-left, top-right, bottom-left and bottom-right, each paired with its own
 * image.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * The brand header above a brand's results: logo, name, description with its "more" button, and
 * up to four widget cards.
 */
public class BrandHeaderViewHolder extends RecyclerView.ViewHolder
{
    public ImageView brandImg;
    public TextView brandTitle;
    public View brandInfoContiner;
    public TextView brandInfo;
    public View more;
    /**
     * The four cards and the four images below pair up by corner name, for example cardTopLeft
     * with topLeftImg, so code that fills one corner needs both.
     */
    public CardView cardTopLeft;
    public CardView cardTopRight;
    public CardView cardBottomLeft;
    public CardView cardBottomRight;
    public ImageView topLeftImg;
    public ImageView topRightImg;
    public ImageView bottomLeftImg;
    public ImageView bottomRightImg;

    /**
     * A missing id in the header layout leaves its field null.
     */
    public BrandHeaderViewHolder(View itemView)
    {
        super(itemView);
        brandImg = itemView.findViewById(R.id.brand_header_img);
        brandTitle = itemView.findViewById(R.id.brand_header_title);
        brandInfoContiner = itemView.findViewById(R.id.brand_header_info_container);
        brandInfo = itemView.findViewById(R.id.brand_header_info);
        // more is a plain View, so any clickable view in the layout can serve as the button.
        more = itemView.findViewById(R.id.brand_header_more);
        cardTopLeft = itemView.findViewById(R.id.brand_header_card_top_left);
        cardTopRight = itemView.findViewById(R.id.brand_header_card_top_right);
        cardBottomLeft = itemView.findViewById(R.id.brand_header_card_bottom_left);
        cardBottomRight = itemView.findViewById(R.id.brand_header_card_bottom_right);
        topLeftImg = itemView.findViewById(R.id.brand_header_top_left_img);
        topRightImg = itemView.findViewById(R.id.brand_header_top_right_img);
        bottomLeftImg = itemView.findViewById(R.id.brand_header_bottom_left_img);
        bottomRightImg = itemView.findViewById(R.id.brand_header_bottom_right_img);
    }
}
