/*
 * Returns a newly constructed TypeFacets for null, otherwise the argument unchanged.
 */
package com.sap.xscript.data;

abstract class Default_new_TypeFacets {

    public static TypeFacets ifNull(TypeFacets the_value) {
        return (null == the_value) ? (new TypeFacets()) : the_value;
    }
}
