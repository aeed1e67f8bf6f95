/*
 * Stand-in for the dialog of a Persian (Jalali) date picker library that is not served by any
 * registry; the app knows it only by its obfuscated name o.b.a.i_2 and sets its options as fields.
 * A small working replacement: three wheels (year, month, day) in an alert dialog.
 *   b  listener told the chosen date      c  last year offered     d  first year offered
 *   e  starting date                      h  months shown by name  i  may be cancelled
 * a() shows the dialog.
 */
package o.b.a;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class i_2 {

    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    public final Context context;
    public h_2 b;
    public int c = 1400;
    public int d = 1300;
    public o.b.a.m.a e = new o.b.a.m.a();
    public boolean h;
    public boolean i;

    public i_2(Context context) {
        this.context = context;
    }

    /** Days in a Jalali month: 31 for the first six, 30 for the next five, 29 or 30 (leap) for Esfand. */
    static int daysInMonth(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        int r = Math.floorMod(year, 33);
        boolean leap = r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30;
        return leap ? 30 : 29;
    }

    public void a() {
        final NumberPicker year = new NumberPicker(context);
        year.setMinValue(d);
        year.setMaxValue(c);
        year.setValue(Math.max(d, Math.min(c, e.year)));
        final NumberPicker month = new NumberPicker(context);
        month.setMinValue(1);
        month.setMaxValue(12);
        if (h) {
            month.setDisplayedValues(MONTHS);
        }
        month.setValue(Math.max(1, Math.min(12, e.month)));
        final NumberPicker day = new NumberPicker(context);
        day.setMinValue(1);
        day.setMaxValue(daysInMonth(year.getValue(), month.getValue()));
        day.setValue(Math.max(1, Math.min(day.getMaxValue(), e.day)));
        NumberPicker.OnValueChangeListener monthLength = (picker, oldVal, newVal) ->
                day.setMaxValue(daysInMonth(year.getValue(), month.getValue()));
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(year, params);
        wheels.addView(month, params);
        wheels.addView(day, params);

        new AlertDialog.Builder(context)
                .setView(wheels)
                .setCancelable(i)
                .setPositiveButton("تایید", (dialog, which) -> {
                    o.b.a.m.a chosen = new o.b.a.m.a();
                    chosen.l(year.getValue(), month.getValue(), day.getValue());
                    if (b != null) {
                        b.onDateSelected(chosen);
                    }
                })
                .setNegativeButton("انصراف", null)
                .show();
    }
}
