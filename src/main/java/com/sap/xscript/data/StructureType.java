package com.sap.xscript.data;

/**
 * A type made of named properties: an entity type or a complex type.
 */
public abstract class StructureType extends DataType {
    private PropertyInfoList my_properties = new PropertyInfoList();

    protected StructureType(int the_code, String the_name) {
        super(the_code, the_name);
    }

    public void addProperty(PropertyInfo the_property) {
        this.my_properties.add(the_property);
    }

    /**
     * All properties, navigation properties included.
     */
    public PropertyInfoList getPropertyList() {
        return this.my_properties;
    }

    /**
     * The properties that are not navigation properties.
     */
    public PropertyInfoList getStructuralProperties() {
        PropertyInfoList list = new PropertyInfoList();
        for (int i = 0; i < this.my_properties.length(); i++) {
            if (!this.my_properties.get(i).isNavigation()) {
                list.add(this.my_properties.get(i));
            }
        }
        return list;
    }
}
