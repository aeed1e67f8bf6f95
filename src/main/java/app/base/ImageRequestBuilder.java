package app.base;

import android.content.Context;

import java.util.ArrayList;

import l.c.a.f;
import l.c.a.h_2;
import l.c.a.i_2;
import l.c.a.j_2;
import l.c.a.m.m_2;
import l.c.a.m.n_2;
import l.c.a.m.s_2;
import l.c.a.m.u.k_2;
import l.c.a.m.w.d.l_2;

/**
 * Overrides cast the parent's result back to ImageRequestBuilder so chained calls keep this type.
 * That holds only while the parent returns this builder or a copy of this class.
 */
public class ImageRequestBuilder<TranscodeType> extends h_2<TranscodeType> implements Cloneable {

    public ImageRequestBuilder(l.c.a.c glide, i_2 requestManager,
                               Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public h_2 A_2(l.c.a.q.a options) {
        return (ImageRequestBuilder<TranscodeType>) super.A_2(options);
    }

    @Override
    public h_2 G(Object model) {
        // J and N are always set as a pair here, as in H and ImageRequestManager.e; the parent's G
        // is not called.
        J = model;
        N = true;
        return this;
    }

    @Override
    public h_2 H(String str) {
        J = str;
        N = true;
        return this;
    }

    @Override
    public h_2 J(float sizeMultiplier) {
        // The parent's return value is ignored and this builder returned, keeping the subclass
        // type.
        super.J(sizeMultiplier);
        return this;
    }

    @Override
    public h_2 K(j_2 thumbnailRequest) {
        super.K(thumbnailRequest);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Relies on Cloneable, so the copy is also an ImageRequestBuilder.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    // Adds the listener to the request's listener list, creating the list on first use
    @Override
    public h_2 z(l.c.a.q.d listener) {
        // A null listener is skipped; adding the same listener twice keeps both entries.
        if (listener != null) {
            if (K == null) {
                K = new ArrayList<>();
            }
            K.add(listener);
        }
        return this;
    }
    //===============RequestOptions==================//

    @Override
    public l.c.a.q.a b(l.c.a.q.a other) {
        return (ImageRequestBuilder<TranscodeType>) super.A_2(other);
    }

    @Override
    public l.c.a.q.a n(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.n(width, height);
    }


    @Override
    public l.c.a.q.a g(l_2 transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.g(transformation);
    }

    @Override
    public l.c.a.q.a f(k_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public l.c.a.q.a k() {
        return (ImageRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    public l.c.a.q.a j() {
        return (ImageRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    public l.c.a.q.a l() {
        return (ImageRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public l.c.a.q.a d_5() {
        // Routes through this class's clone(), so the copy keeps the builder type.
        return clone();
    }

    @Override
    public l.c.a.q.a s(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.s(sizeMultiplier);
    }

    @Override
    public l.c.a.q.a o(f priority) {
        return (ImageRequestBuilder<TranscodeType>) super.o(priority);
    }

    @Override
    public l.c.a.q.a r(m_2 key) {
        return (ImageRequestBuilder<TranscodeType>) super.r(key);
    }

    @Override
    public l.c.a.q.a e(Class resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    @Override
    public l.c.a.q.a y(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType>) super.y(useAnimationPool);
    }

    @Override
    public l.c.a.q.a t(boolean skip) {
        return (ImageRequestBuilder<TranscodeType>) super.t(skip);
    }

    @Override
    public l.c.a.q.a q(n_2 option, Object value) {
        return (ImageRequestBuilder<TranscodeType>) super.q(option, value);
    }

    @Override
    public l.c.a.q.a u(s_2 transformation) {
        // Uses v with true rather than the parent's u, matching ImageRequestOptions.u.
        return (ImageRequestBuilder<TranscodeType>) v(transformation, true);
    }
}
