/*
 * Keeps a group of disposables in e, guarded by synchronizing on this object, with the volatile
 * flag f checked first without the lock and again inside it. c stores a disposable, or disposes it
 * at once if the group is already disposed; a removes one without disposing it; b removes and then
 * disposes; d returns the storage's b field. dispose sets f, detaches e under the lock and
 * disposes the elements outside it.
 */
package n.b.y;

import java.util.ArrayList;
import java.util.List;

import n.b.b0.i.g_2;
import n.b.b0.i.j_2;

/**
 * A disposable container that can hold onto multiple other disposables.
 * <p>
 * Disposing the container will dispose all contained other disposables.
 * Once disposed, any other disposables added via {@link #c} are disposed immediately.
 */
public final class a implements b, n.b.b0.a.b {

    /**
     * Created by the first c call and nulled by dispose; a and d treat null as empty.
     */
    public j_2<b> e;

    public volatile boolean f;

    @Override
    public boolean a(b disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposables is null");
        }
        if (f) {
            return false;
        }
        synchronized (this) {
            if (f) {
                return false;
            }

            j_2<b> set = e;
            if (set == null) {
                return false;
            }
            // Open-addressing lookup of the entry; a found entry is removed by the set itself.
            Object[] keys = set.d;
            int mask = set.a_4;
            int pos = j_2.b(disposable.hashCode()) & mask;
            Object current = keys[pos];
            if (current == null) {
                return false;
            }
            if (current.equals(disposable)) {
                set.c(pos, keys, mask);
                return true;
            }
            for (;;) {
                // Each probe step moves one slot forward and wraps through the mask: with a_4
                // equal to 15, slot 15 is followed by slot 0; an empty slot ends the search.
                pos = (pos + 1) & mask;
                current = keys[pos];
                if (current == null) {
                    return false;
                }
                if (current.equals(disposable)) {
                    set.c(pos, keys, mask);
                    return true;
                }
            }
        }
    }

    @Override
    public boolean b(b disposable) {
        // Only a disposable that a found and removed is disposed; one not in the group is left
        // untouched.
        if (a(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean c(b disposable) {
        if (!f) {
            synchronized (this) {
                if (!f) {
                    j_2<b> set = e;
                    if (set == null) {
                        set = new j_2<>();
                        e = set;
                    }

                    set.a(disposable);
                    return true;
                }
            }
        }
        // Reached only once f is set: the argument is disposed right away and false reports it was
        // not stored.
        disposable.dispose();
        return false;
    }

    public int d() {
        if (f) {
            return 0;
        }
        synchronized (this) {
            if (f) {
                return 0;
            }
            j_2<b> ds = e;
            return ds != null ? ds.b : 0;
        }
    }

    @Override
    public void dispose() {
        if (f) {
            return;
        }
        j_2<b> set;
        synchronized (this) {
            if (f) {
                return;
            }
            f = true;
            set = e;
            e = null;
        }

        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Walks the raw slot array; empty slots fail the instanceof check and are skipped.
        for (Object o : set.d) {
            if (o instanceof b) {
                try {
                    ((b) o).dispose();
                } catch (Throwable ex) {
                    // Each failure is passed to l.i.a.a.s and collected, so one failing dispose
                    // does not stop the rest; a single failure goes through g_2.d, several go
                    // together to n.b.z.a and are thrown.
                    l.i.a.a.s(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw g_2.d(errors.get(0));
            }
            throw new n.b.z.a(errors);
        }
    }
}
