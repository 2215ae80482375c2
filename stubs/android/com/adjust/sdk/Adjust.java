/*
 * Stand-in for the Adjust attribution SDK: a plain stand-in, no attribution service here.
 */
package com.adjust.sdk;

public class Adjust {

    /** No attribution service here, so no Adjust device id: always null. */
    public static String getAdid() {
        return null;
    }
}
