package com.sap.xscript.data;

/**
 * A data type, identified by its code.
 */
public class DataType {
    /**
     * Code of a list of complex values.
     */
    public static final int COMPLEX_LIST = 62;

    private int my_code;
    private String my_name;

    public DataType(int the_code, String the_name) {
        this.my_code = the_code;
        this.my_name = the_name;
    }

    public int getCode() {
        return this.my_code;
    }

    public String getName() {
        return this.my_name;
    }

    public boolean isComplexList() {
        return this.my_code == COMPLEX_LIST;
    }
}
