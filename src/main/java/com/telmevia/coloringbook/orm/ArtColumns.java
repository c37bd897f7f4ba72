package com.telmevia.coloringbook.orm;

/** Column names of the saved pictures, as the row queries of ArtUtils take them. */
public final class ArtColumns {
    /**
     * This is the only key ArtUtils.query reads, and it is matched against MyArt.itemId.
     */
    public static final String ITEM_ID = "itemId";
}
