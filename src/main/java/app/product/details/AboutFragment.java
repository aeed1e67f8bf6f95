/*
 * Shows a product's about text, read from the about argument and rendered as HTML. A read-more
 * control opens the full about screen through AboutReadMoreListener. That listener reads the title
 * and callback fields for navigation, and nothing here sets them.
 */
package app.product.details;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;

public class AboutFragment extends Fragment {

    public TextView aboutText;
    public String title;
    public BaseFragment.FragmentInteractionCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_about_product, container, false);

        try {
            aboutText = (TextView) v.findViewById(R.id.about_product_tv);

            // Missing text leaves the view as inflated. A null arguments bundle throws, the
            // exception is only logged, and the view is still returned.
            if (getArguments().getString("about") != null) {
                aboutText.setText(Html.fromHtml(getArguments().getString("about")));
            }

            v.findViewById(R.id.about_fragment_read_more).setOnClickListener(new AboutReadMoreListener(this));

        } catch (Exception e) {
            CommonUtils.log(e);
        }
        return v;
    }

}
