/*
 * Feeds a RecyclerView with a mixed list: null entries become loading rows, Brand entries become a
 * brand header with up to four widget cards, and SearchResult entries become product rows in list
 * or grid form depending on sortType. Pages arrive through setAardvark, which appends the results
 * to items and merges their prices into the held SearchResponse. When a product row is bound, its
 * Price is looked up by product id in that response to decide whether a discount and a
 * struck-through old price are shown. A scroll listener asks the ResultListFragment for the next
 * page when the end of the list nears. isLoading blocks repeat requests until setLoaded is called,
 * and an empty page sets endOfPaginationReached, which blocks requests while it stays set.
 */
package ir.talneto.gajmarket.views.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.home.model.Widgets;
import ir.talneto.gajmarket.resultList.model.SearchResponse;
import ir.talneto.gajmarket.resultList.model.Brand;
import ir.talneto.gajmarket.resultList.model.Price;
import ir.talneto.gajmarket.resultList.model.SearchResult;
import ir.talneto.gajmarket.resultList.model.VariantValue;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.BrandHeaderViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.GridViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.ListViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.LoadingViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import app.home.presenter.ResultListFragment;

import app.common.ErrorCallback;
import app.view.listener.CloseDialogClickListener;
import app.filter.FilterItemClickListener;

