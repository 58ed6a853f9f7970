package com.sap.xscript.core;

/**
 * Pearson hashing: each byte of the input indexes a permutation of 0 to 255.
 */
public abstract class PearsonHashing {
    private static final int[] TABLE = new int[256];

    static {
        // 167 is odd, so i * 167 + 13 runs through every value of 0 to 255 once.
        for (int i = 0; i < 256; i++) {
            TABLE[i] = (i * 167 + 13) & 255;
        }
    }

    /**
     * Hashes both bytes of each character of the_value.
     */
    public static int hashString(String the_value) {
        int hash = 0;
        for (int i = 0; i < the_value.length(); i++) {
            char c = the_value.charAt(i);
            hash = TABLE[(hash ^ (c >> 8)) & 255];
            hash = TABLE[(hash ^ c) & 255];
        }
        return hash;
    }
}
