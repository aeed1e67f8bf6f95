/*
 * Shows one product's PDF full screen. onCreate reads the product id and name from the launch
 * extras, builds a dark header with a back button and the title, attaches itself to the presenter
 * and starts the load. The presenter's results come back through callbacks. showPdfStream posts
 * the stream to the PDF view and swaps out the progress container. onError shows the message and
 * closes the screen, and onConnectionError offers a retry dialog. The view is attached again in
 * onResume and dropped in onDestroy.
 */
package ir.talneto.gajmarket.product.extensions.product_preview;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

import java.io.InputStream;

import app.common.CookieProvider;
import app.common.ErrorCallback;
import app.product.preview.pdf.FinishOnCancelListener;
import app.product.preview.pdf.FinishOnClickListener;
import app.product.preview.pdf.PdfLoadRunnable;
import app.product.preview.pdf.PdfPreviewPresenter;
import app.product.preview.pdf.PdfPreviewView;
import app.product.preview.pdf.RetryListener;

/**
 * Full-screen PDF preview of one product. Loading is left to the presenter, which reports back
 * through the PdfPreviewView and ErrorCallback callbacks. It is also the download's progress
 * listener.
 */
public class ProductPreviewActivity extends BaseCompatActivity implements PdfPreviewView, ErrorCallback, CookieProvider {

    public static final int DEFAULT_STATE = 0;
    public PDFView pdfView;
    /**
     * Both stay null when the activity starts without extras, and are then passed on unchanged to
     * the title view and to the presenter.
     */
    public String productId;
    public SharedPreferencesHelper preferencesHelper;
    public PdfPreviewPresenter presenter;
    public String productName;

    /**
     * Holds the progress bar and percent text, and showPdfStream hides it once the stream has been
     * posted to the PDF view.
     */
    public RelativeLayout previewSeekBarContainer;
    public ProgressBar previewProgressBar;
    public TextView previewPercentText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_preview);

        preferencesHelper = new SharedPreferencesHelper();

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            productId = bundle.getString("product_id");
            productName = bundle.getString("product_name");
        }

        pdfView = findViewById(R.id.product_pdfView);
        previewSeekBarContainer =findViewById(R.id.preview_seek_bar_container);
        previewProgressBar =findViewById(R.id.preview_progress_bar);
        previewPercentText =findViewById(R.id.preview_percent_text);

        //set status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));

        RelativeLayout actionBarContainer = findViewById(R.id.action_bar_container);
        actionBarContainer.setBackgroundColor(getResources().getColor(R.color.black_tab_layout_background));

        // set back btn
        View backBtn = findViewById(R.id.result_list_back_img);

        backBtn.setOnClickListener(new FinishOnClickListener(this));

        TextView productNameTV = findViewById(R.id.result_list_title_tv);
        productNameTV.setTextSize(18);
        productNameTV.setText(productName);

        // load pdf
        presenter.takeView(this);
        // takeView comes first so the presenter's callbacks have a view to reach. The load is
        // given the stored cookies, this activity, the product id and the app cache directory.
        presenter.loadPdf(preferencesHelper.getCookies(),this, productId, getCacheDir());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void onError(String message) {
        // Anything thrown while showing the toast or finishing is logged rather than rethrown.
        try {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate has already called takeView, so on first start the view is attached twice.
        presenter.takeView(this);
    }

    @Override
    public void onUnAuthorized() {

    }

    @Override
    public void showPdfStream(InputStream inputStream) {
        // The flag only records that posting the runnable did not throw. The PDF itself loads
        // later on the view's thread, so a failure there is not caught here, and the progress
        // container is still swapped for the PDF view.
        boolean pdfViewSuccess = false;
        try {
             pdfView.post(new PdfLoadRunnable(this, inputStream));
            pdfViewSuccess = true;
        } catch (Exception ex) {
        }
        if (pdfViewSuccess) {
            previewSeekBarContainer.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "نمایش فایل با مشکل مواجه شده است لطفا فضای ذخیره سازی را بررسی کنید",
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onConnectionError() {
        try {
            // Retry and cancel are routed to listeners bound to this activity, and a failure to
            // build or show the dialog is only logged.
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(this, new RetryListener(this));
            dialog.setOnCancelListener(new FinishOnCancelListener(this));
            dialog.show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

}
