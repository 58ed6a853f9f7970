package com.sap.xscript.data;

import java.util.HashMap;

/**
 * A value of an entity type or a complex type: a value for each property that has one.
 */
public abstract class StructureValue extends DataValue {
    private StructureType my_type;
    private HashMap<String, DataValue> my_values = new HashMap<String, DataValue>();

    protected StructureValue(StructureType the_type) {
        this.my_type = the_type;
    }

    @Override
    public DataType getDataType() {
        return this.my_type;
    }

    /**
     * Null when the property has no value.
     */
    public DataValue getValue(PropertyInfo the_property) {
        return this.my_values.get(the_property.getName());
    }

    public void setValue(PropertyInfo the_property, DataValue the_value) {
        this.my_values.put(the_property.getName(), the_value);
    }
}
