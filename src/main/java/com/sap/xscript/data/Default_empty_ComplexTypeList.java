/*
 * Returns the shared ComplexTypeList.empty for null, otherwise the argument unchanged.
 */
package com.sap.xscript.data;

abstract class Default_empty_ComplexTypeList {

    public static ComplexTypeList ifNull(ComplexTypeList the_value) {
        return (null == the_value) ? (ComplexTypeList.empty) : the_value;
    }
}
