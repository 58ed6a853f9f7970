/*
 * Keeps its values in an ArrayList and reports, as its own type, the type its subclass passes in,
 * such as a complex list type.
 */
package com.sap.xscript.data;

import java.util.ArrayList;

/**
 * A list of values, itself a value of the list's type.
 */
public abstract class DataValueList<T extends DataValue> extends DataValue {
    private DataType my_type;
    private ArrayList<T> my_items = new ArrayList<T>();

    protected DataValueList(DataType the_type) {
        this.my_type = the_type;
    }

    @Override
    public DataType getDataType() {
        return this.my_type;
    }

    /**
     * Items keep the order they were added in; duplicates and null are allowed.
     */
    public void add(T the_item) {
        this.my_items.add(the_item);
    }

    /**
     * An index out of range throws IndexOutOfBoundsException from the ArrayList.
     */
    public T get(int the_index) {
        return this.my_items.get(the_index);
    }

    public int length() {
        return this.my_items.size();
    }
}
