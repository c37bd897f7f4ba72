// Stands in for ObjectBox's io.objectbox.model.EntityFlags on aarch64 (the flag the model uses).
package io.objectbox.model;

public final class EntityFlags {
    public static final int USE_NO_ARG_CONSTRUCTOR = 1;
}
