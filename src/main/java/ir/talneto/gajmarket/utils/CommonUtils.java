/*
 * Gathers app-wide values and helpers: the server hosts and the page, picture and payment URLs
 * built from them, logging, dp and sp to pixel sizes, keyboard handling, the JSON filters of a
 * search request, order status labels, and conversion between Gregorian and Jalali dates. The URL
 * fields are public and mutable. The two hosts always end in a slash, and every derived URL is
 * rebuilt from them whenever a host is set. Both date converters go through a day count: each date
 * becomes a number of days and is turned back into the other calendar.
 */
package ir.talneto.gajmarket.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.view.listener.ScrollToViewRunnable;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.basket.fragments.after_payment.model.OrderStatus;

/**
 * Shared constants and helpers: server addresses, logging, sizes, keyboard, search filters and
 * Jalali (Persian) dates.
 */
public final class CommonUtils {

    private static final String TAG = "GajMarket";

    public static final String MY_PREFS_NAME = "GajMarketPrefs";

    /** Same value as View.NO_ID. */
    public static final int INVALID_ID = -1;

    /** Web site host (pages, pictures). The system property "shop.baseUrl" points it elsewhere. */
    public static String BASE_URL;
    /** API host the bank portal link is built on. */
    public static String PORTAL_BASE_URL;

    public static String IMAGE_URL_BY_ID;
    public static String DOWNLOAD_APP_URL;
    /** Takes the order id as its one format argument. */
    public static String BANK_PORTAL_URL;
    public static String FAQ_URL;
    public static String ABOUT_URL;
    public static String WEB_SITE_RULES_URL;
    public static String WEB_SITE_PRIVACY_URL;
    public static String WEB_SITE_RULES_CONDITIONS_URL;

    static {
        // One override replaces both hosts, so with the property set the site and the portal share
        // one host.
        String override = System.getProperty("shop.baseUrl");
        BASE_URL = withSlash(override != null ? override : "https://www.store.example/");
        PORTAL_BASE_URL = withSlash(override != null ? override : "https://api.store.example/");
        updateUrls();
    }

    private CommonUtils() {
    }

