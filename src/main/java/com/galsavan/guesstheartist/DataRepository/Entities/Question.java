package com.galsavan.guesstheartist.DataRepository.Entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;

import java.util.List;

/**
 * A question shows the picture image and offers the answers; correctAnswer is the index of the
 * right one. topicIDs holds the course topics and the legacy levels (10000+L name mode, 20000+L
 * occupation mode) that ask it.
 */
@Entity(tableName = "questions")
@TypeConverters(Question.AnswersConverter.class)
public class Question {
    @PrimaryKey
    public int id;
    public int artworkID;
    public List<Integer> topicIDs;
    public String image;
    public String[] answers;
    public int correctAnswer;

    public String getImage() {
        return image;
    }

    public String[] getAnswers() {
        return answers;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public static class AnswersConverter {
        @TypeConverter
        public static String[] fromStored(String value) {
            return new Gson().fromJson(value, String[].class);
        }

        @TypeConverter
        public static String toStored(String[] answers) {
            return new Gson().toJson(answers);
        }
    }
}
