/*
 * Robolectric tests that drive DataRepository, Game and LevelsManager through the real Room
 * database. Each test takes its app from TestApp: reset() where it must start with no artworks and
 * loaded() where it needs the sample data. The tests cover loading, question choice, topic
 * unlocking, the daily artwork, legacy levels, bookmarks and the migration from version 27. The
 * helpers at the end build answers and dates and reduce question lists to id sets.
 */
package com.galsavan.guesstheartist.DataRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Entities.AnswerEntity;
import com.galsavan.guesstheartist.DataRepository.Entities.ArtworkEntity;
import com.galsavan.guesstheartist.DataRepository.Entities.Question;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.DataRepository.Models.LevelsManager;
import com.galsavan.guesstheartist.DataRepository.Models.Topic;
import com.galsavan.guesstheartist.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    @Test
    public void bundledDataIsLoadedIntoTheDatabase() {
        TestApp.loaded();
        DataRepository repository = TestApp.reset().getRepository(); // nothing cached: all from the database

        assertEquals(List.of(1, 2, 3), repository.getAllTopics().stream().map(Topic::getId).collect(Collectors.toList()));
        assertEquals("Old masters", repository.getTopic(1).getHeader());
        assertEquals(6, repository.getArtworks(1).size());
        assertEquals(19, repository.getArtworkByIds(List.of(24937, 14444, 48064, 13046, 8763, 30719, 19735, 39428,
                191470, 219621, 211376, 234877, 184989, 247129, 519793, 229341, 285514, 515546, 520535)).size());
        // Looks the correct index up in the answers array, so the check holds wherever the right
        // answer sits.
        Question question = repository.getQuestions(2).get(0);
        assertEquals("Rembrandt", question.getAnswers()[question.getCorrectAnswer()]);
    }

    /**
     * Twelve questions in topic 77: 1001–1003 answered right (res 1), 1004 answered wrong (res 0),
     * and 1005–1012 never answered.
     */
    @Test
    public void newQuestionsComeUnansweredFirstUpToTheRemoteMaximum() {
        ArtlyApp app = TestApp.reset();
        List<Question> questions = new ArrayList<>();
        for (int id = 1001; id <= 1012; id++) {
            Question question = new Question();
            question.id = id;
            question.topicIDs = List.of(77);
            questions.add(question);
        }
        AppDatabase.getInstance(app).questionDao().insertAll(questions);
        DataRepository repository = app.getRepository();
        repository.setAnswers(List.of(answer(1001, 1), answer(1002, 1), answer(1003, 1), answer(1004, 0)));

        List<Integer> chosen = repository.getNewQuestions(77, app).stream().map(it -> it.id).collect(Collectors.toList());

        // Of the 10 places, the 9 questions not yet answered right fill the first nine. That
        // leaves one place, which goes to one of the three answered right.
        assertEquals(10, chosen.size());
        assertEquals(Set.of(1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012), Set.copyOf(chosen.subList(0, 9)));
        assertTrue(Set.of(1001, 1002, 1003).contains(chosen.get(9)));
    }

    @Test
    public void rightAnswersInATopicUnlockTheNextTopic() {
        ArtlyApp app = TestApp.loaded();
        DataRepository repository = app.getRepository();
        assertTrue(repository.getTopic(1).isAvailable(app));
        assertFalse(repository.getTopic(2).isAvailable(app));

        Game game = new Game(app, 1);
        // With four answers, (correct + 1) % 4 always names another one; for example, correct 3
        // gives 0.
        assertFalse(game.answerTheQuestion((game.getCorAnswer() + 1) % 4));
        game.getNextQuestion();
        assertTrue(game.answerTheQuestion(game.getCorAnswer()));
        game.saveProgress(app);

        // One right answer out of five questions gives 1 * 100 / 5 = 20 percent.
        assertEquals(20, repository.getTopic(1).getProgress(app)); // one right answer of five questions
        assertTrue(repository.getTopic(2).isAvailable(app));
        // Only the next topic in the chain opens; topic 3 stays closed.
        assertFalse(repository.getTopic(3).isAvailable(app));
    }

    @Test
    public void dailyArtworkFollowsTheDate() {
        ArtlyApp empty = TestApp.reset();
        // With no artworks loaded, any date yields an empty list rather than an error.
        assertTrue(empty.getRepository().getDailyOrderArtworks(empty, day(Calendar.OCTOBER, 1)).isEmpty());
        ArtlyApp app = TestApp.loaded();
        DataRepository repository = app.getRepository();

        // Taking the first day of the cycle, 24937 is the first artwork.
        assertEquals(24937, repository.getDailyOrderArtworks(app, day(Calendar.SEPTEMBER, 23)).get(0).getId());
        List<Artwork> ninthDay = repository.getDailyOrderArtworks(app, day(Calendar.OCTOBER, 1));
        assertEquals(19735, ninthDay.get(0).getId()); // 9 days on 7 artworks: the second, then yesterday's
        assertEquals(24937, ninthDay.get(1).getId());
    }

    @Test
    public void legacyLevelsHoldTheirQuestionsPerModeAndOpenInTurn() {
        ArtlyApp app = TestApp.loaded();
        DataRepository repository = app.getRepository();

        // Each mode has two legacy levels. Level 1 holds questions 1–4 in name mode and 101–104 in
        // occupation mode, and mixed mode joins them into eight.
        assertEquals(2, LevelsManager.getCountOfLevelInMode(app, Game.NAME_MODE));
        assertEquals(2, LevelsManager.getCountOfLevelInMode(app, Game.OCCUPATION_MODE));
        assertEquals(Set.of(1, 2, 3, 4), ids(repository.getQuestionsLegacy(1, Game.NAME_MODE)));
        assertEquals(Set.of(101, 102, 103, 104), ids(repository.getQuestionsLegacy(1, Game.OCCUPATION_MODE)));
        assertEquals(8, repository.getQuestionsLegacy(1, Game.MIXED_MODE).size());
        assertEquals(4, Game.getRequiredPointsForSuccess(app, 0, Game.NAME_MODE));

        assertEquals(Set.of(1, 2), LevelsManager.getAvailableLevels(app)); // the levels file
        // Opening the levels after level 1 in name mode reports true and adds level 2 to that
        // mode's opened set.
        assertTrue(LevelsManager.openNextLevels(app, Game.NAME_MODE, 1));
        assertEquals(Set.of(1, 2), LevelsManager.getOpenedLevels(app, Game.NAME_MODE));
    }

    @Test
    public void bookmarkIsKeptAcrossAReloadAndCanBeRemoved() {
        ArtlyApp app = TestApp.loaded();
        DataRepository repository = app.getRepository();
        bookmark(repository, 19735, true);

        // Reloading the artworks rewrites their table. The bookmark survives because it lives in
        // the bookmarks table.
        repository.downloadArtworksAndTopics(app);
        assertEquals(List.of(19735), repository.getAllBookmarks(app).stream().map(Artwork::getId).collect(Collectors.toList()));

        // Setting the flag back to false removes the artwork from getAllBookmarks.
        bookmark(repository, 19735, false);
        assertTrue(repository.getAllBookmarks(app).isEmpty());
    }

    @Test
    public void databaseOfVersion27MigratesTo28AndKeepsItsRows() {
        // Writes a version 27 file by hand, then lets the first repository access open it through
        // Room so that the 27→28 migration runs on real rows.
        ArtlyApp app = TestApp.reset();
        File file = app.getDatabasePath(AppDatabase.DATABASE_NAME);
        // The databases directory may not exist yet for a fresh app, and openOrCreateDatabase
        // needs it.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE topics_3 (idAutoOrder INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, id INTEGER NOT NULL, name TEXT, shortDescription TEXT, image TEXT, header TEXT, longDescription TEXT DEFAULT NULL)");
        db.execSQL("CREATE TABLE masterpiece_3 (id INTEGER NOT NULL PRIMARY KEY, name TEXT, artist TEXT, image TEXT, date TEXT, technique TEXT, location TEXT, topicIDs TEXT, artistID INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE questions (id INTEGER NOT NULL PRIMARY KEY, artworkID INTEGER NOT NULL, topicIDs TEXT, image TEXT, answers TEXT, correctAnswer INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE bookmarks (artworkID INTEGER NOT NULL, state INTEGER NOT NULL, PRIMARY KEY(artworkID))");
        db.execSQL("CREATE TABLE answers (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, res INTEGER NOT NULL, topicID INTEGER NOT NULL, questionID INTEGER NOT NULL, artworkID INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("INSERT INTO topics_3 (id, name) VALUES (?, ?), (?, ?)", new Object[]{1, "Renaissance", 2, "Baroque"});
        db.execSQL("INSERT INTO masterpiece_3 (id, name, topicIDs) VALUES (?, ?, ?)", new Object[]{19735, "The Night Watch", "[2]"});
        db.execSQL("INSERT INTO bookmarks VALUES (?, ?)", new Object[]{19735, 1});
        db.execSQL("INSERT INTO answers (res, topicID, questionID, artworkID) VALUES (?, ?, ?, ?)", new Object[]{1, 2, 6, 19735});
        // setVersion writes SQLite's user_version, which Room reads to pick the migrations to run.
        db.setVersion(27);
        db.close();

        DataRepository repository = app.getRepository();

        assertEquals(List.of("Renaissance", "Baroque"), repository.getAllTopics().stream().map(Topic::getName).collect(Collectors.toList()));
        Artwork artwork = repository.getArtworkByID(19735);
        // The version 27 artwork table has no description column, so after migration the old row
        // reads null there.
        assertNull(artwork.getDescription());
        // The stored bookmark state 1 reaches the artwork as isBookmark true.
        assertTrue(artwork.isBookmark());
        assertEquals(19735, repository.getAnswers(2).get(0).artworkID);
        // The open file now reports version 28, so the whole chain ran.
        assertEquals(28, AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase().getVersion());
    }

    /**
     * Every answer goes to topic 77, the topic of the questions in
     * newQuestionsComeUnansweredFirstUpToTheRemoteMaximum.
     */
    private static AnswerEntity answer(int questionID, int res) {
        AnswerEntity answer = new AnswerEntity();
        answer.questionID = questionID;
        answer.topicID = 77;
        answer.res = res;
        return answer;
    }

    private static void bookmark(DataRepository repository, int artworkID, boolean state) {
        // The cast throws ClassCastException if getArtworkByID returns any other Artwork type.
        ArtworkEntity artwork = (ArtworkEntity) repository.getArtworkByID(artworkID);
        artwork.setAsBookmark(state);
        repository.setArtworkInBookmark(artwork);
    }

    private static java.util.Date day(int month, int day) {
        // At noon, a time zone shift of less than 12 hours stays on the same calendar day.
        return new GregorianCalendar(2023, month, day, 12, 0).getTime();
    }

    /**
     * Collected into a set, so the checks ignore the order of the questions.
     */
    private static Set<Integer> ids(List<Question> questions) {
        return questions.stream().map(it -> it.id).collect(Collectors.toSet());
    }
}
