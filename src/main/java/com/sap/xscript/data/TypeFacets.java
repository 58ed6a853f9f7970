package com.sap.xscript.data;

/**
 * The facets of a data type.
 */
public class TypeFacets {
}
