/*
 * Room row of table topics_3 that exposes its columns through Topic's getters, with the image
 * column backing getPicture.
 */
package com.galsavan.guesstheartist.DataRepository.Entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.galsavan.guesstheartist.DataRepository.Models.Topic;

@Entity(tableName = "topics_3")
public class TopicEntity extends Topic {
    public int id;
    public String name;
    public String image;
    public String shortDescription;
    public String longDescription;
    public String header;
    @PrimaryKey(autoGenerate = true)
    public int idAutoOrder;

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPicture() {
        return image;
    }

    @Override
    public String getShortDescription() {
        return shortDescription;
    }

    @Override
    public String getLongDescription() {
        return longDescription;
    }

    @Override
    public String getHeader() {
        return header;
    }

    /**
     * Every stored topic reports not free.
     */
    @Override
    public boolean isFree() {
        return false;
    }
}
