/*
 * Holds string keys for app events; each constant's value equals its own name.
 */
package com.tordanix.studyabroad.util;

public class KVOEvents {
    public static final String ORDER_LOGIN_COMEBACK = "ORDER_LOGIN_COMEBACK";

    public static final String CHANNEL_REFRESH = "CHANNEL_REFRESH";

    public static final String ADD_CHANNEL = "ADD_CHANNEL";

    public static final String CHANNEL_MORE = "CHANNEL_MORE";
}
