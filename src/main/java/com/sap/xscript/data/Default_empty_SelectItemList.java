/*
 * Returns the shared SelectItemList.empty for null, otherwise the argument unchanged.
 */
package com.sap.xscript.data;

abstract class Default_empty_SelectItemList {

    public static SelectItemList ifNull(SelectItemList the_value) {
        return (null == the_value) ? (SelectItemList.empty) : the_value;
    }
}
