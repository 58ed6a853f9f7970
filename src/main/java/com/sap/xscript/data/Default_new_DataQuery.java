package com.sap.xscript.data;

abstract class Default_new_DataQuery {

    /**
     * Each null argument gets its own new DataQuery, so callers never share one.
     */
    public static DataQuery ifNull(DataQuery the_thiz) {
        return (null == the_thiz) ? (new DataQuery()) : the_thiz;
    }
}
