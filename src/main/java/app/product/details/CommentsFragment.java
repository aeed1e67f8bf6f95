/*
 * Shows a product's reviews section from the comment list, product name and id held in the
 * arguments. With no comments it shows a placeholder that has its own add button. Otherwise it
 * shows up to two comments plus an add button, and with more than two an all-comments link. Each
 * preview row is filled by bindComment, and the click listeners read productName, productId and
 * comments from this fragment's fields.
 */
package app.product.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.model.ProductComment;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.ColorRatingBar;

import java.util.ArrayList;

public class CommentsFragment extends Fragment {

    public ArrayList<ProductComment> comments;
    public String productName;
    public String productId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_comment, container, false);
        try {
            // If the comments list is missing, comments.size() below throws; the exception is
            // logged and the view is returned as inflated.
            comments = this.getArguments().getParcelableArrayList("comments");
            productName = this.getArguments().getString("name");
            productId = this.getArguments().getString("productId");

            LinearLayout commentsContainer = (LinearLayout) v.findViewById(R.id.comment_fragment_container);
            RelativeLayout addCommentsContainer = (RelativeLayout) v.findViewById(R.id.comment_fragment_add_continer);
            LinearLayout emptyCommentsContainer = (LinearLayout) v.findViewById(R.id.comments_fragment_empty_place_holder);
            LinearLayout commentOne = (LinearLayout) v.findViewById(R.id.fragment_comment_one);
            LinearLayout commentTwo = (LinearLayout) v.findViewById(R.id.fragment_comment_two);
            CardView allComments = (CardView) v.findViewById(R.id.product_all_comments);
            CardView addComment = (CardView) v.findViewById(R.id.comment_fragment_add_button);
            CardView emptyAddButton = (CardView) v.findViewById(R.id.comment_fragment_empty_add_button);
            // One listener serves both add buttons, since both launch the same screen with the
            // same name and id.
            AddCommentClickListener addCommentsListener = new AddCommentClickListener(this);
            addComment.setOnClickListener(addCommentsListener);
            emptyAddButton.setOnClickListener(addCommentsListener);
            if (comments.size() > 0) {
                commentsContainer.setVisibility(View.VISIBLE);
                addCommentsContainer.setVisibility(View.VISIBLE);
                emptyCommentsContainer.setVisibility(View.GONE);
                // The all-comments link appears only when some comments are not previewed, which
                // means three or more.
                if (comments.size() <= 2) {
                    allComments.setVisibility(View.GONE);
                } else {
                    allComments.setVisibility(View.VISIBLE);
                    allComments.setOnClickListener(new CommentsClickListener(this));
                }
                // For example, one comment fills row one and hides row two, while two or five
                // comments fill both rows with items 0 and 1.
                if (comments.size() != 1) {
                    commentTwo.setVisibility(View.VISIBLE);
                    bindComment(commentOne, comments.get(0));
                    bindComment(commentTwo, comments.get(1));
                } else {
                    bindComment(commentOne, comments.get(0));
                    commentTwo.setVisibility(View.GONE);
                }
            } else {
                commentsContainer.setVisibility(View.GONE);
                addCommentsContainer.setVisibility(View.GONE);
                emptyCommentsContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        return v;
    }

    /**
     * Fills one preview row from a comment and is called for each of the one or two rows shown. An
     * exception is logged, and views not yet set in that row keep their inflated content.
     */
    public final void bindComment(LinearLayout linearLayout, ProductComment comment) {
        try {
            TextView userName = (TextView) linearLayout.findViewById(R.id.comment_user_name);
            TextView commentDate = (TextView) linearLayout.findViewById(R.id.comment_date_txt_view);
            ColorRatingBar rate = (ColorRatingBar) linearLayout.findViewById(R.id.comment_rating_bar);
            TextView commentText = (TextView) linearLayout.findViewById(R.id.comment_txt_view);
            LinearLayout adminAnswerContainer = (LinearLayout) linearLayout.findViewById(R.id.answer_comment_container);
            // A null or empty name falls back to a fixed placeholder user name.
            if (comment.getName() == null || comment.getName().isEmpty()) {
                userName.setText("کاربر فروشگاه نمونه");
            } else {
                userName.setText(comment.getName());
            }
            // The ISO creation date is converted to the Jalali calendar, and a null result leaves
            // the date view unchanged.
            String date = CommonUtils.convertIsoToJalali(getContext(), comment.getCreatedDate(), true);
            if (date != null) {
                commentDate.setText(date);
            }
            rate.setRating(comment.getRate());
            // After the rating changes, the custom bar is asked to re-measure and refresh its
            // drawable state.
            rate.requestLayout();
            rate.refreshDrawableState();
            commentText.setText(comment.getReviewText());
            // A null, empty or whitespace-only answer hides the admin answer block; any other
            // answer is shown inside it.
            if (comment.getAnswerText() == null || comment.getAnswerText().trim().isEmpty()) {
                adminAnswerContainer.setVisibility(View.GONE);
            } else {
                adminAnswerContainer.setVisibility(View.VISIBLE);
                ((TextView) linearLayout.findViewById(R.id.comment_answer_txt_view)).setText(comment.getAnswerText());
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
