/*
 * Writes UserProperty objects into an ObjectBox store. put sends the id and five int fields in one
 * native collect call, then writes the returned id back into the entity. Property ids are copied
 * from UserPropertyEntityInfo, and the nested factory builds this cursor for a transaction.
 */
package com.telmevia.coloringbook.orm;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "UserProperty".
 */
public final class UserPropertyCursor extends Cursor<UserProperty> {
    public static final UserPropertyEntityInfo.UserPropertyIdGetter idGetter = UserPropertyEntityInfo.idGetter;

    // Constants taken from UserProperty
    public static final int __ID_hint = UserPropertyEntityInfo._hint.id;
    public static final int __ID_bucket = UserPropertyEntityInfo._bucket.id;
    public static final int __ID_diamond = UserPropertyEntityInfo._diamond.id;
    public static final int __ID_gold = UserPropertyEntityInfo._gold.id;
    public static final int __ID_vip = UserPropertyEntityInfo._vip.id;

    public UserPropertyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserPropertyEntityInfo.entityInfo, boxStore);
    }

    @Override
    public final long getId(UserProperty entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(final UserProperty entity) {
        // Flag 3 marks this single call as both the first and the final part of the put. The four
        // string slots are empty because the entity has no string fields, and the pairs with id 0
        // after vip are empty slots.
        long id = collect313311(this.cursor,
                entity.getId(), 3,
                0, null, 0, null, 0, null, 0, null,
                __ID_hint, entity.getHint(), __ID_bucket, entity.getBucket(), __ID_diamond, entity.getDiamond(),
                __ID_gold, entity.getGold(), __ID_vip, entity.getVip(), 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(id);
        return id;
    }

    public static final class UserPropertyCursorFactory implements CursorFactory<UserProperty> {
        @Override
        public final Cursor<UserProperty> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserPropertyCursor(tx, cursor, boxStore);
        }
    }
}
