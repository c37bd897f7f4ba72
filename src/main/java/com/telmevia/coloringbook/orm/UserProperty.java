/*
 * An ObjectBox entity holding the user's counters; PlayArea reads hint through ArtUtils.getUser()
 * to show the hint count.
 */
package com.telmevia.coloringbook.orm;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The user's wallet: hints, buckets, diamonds, gold and the VIP flag.
 */
@Entity
public class UserProperty {
    @Id
    public long id;
    /**
     * At 0 or below, PlayArea shows "+" in place of the number.
     */
    public int hint;
    public int bucket;
    public int diamond;
    public int gold;
    /**
     * Stored as an int, not a boolean.
     */
    public int vip;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getHint() {
        return hint;
    }

    public int getBucket() {
        return bucket;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getGold() {
        return gold;
    }

    public int getVip() {
        return vip;
    }
}
