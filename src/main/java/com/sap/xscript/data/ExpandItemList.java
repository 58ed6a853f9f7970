package com.sap.xscript.data;

/**
 * A list of the items of a query's expand option.
 */
public class ExpandItemList {
    public static final ExpandItemList empty = new ExpandItemList();
}
