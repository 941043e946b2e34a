/*
 * Room migration from version 25 to 26 adding a NOT NULL artworkID column to answers, so rows
 * already present get the default 0.
 */
package com.galsavan.guesstheartist.DataRepository;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_25_26_Impl extends Migration {
  public AppDatabase_AutoMigration_25_26_Impl() {
    super(25, 26);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `answers` ADD COLUMN `artworkID` INTEGER NOT NULL DEFAULT 0");
  }
}
