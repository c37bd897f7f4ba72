package com.telmevia.coloringbook.orm;

import fb.c_2;
import fb.f_2;

/**
 * The static fields keep this order on purpose. entityInfo must be assigned before the static
 * block runs, because every property built there receives it. Moved below the block, it would
 * still be null.
 */
public final class MyArtEntityInfo implements c_2<MyArt> {

    public static final MyArtCursor.MyArtCursorFactory cursorFactory = new MyArtCursor.MyArtCursorFactory();

    public static final MyArtIdGetter idGetter = new MyArtIdGetter();

    public static final MyArtEntityInfo entityInfo = new MyArtEntityInfo();

    public static final f_2<MyArt> _percent;

    public static final f_2<MyArt> _pic_version;

    public static final f_2<MyArt> _status;

    public static final f_2<MyArt> _itemId;

    public static final f_2<MyArt> _filledIds;

    public static final f_2<MyArt> _pickColor;

    public static final f_2<MyArt> _allSortColor;

    public static final f_2<MyArt> _savePath;

    public static final f_2<MyArt> _date;

    public static final f_2<MyArt>[] __ALL_PROPERTIES;

    static {
        // The id property is built without a name or numbers and is always placed first in
        // __ALL_PROPERTIES.
        f_2<MyArt> idProperty = new f_2<>(entityInfo, long.class);
        // MyArtCursor reads each property's id field into its __ID_ constants, so changing a
        // number here changes what the cursor writes.
        _percent = new f_2<>(entityInfo, 1, 2, int.class, "percent");
        _pic_version = new f_2<>(entityInfo, 2, 3, String.class, "pic_version");
        _status = new f_2<>(entityInfo, 3, 4, String.class, "status");
        _itemId = new f_2<>(entityInfo, 4, 5, String.class, "itemId");
        _filledIds = new f_2<>(entityInfo, 5, 6, String.class, "filledIds");
        _pickColor = new f_2<>(entityInfo, 6, 7, String.class, "pickColor");
        _allSortColor = new f_2<>(entityInfo, 7, 8, String.class, "allSortColor");
        _savePath = new f_2<>(entityInfo, 8, 9, String.class, "savePath");
        _date = new f_2<>(entityInfo, 9, 10, long.class, "date");
        // The order is the id first, then the properties ascending by their first number.
        __ALL_PROPERTIES = new f_2[]{idProperty, _percent, _pic_version, _status, _itemId, _filledIds, _pickColor,
                _allSortColor, _savePath, _date};
    }

    @Override
    public final f_2<MyArt>[] x() {
        return __ALL_PROPERTIES;
    }

    @Override
    public final Class<MyArt> y() {
        return MyArt.class;
    }

    @Override
    public final int A() {
        return 9;
    }

    @Override
    public final String C() {
        return "MyArt";
    }

    @Override
    public final hb.a_2<MyArt> z() {
        return cursorFactory;
    }

    @Override
    public final hb.b_2<MyArt> B() {
        return idGetter;
    }

    /**
     * Supplies the id for MyArtCursor.a(). It is returned by B().
     */
    public static final class MyArtIdGetter implements hb.b_2<MyArt> {
        @Override
        public final long a(MyArt object) {
            return object.getId();
        }
    }
}
