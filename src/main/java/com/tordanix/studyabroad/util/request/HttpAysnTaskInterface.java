/*
 * Low-level completion callback that HttpRequestBase implements and passes to HttpClientUtils.post
 * as the listener.
 */
package com.tordanix.studyabroad.util.request;

public interface HttpAysnTaskInterface {

    public final static int DISMISS_CODE = -100;

    public void requestComplete(Object tag, int statusCode, Object header, String responseString, boolean isCache);

}
