package com.sap.xscript.data;

abstract class Default_empty_ExpandItemList {

    /**
     * Null becomes the shared ExpandItemList.empty instance, the same object on every call.
     */
    public static ExpandItemList ifNull(ExpandItemList the_thiz) {
        return (null == the_thiz) ? (ExpandItemList.empty) : the_thiz;
    }
}
