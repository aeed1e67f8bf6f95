package n.b.x.a;

import android.os.Handler;
import android.os.Looper;

import n.b.b0.i.g_2;
import n.b.t_2;

/**
 * Scheduler of the {@link android.os.Looper#getMainLooper() main looper}-based
 * Android {@link android.os.Handler Handler}.
 */
public final class a {

    /** A {@link t_2} which executes actions on the Android main thread. */
    public static final t_2 a_4;

    static {
        t_2 main;
        try {
            // Reading a_2.a here initializes the nested holder, which builds the Handler on the
            // main looper; a null value or any failure aborts class initialization.
            main = a_2.a;
            if (main == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw g_2.d(ex);
        }
        a_4 = main;
    }

    public static final class a_2 {
        public static final t_2 a = new b(new Handler(Looper.getMainLooper()), false);
    }

}
