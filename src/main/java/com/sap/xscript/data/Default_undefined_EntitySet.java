/*
 * Returns the shared EntitySet.undefined for null, otherwise the argument unchanged.
 */
package com.sap.xscript.data;

abstract class Default_undefined_EntitySet {

    public static EntitySet ifNull(EntitySet the_value) {
        return (null == the_value) ? (EntitySet.undefined) : the_value;
    }
}
