// Stands in for ObjectBox's io.objectbox.query.Query on aarch64: filters the box's rows in id order.
package io.objectbox.query;

import java.util.List;

import io.objectbox.Box;

public class Query<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;

    Query(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    public List<T> find() {
        return box.find(condition, Integer.MAX_VALUE);
    }

    public T findFirst() {
        List<T> found = box.find(condition, 1);
        return found.isEmpty() ? null : found.get(0);
    }
}
