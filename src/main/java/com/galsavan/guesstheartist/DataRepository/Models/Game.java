/*
 * Runs one quiz session, either a topic course or a legacy level in a mode, over questions and
 * artworks loaded from the repository at construction. Callers read getCurrentQuestion, pass a
 * choice to answerTheQuestion, then call getNextQuestion until it returns null; mCurrent is the
 * cursor all three share. Each attempt becomes an AnswerEntity, and saveProgress stores them for
 * course games only.
 */
package com.galsavan.guesstheartist.DataRepository.Models;

import android.content.Context;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Entities.AnswerEntity;
import com.galsavan.guesstheartist.DataRepository.Entities.Question;
import com.galsavan.guesstheartist.Util.FirebaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class Game {
    List<Question> questions;
    List<Artwork> artworks;

    /**
     * Holds every attempt, right or wrong, in order.
     */
    List<AnswerEntity> answers = new ArrayList<>();

    public static final String MIXED_MODE = "mixed_mode";
    public static final String NAME_MODE = "name_mode";
    public static final String OCCUPATION_MODE = "occupation_mode";

    private String mMode = "";
    private int mLevel;
    private int mPoints = 0;
    private int mCurrent = 0;
    private boolean isCourseGame = false;
    /**
     * Stays 0 in level games.
     */
    int topicID;

    public int getTopicID() {
        return topicID;
    }

    /**
     * Course game: questions come per topic, artworks are fetched by the questions' artwork IDs,
     * and isCourseGame enables saveProgress.
     */
    public Game(ArtlyApp artlyApp, int topic_id) {

        questions = artlyApp.getRepository().getNewQuestions(topic_id, artlyApp.getApplicationContext());

        artworks = artlyApp.getRepository().getArtworkByIds(questions.stream().map(item -> item.artworkID).collect(Collectors.toList())) ;
        isCourseGame = true;
        topicID = topic_id;
    }

    /**
     * Every mode uses the same formula: min(the level's question count, getPointForSuccess).
     * Example: zero-based level 2 with 8 questions and a remote maximum of 10 gives min(8, min(6,
     * 9)) = 6.
     */
    public static int getRequiredPointsForSuccess (Context context, int level_begins_zero, String mode) {

        int quest_in_level = LevelsManager.getCountOfQuestionsInLevel(context, level_begins_zero + 1, mode);

        switch (mode) {

            case MIXED_MODE:

                return Math.min(quest_in_level, getPointForSuccess(level_begins_zero, context));

            case NAME_MODE:

                return Math.min(quest_in_level, getPointForSuccess(level_begins_zero, context));

            case OCCUPATION_MODE:

                return Math.min(quest_in_level, getPointForSuccess(level_begins_zero, context));

            default:

                return Math.min(quest_in_level, getPointForSuccess(level_begins_zero, context));
        }
    }

    /**
     * Levels outside 0..9 get the remote maximum minus one on its own.
     */
    private static int getPointForSuccess (int level_begins_zero, Context context) {

        int ar[] = new int[] {5,5,6,6,7,7,8,8,9,9};
        if (level_begins_zero < 0 || level_begins_zero > 9) {
            return FirebaseManager.getMaxCountOfQuestionsInLevel(context) - 1;
        }
        return Math.min(ar[level_begins_zero], FirebaseManager.getMaxCountOfQuestionsInLevel(context) - 1);
    }

    public int getQuestionListSize() {
        return questions.size();
    }

    /**
     * The repository counts levels from 1; shuffling before the cut to the remote maximum gives
     * each game a random subset.
     */
    public Game(ArtlyApp artlyApp, int level, String mode) {

        questions = artlyApp.getRepository().getQuestionsLegacy(level + 1, mode);

        Collections.shuffle(questions);

        questions = questions.stream().limit(FirebaseManager.getMaxCountOfQuestionsInLevel(artlyApp.getApplicationContext())).
                collect(Collectors.toList());

        artworks = artlyApp.getRepository().getArtworkByIds(questions.stream().map(item -> item.artworkID).collect(Collectors.toList())) ;
        mMode = mode;
        mLevel = level;
    }

    public String getMode() {
        return mMode;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getPoints() {
        return mPoints;
    }

    public boolean isCourseGame() {
        return isCourseGame;
    }

    public Question getCurrentQuestion() {
        return questions.get(mCurrent);
    }

    /**
     * Null comes only on the last slot; if each answer precedes the advance, that means the last
     * slot was answered correctly, since wrong ones are re-queued.
     */
    public Question getNextQuestion() {
        if (mCurrent == questions.size()-1)
            return null;
        else return questions.get(++mCurrent);
    }

    /**
     * A correctly answered question is never re-queued, so each question adds at most one point.
     */
    public boolean answerTheQuestion(int index) {
        AnswerEntity answerEntity = new AnswerEntity();
        answerEntity.questionID = questions.get(mCurrent).id;
        answerEntity.topicID = topicID;
        answerEntity.artworkID = questions.get(mCurrent).artworkID;

        if (index == questions.get(mCurrent).getCorrectAnswer()) {
            mPoints++;

            answerEntity.res = 1;
            answers.add(answerEntity);
            return true;
        }

        answerEntity.res = 0;
        answers.add(answerEntity);

        // a wrongly answered question goes to the end of the list to be asked again
        questions.add(questions.remove(mCurrent));
        // Steps back so the next getNextQuestion returns the question that slid into this slot.
        // Example: [A, B, C] at 0 with A wrong gives [B, C, A] at -1, and the next call returns B.
        mCurrent--;
        return false;
    }

    public int getCorAnswer () {return questions.get(mCurrent).getCorrectAnswer();}



    public List<Artwork> getArtworks() {
        return this.artworks;
    }

    public List<Answer> getAnswers() {
        return answers.stream().map(item -> (Answer)item).collect(Collectors.toList());
    }

    public void saveProgress(ArtlyApp artlyApp) {
        if (!isCourseGame()) return;
        artlyApp.getRepository().setAnswers(answers);
    }

    public int getCurrent() {
        return mCurrent;
    }
}
