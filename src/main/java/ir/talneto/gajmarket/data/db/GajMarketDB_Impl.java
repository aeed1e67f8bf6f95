package ir.talneto.gajmarket.data.db;

import android.content.Context;

import app.base.db.SearchHistoryDao;
import app.base.db.SearchHistoryDaoImpl;

import j.t.j_2;
import j.t.k_2;
import j.t.l_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SearchHistory is the only table; the schema here must agree in four places: the CREATE
 * statements, the column check in g(), and both hash strings.
 */
public final class GajMarketDB_Impl extends GajMarketDB {

    public volatile SearchHistoryDao daoInstance;

    @Override
    public j_2 c() {
        // No shadow or view tables; only "SearchHistory" is observed.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new j_2(this, shadowTables, viewTables, "SearchHistory");
    }

    @Override
    public j.v.a.c d(j.t.c configuration) {
        l_2 callback = new l_2(configuration, new l_2.a(1) {

            @Override
            public void a(j.v.a.b db) {
                // IF NOT EXISTS makes a rerun harmless. Because of the unique index on query, the
                // same query text can be stored only once.
                db.q("CREATE TABLE IF NOT EXISTS `SearchHistory` (`autoGenerateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT, `id` TEXT, `name` TEXT)");
                db.q("CREATE UNIQUE INDEX IF NOT EXISTS `index_SearchHistory_query` ON `SearchHistory` (`query`)");
                db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay identical to the first hash passed to l_2 below.
                db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a172bfa47a803ca9cf46615db7d6c20')");
            }

            @Override
            public void b(j.v.a.b db) {
                // Dropping the table erases all stored search history.
                db.q("DROP TABLE IF EXISTS `SearchHistory`");
                List<k_2.b> callbacks = GajMarketDB_Impl.this.h;
                if (callbacks != null) {
                    for (int i = 0, size = callbacks.size(); i < size; i++) {
                        GajMarketDB_Impl.this.h.get(i).getClass();
                    }
                }
            }

            @Override
            public void c(j.v.a.b db) {
                List<k_2.b> callbacks = GajMarketDB_Impl.this.h;
                if (callbacks != null) {
                    for (int i = 0, size = callbacks.size(); i < size; i++) {
                        GajMarketDB_Impl.this.h.get(i).getClass();
                    }
                }
            }

            @Override
            public void d(j.v.a.b db) {
                // The database is stored and handed to i(db) before any registered callback's
                // a(db) runs.
                GajMarketDB_Impl.this.a_4 = db;
                GajMarketDB_Impl.this.i(db);
                List<k_2.b> callbacks = GajMarketDB_Impl.this.h;
                if (callbacks != null) {
                    for (int i = 0, size = callbacks.size(); i < size; i++) {
                        GajMarketDB_Impl.this.h.get(i).a(db);
                    }
                }
            }

            @Override
            public void e(j.v.a.b db) {
            }

            @Override
            public void f(j.v.a.b db) {
                j.t.s.b.a(db);
            }

            @Override
            public l_2.b g(j.v.a.b db) {
                // Expected columns must mirror the CREATE statement above: only autoGenerateId is
                // non-null, and it is the one with 1 in the fourth argument.
                HashMap<String, j.t.s.d.a> columns = new HashMap<>(4);
                columns.put("autoGenerateId", new j.t.s.d.a("autoGenerateId", "INTEGER", true, 1, null, 1));
                columns.put("query", new j.t.s.d.a("query", "TEXT", false, 0, null, 1));
                columns.put("id", new j.t.s.d.a("id", "TEXT", false, 0, null, 1));
                columns.put("name", new j.t.s.d.a("name", "TEXT", false, 0, null, 1));
                HashSet<j.t.s.d.b> foreignKeys = new HashSet<>(0);
                HashSet<j.t.s.d.d_2> indices = new HashSet<>(1);
                indices.add(new j.t.s.d.d_2("index_SearchHistory_query", true, Arrays.asList(new String[]{"query"})));
                j.t.s.d expected = new j.t.s.d("SearchHistory", columns, foreignKeys, indices);
                j.t.s.d existing = j.t.s.d.a(db, "SearchHistory");
                // On any difference the result is false, and the message holds both the expected
                // and the found table descriptions.
                if (!expected.equals(existing)) {
                    return new l_2.b(false, "SearchHistory(ir.talneto.gajmarket.search.model.SearchHistoryItem).\n Expected:\n" + expected + "\n Found:\n" + existing);
                } else {
                    return new l_2.b(true, null);
                }
            }
        }, "1a172bfa47a803ca9cf46615db7d6c20", "0989e1da43719fadb991047512e8afc7");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context fails here with IllegalArgumentException instead of at a later step.
        if (context != null) {
            j.v.a.c.b builder = new j.v.a.c.b(context, name, callback, false);
            return configuration.a.a(builder);
        } else {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // SearchHistoryDao maps to an empty list.
        map.put(SearchHistoryDao.class, Collections.emptyList());
        return map;
    }

    /**
     * Double-checked locking on the volatile field gives one DAO per database object, even across
     * threads.
     */
    @Override
    public SearchHistoryDao searchHistoryDao() {
        if (this.daoInstance != null) {
            return this.daoInstance;
        } else {
            synchronized (this) {
                if (this.daoInstance == null)
                    this.daoInstance = new SearchHistoryDaoImpl(this);
                return this.daoInstance;
            }
        }
    }
}
