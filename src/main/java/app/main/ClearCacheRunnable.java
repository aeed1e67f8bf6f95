package app.main;

import ir.talneto.gajmarket.main.MainActivity;

/**
 * Clears an image cache. Per its message, the check throws IllegalArgumentException unless running
 * on a background thread.
 */
public final class ClearCacheRunnable implements Runnable {
    public final MainActivity activity;

    @Override public final void run() {
        MainActivity activity = this.activity;
        activity.getClass();
        l.c.a.c glide = l.c.a.c.b(activity);
        glide.getClass();
        if (!l.c.a.s.j_2.g()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        } else {
            glide.e_3.f_3.a().clear();
        }
    }

    public ClearCacheRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
