package com.sap.xscript.data;

/**
 * A map of data values.
 */
public class DataValueMap {
}
