/*
 * Base class for the home and catalog tests. On top of AppTest, it keeps a copy of everything
 * printed to System.out during a test, so that server log lines can be counted, and it adds waits
 * and taps that turn asynchronous screen changes into plain calls. keepServerLog runs before each
 * test and restore runs after it. restore also resets the static selection state of
 * CategoriesFragment and BaseFragment, which would otherwise carry over into the next test.
 */
package ir.talneto.gajmarket.home;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.AppTest;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.resultList.model.SearchResult;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import app.base.BaseFragment;
import app.categories.menu.CategoriesFragment;
import app.home.presenter.ResultListFragment;

import org.junit.After;
import org.junit.Before;

/** Helpers of the home and catalog tests: the screen shown, taps on rows, the server's request log. */
abstract class ShopScreenTest extends AppTest {

    private PrintStream out;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @Before
    public void keepServerLog() {
        out = System.out;
        // Each byte goes both to the real console and to log. The stream flushes automatically and
        // encodes as UTF-8, the same charset requests() decodes with.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true, StandardCharsets.UTF_8));
    }

    @After
    public void restore() {
        System.setOut(out);
        // Static fields outlive a test in the same JVM, so they are set back to -1 and null here.
        CategoriesFragment.selectedTopIndex = -1;
        CategoriesFragment.selectedCategoryItemId = -1;
        BaseFragment.currentTab = null;
    }

    /** How many requests "METHOD /path" the server logged during the test. */
    protected int requests(String request) {
        // A line counts when it starts with "[shop] ", then the request, then " ->". For "POST
        // /api/v3/catalog/menu" the prefix is "[shop] POST /api/v3/catalog/menu ->", and the
        // trailing " ->" keeps "GET /a" from also counting "GET /ab" lines.
        return (int) new String(log.toByteArray(), StandardCharsets.UTF_8).lines()
                .filter(line -> line.startsWith("[shop] " + request + " ->")).count();
    }

    protected MainActivity homeLoaded() {
        MainActivity main = startApp();
        RecyclerView brands = main.findViewById(R.id.manufactures_rv);
        // A non-null adapter on the brand list is the readiness signal every home test waits for.
        waitUntil(() -> brands.getAdapter() != null);
        return main;
    }

    /** Waits for the main screen to show a fragment of the class, with its view. */
    protected static <T extends Fragment> T shown(MainActivity main, Class<T> cls) {
        waitUntil(() -> cls.isInstance(main.currentFragment) && main.currentFragment.getView() != null);
        return cls.cast(main.currentFragment);
    }

    /** The results shown, once their first page and the request for the next (asked for when all rows show) are in. */
    protected static ResultListFragment firstPage(MainActivity main) {
        ResultListFragment results = shown(main, ResultListFragment.class);
        // The first response is in once the fragment's firstPage flag turns false. The layout then
        // shows all rows, which is when the next page is asked for.
        waitUntil(() -> !results.firstPage);
        layout(results.recyclerView);
        List<Object> items = results.adapter.getItems();
        // items is the adapter's own list, so the wait sees the rows that later replies add; the
        // list must not be empty here, and the wait ends once its last entry is not null.
        waitUntil(() -> items.get(items.size() - 1) != null);
        // A second layout binds the rows that the reply added.
        layout(results.recyclerView);
        return results;
    }

    /** The names of the products the results show. */
    protected static List<String> names(ResultListFragment results) {
        return results.adapter.getItems().stream().filter(item -> item instanceof SearchResult)
                .map(item -> ((SearchResult) item).getName()).collect(Collectors.toList());
    }

    protected static void tapRow(RecyclerView list, int position) {
        layout(list);
        // A RecyclerView makes view holders only for laid-out positions, so it is laid out first;
        // a position off screen still yields null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a row of a list view, made by its adapter as the list makes it. */
    protected static void tapRow(ListView list, int position) {
        // The adapter makes a new row with no view to recycle, and the click fires the row's own
        // listener, not the ListView's item click listener.
        list.getAdapter().getView(position, null, list).performClick();
    }
}
