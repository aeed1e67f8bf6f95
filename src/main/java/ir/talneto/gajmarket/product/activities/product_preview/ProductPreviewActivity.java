/*
 * Downloads a product's preview PDF and shows it in a PDFView. createIntent packs the product id
 * and name as extras. onCreate reads them, attaches to the presenter, shows a progress dialog and
 * asks the presenter for the file with the stored cookies. The presenter answers through showPdf,
 * showError or onConnectionError, and each of them first dismisses the dialog.
 */
package ir.talneto.gajmarket.product.activities.product_preview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;

import app.market.core.product.screens.preview.ProductPreviewPresenter;
import app.market.core.product.screens.preview.ProductPreviewView;
import app.market.core.ui.dialogs.ProductPreviewProgressDialog;

import okhttp3.ResponseBody;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

public class ProductPreviewActivity extends BaseCompatActivity implements ProductPreviewView {
    public SharedPreferencesHelper preferences;
    /**
     * Extra key for the product id; the name uses the literal key "product_name", which has to
     * match in both createIntent and onCreate.
     */
    public static String productIdKey = "product_id";
    public String productId;
    public String productName;
    public ProductPreviewPresenter presenter;
    public ProductPreviewProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_preview);
        preferences = new SharedPreferencesHelper();

        Bundle extras = getIntent().getExtras();
        // Without extras, productId and productName stay null, and that null id is still passed to
        // getPdfFile.
        if (extras != null) {
            productId = extras.getString(productIdKey);
            productName = extras.getString("product_name");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.txt_black));
        }
        RelativeLayout containerLayout = (RelativeLayout) findViewById(R.id.action_bar_container);
        containerLayout.setBackgroundColor(getResources().getColor(R.color.black_tab_layout_background));
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        TextView title = (TextView) findViewById(R.id.title_tv);
        // The size is in sp, the default unit of setTextSize(float).
        title.setTextSize(18);
        title.setText(productName);

        presenter.takeView(this);
        progressDialog = new ProductPreviewProgressDialog(this);
        // Cancelling the dialog while loading leaves the screen through onBackPressed.
        progressDialog.setOnCancelListener(dialog -> onBackPressed());
        progressDialog.show();
        // The request starts only after takeView and the dialog are set up, so any reply can
        // dismiss the dialog.
        presenter.getPdfFile(preferences.getCookies(), productId);
    }

    public static Intent createIntent(Context context, String productId, String productName) {
        Intent intent = new Intent(context, ProductPreviewActivity.class);
        intent.putExtra(productIdKey, productId);
        intent.putExtra("product_name", productName);
        return intent;
    }

    @Override
    public void showPdf(ResponseBody responseBody) {
        progressDialog.dismiss();
        if (responseBody != null) {
            PDFView pdfView = (PDFView) findViewById(R.id.product_pdfView);
            // The PDF is read straight from the response stream, with swipe paging and double-tap
            // enabled.
            pdfView.fromStream(responseBody.byteStream()).enableSwipe(true).enableDoubletap(true).load();
        } else {
            Toast.makeText(this, "نمایش فایل با مشکل مواجه شده است", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void showError(String message, String method) {
        progressDialog.dismiss();
        // Shows the raw message and the API method name in a toast; the screen stays open with an
        // empty viewer.
        Toast.makeText(this, "message= " + message + "\napi= " + method, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionError() {
        progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog may still be showing if the screen closes before a reply arrives, so it is
        // dismissed here to avoid leaking its window.
        if (progressDialog != null)
            progressDialog.dismiss();
        presenter.dropView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.takeView(this);
    }
}
