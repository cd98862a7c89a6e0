/*
 * Records the step from schema version 1 to 2; migrate runs no SQL, so only the stored version
 * changes.
 */
package com.pelsalin.photodit.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ImageInfoDatabase_AutoMigration_1_2_Impl extends Migration {
  public ImageInfoDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {

  }
}
