package com.sap.xscript.data;

/**
 * A list of the items of a query's select option.
 */
public class SelectItemList {
    public static final SelectItemList empty = new SelectItemList();
}
