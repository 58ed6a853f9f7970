/*
 * Returns the shared ExpandItemList.empty for null, otherwise the argument unchanged.
 */
package com.sap.xscript.data;

abstract class Default_empty_ExpandItemList {

    public static ExpandItemList ifNull(ExpandItemList the_value) {
        return (null == the_value) ? (ExpandItemList.empty) : the_value;
    }
}
