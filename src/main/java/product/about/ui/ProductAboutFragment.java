/*
 * Shows a product's name and its HTML "about" text, both read from the fragment arguments, with
 * every link turned into a UrlClickableSpan. A tapped span stores itself in lastClickedLink and
 * hands its URL to LinkHandler, with this fragment as the network callback. Failures come back
 * through the ErrorCallback methods, which dismiss loadingDialog. On a connection error,
 * AboutRetryListener shows the dialog again and re-clicks lastClickedLink. Because loadingDialog
 * is created in onViewCreated, those callbacks depend on the view having been set up first.
 */
package product.about.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.BaseFragment;
import app.common.ErrorCallback;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;

public class ProductAboutFragment
	extends BaseFragment
	implements ErrorCallback
{

  public LoadingDialog loadingDialog;
  // The link tapped last, which a retry after a connection error taps again.
  public UrlClickableSpan lastClickedLink;

	/*
			ErrorCallback
   */
	@Override
	public void onConnectionError() {
		try {
			// Any exception from dismissing the dialog or building the retry dialog is logged
			// rather than thrown.
			loadingDialog.dismiss();
			ViewGenerator.newConnectionErrorDialogInstance(getContext(), new AboutRetryListener(this)).show();
		} catch (Exception e) {
			CommonUtils.log(e);
		}
	}

	@Override
  public View onCreateView(
    LayoutInflater inflater,
	  ViewGroup container,
	  Bundle savedInstanceState
	) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_product_about, container, false);
  }

	/*
			ErrorCallback
   */
	@Override
	public void onError(String errorMessage) {
		// Unlike onConnectionError, this is not guarded, so a failure here propagates to the
		// caller.
		loadingDialog.dismiss();
		Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
	}

  /*
      ErrorCallback
   */
  @Override
  public void onUnAuthorized() {
    loadingDialog.dismiss();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    new SharedPreferencesHelper();
    // This must exist before any link is tapped, because UrlClickableSpan hands it to LinkHandler.
    loadingDialog = new LoadingDialog(getContext());

    try {
      TextView productName = view.findViewById(R.id.product_connected_page_title);
      TextView productNameTxt = view.findViewById(R.id.product_connected_page_name_txt_view);
      AppCompatImageView imgBack = view.findViewById(R.id.product_connected_page_img_back);

      productName.setText(getString(R.string.about_product));
      // The name view is set only when the argument is present; otherwise the layout's own text
      // stays.
      if (getArguments() != null && getArguments().getString("name") != null) {
        productNameTxt.setText(getArguments().getString("name"));
      }

      imgBack.setOnClickListener(new BackClickListener(this));

      TextView tv = view.findViewById(R.id.activity_product_about_tv);
      tv.setMovementMethod(LinkMovementMethod.getInstance());

      // Without an "about" argument the text view stays as inflated and gets no link spans.
      if (getArguments() != null && getArguments().getString("about") != null) {
        applyHtmlText(tv, getArguments().getString("about"));
      }
    } catch (Exception e) {
      // Any failure during setup, such as a missing view, is logged and the screen is left through
      // goBack.
      CommonUtils.log(e);
      fragmentInteractionCallback.goBack();
    }

  }

  public void applyHtmlText(TextView textView, String htmlText) {
    Spanned spannedText = Html.fromHtml(htmlText);
    SpannableStringBuilder ssb = new SpannableStringBuilder(spannedText);
    // Collects every URLSpan across the whole converted text.
    URLSpan[] urlSpans = ssb.getSpans(0, spannedText.length(), URLSpan.class);
    for (URLSpan urlSpan : urlSpans) {
      int start = ssb.getSpanStart(urlSpan);
      int end = ssb.getSpanEnd(urlSpan);
      int flags = ssb.getSpanFlags(urlSpan);
      // For example, "<a href=x>buy</a> now" yields one URLSpan over 0..3, and the new span is
      // placed over that same range with the same flags.
      UrlClickableSpan clickableSpan = new UrlClickableSpan(this, urlSpan);
      ssb.setSpan(clickableSpan, start, end, flags);
      // Removing the URLSpan leaves only the new span on that text, so a tap goes to LinkHandler
      // and not to URLSpan's default opening of the URL.
      ssb.removeSpan(urlSpan);
    }
    textView.setText(ssb);
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }

}
