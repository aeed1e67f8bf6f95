/*
 * Drives an expandable two-level category menu made of row views, each holding a title, an
 * indicator icon, a divider and a nested MenuLinearList inside a card. expandItem and collapseItem
 * animate that nested list's height over 300 ms and restyle the row's title, icon and divider by
 * level (0 or 1), while resetGroupViews returns every row in a container to its collapsed look at
 * once. Scrolling after an animation is handed to animationCallback, which must be a
 * MiddleMenuFragment. addLinkFilter turns a chosen link into a JSON filter for linkLoader, and
 * most methods log exceptions instead of throwing them.
 */
package ir.talneto.gajmarket.categories;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.categories.menu.CategoriesMarker;
import app.categories.menu.CategoryNavigator;
import app.categories.menu.MiddleMenuFragment;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.categories.model.MiddleMenu;
import ir.talneto.gajmarket.data.models.MappedLink;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MenuLinearList extends LinearLayout {

    public List<MiddleMenu> middleMenus;
    public CategoriesMarker animationCallback;
    /**
     * Drawable used for a row's indicator. It starts as the left chevron, and expandItem and
     * collapseItem reassign it on every call.
     */
    public int indicatorIconRes;
    /**
     * 0 for the top menu and 1 for the nested one. It decides icons, margins, dividers and whether
     * scrolling follows an expansion.
     */
    public int level;
    /**
     * Target passed to the fragment's scroll call after a level 0 expansion ends.
     */
    public View viewToScroll;
    public String label;
    /**
     * Holds the most recently styled row's icon view; each method overwrites it rather than
     * keeping one per row.
     */
    public ImageView indicatorView;
    /**
     * When set, resetGroupViews removes all of its child views before restyling the rows.
     */
    public MenuLinearList parentList;
    public CategoryNavigator linkLoader;
    public MappedLink mappedLink;
    public List<TextView> textViews;
    public int firstLevelPosition;
    public ArrayList<Integer> selectedIndices;
    public View secondViewRow;
    /**
     * Like indicatorView, holds only the last title view that was styled.
     */
    public TextView titleView;

    public MenuLinearList(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorIconRes = R.drawable.ic_chevron_left_black_24dp;
    }

    /**
     * Takes margins in dp and converts each one to pixels for the current context. The view's
     * layout params must be MarginLayoutParams; otherwise the cast fails and the error is only
     * logged.
     */
    public final void setViewMargins(final View v, int left, int top, int right, int bottom) {
        try {
            ((MarginLayoutParams) v.getLayoutParams()).setMargins(CommonUtils.dpToPixels(left, getContext()),
                CommonUtils.dpToPixels(top,getContext()),
                CommonUtils.dpToPixels(right, getContext()),
                CommonUtils.dpToPixels(bottom, getContext()));
            v.requestLayout();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Collapses the nested list of one row, where view is the row itself. At level 1, isFirst
     * selects a white divider instead of the normal divider colour.
     */
    public void collapseItem(final View view, boolean isFirst) {
        try {
            final MenuLinearList linearExpand = (MenuLinearList) view.findViewById(R.id.linear_expand);
            final CardView cardExpand = (CardView)view.findViewById(R.id.card_expand);
            if (level == 1) {
                setViewMargins(cardExpand, 16, 0, 16, 0);
            }
            // The height at the start of the collapse is captured once, and the list shrinks from
            // it in proportion to interpolated time. For example, 400 px at time 0.25 gives 400 -
            // 100 = 300 px.
            final int yHeight = linearExpand.getMeasuredHeight();

            Animation collapseAnimation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the final frame both views are hidden rather than set to zero height, and
                    // the fragment is told to scroll or hide with false.
                    if(interpolatedTime == 1) {
                        linearExpand.setVisibility(GONE);
                        cardExpand.setVisibility(GONE);
                        ((MiddleMenuFragment)animationCallback).scrollToViewOrHide(linearExpand, false);
                    } else {
                        linearExpand.getLayoutParams().height = yHeight - (int) (yHeight * interpolatedTime);
                        linearExpand.requestLayout();
                        cardExpand.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    // Tells the animation framework that layout bounds change on every frame, so
                    // the parent is laid out again.
                    return true;
                }

            };
            titleView = (TextView) view.findViewById(R.id.title_txt_view);
            indicatorView = (ImageView) view.findViewById(R.id.ivGroupIndicator);
            titleView.setTextColor(getContext().getResources().getColor(R.color.txt_black));
            // Level 1 rows get a plus icon and a divider colour chosen by isFirst; level 0 rows go
            // back to the left chevron.
            if (level == 1) {
                indicatorIconRes = R.drawable.ic_plus_collaps;
                if (isFirst) {
                    view.findViewById(R.id.divider_view).setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
                } else {
                    view.findViewById(R.id.divider_view).setBackgroundColor(getContext().getResources().getColor(R.color.divider));
                }
            } else if (level == 0) {
                indicatorIconRes = R.drawable.ic_chevron_left_black_24dp;
            }
            indicatorView.setImageDrawable(getContext().getResources().getDrawable(indicatorIconRes));
            collapseAnimation.setDuration(300);
            linearExpand.startAnimation(collapseAnimation);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Puts every direct child row of scrollView into its collapsed look without animating: nested
     * views hidden, title black and collapsed icon shown. At level 1, rows whose index is in
     * keepIndices get no icon and the last row's divider is white. For example, with 3 rows and
     * keepIndices [1], row 1 has no icon, rows 0 and 2 show a plus, and only row 2's divider is
     * white.
     */
    public void resetGroupViews(ViewGroup scrollView, ArrayList<Integer> keepIndices) {
        try {
            if (parentList != null) {
                parentList.removeAllViews();
            }
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                indicatorView = (ImageView)scrollView.getChildAt(i).findViewById(R.id.ivGroupIndicator);
                // Set first as the default and then changed below by level; for any level other
                // than 0 or 1 the plus icon stays.
                indicatorView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_plus_collaps));
                if (level == 1) {
                    for (Integer indx : keepIndices) {
                        if (indx == i) {
                            indicatorView.setImageDrawable(null);
                        }
                    }
                    CardView cardView = (CardView)scrollView.getChildAt(i).findViewById(R.id.card_expand);
                    setViewMargins(cardView, 16, 0, 16, 0);

                } else if (level == 0) {
                    indicatorView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp));
                }
                scrollView.getChildAt(i).findViewById(R.id.linear_expand).setVisibility(View.GONE);
                scrollView.getChildAt(i).findViewById(R.id.card_expand).setVisibility(View.GONE);
                titleView = (TextView) scrollView.getChildAt(i).findViewById(R.id.title_txt_view);
                titleView.setTextColor(getContext().getResources().getColor(R.color.txt_black));
                if (level == 1) {
                    scrollView.getChildAt(i).findViewById(R.id.divider_view).setBackgroundColor(getContext().getResources().getColor(R.color.divider));
                    if (i == scrollView.getChildCount() - 1) {
                        scrollView.getChildAt(i).findViewById(R.id.divider_view).setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Expands the nested list of the given row from 1 px to its measured height over 300 ms on a
     * fast-out-slow-in curve. It also styles the row as selected, with an accent-coloured title
     * and an expanded icon.
     */
    public void expandItem(final View view, boolean isFirst) {
        try {
            final MenuLinearList linearExpand = (MenuLinearList) view.findViewById(R.id.linear_expand);
            // The natural height is measured before the list is shrunk to 1 px, so the animation
            // has a target. For example, a 400 px target gives 200 px at interpolated time 0.5.
            linearExpand.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            final int targetHeight = linearExpand.getMeasuredHeight();
            linearExpand.getLayoutParams().height = 1;
            final CardView expandCard = (CardView) view.findViewById(R.id.card_expand);
            final Animation expandAnimation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {

                    // Expansion is done when interpolatedTime = 1
                    linearExpand.getLayoutParams().height = interpolatedTime == 1
                            ? LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    linearExpand.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            if (level == 1 && isFirst) {
                setViewMargins(expandCard, 16, 0, 16, 16);
            }
            // Both views are made visible before the animation starts, so each frame's height
            // change can be seen.
            expandCard.setVisibility(VISIBLE);
            linearExpand.setVisibility(VISIBLE);
            expandAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only level 0 expansions scroll, to viewToScroll. The cast needs
                    // animationCallback to be a MiddleMenuFragment, and this runs after the
                    // surrounding try block has ended, so a failing cast is not caught here.
                    if (level == 0) {
                        ((MiddleMenuFragment)animationCallback).scrollToViewOrHide(viewToScroll, true);
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            titleView = (TextView) view.findViewById(R.id.title_txt_view);
            titleView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            indicatorView = (ImageView) view.findViewById(R.id.ivGroupIndicator);
            if (level == 1) {
                indicatorIconRes = R.drawable.ic_plus_expand;
                // An expanded level 1 row always gets a white divider, unlike collapseItem, which
                // picks the colour by isFirst.
                view.findViewById(R.id.divider_view).setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
            } else if (level == 0) {
                indicatorIconRes = R.drawable.ic_expand_less_black_24dp;
            }
            indicatorView.setImageDrawable(getContext().getResources().getDrawable(indicatorIconRes));
            expandAnimation.setInterpolator(new FastOutSlowInInterpolator());
            expandAnimation.setDuration(300);
            linearExpand.startAnimation(expandAnimation);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * True only when the nested list and all its ancestors are visible and attached, so a row
     * inside a hidden parent reads as collapsed.
     */
    public boolean isLinearExpanded(View view) {
        View innerLinear = view.findViewById(R.id.linear_expand);
        return innerLinear.isShown();
    }

    /**
     * Wraps the link's key in a one-element list and builds a single nested filter:
     * "manufacturers" when the entity is manufacturer in any letter case, and "categories" for
     * every other entity. The array, label and link go to linkLoader.openResults; a null link or
     * loader ends in a logged exception.
     */
    public final void addLinkFilter(String label, MappedLink mappedLink) {
        try {
            JSONArray jsonArray = new JSONArray();
            ArrayList<Integer> keys = new ArrayList<>();
            keys.add(mappedLink.getKey());
            if (mappedLink.getEntity().toLowerCase().equals("manufacturer")) {
                jsonArray.put(CommonUtils.createNestedFilter("manufacturers", keys));
            }
            else {
                jsonArray.put(CommonUtils.createNestedFilter("categories", keys));
            }
            linkLoader.openResults(jsonArray, label, mappedLink);
        }  catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    public int getLevel() {
        return level;
    }

    public View getViewToScroll() {
        return viewToScroll;
    }

    public int getFirstLevelPosition() {
        return firstLevelPosition;
    }

    public View getSecondViewRow() {
        return secondViewRow;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Must be given a MiddleMenuFragment, because the animation code casts it to that type.
     */
    public void setMenuAnimationCallback(CategoriesMarker callback) {
        animationCallback = callback;
    }
}
