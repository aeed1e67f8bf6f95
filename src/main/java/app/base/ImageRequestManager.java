package app.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

import l.c.a.i_2;
import l.c.a.n.h_2;
import l.c.a.n.m_2;

public class ImageRequestManager extends i_2 {
    public ImageRequestManager(l.c.a.c glide, h_2 lifecycle, m_2 requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public l.c.a.h_2 a(Class resourceClass) {
        // Every builder from this manager is an ImageRequestBuilder; the casts in b, c and e
        // depend on it.
        return new ImageRequestBuilder<>(e, this, resourceClass, f_3);
    }

    @Override
    public l.c.a.h_2 b() {
        return (ImageRequestBuilder) super.b();
    }

    @Override
    public l.c.a.h_2 c() {
        return (ImageRequestBuilder) a(Drawable.class);
    }

    @Override
    public l.c.a.h_2 e(String string) {
        l.c.a.h_2 request = (ImageRequestBuilder) c();
        // Sets J and N together directly on a new builder, the same pair that H sets.
        request.J = string;
        request.N = true;
        return request;
    }

    // Options of another type are copied into ImageRequestOptions before they are set
    @Override
    public void h(l.c.a.q.e requestOptions) {
        if (requestOptions instanceof ImageRequestOptions) {
            super.h(requestOptions);
        } else {
            ImageRequestOptions options = new ImageRequestOptions();
            ImageRequestOptions imageRequestOptions = options.applyOptions(requestOptions);
            super.h(imageRequestOptions);
        }
    }
}
