/*
 * An entity on top of StructureValue: the EntityType cast in getEntityType holds because the
 * constructor takes only an EntityType, and getComplexList gives null for unset properties.
 */
package com.sap.xscript.data;

/**
 * An entity.
 */
public class EntityValue extends StructureValue {
    public EntityValue(EntityType the_type) {
        super(the_type);
    }

    public EntityType getEntityType() {
        return (EntityType) this.getDataType();
    }

    public ComplexValueList getComplexList(PropertyInfo the_property) {
        return (ComplexValueList) this.getValue(the_property);
    }
}
