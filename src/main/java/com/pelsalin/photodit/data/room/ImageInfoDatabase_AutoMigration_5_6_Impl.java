/*
 * Moves the schema from version 5 to 6 by adding the rate-us flag. Existing settings rows get 0,
 * because a NOT NULL column added to a table that has rows needs a default.
 */
package com.pelsalin.photodit.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ImageInfoDatabase_AutoMigration_5_6_Impl extends Migration {
    public ImageInfoDatabase_AutoMigration_5_6_Impl() {
        super(5, 6);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `settings_table` ADD COLUMN `rate_us_aquired` INTEGER NOT NULL DEFAULT 0");
    }
}
