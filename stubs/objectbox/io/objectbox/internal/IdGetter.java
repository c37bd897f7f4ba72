// Stands in for ObjectBox's io.objectbox.internal.IdGetter on aarch64.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
