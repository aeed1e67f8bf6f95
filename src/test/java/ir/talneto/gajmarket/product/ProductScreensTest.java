/*
 * Follows the product page into each screen it opens and checks what each shows and, where
 * something is posted, what the server then holds. Opening a product and reading views come from
 * ProductTest's static helpers, and follow builds whichever activity the page started after
 * checking its class. Tests that post comments first store a login cookie with loginAs so the app
 * starts logged in, and they compare the server's comment count for product 101 before and after.
 * Two tests send one tap to a closed port to drive the connection error dialog's retry, then
 * restore the base URL.
 */
package ir.talneto.gajmarket.product;

import static ir.talneto.gajmarket.product.ProductTest.TOP;
import static ir.talneto.gajmarket.product.ProductTest.click;
import static ir.talneto.gajmarket.product.ProductTest.held;
import static ir.talneto.gajmarket.product.ProductTest.loaded;
import static ir.talneto.gajmarket.product.ProductTest.open;
import static ir.talneto.gajmarket.product.ProductTest.shown;
import static ir.talneto.gajmarket.product.ProductTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.product.listeners.ProductFragment;
import ir.talneto.gajmarket.AppTest;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.product.extensions.product_add_comment.AddCommentActivity;
import ir.talneto.gajmarket.product.extensions.product_comments.ProductCommentActivity;
import ir.talneto.gajmarket.product.extensions.product_features.ProductFeaturesActivity;
import ir.talneto.gajmarket.product.extensions.product_image_viewer.ProductImageViewerActivity;
import ir.talneto.gajmarket.product.extensions.product_preview.ProductPreviewActivity;
import ir.talneto.gajmarket.views.ColorRatingBar;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import product.about.ui.ProductAboutFragment;

/** The screens the product page opens. */
public class ProductScreensTest extends AppTest {

