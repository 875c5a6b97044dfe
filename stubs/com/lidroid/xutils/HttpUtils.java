/*
 * Stand-in for xUtils 2's HttpUtils (no registry serves xUtils 2): only the synchronous request
 * that util/DownloadFiles calls, made for real with HttpURLConnection.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method.name());
        return new ResponseStream(connection);
    }
}
