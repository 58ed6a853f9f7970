/*
 * Returns a newly constructed DataQuery for null, otherwise the argument unchanged.
 */
package com.sap.xscript.data;

abstract class Default_new_DataQuery {

    public static DataQuery ifNull(DataQuery the_value) {
        return (null == the_value) ? (new DataQuery()) : the_value;
    }
}
