/*
 * Stand-in for the Jalali calendar date of a Persian date picker library that is not served by
 * any registry (known to the app only by its obfuscated name o.b.a.m.a). The app sets it with
 * l(year, month, day) as the picker's starting date; the picker hands one back when a date is
 * chosen.
 */
package o.b.a.m;

public class a {

    public int year = 1380;
    public int month = 1;
    public int day = 1;

    public a() {
    }

    /** Sets the Jalali year, month (1-12) and day. */
    public void l(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
