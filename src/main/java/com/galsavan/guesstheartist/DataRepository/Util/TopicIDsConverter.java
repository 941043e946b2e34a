/*
 * Converts between a list of integer topic IDs and its JSON text so Room can keep the list in one
 * column, with a new Gson instance for each conversion.
 */
package com.galsavan.guesstheartist.DataRepository.Util;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TopicIDsConverter {

    @TypeConverter
    public List<Integer> storedStringToTopicIDs(String value) {
        return new Gson().fromJson(value, new TypeToken<List<Integer>>() {}.getType());
    }

    @TypeConverter
    public String topicIDsToStoredString(List<Integer> topicIDs) {
        return new Gson().toJson(topicIDs);
    }
}
