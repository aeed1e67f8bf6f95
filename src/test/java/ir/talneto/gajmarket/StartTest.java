/*
 * Starts the app from its launcher and waits until the top product slider has items from the
 * server. It then lays the slider out so its rows have views, prints every shown text, and checks
 * that one of them contains the expected product text.
 */
package ir.talneto.gajmarket;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.main.MainActivity;

import org.junit.Test;

/** The app starts from its launcher activity and home shows the server's shop. */
public class StartTest extends AppTest {

    @Test
    public void startShowsHome() {
        MainActivity main = startApp();
        RecyclerView sliders = main.findViewById(R.id.product_slider_top_rv);
        waitUntil(() -> sliders.getAdapter() != null && sliders.getAdapter().getItemCount() > 0);
        layout(sliders);
        System.out.println("Home screen shows: " + texts(main.getWindow().getDecorView()));
        assertTrue(shows(main, "خودکار"));
    }
}