    /** Starts the activity the app asked for, as the framework would. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = waitForStarted(from);
        // The class check fails at once if the tap started some other screen, instead of building
        // the wrong activity.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static int reviews(String id) {
        try {
            // Asks without a cookie and counts the entries of the array answer; checked exceptions
            // become IllegalStateException so the count can be used inside expressions.
            return server.view(null, "api/v3/product/" + id + "/reviews").getAsJsonArray().size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void commentsListAndAddComment() {
        // Comments need a logged-in user, so a cookie is stored before the app starts.
        loginAs(newUser());
        MainActivity main = startApp();
        ProductFragment page = open(main, TOP, 0);
        // Read before any tap, so the later plus one shows that exactly one comment was added.
        int before = reviews("101");
        click(page, R.id.product_rating_continer);
        ProductCommentActivity list = follow(main, ProductCommentActivity.class);
        // The list shows every comment the server holds for the product.
        assertEquals(before, ((ListView) list.findViewById(R.id.comment_activity_list)).getAdapter().getCount());
        assertTrue(shows(list, "سپاس از شما"));

        list.findViewById(R.id.add_comment_button).performClick();
        AddCommentActivity add = follow(list, AddCommentActivity.class);
        ((ColorRatingBar) add.findViewById(R.id.add_comment_rating_bar)).setRating(4);
        ((TextView) add.findViewById(R.id.comment_edit_txt)).setText("چاپ خوبی دارد");
        add.findViewById(R.id.add_comment_submit_btn).performClick();
        // The add screen finishes only after a successful submit.
        waitUntil(add::isFinishing);
        assertEquals(before + 1, reviews("101"));
        assertTrue(held(null, "api/v3/product/101/reviews").contains("چاپ خوبی دارد"));
    }

    @Test
    public void commentWithoutRatingIsNotSent() {
        loginAs(newUser());
        MainActivity main = startApp();
        ProductFragment page = open(main, TOP, 0);
        int before = reviews("101");
        page.getView().findViewById(R.id.comment_fragment_add_button).performClick();
        AddCommentActivity add = follow(main, AddCommentActivity.class);
        ((TextView) add.findViewById(R.id.comment_edit_txt)).setText("بدون امتیاز");
        add.findViewById(R.id.add_comment_submit_btn).performClick();
        // An always-true condition makes waitUntil idle the main looper once, letting the click's
        // work run before the checks.
        waitUntil(() -> true);
        assertEquals(View.VISIBLE, add.findViewById(R.id.rate_to_product_error_txt_view).getVisibility());
        assertFalse(add.isFinishing());
        // The server's count is unchanged, so the comment without a rating was never sent.
        assertEquals(before, reviews("101"));
    }

    @Test
    public void featuresScreen() {
        MainActivity main = startApp();
        ProductFragment page = open(main, TOP, 0);
        // The more-details link of the first product opens the features screen, whose title,
        // author and page count are checked.
        click(page, R.id.feature_more_details);
        ProductFeaturesActivity features = follow(main, ProductFeaturesActivity.class);
        assertTrue(shows(features, "ریاضیات جامع کنکور"));
        assertTrue(shows(features, "مؤلفان گاج"));
        assertTrue(shows(features, "۵۶۰"));
    }

    @Test
    public void aboutScreenAndItsLink() throws Exception {
        MainActivity main = startApp();
        // Product 3 of TOP is the one whose about text carries exactly one link.
        ProductFragment page = open(main, TOP, 3);
        click(page, R.id.about_fragment_read_more);
        waitUntil(() -> shown(main, ProductAboutFragment.class) != null);
        TextView about = shown(main, ProductAboutFragment.class).getView().findViewById(R.id.activity_product_about_tv);
        assertTrue(about.getText().toString().contains("همه مباحث"));
        // The link is a ClickableSpan inside the text itself, not a separate view.
        ClickableSpan[] links = ((Spanned) about.getText()).getSpans(0, about.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // a tap that fails to connect is tapped again by the error dialog's retry
        String base = System.getProperty("shop.baseUrl");
        // The link's request goes to a closed port, so it fails and the connection error dialog
        // appears.
        System.setProperty("shop.baseUrl", "http://127.0.0.1:" + closedPort() + "/");
        links[0].onClick(about);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.connection_error_try_again_btn) != null);
        // The real base URL is back before retry, so the retried tap loads the linked product.
        System.setProperty("shop.baseUrl", base);
        ShadowDialog.getLatestDialog().findViewById(R.id.connection_error_try_again_btn).performClick();
        // Success means a product fragment other than the starting page, with the linked product's
        // title once loaded.
        waitUntil(() -> shown(main, ProductFragment.class) != null && shown(main, ProductFragment.class) != page);
        assertEquals("ریاضیات جامع کنکور", text(loaded(main), R.id.product_title_txt_view));
    }

    @Test
    public void imageViewerFollowsThumbnails() {
        MainActivity main = startApp();
        ProductFragment page = open(main, TOP, 0);
        ViewPager slides = page.ultraViewPager.getViewPager();
        // Slides are added after the product loads, so the test waits for the first before tapping
        // it.
        waitUntil(() -> slides.getChildCount() > 0);
        slides.getChildAt(0).performClick();
        ProductImageViewerActivity viewer = follow(main, ProductImageViewerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.product_image_viewer_viewpager);
        RecyclerView thumbnails = viewer.findViewById(R.id.product_image_viewer_picker);
        // Both the pager and the thumbnail strip hold the product's three images.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, thumbnails.getAdapter().getItemCount());
        // Tapping the third thumbnail has to move the pager to position 2.
        thumbnails.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the strip scrolls in animation frames
            return pager.getCurrentItem() == 2;
        });
    }

    @Test
    public void pdfPreviewDownloadsAndShows() {
        MainActivity main = startApp();
        ProductFragment page = open(main, TOP, 0);
        click(page, R.id.product_reading_container);
        ProductPreviewActivity preview = follow(main, ProductPreviewActivity.class);
        // The PDF view becomes visible only after the file has downloaded, when the percent text
        // reads 100.
        waitUntil(() -> preview.pdfView.getVisibility() == View.VISIBLE);
        assertEquals("(%100)", preview.previewPercentText.getText().toString());
        assertTrue(shows(preview, "ریاضیات جامع کنکور"));
    }

    @Test
    public void shareSendsTheProductLink() {
        MainActivity main = startApp();
        ProductFragment page = open(main, TOP, 0);
        click(page, R.id.product_img_share);
        // Share starts a chooser that wraps an ACTION_SEND intent; its text is the base URL
        // followed by the product's path.
        Intent chooser = waitForStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(server.baseUrl() + "jame-riazi-konkur", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void taaghcheLinkOpensOutside() {
        MainActivity main = startApp();
        // Product 2 of TOP is one whose outside-store container is visible.
        ProductFragment page = open(main, TOP, 2);
        View taaghche = page.getView().findViewById(R.id.product_dr_iq_container);
        assertEquals(View.VISIBLE, taaghche.getVisibility());
        taaghche.performClick();
        // The tap starts an ACTION_VIEW intent with the book's page address rather than an
        // activity of the app.
        Intent outside = waitForStarted(main);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://taaghche.com/book/12345", outside.getDataString());
    }
}
