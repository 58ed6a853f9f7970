package com.sap.xscript.data;

abstract class Default_empty_EntityTypeList {

    /**
     * Null becomes the shared EntityTypeList.empty instance, the same object on every call.
     */
    public static EntityTypeList ifNull(EntityTypeList the_thiz) {
        return (null == the_thiz) ? (EntityTypeList.empty) : the_thiz;
    }
}
