package ir.talneto.gajmarket.data.db;

import android.content.Context;

import app.base.db.SearchHistoryDao;

import j.h.b.f;
import j.t.k_2;

/**
 * instance stays null until initDatabase runs. Access before that gets null.
 */
public abstract class GajMarketDB extends k_2 {

    public static GajMarketDB instance;


    public abstract SearchHistoryDao searchHistoryDao();

    /**
     * Calling this again replaces instance with a new object for the same "gajmarket.db" file.
     */
    public static void initDatabase(Context app) {
        k_2.a builder = f.C(app, GajMarketDB.class, "gajmarket.db");
        builder.i = false;
        builder.j_4 = true;
        instance = (GajMarketDB) builder.b();
    }
}
