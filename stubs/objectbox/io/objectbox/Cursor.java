// Stands in for ObjectBox's io.objectbox.Cursor on aarch64. The collect calls of the generated
// cursors hand their values, by property id, to the in-memory Box the cursor handle names.
package io.objectbox;

import java.io.Closeable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Cursor<T> implements Closeable {
    static final Map<Long, Box<?>> BOXES = new ConcurrentHashMap<>();

    protected final long cursor;

    /**
     * Only the handle is kept here; the transaction, entity info and store are ignored, while
     * ObjectBox's cursor works inside its transaction.
     */
    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    @Override
    public void close() {
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        Box<?> box = BOXES.get(cursor);
        box.collect(idStr1, valueStr1);
        box.collect(idStr2, valueStr2);
        box.collect(idStr3, valueStr3);
        box.collect(idStr4, valueStr4);
        return box.finishPut(keyIfComplete, flags);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2,
                                        int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        Box<?> box = BOXES.get(cursor);
        box.collect(idStr1, valueStr1);
        box.collect(idStr2, valueStr2);
        box.collect(idStr3, valueStr3);
        box.collect(idBA1, valueBA1);
        box.collect(idLong1, valueLong1);
        box.collect(idLong2, valueLong2);
        box.collect(idLong3, valueLong3);
        box.collect(idInt1, valueInt1);
        box.collect(idInt2, valueInt2);
        box.collect(idInt3, valueInt3);
        box.collect(idFloat1, valueFloat1);
        box.collect(idDouble1, valueDouble1);
        return box.finishPut(keyIfComplete, flags);
    }
}
