/*
 * Writes MyArt objects into an ObjectBox store through a native cursor handle. put reads each
 * field from the entity and passes them to two collect calls on the same handle. The first call
 * carries four string fields. The second carries the other three strings plus date and percent,
 * and returns the id under which the record was stored. That id is then written back into the
 * entity. Property ids come from MyArtEntityInfo, whose factory creates this cursor for a
 * transaction.
 */
package com.telmevia.coloringbook.orm;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "MyArt".
 */
public final class MyArtCursor extends Cursor<MyArt> {
    public static final MyArtEntityInfo.MyArtIdGetter idGetter = MyArtEntityInfo.idGetter;

    // Constants taken from MyArt
    public static final int __ID_percent = MyArtEntityInfo._percent.id;
    public static final int __ID_pic_version = MyArtEntityInfo._pic_version.id;
    public static final int __ID_status = MyArtEntityInfo._status.id;
    public static final int __ID_itemId = MyArtEntityInfo._itemId.id;
    public static final int __ID_filledIds = MyArtEntityInfo._filledIds.id;
    public static final int __ID_pickColor = MyArtEntityInfo._pickColor.id;
    public static final int __ID_allSortColor = MyArtEntityInfo._allSortColor.id;
    public static final int __ID_savePath = MyArtEntityInfo._savePath.id;
    public static final int __ID_date = MyArtEntityInfo._date.id;

    public MyArtCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MyArtEntityInfo.entityInfo, boxStore);
    }

    @Override
    public final long getId(MyArt entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(final MyArt entity) {
        String pic_version = entity.getPic_version();
        // A null string gets property id 0, which leaves that slot empty so the field is not
        // written; for example, a null status sends 0 and null instead of the status id.
        int __id1 = pic_version != null ? __ID_pic_version : 0;
        String status = entity.getStatus();
        int __id2 = status != null ? __ID_status : 0;
        String itemId = entity.getItemId();
        int __id3 = itemId != null ? __ID_itemId : 0;
        String filledIds = entity.getFilledIds();
        int __id4 = filledIds != null ? __ID_filledIds : 0;

        // Flag 1 opens the put with key 0, and the record is only finished by the next call, so
        // these two calls must stay in this order on one cursor.
        collect400000(this.cursor,
                0L, 1,
                __id1, pic_version, __id2, status, __id3, itemId, __id4, filledIds);

        String pickColor = entity.getPickColor();
        int __id6 = pickColor != null ? __ID_pickColor : 0;
        String allSortColor = entity.getAllSortColor();
        int __id7 = allSortColor != null ? __ID_allSortColor : 0;
        String savePath = entity.getSavePath();
        int __id8 = savePath != null ? __ID_savePath : 0;

        // Flag 2 completes the put started above, now keyed by the entity's own id; the pairs with
        // id 0 after percent are empty slots.
        long id = collect313311(this.cursor,
                entity.getId(), 2, __id6, pickColor, __id7, allSortColor, __id8, savePath, 0, null,
                __ID_date, entity.getDate(),
                __ID_percent, entity.getPercent(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writes the stored id back so the object carries the key the store used.
        entity.setId(id);
        return id;
    }

    public static final class MyArtCursorFactory implements CursorFactory<MyArt> {
        @Override
        public final Cursor<MyArt> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MyArtCursor(tx, cursor, boxStore);
        }
    }
}
