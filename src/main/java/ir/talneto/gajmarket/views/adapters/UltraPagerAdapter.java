/*
 * Feeds a ViewPager from a list of Slide objects that only grows. addSlide appends a slide;
 * instantiateItem builds the page for a position and loads that slide's image URL into it with
 * Glide; destroyItem removes the same view again. The page view itself is the key object the pager
 * keeps, and both isViewFromObject and destroyItem rely on that. An optional SliderItemListener,
 * given to the constructor or set later, hears taps on pages.
 */
package ir.talneto.gajmarket.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.home.model.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a slider, one picture each, inflated from the layout given to the constructor (it holds
 * an ImageView slider_img). Banners shown several to a screen are cropped to fill their page;
 * single pictures are fitted inside it.
 */
public class UltraPagerAdapter extends PagerAdapter {

    public interface SliderItemListener {
        void onSlideClick(int position);
    }

    private final boolean isMultiScr;
    private final int layoutId;
    private final List<Slide> slides = new ArrayList<>();
    /**
     * May stay null, and taps are then ignored.
     */
    private SliderItemListener listener;

    public UltraPagerAdapter(boolean isMultiScr, int layoutId) {
        this.isMultiScr = isMultiScr;
        this.layoutId = layoutId;
    }

    public UltraPagerAdapter(boolean isMultiScr, int layoutId, SliderItemListener listener) {
        this(isMultiScr, layoutId);
        this.listener = listener;
    }

    public void addSlide(Slide slide) {
        slides.add(slide);
    }

    public Slide getSlideAt(int position) {
        return slides.get(position);
    }

    public void setOnSlideClickListener(SliderItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the inflated page itself as the key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The container is passed only for layout params; the page is added to it by hand below,
        // because PagerAdapter leaves that to instantiateItem.
        View page = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        ImageView image = page.findViewById(R.id.slider_img);
        image.setScaleType(isMultiScr ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so
        // showing a page again avoids another download.
        Glide.with(container.getContext())
                .load(slides.get(position).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);
        // The listener is looked up at tap time, so a listener set after the page was built still
        // gets the tap. The position is the one captured when the page was made.
        page.setOnClickListener(v -> {
            if (listener != null)
                listener.onSlideClick(position);
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key object comes from instantiateItem.
        container.removeView((View) object);
    }
}
