package com.sap.xscript.data;

/**
 * A map of strings.
 */
public class StringMap {
}
