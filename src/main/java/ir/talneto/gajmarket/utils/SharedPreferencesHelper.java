/*
 * Wraps the app's private preferences file with typed getters and setters and with cookie storage.
 * setCookies picks the SmartStore and GAJMARKET.AUTH pieces out of response cookie strings and
 * stores them together under "Cookie". getCookies reads that value and removeCookie deletes it.
 * Every write uses apply(), so it is queued asynchronously rather than committed before the call
 * returns.
 */
package ir.talneto.gajmarket.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ir.talneto.gajmarket.views.application.GajMarketApplication;

import java.util.List;

public class SharedPreferencesHelper {
    private final SharedPreferences sharedPreferences;
    public static final String NUMBER_OF_CLOSING_UPDATE_TOAST_BY_USER = "number_of_closing_update_toast_by_user";
    public static final String SMART_STORE_KEY = "smartstore.customer=";
    public static final String GAJ_MARKET_KEY = "GAJMARKET.AUTH=";
    public static final String APP_UPDATE_AVAILABLE_VERSION_CODE = "app_update_available_version_code";

    /**
     * GajMarketApplication.appContext must already be set when an instance is built.
     */
    public SharedPreferencesHelper(){
        sharedPreferences = GajMarketApplication.appContext.getSharedPreferences(CommonUtils.MY_PREFS_NAME,Context.MODE_PRIVATE);
    }

    /**
     * A missing key returns 0, and getString returns null for a missing key.
     */
    public int getInt(String key){
        return sharedPreferences.getInt(key,0);
    }

    public String getString(String key){
        return sharedPreferences.getString(key,null);
    }

    public void putString(String key, String value){
        sharedPreferences.edit().putString(key,value).apply();
    }

    public void putInt(String key, int value){
        sharedPreferences.edit().putInt(key,value).apply();
    }

    public String getCookies() {
        return sharedPreferences.getString("Cookie", null);
    }

    public void removeCookie() {
        sharedPreferences.edit().remove("Cookie").apply();
    }

    public void setCookies(List<String> list) {

        // Both parts start empty, so a missing part adds nothing, and a null list stores an empty
        // string.
        String ss_cookie = "";
        String gaj_market_cookie = "";

        if (list != null) {

            // Uses the first entry if it holds the SmartStore key or is the only entry; otherwise
            // it uses the second.
            String ss = list.get(0).contains(SMART_STORE_KEY) || list.size() < 2 ? list.get(0) : list.get(1);

            if (ss.contains(SMART_STORE_KEY)) {
                // Cuts from the key through the first following semicolon, inclusive. For example,
                // "x=1; smartstore.customer=AB; path=/" yields "smartstore.customer=AB;".
                ss_cookie = ss.substring(ss.indexOf(SMART_STORE_KEY), ss.indexOf(";", ss.indexOf(SMART_STORE_KEY)) + 1);
            }

            if (list.size() > 1) {
                String gaj_market = list.get(0).contains(GAJ_MARKET_KEY) ? list.get(0) : list.get(1);

                if (gaj_market.contains(GAJ_MARKET_KEY)) {
                    gaj_market_cookie = gaj_market.substring(gaj_market.indexOf(GAJ_MARKET_KEY), gaj_market.indexOf(";", gaj_market.indexOf(GAJ_MARKET_KEY)) + 1);
                }
            }
        }

        // The GAJMARKET.AUTH part is stored first, immediately followed by the SmartStore part.
        sharedPreferences.edit().putString("Cookie", gaj_market_cookie + ss_cookie).apply();
    }
}