public class ResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the prices gathered from every page passed to setAardvark; its search result list is
     * not filled by this adapter, only cleared by clearList.
     */
    private final SearchResponse aardvark;
    /**
     * Set by setAardvark only when a non-null brand arrives, together with widgets.
     */
    public Brand brand;
    /**
     * Read when a brand header is bound, so it must be non-null by then; a null list throws inside
     * onBindViewHolder, and the catch there only logs it.
     */
    public List<Widgets.Widget> widgets;
    /**
     * Each entry is null, a Brand or a SearchResult; getItemViewType and onBindViewHolder choose
     * and cast by this.
     */
    private final List<Object> items;
    private final Context ctx;
    private final FilterItemClickListener mClickListener;
    private ErrorCallback mOnLoadMoreListener;
    /**
     * Set true when the scroll listener requests a page or setLoading is called, and cleared only
     * by setLoaded.
     */
    private boolean isLoading;
    /**
     * A page is requested once the last visible position is within two of the end: with 20 items
     * and last visible position 18, 20 <= 18 + 2 holds.
     */
    private final int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;
    /**
     * 0 means list rows and 1 means grid rows; the value doubles as the view type returned for
     * product entries.
     */
    private int sortType = 0;
    private boolean endOfPaginationReached;

    /**
     * The anonymous listener reads the constructor's sortType parameter, which shadows the field,
     * so a later setSortType does not change which layout manager cast the listener uses.
     */
    public ResultListAdapter(RecyclerView recyclerView, final int sortType, Context ctx, FilterItemClickListener mClickListener) {
        this.ctx = ctx;
        this.mClickListener = mClickListener;
        aardvark = new SearchResponse();
        items = new ArrayList<>();
        this.sortType = sortType;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With any sortType other than 0 or 1, neither branch runs and the counts keep
                // their values from an earlier scroll.
                if (!isLoading && !endOfPaginationReached) {
                    if (sortType == 0) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    } else if (sortType == 1) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        totalItemCount = gridLayoutManager.getItemCount();
                        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                    }
                    // Ask for the next page once the end of the list comes into view
                    if (totalItemCount <= (lastVisibleItem + visibleThreshold) && totalItemCount > visibleThreshold) {
                        if (mOnLoadMoreListener != null) {
                            ((ResultListFragment) mOnLoadMoreListener).loadResults();
                            // Set only after a request is made, so nothing is requested again
                            // until setLoaded clears it.
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * The new entry is announced as an insert at the last position, then the whole list is
     * redrawn.
     */
    public void add(Object object) {
        items.add(object);
        notifyItemInserted(getItemCount() - 1);
        notifyDataSetChanged();
    }

    /**
     * Brand, widgets, endOfPaginationReached and isLoading are left as they were.
     */
    public void clearList() {
        items.clear();
        aardvark.getSearchResult().clear();
        aardvark.getPrices().clear();
        aardvark.setTotal(0);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null)
            return 2;
        else if (items.get(position).getClass() == Brand.class)
            return 4;
        return sortType;
    }

    public List<Object> getItems() {
        return items;
    }

    public int getSortType() {
        return sortType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
        try {
            // No fraction digits, so 125000.0 prints as 125,000 with the default locale's
            // grouping.
            NumberFormat formatter = DecimalFormat.getInstance();
            formatter.setMaximumFractionDigits(0);

            // The lambda captures the position at bind time and passes it to the click listener.
            holder.itemView.setOnClickListener(v -> mClickListener.onItemClick(v, position));

            if (holder instanceof BrandHeaderViewHolder) {
                BrandHeaderViewHolder vh = (BrandHeaderViewHolder) holder;
                Brand brand = (Brand) items.get(position);
                vh.brandTitle.setText(brand.getName());
                // A null or blank description hides the info block and the more button.
                if (brand.getDescription() != null && !brand.getDescription().trim().isEmpty()) {
                    vh.brandInfoContiner.setVisibility(View.VISIBLE);
                    vh.more.setVisibility(View.VISIBLE);
                    vh.brandInfo.setText(Html.fromHtml(brand.getDescription()));
                    // Each tap builds a new dialog showing the brand name and its description
                    // rendered from HTML.
                    vh.more.setOnClickListener(v -> {
                        final Dialog dialog = new Dialog(ctx);
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_about_brand);
                        dialog.setCancelable(true);
                        ((TextView) dialog.findViewById(R.id.dialog_about_brand_title)).setText(brand.getName());
                        ((TextView) dialog.findViewById(R.id.dialog_about_brand_content)).setText(Html.fromHtml(brand.getDescription()));
                        dialog.findViewById(R.id.dialog_about_brand_close).setOnClickListener(new CloseDialogClickListener(dialog));
                        dialog.show();
                    });
                } else {
                    vh.brandInfoContiner.setVisibility(View.GONE);
                    vh.more.setVisibility(View.GONE);
                }
                DrawableTransitionOptions brandTransition = DrawableTransitionOptions.withCrossFade();
                brandTransition.crossFade(100);
                Glide.with(ctx)
                        .load(CommonUtils.BASE_URL + brand.getImageUrl())
                        .transition(brandTransition)
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(vh.brandImg);

                vh.cardBottomLeft.setVisibility(View.GONE);
                vh.cardBottomRight.setVisibility(View.GONE);
                vh.cardTopLeft.setVisibility(View.GONE);
                vh.cardTopRight.setVisibility(View.GONE);
                // Cards appear in pairs: with three widgets only the top two show widgets 0 and 1,
                // and with one widget none show. The negative positions -10 to -40 tell the
                // listener which card was tapped, apart from real item positions.
                if (widgets.size() > 0) {
                    // Widget cards report negative positions to the click listener
                    if (widgets.size() >= 2) {
                        vh.cardTopLeft.setVisibility(View.VISIBLE);
                        vh.cardTopRight.setVisibility(View.VISIBLE);
                        vh.cardTopLeft.setOnClickListener(v -> {
                            mClickListener.onItemClick(v, -10);
                        });
                        vh.cardTopRight.setOnClickListener(v -> {
                            mClickListener.onItemClick(v, -20);
                        });
                        DrawableTransitionOptions topLeftTransition = DrawableTransitionOptions.withCrossFade();
                        topLeftTransition.crossFade(100);
                        Glide.with(ctx)
                                .load(CommonUtils.BASE_URL + widgets.get(0).getImageUrl())
                                .transition(topLeftTransition)
                                .diskCacheStrategy(diskCacheStrategy)
                                .into(vh.topLeftImg);
                        DrawableTransitionOptions topRightTransition = DrawableTransitionOptions.withCrossFade();
                        topRightTransition.crossFade(100);
                        Glide.with(ctx)
                                .load(CommonUtils.BASE_URL + widgets.get(1).getImageUrl())
                                .transition(topRightTransition)
                                .diskCacheStrategy(diskCacheStrategy)
                                .into(vh.topRightImg);
                    }
                    if (widgets.size() >= 4) {
                        vh.cardBottomLeft.setVisibility(View.VISIBLE);
                        vh.cardBottomRight.setVisibility(View.VISIBLE);
                        vh.cardBottomLeft.setOnClickListener(v -> {
                            mClickListener.onItemClick(v, -30);
                        });
                        vh.cardBottomRight.setOnClickListener(v -> {
                            mClickListener.onItemClick(v, -40);
                        });
                        DrawableTransitionOptions bottomLeftTransition = DrawableTransitionOptions.withCrossFade();
                        bottomLeftTransition.crossFade(100);
                        Glide.with(ctx)
                                .load(CommonUtils.BASE_URL + widgets.get(2).getImageUrl())
                                .transition(bottomLeftTransition)
                                .diskCacheStrategy(diskCacheStrategy)
                                .into(vh.bottomLeftImg);
                        DrawableTransitionOptions bottomRightTransition = DrawableTransitionOptions.withCrossFade();
                        bottomRightTransition.crossFade(100);
                        Glide.with(ctx)
                                .load(CommonUtils.BASE_URL + widgets.get(3).getImageUrl())
                                .transition(bottomRightTransition)
                                .diskCacheStrategy(diskCacheStrategy)
                                .into(vh.bottomRightImg);
                    }
                }
            } else if (holder instanceof ListViewHolder) {
                ListViewHolder vh = ((ListViewHolder) holder);
                {
                    // Found by a linear scan over all accumulated prices; the first Price whose
                    // product id matches wins.
                    Price priceData = null;
                    vh.unavailableContainerCardView.setVisibility(View.GONE);
                    vh.priceContainer.setVisibility(View.VISIBLE);
                    vh.gajaneContainer.setVisibility(View.GONE);
                    SearchResult result = (SearchResult) items.get(position);
                    for (Price p : aardvark.getPrices()) {
                        if (p.getProductId() == result.getId()) {
                            priceData = p;
                            break;
                        }
                    }

                    // Three outcomes: out of stock shows unavailable, in stock with a price of 0
                    // shows coming soon, and anything else shows the price.
                    if (result.isStock()) {
                        if (result.getPrice() == 0) {
                            vh.unavailableContainerCardView.setVisibility(View.VISIBLE);
                            vh.priceContainer.setVisibility(View.GONE);
                            vh.unavailableContainerLayout.setBackgroundColor(ctx.getResources().getColor(R.color.green_transparent));
                            vh.unavailableTxt.setText(R.string.coming_soon);
                            vh.unavailableTxt.setTextColor(ctx.getResources().getColor(R.color.colorAccent));
                        } else {
                            double price = 0;
                            // A discount is shown only when a matching Price exists with a
                            // non-zero price; the shown price is then the Price's value and the
                            // product's own price becomes the struck-through old price.
                            if (priceData == null || priceData.getPrice() == 0) {
                                price = result.getPrice();
                                vh.offPercentContainer.setVisibility(View.GONE);
                                vh.oldPrice.setVisibility(View.GONE);
                            } else {
                                vh.offPercentContainer.setVisibility(View.VISIBLE);
                                vh.oldPrice.setVisibility(View.VISIBLE);
                                price = priceData.getPrice();
                                vh.offPercent.setText("%" + priceData.getDiscountPercentage());
                                final String oldPrice = formatter.format(result.getPrice()) + " " + ctx.getResources().getString(R.string.all_toman_title);
                                final SpannableString spannableString = new SpannableString(oldPrice);
                                // The span covers the last five characters, so it sizes only the
                                // currency title when that title is five characters long; a string
                                // shorter than five characters makes setSpan throw, which the
                                // catch logs.
                                spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.spToPixels(11, ctx.getResources().getDisplayMetrics()), false), oldPrice.length() - 5, oldPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                vh.oldPrice.setText(spannableString);
                                vh.oldPrice.setPaintFlags(vh.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                            String p = formatter.format(price) + " " + ctx.getResources().getString(R.string.all_toman_title);
                            final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(p);
                            // The typeface is read from assets on every bind of a priced list row.
                            final Typeface typefaceBold = Typeface.createFromAsset(ctx.getAssets(), "fonts/IRANYekanMobileBold.ttf");
                            stringBuilder.setSpan(new AbsoluteSizeSpan(CommonUtils.spToPixels(13, ctx.getResources().getDisplayMetrics()), false), p.length() - 5, p.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            // The number part is set in bold and the last five characters at 13sp,
                            // splitting the string the same way as the old price.
                            stringBuilder.setSpan(new CalligraphyTypefaceSpan(typefaceBold), 0, p.length() - 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                            vh.newPrice.setText(stringBuilder);
                        }
                    } else {
                        vh.unavailableContainerCardView.setVisibility(View.VISIBLE);
                        vh.priceContainer.setVisibility(View.GONE);
                        vh.unavailableContainerLayout.setBackgroundColor(ctx.getResources().getColor(R.color.pagesBackground));
                        vh.unavailableTxt.setText(R.string.unavailable);
                        vh.unavailableTxt.setTextColor(ctx.getResources().getColor(R.color.txt_gray));
                    }
                    // Clearing the image first stops a recycled view from showing the previous
                    // product while the new image loads.
                    vh.img.setImageBitmap(null);
                    vh.title.setText(result.getName());
                    DrawableTransitionOptions imageTransition = DrawableTransitionOptions.withCrossFade();
                    imageTransition.crossFade(100);
                    Glide.with(ctx)
                            .load(CommonUtils.IMAGE_URL_BY_ID + result.getId() + "?size=" + CommonUtils.dpToPixels(136, ctx))
                            .transition(imageTransition)
                            .diskCacheStrategy(diskCacheStrategy)
                            .into(vh.img);
                    vh.combination.setVisibility(View.GONE);
                    // Only variant values with a non-null colour count as swatches.
                    List<VariantValue> filteredList = new ArrayList<>();
                    if (result.getVariantValues() != null) {
                        for (VariantValue variantValue : result.getVariantValues()) {
                            if (variantValue.getAttrValueColor() != null) {
                                filteredList.add(variantValue);
                            }
                        }
                    }
                    if (filteredList.size() != 0) {
                        vh.combination.setVisibility(View.VISIBLE);
                        List<String> colorList = new ArrayList<>();
                        // At most three colours are shown, the rest as a "+n" counter
                        for (int i = 0; i < filteredList.size(); i++) {
                            if (i > 2) {
                                vh.combinationCount.setVisibility(View.VISIBLE);
                                vh.combinationCount.setText(String.valueOf(filteredList.size() - 3)
                                        .concat("+"));
                                break;
                            } else {
                                vh.combinationCount.setVisibility(View.GONE);
                                colorList.add(filteredList.get(i).getAttrValueColor());
                            }
                        }
                        // A new layout manager and swatch adapter are created on each bind.
                        vh.combinationRv.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false));
                        ResultListCombinationAdapter resultListCombinationAdapter = new ResultListCombinationAdapter(colorList);
                        vh.combinationRv.setAdapter(resultListCombinationAdapter);
                    }

                }
            } else if (holder instanceof GridViewHolder) {
                // Follows the list branch, but prices are plain formatted numbers without currency
                // or font spans.
                GridViewHolder vh = ((GridViewHolder) holder);
                {
                    Price priceData = null;
                    vh.unavailableContainerCardView.setVisibility(View.GONE);
                    vh.priceGridContainer.setVisibility(View.VISIBLE);
                    vh.gajaneContainer.setVisibility(View.GONE);
                    SearchResult result = (SearchResult) items.get(position);
                    for (Price p : aardvark.getPrices()) {
                        if (p.getProductId() == result.getId()) {
                            priceData = p;
                            break;
                        }
                    }

                    if (result.isStock()) {
                        if (result.getPrice() == 0) {
                            vh.unavailableContainerCardView.setVisibility(View.VISIBLE);
                            vh.priceGridContainer.setVisibility(View.GONE);
                            // The coming-soon background here comes from a literal colour string
                            // rather than the resource the list branch uses.
                            vh.unavailableContainerLayout.setBackgroundColor(Color.parseColor("#198ecc1a"));
                            vh.unavailableTxt.setText(R.string.coming_soon);
                            vh.unavailableTxt.setTextColor(ctx.getResources().getColor(R.color.colorAccent));
                        } else {
                            vh.priceGridContainer.setVisibility(View.VISIBLE);
                            if (priceData == null || priceData.getPrice() == 0) {
                                vh.oldPriceContainer.setVisibility(View.GONE);
                                vh.newPrice.setText(formatter.format(result.getPrice()));
                            } else {
                                vh.oldPriceContainer.setVisibility(View.VISIBLE);
                                vh.offPercent.setText("%" + priceData.getDiscountPercentage());
                                vh.oldPrice.setText(formatter.format(result.getPrice()));
                                vh.oldPrice.setPaintFlags(vh.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                vh.newPrice.setText(formatter.format(priceData.getPrice()));
                            }
                        }
                    } else {
                        vh.unavailableContainerCardView.setVisibility(View.VISIBLE);
                        vh.priceGridContainer.setVisibility(View.GONE);
                        vh.unavailableContainerLayout.setBackgroundColor(ctx.getResources().getColor(R.color.pagesBackground));
                        vh.unavailableTxt.setText(R.string.unavailable);
                        vh.unavailableTxt.setTextColor(ctx.getResources().getColor(R.color.txt_gray));
                    }
                    vh.img.setImageBitmap(null);
                    vh.title.setText(result.getName());
                    DrawableTransitionOptions imageTransition = DrawableTransitionOptions.withCrossFade();
                    imageTransition.crossFade(100);
                    Glide.with(ctx)
                            .load(CommonUtils.IMAGE_URL_BY_ID + result.getId() + "?size=" + CommonUtils.dpToPixels(130, ctx))
                            .transition(imageTransition)
                            .diskCacheStrategy(diskCacheStrategy)
                            .into(vh.img);
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the types 0, 1, 2 and 4 from getItemViewType get a holder, so product rows need
        // sortType to be 0 or 1.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
            viewHolder = new ListViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_match_parent, parent, false);
            viewHolder = new GridViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_layout, parent, false);
            viewHolder = new LoadingViewHolder(v);
        } else if (viewType == 4) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_header_list, parent, false);
            viewHolder = new BrandHeaderViewHolder(v);
        }

        return viewHolder;
    }


    public void remove(int position) {
        // The removal is announced at its position, then the whole list is redrawn.
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * A non-null brand is appended ahead of this page's results, and widgets are only replaced
     * together with it. Only prices are merged into the held SearchResponse; results go into items.
     */
    public void setAardvark(SearchResponse aardvark, Brand brand, List<Widgets.Widget> widgets) {
        if (brand != null) {
            items.add(brand);
            this.brand = brand;
            this.widgets = widgets;
        }
        // Only an empty page sets this flag, and any later non-empty page clears it again.
        this.endOfPaginationReached = aardvark.getSearchResult().size() == 0;
        items.addAll(aardvark.getSearchResult());
        this.aardvark.getPrices().addAll(aardvark.getPrices());
        // The start is counted after the append: with 10 items, a brand and 5 results, items grows
        // to 16 and the range starts at 11, just after the brand at 10.
        notifyItemRangeInserted(items.size() - aardvark.getSearchResult().size(), aardvark.getSearchResult().size());
        notifyDataSetChanged();
    }

    /**
     * Must be called after each requested page arrives or fails; until then the scroll listener
     * makes no further requests.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setLoading() {
        isLoading = true;
    }

    /**
     * Only its presence is checked here; the scroll listener casts it to ResultListFragment.
     */
    public void setOnLoadMoreListener(ErrorCallback mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Changes the view type of product rows on later binds; it notifies nothing and leaves the
     * scroll listener's captured value alone.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
