/*
 * Stand-in for xUtils 2's ResponseStream: the status code and body stream of one HttpURLConnection.
 */
package com.lidroid.xutils.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class ResponseStream {
    private final HttpURLConnection connection;
    private final int statusCode;
    private final InputStream baseStream;

    public ResponseStream(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        statusCode = connection.getResponseCode();
        baseStream = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getBaseStream() {
        return baseStream;
    }

    /** Closes the body stream and lets the connection go. */
    public void close() throws IOException {
        try {
            if (baseStream != null) {
                baseStream.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
