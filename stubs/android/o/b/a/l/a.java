/*
 * Stand-in for the date value class of a Persian (Jalali) date picker library that is not served
 * by any registry; the app only has its obfuscated name (o.b.a.l.a), and its members tell no real
 * name. Holds a picked Jalali date as text: a = day, b = month number, c = month name, d = year.
 */
package o.b.a.l;

public class a {

    public final String a;
    public final String b;
    public final String c;
    public final String d;

    public a(String day, String month, String monthName, String year) {
        this.a = day;
        this.b = month;
        this.c = monthName;
        this.d = year;
    }
}
