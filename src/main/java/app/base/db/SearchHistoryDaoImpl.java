/*
 * Implements the search-history DAO over a RoomDatabase. Inserts and deletes bind an item's fields
 * into prepared statements through Room adapters, trim reuses one shared delete statement, and
 * getAll maps a cursor back into items. Every call first asserts that no suspending transaction is
 * open, and every write runs inside a transaction that is begun and ended on the same database.
 * Cursors, queries and statements are released in finally blocks so that a failing call does not
 * keep them.
 */
package app.base.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ir.talneto.gajmarket.search.model.SearchHistoryItem;

/**
 * Room-style implementation of SearchHistoryDao over the `SearchHistory` table of GajMarketDB.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {

    /**
     * The one database that the adapters, the shared statement and every transaction here are
     * built on.
     */
    private final RoomDatabase database;
    /**
     * Writes all four columns, binding them in the same order as the placeholders in createQuery.
     */
    private final EntityInsertionAdapter<SearchHistoryItem> insertionAdapter;
    /**
     * Matches rows by autoGenerateId alone; the other fields of the item are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<SearchHistoryItem> deletionAdapter;
    /**
     * Acquired and released around each trim call rather than being held open.
     */
    private final SharedSQLiteStatement trimStatement;

    public SearchHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryItem>(database) {
            @Override
            public String createQuery() {
                // An autoGenerateId of 0 (not stored yet) is bound as NULL, so SQLite assigns one.
                return "INSERT OR REPLACE INTO `SearchHistory` (`autoGenerateId`,`query`,`id`,`name`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistoryItem value) {
                // Position 1 is the nullif placeholder. A new item with id 0 therefore gets a
                // fresh key, while an item read back with id 7 overwrites row 7 under OR REPLACE.
                stmt.bindLong(1, value.getAutoGenerateId());
                // The nullable text columns go through bindStringOrNull so that bindString is
                // never handed null.
                bindStringOrNull(stmt, 2, value.getQuery());
                bindStringOrNull(stmt, 3, value.getId());
                bindStringOrNull(stmt, 4, value.getName());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SearchHistoryItem>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SearchHistory` WHERE `autoGenerateId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistoryItem value) {
                // An item whose id matches no row deletes nothing and raises no error.
                stmt.bindLong(1, value.getAutoGenerateId());
            }
        };
        this.trimStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // For example, with 12 rows whose ids run from 1 to 12 and a limit of 10, the
                // subquery keeps ids 3 to 12, so rows 1 and 2 are deleted. A size of 0 deletes
                // every row, and in SQLite a negative limit keeps them all.
                return "DELETE FROM `SearchHistory` WHERE `autoGenerateId` NOT IN (SELECT `autoGenerateId` FROM `SearchHistory` ORDER BY `autoGenerateId` DESC LIMIT ?)";
            }
        };
    }

    @Override
    public List<SearchHistoryItem> getAll() {
        // The statement takes no bound arguments, which is why the count is 0. It is released in
        // the finally block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `SearchHistory` ORDER BY `autoGenerateId` DESC", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Columns are looked up by name once, before the loop, so the order of the table's
            // columns does not matter; a missing column throws before any row is read.
            int autoGenerateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoGenerateId");
            int queryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // The list is sized to the row count up front, so an empty table gives an empty list,
            // never null.
            List<SearchHistoryItem> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The query text goes through the constructor and the other three fields are set
                // afterwards, so a null column simply leaves that field null.
                SearchHistoryItem item = new SearchHistoryItem(cursor.getString(queryIndex));
                item.setAutoGenerateId(cursor.getInt(autoGenerateIdIndex));
                item.setId(cursor.getString(idIndex));
                item.setName(cursor.getString(nameIndex));
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed before its query is released, even when the mapping throws
            // partway through.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insert(SearchHistoryItem item) {
        database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(SearchHistoryItem item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the item's id and runs the delete inside the transaction opened just
            // above.
            deletionAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void trim(int size) {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and returned in the finally block, so the shared
        // statement is given back even when the delete fails.
        SupportSQLiteStatement stmt = trimStatement.acquire();
        // Binding replaces whatever size the previous trim call left in the reused statement.
        stmt.bindLong(1, size);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            trimStatement.release(stmt);
        }
    }

    /**
     * Null becomes SQL NULL; any other value, including an empty string, is bound as text.
     */
    private static void bindStringOrNull(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
