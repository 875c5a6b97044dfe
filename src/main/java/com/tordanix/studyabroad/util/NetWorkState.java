/*
 * Tells whether the device has a connected network right now.
 */
package com.tordanix.studyabroad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkState {

    public static boolean isNetWorkConnection(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conn.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return netInfo != null && netInfo.isConnected();
    }
}
