/*
 * Stand-in for xUtils 2's RequestParams: the content type, headers and body entity of a request
 * that util/ParamUtils builds.
 */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private String contentType;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private HttpEntity bodyEntity;

    public RequestParams() {
    }

    /** The body entity carries its own charset, so this one is not kept. */
    public RequestParams(String charset) {
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public HttpEntity getEntity() {
        return bodyEntity;
    }
}
