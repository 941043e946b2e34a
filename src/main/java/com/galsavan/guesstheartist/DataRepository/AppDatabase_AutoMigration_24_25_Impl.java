/*
 * Room migration from version 24 to 25 that creates the bookmarks table, one integer state per
 * artworkID; IF NOT EXISTS makes it harmless if the table exists.
 */
package com.galsavan.guesstheartist.DataRepository;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_24_25_Impl extends Migration {
  public AppDatabase_AutoMigration_24_25_Impl() {
    super(24, 25);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`artworkID` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`artworkID`))");
  }
}
