/*
 * True for null or for a string of length 0; a string of spaces counts as not empty.
 */
package com.tordanix.studyabroad.util;

public class StringUtils {

    public static boolean stringIsEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
