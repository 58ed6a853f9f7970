package com.sap.xscript.data;

abstract class Default_new_DataValueMap {

    /**
     * Each null argument gets its own new DataValueMap, so callers never share one.
     */
    public static DataValueMap ifNull(DataValueMap the_thiz) {
        return (null == the_thiz) ? (new DataValueMap()) : the_thiz;
    }
}