    /**
     * Trims the URL, adds a trailing slash and rebuilds every derived URL. Assigning BASE_URL
     * directly would leave the derived URLs on the old host.
     */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = withSlash(baseUrl.trim());
        updateUrls();
    }

    public static void setPortalBaseUrl(String portalBaseUrl) {
        PORTAL_BASE_URL = withSlash(portalBaseUrl.trim());
        updateUrls();
    }

    /**
     * Makes sure the URL ends in a slash so that suffixes like "api/v3/picture/" join correctly; a
     * URL already ending in "/" is kept as it is.
     */
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * BANK_PORTAL_URL is built on PORTAL_BASE_URL and all others on BASE_URL. A new derived URL
     * belongs here so it follows host changes.
     */
    private static void updateUrls() {
        IMAGE_URL_BY_ID = BASE_URL + "api/v3/picture/";
        DOWNLOAD_APP_URL = BASE_URL + "app";
        BANK_PORTAL_URL = PORTAL_BASE_URL + "payment/%d";
        FAQ_URL = BASE_URL + "t/Faq";
        ABOUT_URL = BASE_URL + "t/AboutUs";
        WEB_SITE_RULES_URL = BASE_URL + "t/Rules";
        WEB_SITE_PRIVACY_URL = BASE_URL + "t/PrivacyInfo";
        WEB_SITE_RULES_CONDITIONS_URL = BASE_URL + "t/ConditionsOfUse";
    }

    public static void log(Throwable throwable) {
        // String.valueOf turns a null message into the text "null", so exceptions without a
        // message still log.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static int dpToPixels(float dp, Context context) {
        // Rounds to the nearest pixel: 16 dp at density 1.5 gives 24; at 1.33 it gives 21.28,
        // rounded to 21.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int spToPixels(float sp, DisplayMetrics metrics) {
        // Rounds like dpToPixels, but the sp conversion also follows the user's font size setting.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View is used, so getWindowToken is never called on null.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Scrolls so the field with the error comes into sight, once the layout has settled. */
    public static void scrollToInputError(View view, ScrollView scrollView) {
        scrollView.post(new ScrollToViewRunnable(scrollView, view));
    }

    /**
     * The window moves up over the keyboard instead of shrinking as it does with
     * setAdjustResizeInputMethod; each call replaces the mode the other set.
     */
    public static void setAdjustPanInputMethod(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void setAdjustResizeInputMethod(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * One filter of an aardvark search request, e.g. for ("categories", [5]):
     * {"nested":{"path":"categories","query":{"terms":{"categories.id":[5]}}}}.
     */
    public static JSONObject createNestedFilter(String path, List<Integer> ids) {
        JSONObject filter = new JSONObject();
        try {
            // The key joins path and ".id", so getIdFromNested can find the array again from
            // "path" alone.
            JSONObject terms = new JSONObject().put(path + ".id", new JSONArray(ids));
            JSONObject nested = new JSONObject()
                    .put("path", path)
                    .put("query", new JSONObject().put("terms", terms));
            filter.put("nested", nested);
        } catch (JSONException e) {
            log(e);
        }
        return filter;
    }

    /** The in-stock-only filter: {"term":{"stock":true}}. */
    public static JSONObject createTerm() {
        JSONObject term = new JSONObject();
        try {
            term.put("term", new JSONObject().put("stock", true));
        } catch (JSONException e) {
            log(e);
        }
        return term;
    }

    /** The ids of a filter made by createNestedFilter; any other filter gives an empty list. */
    public static List<Integer> getIdFromNested(JSONObject filter) throws JSONException {
        List<Integer> ids = new ArrayList<>();
        // optJSONObject gives null for a missing or non-object "nested", so other filters, such as
        // the stock term, give an empty list.
        JSONObject nested = filter.optJSONObject("nested");
        if (nested == null) {
            return ids;
        }
        // Past this point, a filter that has "nested" but lacks query, terms, path or the id array
        // throws JSONException to the caller.
        JSONObject terms = nested.getJSONObject("query").getJSONObject("terms");
        JSONArray array = terms.getJSONArray(nested.getString("path") + ".id");
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getInt(i));
        }
        return ids;
    }

    public enum AvailabilityStatus {
        available, unavailable, commingsoon, stopproduction
    }

    /** Which addresses a list shows: inside the country, foreign ones, or all. */
    public enum AddressType {
        IRANIAN, WORLD_WIDE, ALL;

        /**
         * Aliases of the same constants, so INSIDE == IRANIAN and a switch case for IRANIAN also
         * catches INSIDE.
         */
        public static final AddressType INSIDE = IRANIAN;
        public static final AddressType FOREIGN = WORLD_WIDE;
    }

    /** Persian label of an order status given as its number ("10") or its name ("Pending"). */
    public static String orderStatus(Context context, String status) {
        for (OrderStatus orderStatus : OrderStatus.values()) {
            // Matches the number as text or the name in any letter case. The label is picked by
            // ordinal, so order_status_names must list labels in the enum's declaration order.
            if (String.valueOf(orderStatus.getValue()).equals(status) || orderStatus.name().equalsIgnoreCase(status)) {
                return context.getResources().getStringArray(R.array.order_status_names)[orderStatus.ordinal()];
            }
        }
        // An unknown status, null included, comes back unchanged.
        return status;
    }

    /** Name of a Jalali month, index 0 for Farvardin. */
    public static String getMonthName(int monthIndex, Context context) {
        return context.getResources().getStringArray(R.array.jalali_month_names)[monthIndex];
    }

    /**
     * The Jalali date of an ISO date ("2020-05-01T10:00:00"): "1399/02/12", or with month name
     * "12 اردیبهشت 1399". Null when the text is no date.
     */
    public static String convertIsoToJalali(Context context, String isoDate, boolean withMonthName) {
        try {
            // Reads fixed positions: year at 0-3, month at 5-6, day at 8-9. A shorter, null or
            // non-numeric text ends in the catch and gives null.
            int[] jalali = gregorianToJalali(Integer.parseInt(isoDate.substring(0, 4)),
                    Integer.parseInt(isoDate.substring(5, 7)),
                    Integer.parseInt(isoDate.substring(8, 10)));
            if (withMonthName) {
                // Months are 1-based, so 1 is subtracted for the array index; the day is not
                // zero-padded here.
                return jalali[2] + " " + getMonthName(jalali[1] - 1, context) + " " + jalali[0];
            }
            // Locale.US keeps the digits ASCII whatever the device locale.
            return String.format(Locale.US, "%04d/%02d/%02d", jalali[0], jalali[1], jalali[2]);
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    /** The ISO date ("1990-03-21T00:00:00") of a date picked in the Jalali calendar. */
    public static String convertJalaliToGregorianIsoDate(o.b.a.l.a jalaliDate) {
        int[] gregorian = jalaliToGregorian(Integer.parseInt(jalaliDate.d),
                Integer.parseInt(jalaliDate.b), Integer.parseInt(jalaliDate.a));
        return String.format(Locale.US, "%04d-%02d-%02dT00:00:00", gregorian[0], gregorian[1], gregorian[2]);
    }

    /** "HH:mm" of an ISO date-time; empty when it has no time. */
    public static String extractTimeFromIso(String isoDate) {
        int t = isoDate.indexOf('T');
        // Needs five characters after the T: "2020-05-01T10:00:00" has T at 10 and gives "10:00",
        // while "2020-05-01" has no T and gives "".
        return t < 0 || isoDate.length() < t + 6 ? "" : isoDate.substring(t + 1, t + 6);
    }

    // Jalali calendar: months 1-6 have 31 days, 7-11 have 30, Esfand 29 (30 in leap years); leap
    // years follow the 33-year arithmetic cycle, which matches the official calendar for the
    // years 1178-1633 (1799-2254 AD).

    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    /** Days since 1 January of year 1 (proleptic Gregorian), that day being 1. */
    private static long gregorianDayNumber(int year, int month, int day) {
        // JALALI_EPOCH calls this during static initialisation, which runs in textual order, so
        // GREGORIAN_DAYS_BEFORE_MONTH must stay declared above the epoch. Example: 1 January 2020
        // gives 2019*365 + 504 - 20 + 5 + 0 + 1 = 737425.
        long y = year - 1;
        // The leap day counts only from March on, hence the month > 2 test.
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        return y * 365 + y / 4 - y / 100 + y / 400 + GREGORIAN_DAYS_BEFORE_MONTH[month - 1]
                + (leap && month > 2 ? 1 : 0) + day;
    }

    /** Days from a fixed point to 1 Farvardin of the given year: 8 leap years in each 33. */
    private static long jalaliDaysBeforeYear(int year) {
        // The +3 and /4 spread 8 leap days over each 33-year cycle: a year is leap when year +
        // 1596 leaves 1, 5, 9, 13, 17, 21, 25 or 29 modulo 33, so 1399 is leap (2995 leaves 25)
        // and 1400 is not. For 1399 the sum is 510635 + 720 + 6 = 511361.
        long y = year + 1595;
        return year * 365L + (y / 33) * 8 + (y % 33 + 3) / 4;
    }

    /** Anchored on 1 Farvardin 1399 = 20 March 2020. */
    private static final long JALALI_EPOCH = gregorianDayNumber(2020, 3, 20) - jalaliDaysBeforeYear(1399);

    static int[] gregorianToJalali(int year, int month, int day) {
        // The epoch is 737504 - 511361 = 226143, so days equals jalaliDaysBeforeYear(jy) plus the
        // 0-based day of the Jalali year.
        long days = gregorianDayNumber(year, month, day) - JALALI_EPOCH;
        // The guess may be off by one: before 1 Farvardin the Gregorian date still belongs to the
        // previous Jalali year. For example, 1 January 2020 first guesses 1399, and the first loop
        // lowers it to 1398.
        int jy = year - 621;
        while (jalaliDaysBeforeYear(jy) > days) {
            jy--;
        }
        while (jalaliDaysBeforeYear(jy + 1) <= days) {
            jy++;
        }
        int dayOfYear = (int) (days - jalaliDaysBeforeYear(jy));
        // Six 31-day months fill days 0-185, and the rest have 30 days. For 1 May 2020, days is
        // 737546 - 226143 = 511403 and dayOfYear is 42, so month 42/31+1 = 2 and day 42%31+1 = 12,
        // giving 1399/02/12.
        int jm = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        int jd = dayOfYear < 186 ? dayOfYear % 31 + 1 : (dayOfYear - 186) % 30 + 1;
        return new int[]{jy, jm, jd};
    }

    static int[] jalaliToGregorian(int year, int month, int day) {
        // Each earlier month adds 31 days up to month 7, which starts at day 186, and 30 days
        // after that. For 1 Farvardin 1399 this gives 226143 + 511361 + 0 + 0 = 737504.
        long dayNumber = JALALI_EPOCH + jalaliDaysBeforeYear(year)
                + (month <= 7 ? (month - 1) * 31 : 186 + (month - 7) * 30) + day - 1;
        // The loops settle the year guess as in gregorianToJalali. The month loop then steps down
        // from December to the last month starting on or before the day: March for 737504, whose
        // first day is 737485, giving day 737504 - 737485 + 1 = 20.
        int gy = year + 621;
        while (gregorianDayNumber(gy, 1, 1) > dayNumber) {
            gy--;
        }
        while (gregorianDayNumber(gy + 1, 1, 1) <= dayNumber) {
            gy++;
        }
        int gm = 12;
        while (gregorianDayNumber(gy, gm, 1) > dayNumber) {
            gm--;
        }
        return new int[]{gy, gm, (int) (dayNumber - gregorianDayNumber(gy, gm, 1)) + 1};
    }
}
