/*
 * Sends URL-encoded form POSTs from a new thread each time. The body is built on the caller's
 * thread, sent, and the reply is read. Then the status, header map and body text are posted back
 * through a main-looper Handler to the caller's HttpAysnTaskInterface. getInstance gives the one
 * shared instance, which holds no state between requests.
 */
package com.tordanix.studyabroad.util.request;

import android.os.Handler;
import android.os.Looper;

import com.tordanix.studyabroad.util.MD5Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Form POSTs on a background thread. The callback always runs later on the main thread, with the
 * HTTP status (0 when no answer came) and the body ("" when there is none).
 */
public class HttpClientUtils {

    private static HttpClientUtils instance;

    /**
     * Synchronized so two threads calling this first cannot create two instances.
     */
    public static synchronized HttpClientUtils getInstance() {
        if (instance == null) {
            instance = new HttpClientUtils();
        }
        return instance;
    }

    public static String md5(String str) {
        return MD5Utils.encrypt(str);
    }

    /**
     * Same as the full post with no array fields.
     */
    public void post(Object tag, String url, Map<String, String> params, HttpAysnTaskInterface callback) {
        post(tag, url, params, null, callback);
    }

    /**
     * Each array goes as repeated name[] fields.
     */
    public void post(final Object tag, final String url, Map<String, String> params,
                     Map<String, String[]> arrays, final HttpAysnTaskInterface callback) {
        // The body is built before the thread starts, so params is read on the calling thread, and
        // a null params map fails here and not in the background.
        final StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                appendField(form, entry.getKey(), entry.getValue());
            }
            if (arrays != null) {
                for (Map.Entry<String, String[]> entry : arrays.entrySet()) {
                    for (String value : entry.getValue()) {
                        // An entry "tags" with values "a" and "b" adds
                        // "tags%5B%5D=a&tags%5B%5D=b", as the brackets are encoded too.
                        appendField(form, entry.getKey() + "[]", value);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // The handler is bound to the main looper whatever thread calls post, which is why the
        // callback always runs on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // These defaults are what the callback gets when the connection fails before any
                // answer.
                int statusCode = 0;
                Map<String, List<String>> headers = null;
                String result = "";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    statusCode = connection.getResponseCode();
                    headers = connection.getHeaderFields();
                    // A status of 400 or more is read from the error stream, which can be null;
                    // the body then stays "".
                    InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        // The loop stops when read returns -1 at the end of the stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                        in.close();
                        result = body.toString("UTF-8");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final int status = statusCode;
                final Object header = headers;
                final String response = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The last argument is always false, because nothing here reads from a
                        // cache.
                        callback.requestComplete(tag, status, header, response, false);
                    }
                });
            }
        }.start();
    }

    private static void appendField(StringBuilder form, String name, String value) throws UnsupportedEncodingException {
        // "&" goes only between fields, and a null value is sent as empty: name "a b" with value
        // "x&y" gives "a+b=x%26y".
        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8"))
                .append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }
}
