// Stands in for ObjectBox's io.objectbox.model.PropertyFlags on aarch64 (the flags the model uses).
package io.objectbox.model;

public final class PropertyFlags {
    public static final int ID = 1;
    public static final int NOT_NULL = 4;
}
