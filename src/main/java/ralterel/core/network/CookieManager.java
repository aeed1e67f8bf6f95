/*
 * Keeps one cookie token in the file ralterelCookie.txt under the app's files directory.
 * saveCookie cuts the ralterel_token part out of a cookie string and writes it, replacing whatever
 * was stored before. getCookie reads it back, and gives null when nothing has been stored.
 */
package ralterel.core.network;

import android.content.Context;
import android.util.Log;

import storage.FileStore;

public class CookieManager {

    public Context context;

    public CookieManager(Context context)
    {
        this.context = context;
    }

    /**
     * Null when no token has been saved yet or when the read fails.
     */
    public String getCookie() {
        String cookies = FileStore.readText(context, "ralterelCookie.txt");
        FileStore.log( "CookieManager" , "cookies: " + cookies , "D");
        return cookies;
    }

    public void saveCookie(String cookie) {

        // A null context makes this a no-op.
        if(context == null)
            return;

        // A string without the token leaves the stored one untouched.
        if (cookie != null && cookie.contains("ralterel_token")) {
            int tokenStart = cookie.indexOf("ralterel_token=");
            // take the token up to and including the next ';', or to the end of the string
            int tokenLength = 0;
            // If no ';' follows the token, the rest of the string is taken.
            // Example: "a=1; ralterel_token=abc; path=/" stores "ralterel_token=abc;".
            while((tokenStart+tokenLength) < cookie.length() && cookie.charAt((tokenStart+tokenLength)) != ';' ) {
                tokenLength++;
            }
            // The ';' is taken too when the loop stopped on one. For "x; ralterel_token=abc" the
            // loop runs to the end of the string instead, giving "ralterel_token=abc".
            if((tokenStart+tokenLength) < cookie.length())
                tokenLength++;

            String value = cookie.substring(tokenStart, (tokenStart+tokenLength));

            Log.d("CookieManager", value );
            FileStore.writeText(context, "ralterelCookie.txt", value) ;
        }
    }
}
