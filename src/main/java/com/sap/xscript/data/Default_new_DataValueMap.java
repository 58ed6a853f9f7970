/*
 * Returns a newly constructed DataValueMap for null, otherwise the argument unchanged.
 */
package com.sap.xscript.data;

abstract class Default_new_DataValueMap {

    public static DataValueMap ifNull(DataValueMap the_value) {
        return (null == the_value) ? (new DataValueMap()) : the_value;
    }
}
