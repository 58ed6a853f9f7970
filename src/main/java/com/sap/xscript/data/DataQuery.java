package com.sap.xscript.data;

/**
 * A query of data.
 */
public class DataQuery {
}
