/*
 * Checks the rules of shared helpers under Robolectric, which supplies the Android context that
 * the date helpers take. The tests cover reading field errors from a JSON object, building search
 * filters and reading their ids back, converting dates between ISO and Jalali in both directions,
 * and merging response cookies into one stored string. Each test builds its own inputs and shares
 * only the application context.
 */
package ir.talneto.gajmarket.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ErrorUtil;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the shared helpers the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The Robolectric application; the date helpers take it, for example to look up month names.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void errorUtilReadsEachFieldWithItsMessages() throws Exception {
        // Fields come back in the order their keys appear, and each field keeps all of its
        // messages in order, as the second field's two messages show.
        List<ErrorUtil.Field> fields = ErrorUtil.deserialize(new JSONObject(
                "{\"model.FirstName\":[\"نام الزامی است\"],\"model.Email\":[\"ایمیل نامعتبر است\",\"ایمیل تکراری است\"]}"));
        assertEquals(2, fields.size());
        assertEquals("model.FirstName", fields.get(0).getName());
        assertEquals(Arrays.asList("نام الزامی است"), fields.get(0).getErrors());
        assertEquals("model.Email", fields.get(1).getName());
        assertEquals(Arrays.asList("ایمیل نامعتبر است", "ایمیل تکراری است"), fields.get(1).getErrors());
    }

    @Test
    public void filtersAreBuiltAndTheirIdsReadBack() throws Exception {
        JSONObject nested = CommonUtils.createNestedFilter("categories", Arrays.asList(5, 12));
        // The nested filter wraps a terms query on path plus ".id", so ids 5 and 12 land under
        // categories.id, and getIdFromNested reads them back from there.
        assertEquals("{\"nested\":{\"path\":\"categories\",\"query\":{\"terms\":{\"categories.id\":[5,12]}}}}", nested.toString());
        assertEquals(Arrays.asList(5, 12), CommonUtils.getIdFromNested(nested));

        JSONObject term = CommonUtils.createTerm();
        assertEquals("{\"term\":{\"stock\":true}}", term.toString());
        // A term filter has no nested ids, so reading it gives an empty list, not null.
        assertTrue(CommonUtils.getIdFromNested(term).isEmpty());
    }

    @Test
    public void isoDatesReadAsJalali() {
        // Each pair pins a boundary. 2020-09-21 at 23:59 is still day 31 of month 6, and
        // 2020-09-22 at midnight starts month 7, so the time of day never shifts the date.
        // 2021-03-20 is day 30 of month 12, and 2021-03-21 starts year 1400.
        assertEquals("1357/11/22", CommonUtils.convertIsoToJalali(context, "1979-02-11T00:00:00", false));
        assertEquals("1399/06/31", CommonUtils.convertIsoToJalali(context, "2020-09-21T23:59:00", false));
        assertEquals("1399/07/01", CommonUtils.convertIsoToJalali(context, "2020-09-22T00:00:00", false));
        // Dates without a time part convert as well.
        assertEquals("1399/10/11", CommonUtils.convertIsoToJalali(context, "2020-12-31", false));
        assertEquals("1399/10/12", CommonUtils.convertIsoToJalali(context, "2021-01-01", false));
        assertEquals("1399/12/30", CommonUtils.convertIsoToJalali(context, "2021-03-20", false));
        assertEquals("1400/01/01", CommonUtils.convertIsoToJalali(context, "2021-03-21", false));
        // With true, the month is written as its name between the day and the year.
        assertEquals("12 اردیبهشت 1399", CommonUtils.convertIsoToJalali(context, "2020-05-01T10:00:00", true));
        assertEquals("فروردین", CommonUtils.getMonthName(0, context));
        assertEquals("اسفند", CommonUtils.getMonthName(11, context));
        // An empty input gives null rather than a date string.
        assertNull(CommonUtils.convertIsoToJalali(context, "", false));
    }

    @Test
    public void jalaliDatesReadAsIso() {
        // These are the same boundaries read back: each date converts to that Gregorian day at
        // midnight, for example month 7 day 1 of 1399 gives 2020-09-22T00:00:00, as in the ISO
        // test above.
        assertEquals("1990-03-21T00:00:00", CommonUtils.convertJalaliToGregorianIsoDate(new o.b.a.l.a("1", "1", "فروردین", "1369")));
        assertEquals("1979-02-11T00:00:00", CommonUtils.convertJalaliToGregorianIsoDate(new o.b.a.l.a("22", "11", "بهمن", "1357")));
        assertEquals("2020-09-22T00:00:00", CommonUtils.convertJalaliToGregorianIsoDate(new o.b.a.l.a("1", "7", "مهر", "1399")));
        assertEquals("2021-03-20T00:00:00", CommonUtils.convertJalaliToGregorianIsoDate(new o.b.a.l.a("30", "12", "اسفند", "1399")));
        assertEquals("2021-03-21T00:00:00", CommonUtils.convertJalaliToGregorianIsoDate(new o.b.a.l.a("1", "1", "فروردین", "1400")));
    }

    @Test
    public void setCookiesKeepsAuthThenGuestSegment() {
        // Each cookie is cut to its name=value pair, and path and HttpOnly are dropped. The auth
        // pair comes first in either input order, each pair followed by a semicolon.
        SharedPreferencesHelper prefs = new SharedPreferencesHelper();
        String auth = "GAJMARKET.AUTH=abc; path=/; HttpOnly";
        String guest = "smartstore.customer=g-1; path=/; HttpOnly";
        prefs.setCookies(Arrays.asList(auth, guest));
        assertEquals("GAJMARKET.AUTH=abc;smartstore.customer=g-1;", prefs.getCookies());
        prefs.setCookies(Arrays.asList(guest, auth));
        assertEquals("GAJMARKET.AUTH=abc;smartstore.customer=g-1;", prefs.getCookies());
        // With only the guest cookie, the stored string holds just that pair.
        prefs.setCookies(Arrays.asList(guest));
        assertEquals("smartstore.customer=g-1;", prefs.getCookies());
        // A null list stores an empty string, not null.
        prefs.setCookies(null);
        assertEquals("", prefs.getCookies());
    }
}
