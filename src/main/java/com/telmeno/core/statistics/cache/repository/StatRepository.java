/*
 * Keeps one Room database of Stat rows in the file core_statistics.db, built on the first call
 * with the application that the scene ad service hands out, and hands out its DAO.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;

/** The local store of tracked statistics events (Room), opened on first use in the app's databases. */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatRepository extends RoomDatabase {
    private static final String DATABASE_NAME = "core_statistics.db";
    // Volatile with the double check below, so racing first calls build the database once.
    private static volatile StatRepository database;

    public abstract StatDao statDao();

    public static StatRepository getDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    // With version 1 and no migrations, changing Stat's columns needs a new
                    // version and a migration, or Room fails to open an existing file.
                    database = Room.databaseBuilder(
                            ServiceManager.getService(IModuleSceneAdService.class).getApplication(),
                            StatRepository.class, DATABASE_NAME).build();
                }
            }
        }
        return database;
    }

    // Each call goes through getDatabase, so any first caller opens the store; the builder does
    // not allow main-thread queries, so DAO calls must run off the main thread.
    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
