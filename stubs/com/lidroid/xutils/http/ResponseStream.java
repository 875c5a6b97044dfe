/*
 * Stand-in for xUtils 2's ResponseStream: the status code and body stream of one HttpURLConnection.
 */
package com.lidroid.xutils.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class ResponseStream {
    private final int statusCode;
    private final InputStream baseStream;

    public ResponseStream(HttpURLConnection connection) throws IOException {
        statusCode = connection.getResponseCode();
        baseStream = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getBaseStream() {
        return baseStream;
    }
}
