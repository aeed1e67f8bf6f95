/*
 * Declares the Room queries on the search-history table: reading every row in descending
 * generated-id order, inserting with replace on conflict, deleting one item, and trimming the
 * table to a fixed length. The generated id serves as the age order throughout.
 */
package app.base.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import ir.talneto.gajmarket.search.model.SearchHistoryItem;

/**
 * The stored search queries, newest first. SearchHistoryDaoImpl runs the SQL given here.
 */
@Dao
public interface SearchHistoryDao {

    /** How many queries the history keeps after trim(). */
    int HISTORY_SIZE = 10;

    @Query("SELECT * FROM `SearchHistory` ORDER BY `autoGenerateId` DESC")
    List<SearchHistoryItem> getAll();

    /** A query already stored is replaced, so it moves to the top. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistoryItem item);

    @Delete
    void delete(SearchHistoryItem item);

    /** Drops all but the newest HISTORY_SIZE queries. */
    @Query("DELETE FROM `SearchHistory` WHERE `autoGenerateId` NOT IN (SELECT `autoGenerateId` FROM `SearchHistory` ORDER BY `autoGenerateId` DESC LIMIT :size)")
    void trim(int size);

    /**
     * A default method, so only the parameterized trim needs an implementation. For example, with
     * rows whose ids run from 1 to 13, the rows with ids 1, 2 and 3 are removed.
     */
    default void trim() {
        trim(HISTORY_SIZE);
    }
}
