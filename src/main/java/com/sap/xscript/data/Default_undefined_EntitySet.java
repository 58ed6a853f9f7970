package com.sap.xscript.data;

abstract class Default_undefined_EntitySet {

    /**
     * Null becomes the shared EntitySet.undefined instance, not a new set.
     */
    public static EntitySet ifNull(EntitySet the_thiz) {
        return (null == the_thiz) ? (EntitySet.undefined) : the_thiz;
    }
}
