package ir.talneto.gajmarket.data;

import android.content.Context;

import l.c.a.d;
import l.c.a.m.u.d0.g_2;
import l.c.a.o.a;

public class GajMarketGlideModule extends a {
    @Override
    public boolean c() {
        return true;
    }

    @Override
    public void a(Context context, d builder) {
        // 100 * 1024 * 1024 = 104,857,600 bytes, passed with the context to g_2.
        int cacheSize = 100 * 1024 * 1024;
        builder.h = new g_2(context, cacheSize);
    }
}
