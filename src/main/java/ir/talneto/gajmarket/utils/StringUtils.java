/*
 * Static string helpers for input checks such as spaces, digits, scripts and mobile numbers. They
 * also extract numbers, format numbers with digit grouping and convert Persian digits to ASCII.
 */
package ir.talneto.gajmarket.utils;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.internal.EverythingIsNonNull;

public final class StringUtils {
    /**
     * A private constructor prevents instantiation.
     */
    private StringUtils() {
    }

    public static boolean doesHaveSpaces(String str) {
        return Pattern.compile("\\s").matcher(str).find();
    }

    /**
     * Returns true on any character other than an ASCII digit or a space, so "12 34" gives false
     * and "12-34" gives true.
     */
    public static boolean doesHaveSpecialCharacter(String str){
        String pattern= "[^0-9 ]";
        Pattern r = Pattern.compile(pattern);

        Matcher m = r.matcher(str);
        return m.find();
    }

    /**
     * Drops every non-digit and then parses the rest, so "a 1,250" gives 1250. Null or empty input
     * gives -1.
     */
    public static int extractNumber(String text) {
        if (text == null || text.length() == 0)
            return -1;
        return Integer.valueOf(text.replaceAll("\\D+", ""));
    }

    /**
     * If the text does not parse as a long, it is returned unchanged.
     */
    public static String formatNumber(String number) {
        try {
            return formatNumber(Long.valueOf(number));
        } catch (NumberFormatException ignored) {
            return number;
        }
    }

    public static String formatNumber(long number) {
        return formatNumber(number, false);
    }

    /**
     * Always formats with en-US grouping, so 1234567 becomes "1,234,567".
     */
    public static String formatNumber(long number,boolean isRial) {
        NumberFormat formatter = NumberFormat.getNumberInstance(new Locale("en", "US"));
        return formatter.format(number);
    }

    /**
     * With isRial true it uses en-US grouping; otherwise it uses the device's default locale.
     */
    public static String formatNumber(double number,boolean isRial) {
        NumberFormat formatter;
        if(isRial){
            formatter = NumberFormat.getNumberInstance(new Locale("en", "US"));
        }else {
            formatter = NumberFormat.getNumberInstance();
        }
        return formatter.format(number);
    }

    /**
     * True if at least one ASCII letter appears, not only when every character is a letter.
     */
    public static boolean isEnglishString(String text) {
        String pattern= "[a-zA-Z]";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(text);
        return m.find();
    }

    /**
     * A valid number is exactly 11 ASCII digits, so "09123456789" passes.
     */
    public static boolean isMobileNumberInvalid(String mobileNumber) {
        return doesHaveSpaces(mobileNumber) || !mobileNumber.matches("[0-9]{11}");
    }

    /**
     * Null input is caught and reported as not numeric.
     */
    public static boolean isNumeric(String string) {
        try {
            Double.parseDouble(string);
        } catch (NumberFormatException | NullPointerException ignored) {
            return false;
        }
        return true;
    }
    /**
     * True if any character falls in the Arabic, Arabic Supplement, Hebrew or Arabic Presentation
     * Forms-B blocks.
     */
    public static boolean isPersianString(String text) {
        String pattern= "[\u0600-\u06ff\u0750-\u077f\u0590-\u05ff\ufe70-\ufeff]";
        Pattern r = Pattern.compile(pattern);

        Matcher m = r.matcher(text);
        return m.find();

    }
    @EverythingIsNonNull
    public static String makePersianNumberToEng(String text) {
        // Blank input is returned as is.
        if (text.trim().equals(""))
            return text;

        // Maps the Extended Arabic-Indic digits used in Persian to ASCII one by one. Arabic-Indic
        // digits U+0660–0669 are left unchanged.
        String newValue = text.replace('۰', '0');
        newValue = newValue.replace('۱', '1');
        newValue = newValue.replace('۲', '2');
        newValue = newValue.replace('۳', '3');
        newValue = newValue.replace('۴', '4');
        newValue = newValue.replace('۵', '5');
        newValue = newValue.replace('۶', '6');
        newValue = newValue.replace('۷', '7');
        newValue = newValue.replace('۸', '8');
        newValue = newValue.replace('۹', '9');

        return newValue;
    }

    /**
     * Removes only the first '.' wherever it appears, so "..a" becomes ".a".
     */
    public static String removeStartingDots(String text) {
        return text.replaceFirst("\\.", "");
    }
    /**
     * The regex needs four backslashes in Java source to match one literal backslash.
     */
    public static String replaceBackSlashWithForwardSlash(String str) {
        return str.replaceAll("\\\\", "/");
    }


}
