/*
 * Describes the MyArt entity to ObjectBox. A static block builds one Property per stored field,
 * with its position, property id, Java type and name, and collects them in __ALL_PROPERTIES with
 * the id property first. The getters return these shared instances along with the entity id, the
 * name, the cursor factory and the id getter, which is how the store reaches MyArtCursor.
 * MyArtCursor copies the property ids out of these fields when it is initialised.
 */
package com.telmevia.coloringbook.orm;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MyArtEntityInfo implements EntityInfo<MyArt> {

    public static final MyArtCursor.MyArtCursorFactory cursorFactory = new MyArtCursor.MyArtCursorFactory();

    public static final MyArtIdGetter idGetter = new MyArtIdGetter();

    /**
     * Declared before the static block so it is already set when the block passes it to every
     * Property.
     */
    public static final MyArtEntityInfo entityInfo = new MyArtEntityInfo();

    public static final Property<MyArt> _percent;

    public static final Property<MyArt> _pic_version;

    public static final Property<MyArt> _status;

    public static final Property<MyArt> _itemId;

    public static final Property<MyArt> _filledIds;

    public static final Property<MyArt> _pickColor;

    public static final Property<MyArt> _allSortColor;

    public static final Property<MyArt> _savePath;

    public static final Property<MyArt> _date;

    public static final Property<MyArt>[] __ALL_PROPERTIES;

    static {
        // The id property (ordinal 0, id 1) is always placed first in __ALL_PROPERTIES.
        Property<MyArt> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");
        // The second argument is the position in __ALL_PROPERTIES and the third is the property id
        // MyArtCursor sends with each value; for example, percent sits at position 1 with id 2.
        _percent = new Property<>(entityInfo, 1, 2, int.class, "percent");
        _pic_version = new Property<>(entityInfo, 2, 3, String.class, "pic_version");
        _status = new Property<>(entityInfo, 3, 4, String.class, "status");
        _itemId = new Property<>(entityInfo, 4, 5, String.class, "itemId");
        _filledIds = new Property<>(entityInfo, 5, 6, String.class, "filledIds");
        _pickColor = new Property<>(entityInfo, 6, 7, String.class, "pickColor");
        _allSortColor = new Property<>(entityInfo, 7, 8, String.class, "allSortColor");
        _savePath = new Property<>(entityInfo, 8, 9, String.class, "savePath");
        _date = new Property<>(entityInfo, 9, 10, long.class, "date");
        __ALL_PROPERTIES = new Property[]{idProperty, _percent, _pic_version, _status, _itemId, _filledIds, _pickColor,
                _allSortColor, _savePath, _date};
    }

    @Override
    public final Property<MyArt>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public final Class<MyArt> getEntityClass() {
        return MyArt.class;
    }

    @Override
    public final int getEntityId() {
        // Fixed entity id 9; UserPropertyEntityInfo uses 10.
        return 9;
    }

    @Override
    public final String getEntityName() {
        return "MyArt";
    }

    @Override
    public final String getDbName() {
        return "MyArt";
    }

    @Override
    public final Property<MyArt> getIdProperty() {
        // Relies on the static block putting the id property at index 0.
        return __ALL_PROPERTIES[0];
    }

    @Override
    public final CursorFactory<MyArt> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final IdGetter<MyArt> getIdGetter() {
        return idGetter;
    }

    /**
     * Supplies the id for MyArtCursor.getId(). It is returned by getIdGetter().
     */
    public static final class MyArtIdGetter implements IdGetter<MyArt> {
        @Override
        public final long getId(MyArt object) {
            return object.getId();
        }
    }
}
