package com.sap.xscript.data;

/**
 * A list of entity types.
 */
public class EntityTypeList {
    public static final EntityTypeList empty = new EntityTypeList();
}
