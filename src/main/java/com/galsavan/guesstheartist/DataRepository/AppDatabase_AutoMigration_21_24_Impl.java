/*
 * Upgrades the Room schema from version 21 straight to 24: adds artworkID to masterpiece_3 and
 * rebuilds topics_3 with an auto-numbered idAutoOrder key and a header column.
 */
package com.galsavan.guesstheartist.DataRepository;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_21_24_Impl extends Migration {
  public AppDatabase_AutoMigration_21_24_Impl() {
    super(21, 24);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `masterpiece_3` ADD COLUMN `artistID` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_topics_3` (`idAutoOrder` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `id` INTEGER NOT NULL, `name` TEXT, `shortDescription` TEXT, `image` TEXT, `header` TEXT)");
    // SQLite cannot add a primary key to an existing table, so the rows are copied into a new
    // table and header stays NULL for them.
    db.execSQL("INSERT INTO `_new_topics_3` (image,name,id,shortDescription) SELECT image,name,id,shortDescription FROM `topics_3`");
    db.execSQL("DROP TABLE `topics_3`");
    db.execSQL("ALTER TABLE `_new_topics_3` RENAME TO `topics_3`");
  }
}
