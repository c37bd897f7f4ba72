/*
 * Gives ObjectBox a hand-built binary model of its two entities, MyArt and UserProperty, and
 * returns a store builder registered with their entity infos. Every entity and property id and uid
 * here has to match those infos and the database already on the device, so adding or renaming a
 * property also needs new ids here.
 */
package com.telmevia.coloringbook.orm;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The store's model: entity and property ids as MyArtEntityInfo and UserPropertyEntityInfo give
 * them.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // The builder is created from the model's serialized bytes, then each entity's info is
        // registered so boxes of that class can be opened.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(MyArtEntityInfo.entityInfo);
        builder.entity(UserPropertyEntityInfo.entityInfo);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The highest entity id and uid in use, those of UserProperty; a new entity has to take
        // ids above them.
        modelBuilder.lastEntityId(10, 1000L);
        // Neither entity has an index or a relation, so both last ids are zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        EntityBuilder entityBuilder = modelBuilder.entity("MyArt");
        // lastPropertyId names the highest property, date with id 10 and uid 910; each uid is the
        // entity's uid plus the property id.
        entityBuilder.id(9, 900L).lastPropertyId(10, 910L);
        // The entities have no all-properties constructor: the native store must use the no-arg one.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // The ID flag marks the long primary key that ObjectBox assigns.
        entityBuilder.property("id", PropertyType.Long).id(1, 901L).flags(PropertyFlags.ID);
        // The primitive int and long properties are NOT_NULL; the string properties stay nullable.
        entityBuilder.property("percent", PropertyType.Int).id(2, 902L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("pic_version", PropertyType.String).id(3, 903L);
        entityBuilder.property("status", PropertyType.String).id(4, 904L);
        entityBuilder.property("itemId", PropertyType.String).id(5, 905L);
        entityBuilder.property("filledIds", PropertyType.String).id(6, 906L);
        entityBuilder.property("pickColor", PropertyType.String).id(7, 907L);
        entityBuilder.property("allSortColor", PropertyType.String).id(8, 908L);
        entityBuilder.property("savePath", PropertyType.String).id(9, 909L);
        entityBuilder.property("date", PropertyType.Long).id(10, 910L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("UserProperty");
        // Entity 10, uid 1000; its last property, vip, has id 6 and uid 1006.
        entityBuilder.id(10, 1000L).lastPropertyId(6, 1006L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 1001L).flags(PropertyFlags.ID);
        entityBuilder.property("hint", PropertyType.Int).id(2, 1002L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("bucket", PropertyType.Int).id(3, 1003L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("diamond", PropertyType.Int).id(4, 1004L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("gold", PropertyType.Int).id(5, 1005L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("vip", PropertyType.Int).id(6, 1006L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        return modelBuilder.build();
    }
}
