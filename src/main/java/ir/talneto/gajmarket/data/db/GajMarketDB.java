/*
 * The app's Room database, reached through the static instance field.
 */
package ir.talneto.gajmarket.data.db;

import android.content.Context;

import app.base.db.SearchHistoryDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class GajMarketDB extends RoomDatabase {

    public static GajMarketDB instance;


    public abstract SearchHistoryDao searchHistoryDao();

    /**
     * initDatabase must run before instance is read, or instance is null; each call builds a new
     * database object backed by the file gajmarket.db.
     */
    public static void initDatabase(Context app) {
        RoomDatabase.Builder<GajMarketDB> builder = Room.databaseBuilder(app, GajMarketDB.class, "gajmarket.db");
        // A schema change drops and recreates the tables instead of migrating them.
        builder.fallbackToDestructiveMigration();
        instance = builder.build();
    }
}
