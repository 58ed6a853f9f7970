package com.sap.xscript.data;

/**
 * A property of an entity type or a complex type. The type of a navigation property is the entity
 * type that it leads to.
 */
public class PropertyInfo {
    private String my_name;
    private DataType my_type;
    private boolean my_nullable;
    private boolean my_readOnly;
    private boolean my_navigation;

    public PropertyInfo(String the_name, DataType the_type, boolean the_nullable, boolean the_readOnly, boolean the_navigation) {
        this.my_name = the_name;
        this.my_type = the_type;
        this.my_nullable = the_nullable;
        this.my_readOnly = the_readOnly;
        this.my_navigation = the_navigation;
    }

    public String getName() {
        return this.my_name;
    }

    public DataType getType() {
        return this.my_type;
    }

    public DataType getDataType() {
        return this.my_type;
    }

    public boolean isNullable() {
        return this.my_nullable;
    }

    public boolean getReadOnly() {
        return this.my_readOnly;
    }

    public boolean isNavigation() {
        return this.my_navigation;
    }
}
