// Stands in for ObjectBox's io.objectbox.query.QueryCondition on aarch64: a test on a stored row
// (property id to value).
package io.objectbox.query;

import java.util.Map;

public interface QueryCondition<T> {
    boolean matches(Map<Integer, Object> row);
}
