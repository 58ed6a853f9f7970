package com.sap.xscript.data;

/**
 * A value of a complex type.
 */
public class ComplexValue extends StructureValue {
    public ComplexValue(ComplexType the_type) {
        super(the_type);
    }

    public ComplexType getComplexType() {
        return (ComplexType) this.getDataType();
    }
}
