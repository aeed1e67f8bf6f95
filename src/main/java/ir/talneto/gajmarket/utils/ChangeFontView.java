/*
 * Walks a view tree depth first and restyles every TextView leaf it reaches: changeFont applies a
 * typeface loaded from an asset path plus a text size, and changeFontColor applies a color looked
 * up from a resource id. Views that are neither containers nor TextViews are left alone, and any
 * exception is printed and swallowed, so a bad path or id leaves views unchanged instead of
 * crashing.
 */
package ir.talneto.gajmarket.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ChangeFontView {

    /**
     * The size goes to setTextSize(float), which reads it as scaled pixels; font is a path inside
     * the app's assets and is loaded again on every recursive call.
     */
    public static void changeFont(Context context , View view , int size , String font){
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), font);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View innerView = ((ViewGroup) view).getChildAt(i);
                    changeFont(context, innerView , size , font);
                }
            }else if (view instanceof TextView){
                ((TextView) view).setTypeface(typeface);
                ((TextView) view).setTextSize(size);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void changeFontColor(Context context , View view , int color){
        try {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View innerView = ((ViewGroup) view).getChildAt(i);
                    changeFontColor(context, innerView , color);
                }
            }else if (view instanceof TextView){
                // color is a resource id, resolved to a color value here
                ((TextView) view).setTextColor(ContextCompat.getColor(context,color));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
