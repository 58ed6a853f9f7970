package com.sap.xscript.data;

abstract class Default_new_StringMap {

    /**
     * Each null argument gets its own new StringMap, so callers never share one.
     */
    public static StringMap ifNull(StringMap the_thiz) {
        return (null == the_thiz) ? (new StringMap()) : the_thiz;
    }
}
