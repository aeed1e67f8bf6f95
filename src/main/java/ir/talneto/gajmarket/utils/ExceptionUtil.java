package ir.talneto.gajmarket.utils;

/**
 * Messages shown when a request fails in a way the app does not expect.
 */
public final class ExceptionUtil {

    public static final String UNEXPECTED_EXCEPTIONٍٍ_MESSAGE = "خطای غیرمنتظره‌ای رخ داد، لطفا دوباره تلاش کنید";

    private ExceptionUtil() {
    }
}
