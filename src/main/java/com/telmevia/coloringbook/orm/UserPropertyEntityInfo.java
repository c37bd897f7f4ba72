package com.telmevia.coloringbook.orm;

import fb.c_2;
import fb.f_2;

public final class UserPropertyEntityInfo implements c_2<UserProperty> {

    public static final UserPropertyCursor.UserPropertyCursorFactory cursorFactory =
            new UserPropertyCursor.UserPropertyCursorFactory();

    public static final UserPropertyIdGetter idGetter = new UserPropertyIdGetter();

    /**
     * Must stay above the static block, since every property below is built with entityInfo.
     */
    public static final UserPropertyEntityInfo entityInfo = new UserPropertyEntityInfo();

    public static final f_2<UserProperty> _hint;

    public static final f_2<UserProperty> _bucket;

    public static final f_2<UserProperty> _diamond;

    public static final f_2<UserProperty> _gold;

    public static final f_2<UserProperty> _vip;

    public static final f_2<UserProperty>[] __ALL_PROPERTIES;

    static {
        // The id property uses the short constructor and always comes first in the array.
        f_2<UserProperty> idProperty = new f_2<>(entityInfo, long.class);
        // UserPropertyCursor copies each id field into its __ID_ constants and pairs them with the
        // getters in this order.
        _hint = new f_2<>(entityInfo, 1, 2, int.class, "hint");
        _bucket = new f_2<>(entityInfo, 2, 3, int.class, "bucket");
        _diamond = new f_2<>(entityInfo, 3, 4, int.class, "diamond");
        _gold = new f_2<>(entityInfo, 4, 5, int.class, "gold");
        _vip = new f_2<>(entityInfo, 5, 6, int.class, "vip");
        // The id comes first, followed by the properties ascending by their first number.
        __ALL_PROPERTIES = new f_2[]{idProperty, _hint, _bucket, _diamond, _gold, _vip};
    }

    @Override
    public final f_2<UserProperty>[] x() {
        return __ALL_PROPERTIES;
    }

    @Override
    public final Class<UserProperty> y() {
        return UserProperty.class;
    }

    @Override
    public final int A() {
        return 10;
    }

    @Override
    public final String C() {
        return "UserProperty";
    }

    @Override
    public final hb.a_2<UserProperty> z() {
        return cursorFactory;
    }

    @Override
    public final hb.b_2<UserProperty> B() {
        return idGetter;
    }

    public static final class UserPropertyIdGetter implements hb.b_2<UserProperty> {
        @Override
        public final long a(UserProperty object) {
            return object.getId();
        }
    }

}
