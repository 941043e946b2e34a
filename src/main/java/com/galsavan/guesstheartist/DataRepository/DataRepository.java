/*
 * Serves the game's topics, questions, artworks, answers and bookmarks from a Room database, and
 * keeps small settings in AppPreferences. Topic, question and artwork lists are loaded from the
 * DAOs on first use and cached in fields. The download methods refill those tables from bundled
 * JSON assets and replace the caches. The level and mode lookups map a level number to a topic ID
 * offset by 10000 (name_mode) or 20000 (occupation_mode). Bookmark state lives in its own table
 * and is copied onto the cached artwork objects each time all artworks are read.
 */
package com.galsavan.guesstheartist.DataRepository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.galsavan.guesstheartist.DataRepository.Entities.AnswerEntity;
import com.galsavan.guesstheartist.DataRepository.Entities.ArtworkEntity;
import com.galsavan.guesstheartist.DataRepository.Entities.BookmarkEntity;
import com.galsavan.guesstheartist.DataRepository.Entities.Question;
import com.galsavan.guesstheartist.DataRepository.Entities.TopicEntity;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.DataRepository.Models.Topic;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Util.DebugHelper;
import com.galsavan.guesstheartist.Util.FirebaseManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class DataRepository {

    /**
     * Written once inside the synchronized block; volatile makes the fully built instance visible
     * to threads that read it without taking the lock.
     */
    private static volatile DataRepository sInstance;
    private final AppDatabase mDatabase;
    private List<Topic> topics;
    private List<Question> questions;
    private List<Artwork> artworks;

    private DataRepository(final AppDatabase database){
        mDatabase = database;
    }

    /**
     * Double-checked locking: only the first call creates the repository, so the database passed
     * on any later call is ignored.
     */
    public static DataRepository getInstance(final AppDatabase database){
        if (sInstance == null){
            synchronized (DataRepository.class){
                if (sInstance == null){
                    sInstance = new DataRepository(database);
                }
            }
        }
        return sInstance;
    }

    /**
     * The first call loads the topics from the DAO; later calls return the same cached list until
     * downloadArtworksAndTopics replaces it.
     */
    public List<Topic> getAllTopics() {
        if (topics == null)
            topics = mDatabase.courseDao().getAll().stream().map(it -> (Topic)it).collect(Collectors.toList());
        return topics;
    }

    /**
     * Throws NoSuchElementException when no topic has this id, because get() is called on an empty
     * Optional.
     */
    public Topic getTopic(int id) {
        return getAllTopics().stream().filter(it -> it.getId() == id).findFirst().get();
    }

    /**
     * Finds the topic's position by id rather than by equals and returns the topic before it; the
     * first topic has no predecessor and yields null.
     */
    public Topic getPreviousTopic(Topic topic) {
        var index = getAllTopics().indexOf(getAllTopics().stream().filter(it -> it.getId() == topic.getId()).findFirst().get());
        if (index == 0)
            return null;
        return getAllTopics().get(index-1);
    }


    /**
     * Counts distinct level topic IDs across all questions: 10000–19999 are name_mode levels and
     * 20000–29999 are occupation_mode levels. For IDs {10001, 10002, 20001}, name_mode gives 2,
     * occupation_mode gives 1, and any other mode gives the larger count, 2.
     */
    public int getCountOfLevelInMode(String mode) {
        var levels = getAllQuestions().stream().flatMap(it -> it.topicIDs.stream()).collect(Collectors.toSet());
        if (mode.equals("name_mode"))
            return levels.stream().filter(it -> it >= 10000 & it < 20000).collect(Collectors.toSet()).size();
        if (mode.equals("occupation_mode"))
            return levels.stream().filter(it -> it >= 20000 & it < 30000).collect(Collectors.toSet()).size();
        return Math.max(levels.stream().filter(it -> it >= 20000 & it < 30000).collect(Collectors.toSet()).size(), levels.stream().filter(it -> it >= 10000 & it < 20000).collect(Collectors.toSet()).size());
    }


    /**
     * Counts through getQuestionsLegacy, so in a mixed mode a question that belongs to both topics
     * of the level counts once.
     */
    public int getCountOfQuestionsInLevel(int level, String mode) {
        return getQuestionsLegacy(level, mode).size();
    }

    public List<Question> getQuestions(int topicID) {
        return getAllQuestions().stream().filter(it -> it.topicIDs.contains(topicID)).collect(Collectors.toList());
    }

    /**
     * Shuffles the topic's questions and keeps, up to the FirebaseManager limit, those with no
     * correct answer (res == 1). It then tops up with already answered ones. With a limit of 10
     * and 7 unanswered questions, 3 answered ones are appended in shuffled order.
     */
    public List<Question> getNewQuestions(int topicID, Context context) {
        var filteredQuestions = getQuestions(topicID);
        Collections.shuffle(filteredQuestions);
        var answeredQuestions = getAnswers(topicID).stream().filter(it -> it.res == 1).map(it -> it.questionID).collect(Collectors.toSet());
        var newQuestions = filteredQuestions.stream().filter(it -> !answeredQuestions.contains(it.id)).limit(FirebaseManager.getMaxCountOfQuestionsInLevel(context)).collect(Collectors.toList());
        if (newQuestions.size() < FirebaseManager.getMaxCountOfQuestionsInLevel(context))
            newQuestions.addAll(filteredQuestions.stream().filter(it -> answeredQuestions.contains(it.id)).collect(Collectors.toList()).stream().limit(FirebaseManager.getMaxCountOfQuestionsInLevel(context) - newQuestions.size()).collect(Collectors.toList()));
        // Screenshot mode inserts two fixed questions at position 4, which needs at least four
        // questions already in the list.
        if (DebugHelper.checkScreenshotMode(context))
            newQuestions.addAll(4, (getAllQuestions().stream().filter(it -> (it.id==330) | (it.id==346)).collect(Collectors.toList())));
        return newQuestions;
    }

    /**
     * Cached like the topics; downloadQuestions overwrites both the table and this field.
     */
    private List<Question> getAllQuestions() {
        if (questions == null)
            questions = mDatabase.questionDao().getAllQuestions();
        return questions;
    }

    /**
     * Maps a level to its topic ID by mode: level 3 is topic 10003 in name_mode and topic 20003 in
     * occupation_mode. Any other mode merges both lists and removes duplicates with distinct().
     */
    public List<Question> getQuestionsLegacy(int real_level, String mode) {
        if (mode.equals("name_mode"))
            return getQuestions(real_level + 10000);
        if (mode.equals("occupation_mode"))
            return getQuestions(real_level + 20000);
        var questions1 = getQuestions(real_level + 10000);
        questions1.addAll(getQuestions(real_level + 20000));
        return questions1.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Updates the cached artwork so the next read shows the new state at once. It then stores the
     * state as a BookmarkEntity, which getAllArtworks reapplies after the cache is rebuilt. It
     * throws if no cached artwork has this id.
     */
    public void setArtworkInBookmark(ArtworkEntity artworkEntity) {
        if (artworks == null)
            artworks = mDatabase.artworksDao().getAll().stream().map(it -> (Artwork)it).collect(Collectors.toList());
        var artwork = artworks.stream().filter(it -> it.getId() == artworkEntity.getId()).findFirst().get();
        artwork.setAsBookmark(artworkEntity.isBookmark);
        mDatabase.bookmarkDao().insert(new BookmarkEntity(artworkEntity.id,artworkEntity.isBookmark));
    }

    /**
     * Reapplies every stored bookmark onto the cached artwork objects on each call; a bookmark
     * whose artworkID matches no artwork makes get() throw NoSuchElementException.
     */
    public List<Artwork> getAllArtworks() {
        var bookmarks = mDatabase.bookmarkDao().getBookmarks();
        if (artworks == null)
            artworks = mDatabase.artworksDao().getAll().stream().map(it -> (Artwork)it).collect(Collectors.toList());
        for(var it : bookmarks) {
            var artwork = artworks.stream().filter(element -> element.getId() == it.artworkID).findFirst().get();
            artwork.setAsBookmark(it.state);
        }
        return artworks;
    }

    /**
     * In screenshot mode, returns a fixed set of artwork IDs instead of the bookmarked ones.
     */
    public List<Artwork> getAllBookmarks(Context context) {
        if (DebugHelper.checkScreenshotMode(context))
            return getAllArtworks().stream().filter(it -> IntStream.of(12909,19656,30086,293640,13046,272201,234877,185976).anyMatch(x -> x == it.getId())).collect(Collectors.toList());
        return getAllArtworks().stream().filter(Artwork::isBookmark).collect(Collectors.toList());
    }

    /**
     * Rotates the daily order by the number of days since a fixed start date, so the leading
     * artwork changes from day to day.
     */
    public List<Artwork> getDailyOrderArtworks(Context context, Date dateToday) {
        var artworks = getSortedArtworks(context);
        int dayCount = 0;
        try {
            // Days passed since the start date decide how far the daily list is rotated
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MM yyyy");
            Date startDate = dateFormat.parse("23 09 2023");
            long duration = dateToday.getTime() - startDate.getTime();
            // Counts whole days between the two dates, starting from 1. The absolute difference
            // means a date before the start also gives a positive count. If parsing fails,
            // dayCount stays 0 and nothing is rotated.
            dayCount = (int) Math.floor(TimeUnit.DAYS.convert(Math.abs(duration), TimeUnit.MILLISECONDS)) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (artworks.isEmpty())
            artworks = getSortedArtworks(context);
        // With no artworks stored there is nothing to rotate.
        if (artworks.isEmpty())
            return artworks;
        // index is how many artworks at the end are brought forward: with 5 artworks and a
        // dayCount of 7, index is 2.
        int index = dayCount%artworks.size();

        var subArray = artworks.subList(artworks.size()-index, artworks.size());
        // The last index items are copied to the front, not moved, so [a,b,c,d,e] with index 2
        // becomes [d,e,a,b,c,d,e]. An index of 0 leaves the list unchanged.
        artworks.addAll(0, subArray);
        // Screenshot mode puts one fixed artwork first; get() throws if that artwork is not in the
        // list.
        if (DebugHelper.checkScreenshotMode(context))
            artworks.add(0, artworks.stream().filter(it -> it.getId() == 24950).findFirst().get());
        return artworks;
    }

    /**
     * Keeps only artworks whose IDs appear in the daily_order asset, sorted by negated position so
     * the file's last ID comes first: [5, 9, 2] gives 2, 9, 5. On any failure it returns all
     * artworks in their stored order.
     */
    private List<Artwork> getSortedArtworks(Context context) {
        var artworks = getAllArtworks();
        try {
            var am = context.getAssets();
            var artworksPath = context.getString(R.string.daily_order);
            var reader = new JsonReader(new InputStreamReader(am.open(artworksPath)));
            Type type = new TypeToken<List<Integer>>(){}.getType();
            List<Integer> idOrder = new Gson().fromJson(reader, type);
            reader.close();
            artworks = artworks.stream().filter(it -> idOrder.contains(it.getId())).sorted(Comparator.comparing(it -> -idOrder.indexOf(it.getId()))).collect(Collectors.toList());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return artworks;
    }

    /**
     * Goes through getAllArtworks, so the results carry the current bookmark state.
     */
    public List<Artwork> getArtworks(int topicID) {
        return getAllArtworks().stream().filter(it -> it.getTopicIDs().contains(topicID)).collect(Collectors.toList());
    }

    /**
     * Queries the DAO directly, bypassing the cached list and the bookmark pass in getAllArtworks.
     */
    public List<Artwork> getArtworkByIds(List<Integer> ids) {
        return mDatabase.artworksDao().getMasterpiecesByIds(ids).stream().map(it -> (Artwork) it).collect(Collectors.toList());
    }

    public Artwork getArtworkByID(int artworkID) {
        return getAllArtworks().stream().filter(it -> it.getId() == artworkID).findFirst().get();
    }

    /**
     * Same level-to-topic mapping as getQuestionsLegacy, applied to artworks.
     */
    public List<Artwork> getArtworksLegacy(int real_level, String mode) {
        if (mode.equals("name_mode"))
            return getArtworks(real_level + 10000);
        if (mode.equals("occupation_mode"))
            return getArtworks(real_level + 20000);
        var artworks1 = getArtworks(real_level + 10000);
        artworks1.addAll(getArtworks(real_level + 20000));
        return artworks1.stream().distinct().collect(Collectors.toList());
    }

    public void setAnswers(List<AnswerEntity> answers) {
        mDatabase.answerDao().insertAll(answers);
    }

    public List<AnswerEntity> getAnswers(int topicID) {
        return mDatabase.answerDao().getAnswers(topicID);
    }

    /**
     * Each settings accessor builds a fresh AppPreferences from the given context rather than
     * holding one.
     */
    public void setHP(Context context, int hp) {
        new AppPreferences(context).setHealthPoints(hp);
    }

    public int getHP(Context context) {
        return new AppPreferences(context).getHealthPoints();
    }

    public void setPenaltyTimestamp(Context context, Date date) {
        new AppPreferences(context).setTS(date);
    }

    public Date getPenaltyTimestamp(Context context) {
        long ts = new AppPreferences(context).getTS();
        // A stored value of 0 means no penalty timestamp has been set, and it is returned as null.
        if (ts == 0)
            return null;
        return new Date(ts);
    }

    public boolean getSubscriptionState(Context context) {
        return new AppPreferences(context).getSubscriptionState();
    }

    public void setSubscriptionState(boolean state, Context context) {
        new AppPreferences(context).setSubscriptionState(state);
    }

    public boolean getOldExtraQuestionsPurchaseState(Context context) {
        return new AppPreferences(context).getOldExtraQuestionsPurchaseState();
    }

    public void setOldExtraQuestionsPurchaseState(boolean state, Context context) {
        new AppPreferences(context).setOldExtraQuestionsPurchaseState(state);
    }

    public void setDBVersion(int code, Context context) {
        new AppPreferences(context).setDBVersion(code);
    }

    public AppPreferences getAppPreferences(Context context) {
        return new AppPreferences(context);
    }

    public int getDBVersion(Context context) {
        return new AppPreferences(context).getDBVersion();
    }

    /**
     * Replaces the artworks and topics tables with the bundled JSON assets. The two loads sit in
     * separate try blocks, so a failure in one still lets the other run.
     */
    public void downloadArtworksAndTopics(Context context) {
        var am = context.getAssets();
        try {
            var artworksPath = context.getString(R.string.artworks_json);
            var reader = new JsonReader(new InputStreamReader(am.open(artworksPath)));
            Type type = new TypeToken<List<ArtworkEntity>>(){}.getType();
            List<ArtworkEntity> artworks = new Gson().fromJson(reader, type);
            reader.close();

            // Clearing before inserting leaves the table holding exactly the asset's entries.
            // Swapping the cache means later reads skip the database.
            mDatabase.artworksDao().deleteAll();
            mDatabase.artworksDao().insertAll(artworks);
            this.artworks = artworks.stream().map(it -> (Artwork)it).collect(Collectors.toList());
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            var topicsPath = context.getString(R.string.topics_json);
            var reader = new JsonReader(new InputStreamReader(am.open(topicsPath)));
            Type type = new TypeToken<List<TopicEntity>>(){}.getType();
            List<TopicEntity> topicsE = new Gson().fromJson(reader, type);
            reader.close();
            mDatabase.courseDao().deleteAll();
            mDatabase.courseDao().insertAll(topicsE);
            this.topics = topicsE.stream().map(it -> (Topic) it).collect(Collectors.toList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same replace-and-recache flow as the artworks load, applied to questions.
     */
    public void downloadQuestions(Context context) {
        var am = context.getAssets();
        try {
            var questionsPath = context.getString(R.string.questions_json);
            var reader = new JsonReader(new InputStreamReader(am.open(questionsPath)));
            Type type = new TypeToken<List<Question>>(){}.getType();
            List<Question> questions = new Gson().fromJson(reader, type);
            reader.close();

            mDatabase.questionDao().deleteAll();
            mDatabase.questionDao().insertAll(questions);
            this.questions = questions;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes an image from the assets' images/ folder. Try-with-resources closes the stream, and
     * any exception, such as a missing file, gives null.
     */
    public static Bitmap getImageBitmap(Context context, String assetName) {
        try {
            AssetManager assetManager = context.getAssets();
            try (InputStream stream = assetManager.open("images/" + assetName)) {
                return BitmapFactory.decodeStream(stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
