package com.sap.xscript.data;

abstract class Default_empty_ComplexTypeList {

    /**
     * Null becomes the shared ComplexTypeList.empty instance, the same object on every call.
     */
    public static ComplexTypeList ifNull(ComplexTypeList the_thiz) {
        return (null == the_thiz) ? (ComplexTypeList.empty) : the_thiz;
    }
}
