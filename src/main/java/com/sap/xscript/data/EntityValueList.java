package com.sap.xscript.data;

/**
 * A list of entities, such as the target of a navigation property.
 */
public class EntityValueList extends DataValueList<EntityValue> {
    public static final DataType TYPE = new DataType(63, "entityValueList");

    public EntityValueList() {
        super(TYPE);
    }
}
