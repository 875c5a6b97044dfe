/*
 * Stand-in for xUtils 2's InputStreamBody: a file part of a known length, encoded by httpmime.
 */
package com.lidroid.xutils.http.client.multipart.content;

import java.io.InputStream;

public class InputStreamBody extends org.apache.http.entity.mime.content.InputStreamBody {
    private final long length;

    public InputStreamBody(InputStream in, long length, String fileName) {
        super(in, "application/octet-stream", fileName);
        this.length = length;
    }

    @Override
    public long getContentLength() {
        return length;
    }
}
