/*
 * Moves the schema from version 4 to 5 by adding two tutorial flags to settings_table. DEFAULT 1
 * lets these NOT NULL columns fill existing rows, leaving both tutorials turned on.
 */
package com.pelsalin.photodit.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ImageInfoDatabase_AutoMigration_4_5_Impl extends Migration {
  public ImageInfoDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `settings_table` ADD COLUMN `show_retouch_tutorial` INTEGER NOT NULL DEFAULT 1");
    db.execSQL("ALTER TABLE `settings_table` ADD COLUMN `show_enhance_tutorial` INTEGER NOT NULL DEFAULT 1");
  }
}
