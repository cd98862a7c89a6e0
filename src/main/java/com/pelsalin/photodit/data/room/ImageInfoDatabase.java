/*
 * Defines the Room database that holds the image history and settings tables, at schema version 6,
 * reached from version 1 through five auto-migrations. getInstance builds one process-wide
 * instance on its first call and returns that same instance on every later call; synchronized
 * stops two threads from each building one. When no migration path fits,
 * fallbackToDestructiveMigration lets Room drop and recreate the tables instead of failing. On
 * first creation, the callback seeds settings row 0.
 */
package com.pelsalin.photodit.data.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelsalin.photodit.utils.ThreadPerTaskExecutor;

@Database(entities = {ImageInfoEntity.class, SettingsEntity.class}, version = 6, autoMigrations = {
        @AutoMigration(from = 1, to = 2),
        @AutoMigration(from = 2, to = 3),
        @AutoMigration(from = 3, to = 4),
        @AutoMigration(from = 4, to = 5),
        @AutoMigration(from = 5, to = 6)
})
public abstract class ImageInfoDatabase extends RoomDatabase {
    private static ImageInfoDatabase instance;
    private static Context context;
    public abstract ImageInfoDao imageInfoDao();
    public abstract SettingsDao settingsDao();


    public static synchronized ImageInfoDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the singleton does not keep an Activity alive.
            ImageInfoDatabase.context = context.getApplicationContext();
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    ImageInfoDatabase.class, "image_info_database")
                    .fallbackToDestructiveMigration()
                    .addCallback(roomCallback)
                    .build();
        }
        return instance;
    }

    // Seeds the single settings row when the database is first created
    private static Callback roomCallback = new Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);

            ThreadPerTaskExecutor executor = new ThreadPerTaskExecutor();
            // Seeding runs as a separate task that reads the static instance, so instance must
            // already be assigned by the time the task runs.
            executor.execute( () -> {
                // Inserts row 0 with night mode off, then turns both tutorials on and the rate-us
                // flag off; SettingsRepository always addresses id 0.
                instance.settingsDao().insert(new SettingsEntity(0, false));
                instance.settingsDao().updateShowRetouchTutorial(0, true);
                instance.settingsDao().updateShowEnhanceTutorial(0, true);
                instance.settingsDao().updateRateUsRequest(0, false);
            });
        }
    };

}
