/*
 * An ObjectBox entity holding one picture's saved colouring state, found by itemId; PlayArea
 * restores filledIds, pickColor and allSortColor from it unless status is "completed".
 */
package com.telmevia.coloringbook.orm;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A picture's saved progress. status is "inprogress", "completed" or "loaded_data".
 */
@Entity
public class MyArt {
    /**
     * An id of 0 marks a new object; ObjectBox assigns the id on its first put.
     */
    @Id
    public long id;
    /**
     * The whole-number percent from ZoomImageView.getColorPercent, 0 to 100.
     */
    public int percent;
    public String pic_version;
    public String status;
    public String itemId;
    public String filledIds;
    /**
     * "" when no colour was picked; PlayArea also reads null as "".
     */
    public String pickColor;
    public String allSortColor;
    public String savePath;
    public long date;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPercent() {
        return percent;
    }

    public String getPic_version() {
        return pic_version;
    }

    public String getStatus() {
        return status;
    }

    public String getItemId() {
        return itemId;
    }

    public String getFilledIds() {
        return filledIds;
    }

    public String getPickColor() {
        return pickColor;
    }

    public String getAllSortColor() {
        return allSortColor;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getDate() {
        return date;
    }
}
