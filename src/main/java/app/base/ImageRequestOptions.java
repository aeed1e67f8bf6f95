package app.base;

import l.c.a.f;
import l.c.a.m.m_2;
import l.c.a.m.n_2;
import l.c.a.m.s_2;
import l.c.a.m.u.k_2;
import l.c.a.m.w.d.l_2;

/**
 * Each override casts the parent's result to ImageRequestOptions, so chained calls keep this type.
 * The cast holds only while the parent returns an instance of this class.
 */
public final class ImageRequestOptions extends l.c.a.q.e implements Cloneable {
    //================RequestOptions===============//
    public ImageRequestOptions applyOptions(l.c.a.q.a<?> options) {
        // Called on a fresh instance by ImageRequestManager.h to turn options of another type into
        // this class.
        return (ImageRequestOptions) super.b(options);
    }

    @Override
    public l.c.a.q.a b(l.c.a.q.a other) {
        return (ImageRequestOptions) super.b(other);
    }

    @Override
    public l.c.a.q.a n(int width, int height) {
        return (ImageRequestOptions) super.n(width, height);
    }

    // Marks these options as locked
    @Override
    public l.c.a.q.a i() {
        // Sets the flag directly and returns this; the parent's i() is not called.
        x = true;
        return this;
    }

    @Override
    public l.c.a.q.a c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    public l.c.a.q.a g(l_2 transformation) {
        return (ImageRequestOptions) super.g(transformation);
    }

    @Override
    public l.c.a.q.a f(k_2 strategy) {
        return (ImageRequestOptions) super.f(strategy);
    }

    @Override
    public l.c.a.q.a k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    public l.c.a.q.a j() {
        return (ImageRequestOptions) super.j();
    }

    @Override
    public l.c.a.q.a l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    public l.c.a.q.a d_5() {
        return (ImageRequestOptions) super.d_5();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (ImageRequestOptions) super.d_5();
    }

    @Override
    public l.c.a.q.a s(float sizeMultiplier) {
        return (ImageRequestOptions) super.s(sizeMultiplier);
    }

    @Override
    public l.c.a.q.a o(f priority) {
        return (ImageRequestOptions) super.o(priority);
    }

    @Override
    public l.c.a.q.a r(m_2 key) {
        return (ImageRequestOptions) super.r(key);
    }

    @Override
    public l.c.a.q.a e(Class resourceClass) {
        return (ImageRequestOptions) super.e(resourceClass);
    }

    @Override
    public l.c.a.q.a y(boolean useAnimationPool) {
        return (ImageRequestOptions) super.y(useAnimationPool);
    }

    @Override
    public l.c.a.q.a t(boolean skip) {
        return (ImageRequestOptions) super.t(skip);
    }

    @Override
    public l.c.a.q.a q(n_2 option, Object value) {
        return (ImageRequestOptions) super.q(option, value);
    }

    @Override
    public l.c.a.q.a u(s_2 transformation) {
        // Goes through v with true instead of the parent's u, so the parent's u() is bypassed.
        return (ImageRequestOptions) v(transformation, true);
    }

    //====================End===================
}
