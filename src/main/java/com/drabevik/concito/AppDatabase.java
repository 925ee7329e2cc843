package com.drabevik.concito;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

/**
 * Room database of the free hours (QuartersConfig), the deadlines (Quarters) and the placed tasks
 * (Tasks). One instance per process, kept in the "app_db" file so the planner outlives a restart.
 */
@Database(entities = {Quarters.class, QuartersConfig.class, Tasks.class}, version = 2)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract QuartersConfigDao quartersConfigModel();

    public abstract QuartersDao quartersModel();

    public abstract TasksDao tasksModel();

    /**
     * The screens and DataBaseHelper read on the main thread, so the builder allows it.
     */
    public static synchronized AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_db")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
