/*
 * Declares HomeTagUtil as an empty class with no members.
 */
package com.tordanix.studyabroad.util;

public class HomeTagUtil {
}
