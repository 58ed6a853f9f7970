package com.sap.xscript.data;

/**
 * An entity type, named with its namespace.
 */
public class EntityType extends StructureType {
    public EntityType(String the_name) {
        super(52, the_name);
    }
}
