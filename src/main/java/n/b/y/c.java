package n.b.y;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An AtomicReference based Disposable that can be disposed with
 * a Runnable instance getting invoked exactly once.
 */
public final class c extends AtomicReference implements b {


    public c(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void dispose() {
        // get() skips the atomic swap once disposed. getAndSet lets only one caller obtain the
        // Runnable, so it runs at most once, even when dispose is called concurrently.
        if (get() != null) {
            Runnable r = (Runnable) getAndSet(null);
            if (r != null) {
                r.run();
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RunnableDisposable")
                .append('(')
                .append("disposed=").append(get() == null)
                .append(", ").append(get())
                .append(')');
        return sb.toString();
    }

}
