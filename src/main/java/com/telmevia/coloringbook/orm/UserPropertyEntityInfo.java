/*
 * Describes the UserProperty entity to ObjectBox. A static block builds a Property for the id and
 * for each of the five int fields, and stores them in __ALL_PROPERTIES with the id first. The
 * getters return these shared instances along with the entity id, the name, the cursor factory and
 * the id getter. UserPropertyCursor reads its property ids from these fields.
 */
package com.telmevia.coloringbook.orm;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserPropertyEntityInfo implements EntityInfo<UserProperty> {

    public static final UserPropertyCursor.UserPropertyCursorFactory cursorFactory =
            new UserPropertyCursor.UserPropertyCursorFactory();

    public static final UserPropertyIdGetter idGetter = new UserPropertyIdGetter();

    /**
     * Must stay above the static block, which passes it into every Property.
     */
    public static final UserPropertyEntityInfo entityInfo = new UserPropertyEntityInfo();

    public static final Property<UserProperty> _hint;

    public static final Property<UserProperty> _bucket;

    public static final Property<UserProperty> _diamond;

    public static final Property<UserProperty> _gold;

    public static final Property<UserProperty> _vip;

    public static final Property<UserProperty>[] __ALL_PROPERTIES;

    static {
        // The id property (ordinal 0, id 1) always comes first in the array.
        Property<UserProperty> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");
        // Position 1 in the array with property id 2; UserPropertyCursor sends that id with the
        // hint value.
        _hint = new Property<>(entityInfo, 1, 2, int.class, "hint");
        _bucket = new Property<>(entityInfo, 2, 3, int.class, "bucket");
        _diamond = new Property<>(entityInfo, 3, 4, int.class, "diamond");
        _gold = new Property<>(entityInfo, 4, 5, int.class, "gold");
        _vip = new Property<>(entityInfo, 5, 6, int.class, "vip");
        __ALL_PROPERTIES = new Property[]{idProperty, _hint, _bucket, _diamond, _gold, _vip};
    }

    @Override
    public final Property<UserProperty>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public final Class<UserProperty> getEntityClass() {
        return UserProperty.class;
    }

    @Override
    public final int getEntityId() {
        // Fixed entity id 10, distinct from MyArt's 9.
        return 10;
    }

    @Override
    public final String getEntityName() {
        return "UserProperty";
    }

    @Override
    public final String getDbName() {
        return "UserProperty";
    }

    @Override
    public final Property<UserProperty> getIdProperty() {
        return __ALL_PROPERTIES[0];
    }

    @Override
    public final CursorFactory<UserProperty> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final IdGetter<UserProperty> getIdGetter() {
        return idGetter;
    }

    /**
     * Supplies the id that UserPropertyCursor.getId returns, read directly from the entity's
     * field.
     */
    public static final class UserPropertyIdGetter implements IdGetter<UserProperty> {
        @Override
        public final long getId(UserProperty object) {
            return object.getId();
        }
    }

}
