/*
 * Room's concrete implementation of GajMarketDB for one table, SearchHistory. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, validates and opens the schema at version
 * 1, and hands it to the configured SQLite helper factory. The invalidation tracker watches
 * SearchHistory so Room can notify observers when it changes. clearAllTables empties that table,
 * and searchHistoryDao lazily creates one SearchHistoryDaoImpl shared by all callers.
 */
package ir.talneto.gajmarket.data.db;

import android.content.Context;

import app.base.db.SearchHistoryDao;
import app.base.db.SearchHistoryDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SearchHistory is the only table; the schema here must agree in four places: the CREATE
 * statements, the column check in onValidateSchema(), and both hash strings.
 */
public final class GajMarketDB_Impl extends GajMarketDB {

    /**
     * volatile so that the unlocked read in searchHistoryDao sees a fully built DAO once another
     * thread has set it.
     */
    public volatile SearchHistoryDao daoInstance;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only
        // SearchHistory is tracked.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "SearchHistory");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is the schema version; raising it without a migration lets the destructive
        // fallback set in GajMarketDB drop and recreate the table, losing stored search history.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The unique index on query means a second row with an already stored query
                // violates the index unless the insert uses a conflict strategy.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`autoGenerateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT, `id` TEXT, `name` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SearchHistory_query` ON `SearchHistory` (`query`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay identical to the first hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a172bfa47a803ca9cf46615db7d6c20')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs on destructive migration; after the table is dropped, each registered
                // callback is told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
                List<RoomDatabase.Callback> callbacks = GajMarketDB_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int i = 0, size = callbacks.size(); i < size; i++) {
                        GajMarketDB_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> callbacks = GajMarketDB_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int i = 0, size = callbacks.size(); i < size; i++) {
                        GajMarketDB_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and handed to the invalidation tracker before any
                // registered callback's onOpen runs.
                GajMarketDB_Impl.this.mDatabase = db;
                GajMarketDB_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = GajMarketDB_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int i = 0, size = callbacks.size(); i < size; i++) {
                        GajMarketDB_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migrating; this schema has no FTS tables, as
                // the empty shadow-table map shows.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each expected column lists name, type, not-null flag, primary-key position (1
                // for autoGenerateId, 0 otherwise), no default value and a final origin flag; they
                // must mirror the CREATE TABLE statement above.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                columns.put("autoGenerateId", new TableInfo.Column("autoGenerateId", "INTEGER", true, 1, null, 1));
                columns.put("query", new TableInfo.Column("query", "TEXT", false, 0, null, 1));
                columns.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(1);
                indices.add(new TableInfo.Index("index_SearchHistory_query", true, Arrays.asList(new String[]{"query"})));
                TableInfo expected = new TableInfo("SearchHistory", columns, foreignKeys, indices);
                // The live table is read back from SQLite and compared with the expected one; any
                // difference in columns, foreign keys or indices fails validation, and the message
                // shows both versions.
                TableInfo existing = TableInfo.read(db, "SearchHistory");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchHistory(ir.talneto.gajmarket.search.model.SearchHistoryItem).\n Expected:\n" + expected + "\n Found:\n" + existing);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "1a172bfa47a803ca9cf46615db7d6c20", "0989e1da43719fadb991047512e8afc7");
        // The configuration's name becomes the database file name, here gajmarket.db as set in
        // GajMarketDB.initDatabase.
        Context context = configuration.context;
        String name = configuration.name;
        if (context != null) {
            SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(name).callback(callback).build();
            return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
        } else {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread; the delete runs in a transaction and is committed
        // only if it reaches setTransactionSuccessful, otherwise endTransaction rolls it back.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `SearchHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * The type converters each DAO needs (room-runtime 2.2.5 does not ask for them).
     */
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // SearchHistoryDao needs no type converters, so its list is empty.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(SearchHistoryDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each creating one.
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
