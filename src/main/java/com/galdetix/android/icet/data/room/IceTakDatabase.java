/*
 * Gives the app one shared Room database for IceTakMission rows, stored under IceTakUtil.dataDir,
 * plus a fixed pool of four threads for writes. getDatabase builds the database once with
 * double-checked locking. It also replaces the pool if shutdown has closed it, so calling
 * getDatabase after shutdown yields a working executor again.
 */
package com.galdetix.android.icet.data.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galdetix.android.icet.IceTakUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {IceTakMission.class}, version = 1, exportSchema = false)
public abstract class IceTakDatabase extends RoomDatabase {
    public abstract IceTakMissionDAO missionDao();

    private static volatile IceTakDatabase INSTANCE;
    private static final int NUMBER_OF_THREADS = 4;
    static volatile ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    static IceTakDatabase getDatabase(final Context context) {
        // Runs before the instance check so that a shut-down pool is replaced even when the
        // database already exists.
        synchronized (IceTakDatabase.class) {
            if (databaseWriteExecutor.isShutdown()) {
                databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
            }
        }
        if (INSTANCE == null) {
            synchronized (IceTakDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context so the singleton does not hold on to the
                    // caller's context.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            IceTakDatabase.class, IceTakUtil.dataDir + File.separator + "icet_database")
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    // Queued writes still run; the next getDatabase() creates a new executor.
    public static void shutdown() {
        final ExecutorService executor = databaseWriteExecutor;
        if(executor != null && !executor.isShutdown())
            executor.shutdown();
    }
}
