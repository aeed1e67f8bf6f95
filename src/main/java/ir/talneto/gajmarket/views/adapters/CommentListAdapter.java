/*
 * Builds list rows for product comments through an ArrayAdapter. getView reuses the recycled row
 * or inflates the comment layout, then fills in the author name, a converted creation date, the
 * rating, the review text and an optional answer block. The same list is passed to the superclass
 * and also kept in a field, which getCount and getView read.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.model.ProductComment;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.ColorRatingBar;

import java.util.List;

/**
 * Adapter by extend ArrayAdapter
 */
public class CommentListAdapter extends ArrayAdapter<ProductComment> {

    private List<ProductComment> productComments;

    /**
     * Constructor
     *
     * @param context           where comments adapting
     * @param productComments List of comments
     */
    public CommentListAdapter(Context context, List<ProductComment> productComments) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row.
        super(context, 0, productComments);
        this.productComments = productComments;
    }

    /**
     * get count of comments
     *
     * @return int Size of comments list
     */
    @Override
    public int getCount() {
        return productComments == null ? 0 : productComments.size();
    }


    /**
     * Method for generating each item dynamically.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItemView = convertView;
        // Any failure while filling the row is logged, and the row is still returned, possibly
        // unfilled or still showing values from its previous use.
        try {
            //get current item
            ProductComment currentProductFeature = productComments.get(position);


            //check if holder is empty
            if (listItemView == null) {
                listItemView = LayoutInflater.from(
                        getContext()).inflate(
                        R.layout.item_comment, parent, false);
            }

            TextView comment_user_name = listItemView.findViewById(R.id.comment_user_name);
            TextView comment_date = listItemView.findViewById(R.id.comment_date_txt_view);
            RatingBar comment_rate = (ColorRatingBar) listItemView.findViewById(R.id.comment_rating_bar);
            TextView comment_description = listItemView.findViewById(R.id.comment_txt_view);
            LinearLayout comment_answer_container = listItemView.findViewById(R.id.answer_comment_container);
            // A null or empty name falls back to a fixed default user label.
            comment_user_name.setText(currentProductFeature.getName() == null || currentProductFeature.getName().isEmpty() ? "کاربر نمونه‌شاپ" : currentProductFeature.getName());
            // The ISO creation date is converted to a Jalali date string. When the conversion
            // yields null, the date view keeps whatever text it had, including text left from a
            // recycled row.
            String t = CommonUtils.convertIsoToJalali(getContext(), currentProductFeature.getCreatedDate(), true);
            if (t != null)
                comment_date.setText(t);

            comment_rate.setRating(currentProductFeature.getRate());

            comment_description.setText(currentProductFeature.getReviewText());

            // The answer container is shown only for a non-empty answer and set to GONE otherwise.
            // This also resets rows recycled from a comment that had an answer.
            if (currentProductFeature.getAnswerText() != null && !currentProductFeature.getAnswerText().isEmpty()) {
                comment_answer_container.setVisibility(View.VISIBLE);
                TextView comment_answer_text = listItemView.findViewById(R.id.comment_answer_txt_view);
                comment_answer_text.setText(currentProductFeature.getAnswerText());
            } else {
                comment_answer_container.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }

        return listItemView;
    }
}
