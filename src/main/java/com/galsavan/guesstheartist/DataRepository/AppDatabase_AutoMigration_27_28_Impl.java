/*
 * Room migration from version 27 to 28 adding a nullable description text column to masterpiece_3,
 * so rows already present read NULL.
 */
package com.galsavan.guesstheartist.DataRepository;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_27_28_Impl extends Migration {
  public AppDatabase_AutoMigration_27_28_Impl() {
    super(27, 28);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `masterpiece_3` ADD COLUMN `description` TEXT DEFAULT NULL");
  }
}
