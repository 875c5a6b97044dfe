/*
 * Receives the tag, status code and response body that HttpRequestBase forwards.
 */
package com.tordanix.studyabroad.util.request;

public interface HttpAysnResultInterface {

    public void dataCallBack(Object tag, int statusCode, Object result);
}
