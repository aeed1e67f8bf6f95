/*
 * Shows a product's images full screen in a ViewPager, with a DiscreteScrollView strip of the same
 * images used as a picker. The image list and the starting index come from a bundle nested inside
 * the intent extras. Connectivity is checked before the viewer is built; when offline, a retry
 * dialog is shown instead. The two views are kept in step in both directions: selecting a page
 * scrolls the picker, and a change in the picker updates the pager through ImageViewerPageSync.
 */
package ir.talneto.gajmarket.product.extensions.product_image_viewer;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CheckInternetConnection;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.adapters.ProductImagePagerAdapter;
import ir.talneto.gajmarket.views.adapters.ProductImagePickerAdapter;
import ir.talneto.gajmarket.views.adapters.viewHolders.ProductImageViewerViewHolder;

import java.util.ArrayList;

import app.product.imageviewer.ImageViewerCancelListener;
import app.product.imageviewer.ImageViewerCloseListener;
import app.product.imageviewer.ImageViewerPageSync;
import app.product.imageviewer.ImageViewerScrollBinder;
import app.product.imageviewer.ImageViewerToggleListener;
import app.product.imageviewer.ImageViewerTryAgainListener;
import app.product.preview.model.ParcelItem;

public class ProductImageViewerActivity extends AppCompatActivity {

    public static final int DEFAULT_POSITION = 0;
    public Boolean initialized;
    public ArrayList images;
    /**
     * Starts at 0 and is replaced by the "current_image_key" value, which also falls back to 0
     * when absent.
     */
    public int currentImageIndex = DEFAULT_POSITION;

    /**
     * Both adapters are built from the same list, so an index in the pager and an index in the
     * picker always refer to the same image.
     */
    public final void setupImageViewer(ArrayList<ParcelItem> list, int position) {
        try {
            final DiscreteScrollView picker = findViewById(R.id.product_image_viewer_picker);
            ProductImagePagerAdapter imagePagerAdapter = new ProductImagePagerAdapter(list, this, new ImageViewerToggleListener(this));
            ViewPager viewPager = findViewById(R.id.product_image_viewer_viewpager);
            viewPager.setAdapter(imagePagerAdapter);
            // ViewPager keeps up to three pages on each side of the current one alive, so nearby
            // images are not rebuilt when swiping.
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pager to picker direction of the sync; the listener registered on the picker
                    // at the next step handles the reverse.
                    picker.smoothScrollToPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int value) {

                }
            });

            // Lets a fling move the picker across several items instead of one.
            picker.setSlideOnFling(true);
            ProductImagePickerAdapter imagePickerAdapter = new ProductImagePickerAdapter(list, this, new ImageViewerScrollBinder(picker));
            picker.setAdapter(imagePickerAdapter);
            picker.addOnItemChangedListener(new ImageViewerPageSync(this, viewPager));


            // The cast assumes every holder from ProductImagePickerAdapter is a
            // ProductImageViewerViewHolder; the current item's border is hidden as soon as
            // scrolling starts.
            picker.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
                @Override
                public void onScrollStart(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                    ((ProductImageViewerViewHolder) currentItemHolder).hideBorder();
                }

                @Override
                public void onScrollEnd(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                }

                @Override
                public void onScroll(float scrollPosition, int currentPosition, int newPosition, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrent) {

                }
            });

            picker.setItemTransitionTimeMillis(50);
            // The centred thumbnail is drawn at 0.99 of its size and neighbours shrink toward 0.8
            // as they move away.
            picker.setItemTransformer(new ScaleTransformer.Builder()
                    .setMaxScale(0.99f)
                    .setMinScale(0.8f)
                    .build());
            // Jumps straight to the requested index without animation, so the strip opens on the
            // image the user tapped.
            picker.scrollToPosition(position);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public void onConnectionError() {
        try {
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(this,
                    new ImageViewerTryAgainListener(this));
            dialog.setOnCancelListener(new ImageViewerCancelListener(this));
            dialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image_viewer);
        // The close button is wired before the try, so it still works if loading the images fails.
        findViewById(R.id.product_image_viewer_close_button).setOnClickListener(new ImageViewerCloseListener(this));
        initialized = true;
        try {
            // If the intent has no extras, getExtras() returns null and the resulting exception is
            // caught and logged, leaving only the close button active.
            if (getIntent().getExtras().getBundle("product_image_key") != null
                    && getIntent().getExtras().size() > 0) {
                images = getIntent().getExtras().getBundle("product_image_key").getParcelableArrayList("image_list_key");
                currentImageIndex = getIntent().getExtras().getBundle("product_image_key").getInt("current_image_key", DEFAULT_POSITION);
                // A missing or empty list closes the viewer; a missing nested bundle instead
                // leaves it open and empty.
                if (images != null &&
                        images.size() > 0) {
                    // Connectivity is checked only once, at creation; the dialog's retry listener
                    // receives this activity.
                    if (CheckInternetConnection.isConnected()) {
                        setupImageViewer(images, currentImageIndex);
                    } else {
                        onConnectionError();
                    }
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDestroy() {
        // Glide.get returns the app-wide Glide instance, so this clears the memory cache for
        // images loaded by every screen, not just this one.
        super.onDestroy();
        // Clear the in-memory image caches
        Glide.get(this).clearMemory();
    }
}
