/*
 * Stand-in for the listener of a Persian date picker library that is not served by any registry
 * (known to the app only by its obfuscated name o.b.a.h_2): told the Jalali date the user chose.
 */
package o.b.a;

public interface h_2 {

    void onDateSelected(o.b.a.m.a date);
}
