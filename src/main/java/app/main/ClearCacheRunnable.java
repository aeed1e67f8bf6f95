/*
 * Wraps Glide's disk-cache clear in a Runnable so it can be handed to a background thread or
 * executor.
 */
package app.main;

import com.bumptech.glide.Glide;

import ir.talneto.gajmarket.main.MainActivity;

import java.util.Objects;

public final class ClearCacheRunnable implements Runnable {
    public final MainActivity activity;

    @Override public final void run() {
        Objects.requireNonNull(activity);
        // Throws IllegalArgumentException unless called on a background thread.
        Glide.get(activity).clearDiskCache();
    }

    public ClearCacheRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
