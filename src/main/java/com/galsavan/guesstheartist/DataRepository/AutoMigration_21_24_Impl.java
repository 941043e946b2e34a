package com.galsavan.guesstheartist.DataRepository;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AutoMigration_21_24_Impl extends Migration {
    public AutoMigration_21_24_Impl() {
        super(21, 24);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `masterpiece_3` ADD COLUMN `artistID` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_topics_3` (`idAutoOrder` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `id` INTEGER NOT NULL, `name` TEXT, `shortDescription` TEXT, `image` TEXT, `header` TEXT)");
        database.execSQL("INSERT INTO `_new_topics_3` (image,name,id,shortDescription) SELECT image,name,id,shortDescription FROM `topics_3`");
        database.execSQL("DROP TABLE `topics_3`");
        database.execSQL("ALTER TABLE `_new_topics_3` RENAME TO `topics_3`");
    }
}
