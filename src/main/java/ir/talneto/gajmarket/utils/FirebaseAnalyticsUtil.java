/*
 * Logs analytics events through one FirebaseAnalytics instance that is created lazily and then
 * shared. Param supplies the key names used in the event bundles.
 */
package ir.talneto.gajmarket.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsUtil {

    private static FirebaseAnalytics firebaseAnalytics;



    /**
     * The first call creates the instance from its context. Later calls reuse that instance and
     * ignore their own context.
     */
    public static void logEvent(Context mContext, String event, Bundle param) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        }

        firebaseAnalytics.logEvent(event, param);

    }

    public static class Param {
        public static final String NAME = "name";
        public static final String URL = "url";
        public static final String SKU = "sku";
        public static final String PRICE = "price";
        public static final String TYPE = "type";
        public static final String TOTAL_VALUE = "total_value";
        public static final String SEARCH_TERM = "search_term";
        public static final String ID = "id";
        public static final String NUMBER_OF_ITEMS = "number_of_items";
    }

}
