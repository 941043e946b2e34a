/*
 * Room migration from version 26 to 27 adding a nullable longDescription text column to topics_3,
 * so rows already present read NULL.
 */
package com.galsavan.guesstheartist.DataRepository;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_26_27_Impl extends Migration {
  public AppDatabase_AutoMigration_26_27_Impl() {
    super(26, 27);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `topics_3` ADD COLUMN `longDescription` TEXT DEFAULT NULL");
  }
}
