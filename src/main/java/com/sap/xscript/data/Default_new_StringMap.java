/*
 * Returns a newly constructed StringMap for null, otherwise the argument unchanged.
 */
package com.sap.xscript.data;

abstract class Default_new_StringMap {

    public static StringMap ifNull(StringMap the_value) {
        return (null == the_value) ? (new StringMap()) : the_value;
    }
}
