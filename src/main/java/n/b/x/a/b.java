/*
 * Runs Runnables through an Android Handler: each task is wrapped in b_2, sent as a delayed
 * Message built by Message.obtain, and that wrapper is returned so its dispose can remove it
 * again. d posts straight to the shared Handler, while a() creates a worker a that tags each
 * message with itself as token, letting its dispose drop all of that worker's pending messages at
 * once and turn away later tasks through the volatile flag g.
 */
package n.b.x.a;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import n.b.b0.a.d;
import n.b.t_2;

/**
 * A {@link t_2} which posts {@link Runnable} instances to a {@link Handler}.
 */
public final class b extends t_2 {
    public final Handler b;

    public b(Handler handler, boolean async) {
        b = handler;
    }

    @Override
    public t_2.c a() {
        return new b.a(b, false);
    }

    @Override
    @SuppressLint("NewApi")
    public n.b.y.b d(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        b_2 scheduled = new b_2(b, run);
        Message message = Message.obtain(b, scheduled);
        // The delay becomes milliseconds for the Handler, e.g. 2 with SECONDS gives 2000.
        b.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class a extends t_2.c {
        public final Handler e;
        public final boolean f;
        public volatile boolean g;

        public a(Handler e, boolean f) {
            this.e = e;
            this.f = f;
        }

        @SuppressLint("NewApi")
        @Override
        public n.b.y.b c(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (g) {
                return d.INSTANCE;
            }

            b_2 scheduled = new b_2(e, run);

            Message message = Message.obtain(e, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            // Asynchronous messages are not held back by the looper's synchronization barriers.
            if (f) {
                message.setAsynchronous(true);
            }

            e.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (g) {
                // Removal here targets this single wrapper, since dispose's token removal may have
                // run before the message was queued.
                e.removeCallbacks(scheduled);
                return d.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            g = true;
            e.removeCallbacksAndMessages(this /* token */);
        }
    }

    public static final class b_2 implements Runnable, n.b.y.b {
        public final Handler e;
        public final Runnable f;

        public b_2(Handler e, Runnable f) {
            this.e = e;
            this.f = f;
        }

        @Override
        public void dispose() {
            e.removeCallbacks(this);
        }

        @Override
        public void run() {
            // A throwing task is caught and passed to n.b.e0.a.c instead of escaping into the
            // Handler's looper.
            try {
                f.run();
            } catch (Throwable t) {
                n.b.e0.a.c(t);
            }
        }
    }
}
