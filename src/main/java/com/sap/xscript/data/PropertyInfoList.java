package com.sap.xscript.data;

import java.util.ArrayList;

/**
 * A list of properties, in the order they were added.
 */
public class PropertyInfoList {
    private ArrayList<PropertyInfo> my_items = new ArrayList<PropertyInfo>();

    public void add(PropertyInfo the_item) {
        this.my_items.add(the_item);
    }

    public PropertyInfo get(int the_index) {
        return this.my_items.get(the_index);
    }

    public int length() {
        return this.my_items.size();
    }
}
