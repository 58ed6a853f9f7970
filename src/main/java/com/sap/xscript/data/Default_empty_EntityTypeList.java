/*
 * Returns the shared EntityTypeList.empty for null, otherwise the argument unchanged.
 */
package com.sap.xscript.data;

abstract class Default_empty_EntityTypeList {

    public static EntityTypeList ifNull(EntityTypeList the_value) {
        return (null == the_value) ? (EntityTypeList.empty) : the_value;
    }
}
