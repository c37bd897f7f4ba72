// Stands in for ObjectBox's io.objectbox.Box on aarch64: keeps each entity's property values by
// id in memory and builds a fresh object on every read, setting the fields by property name.
package io.objectbox;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

public class Box<T> {
    private static final AtomicLong HANDLES = new AtomicLong();

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final long handle;
    /**
     * Rows live only in this map, so stored entities are gone when the process ends; ObjectBox
     * writes them to the store's directory.
     */
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private Map<Integer, Object> pending;
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
        this.handle = HANDLES.incrementAndGet();
        Cursor.BOXES.put(handle, this);
    }

    /**
     * Puts run under this box's lock alone, with no transaction behind them.
     */
    public synchronized long put(T entity) {
        pending = new HashMap<>();
        return info.getCursorFactory().createCursor(new Transaction(), handle, store).put(entity);
    }

    void collect(int propertyId, Object value) {
        if (propertyId != 0 && value != null) {
            pending.put(propertyId, value);
        }
    }

    long finishPut(long key, int flags) {
        if ((flags & 2) == 0) {
            return 0;
        }
        long id = key != 0 ? key : lastId + 1;
        lastId = Math.max(lastId, id);
        pending.put(info.getIdProperty().id, id);
        rows.put(id, pending);
        return id;
    }

    public synchronized T get(long id) {
        Map<Integer, Object> row = rows.get(id);
        return row == null ? null : read(row);
    }

    public List<T> getAll() {
        return find(row -> true, Integer.MAX_VALUE);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this, condition);
    }

    /** The rows that match, in id order, for Query. */
    public synchronized List<T> find(QueryCondition<T> condition, int limit) {
        List<T> result = new ArrayList<>();
        for (Map<Integer, Object> row : rows.values()) {
            if (result.size() < limit && condition.matches(row)) {
                result.add(read(row));
            }
        }
        return result;
    }

    private T read(Map<Integer, Object> row) {
        try {
            T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Object value = row.get(property.id);
                if (value == null) {
                    continue;
                }
                Field field = info.getEntityClass().getDeclaredField(property.name);
                field.setAccessible(true);
                if (field.getType() == int.class) {
                    field.setInt(entity, ((Number) value).intValue());
                } else if (field.getType() == long.class) {
                    field.setLong(entity, ((Number) value).longValue());
                } else {
                    field.set(entity, value);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
