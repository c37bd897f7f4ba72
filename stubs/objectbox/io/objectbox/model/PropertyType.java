// Stands in for ObjectBox's io.objectbox.model.PropertyType on aarch64 (the types the model uses).
package io.objectbox.model;

public final class PropertyType {
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short String = 9;
}
