package com.sap.xscript.data;

/**
 * A set of entities of one entity type.
 */
public class EntitySet {
    public static final EntitySet undefined = new EntitySet(null);

    private EntityType my_entityType;

    public EntitySet(EntityType the_entityType) {
        this.my_entityType = the_entityType;
    }

    public EntityType getEntityType() {
        return this.my_entityType;
    }
}
