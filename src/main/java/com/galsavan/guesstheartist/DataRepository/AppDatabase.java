/*
 * Room database that holds topics, artworks, questions, bookmarks and answers, with one DAO
 * interface per table. getInstance builds one shared instance on first use and registers the
 * migrations 21→24→25→26→27→28, which Room runs in turn to bring an older file to 28. Topics,
 * questions and artworks have bulk insert and delete for reloading data; the bookmark and answer
 * DAOs have no delete.
 */
package com.galsavan.guesstheartist.DataRepository;

import android.content.Context;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.galsavan.guesstheartist.DataRepository.Entities.AnswerEntity;
import com.galsavan.guesstheartist.DataRepository.Entities.ArtworkEntity;
import com.galsavan.guesstheartist.DataRepository.Entities.BookmarkEntity;
import com.galsavan.guesstheartist.DataRepository.Entities.Question;
import com.galsavan.guesstheartist.DataRepository.Entities.TopicEntity;
import com.galsavan.guesstheartist.DataRepository.Util.TopicIDsConverter;

import java.util.List;

/**
 * The app's database. Databases of versions 21 to 27 are brought to 28 by the migrations of this
 * package. Queries run on the main thread.
 */
@Database(version = 28, exportSchema = false, entities = {TopicEntity.class, ArtworkEntity.class,
        Question.class, BookmarkEntity.class, AnswerEntity.class})
@TypeConverters(TopicIDsConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    // Package-visible so code in this package can reach the file itself; the test builds a version
    // 27 file at this path before the first open.
    static final String DATABASE_NAME = "artly.db";

    // volatile, so a thread that sees a non-null value in the unlocked first check also sees a
    // fully built database.
    private static volatile AppDatabase sInstance;

    public abstract TopicDao courseDao();

    public abstract QuestionDao questionDao();

    public abstract ArtworkDao artworksDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract AnswerDao answerDao();

    public static AppDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    // The application context keeps the singleton from holding the activity that
                    // first asked for it. Because main-thread queries are allowed, any DAO call
                    // may block the UI thread while SQLite works.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .addMigrations(new AppDatabase_AutoMigration_21_24_Impl(),
                                    new AppDatabase_AutoMigration_24_25_Impl(),
                                    new AppDatabase_AutoMigration_25_26_Impl(),
                                    new AppDatabase_AutoMigration_26_27_Impl(),
                                    new AppDatabase_AutoMigration_27_28_Impl())
                            .build();
                }
            }
        }
        return sInstance;
    }

    @Dao
    public interface TopicDao {
        // in the order the topics were inserted, which is the order of the unlock chain
        @Query("SELECT * FROM topics_3 ORDER BY idAutoOrder")
        List<TopicEntity> getAll();

        /**
         * Uses Room's default abort on conflict, so a row whose primary key already exists makes
         * the call throw.
         */
        @Insert
        void insertAll(List<TopicEntity> topics);

        @Query("DELETE FROM topics_3")
        void deleteAll();
    }

    @Dao
    public interface QuestionDao {
        @Query("SELECT * FROM questions")
        List<Question> getAllQuestions();

        @Insert
        void insertAll(List<Question> questions);

        @Query("DELETE FROM questions")
        void deleteAll();
    }

    @Dao
    public interface ArtworkDao {
        @Query("SELECT * FROM masterpiece_3")
        List<ArtworkEntity> getAll();

        /**
         * Room expands the list into one bind parameter per id. Ids with no row are skipped, and
         * with no ORDER BY the rows need not follow the order of ids.
         */
        @Query("SELECT * FROM masterpiece_3 WHERE id IN (:ids)")
        List<ArtworkEntity> getMasterpiecesByIds(List<Integer> ids);

        @Insert
        void insertAll(List<ArtworkEntity> artworks);

        @Query("DELETE FROM masterpiece_3")
        void deleteAll();
    }

    @Dao
    public interface BookmarkDao {
        // one row per artwork: a new state replaces the old one
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(BookmarkEntity bookmark);

        @Query("SELECT * FROM bookmarks")
        List<BookmarkEntity> getBookmarks();
    }

    @Dao
    public interface AnswerDao {
        @Insert
        void insertAll(List<AnswerEntity> answers);

        /**
         * In the test's schema, id is AUTOINCREMENT, so ordering by id gives insertion order
         * within one topic.
         */
        @Query("SELECT * FROM answers WHERE topicID = :topicID ORDER BY id")
        List<AnswerEntity> getAnswers(int topicID);
    }
}
