/*
 * Stand-in for xUtils 2's HttpMultipartMode; MultipartEntity hands it on to httpmime's mode of the
 * same name.
 */
package com.lidroid.xutils.http.client.multipart;

public enum HttpMultipartMode {
    STRICT
}
