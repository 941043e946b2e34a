package com.galsavan.guesstheartist.DataRepository.Entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.galsavan.guesstheartist.DataRepository.Models.Answer;

/**
 * One record per attempt; a question answered wrongly and then again adds a second record. res is
 * 1 for a correct attempt and 0 for a wrong one, and topic progress adds these values up.
 */
@Entity(tableName = "answers")
public class AnswerEntity implements Answer {
    // a row id of its own, so that every attempt keeps its row
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int artworkID;
    public int res;
    public int topicID;
    public int questionID;

    @Override
    public int getArtworkID() {
        return artworkID;
    }

    @Override
    public int getResult() {
        return res;
    }
}
