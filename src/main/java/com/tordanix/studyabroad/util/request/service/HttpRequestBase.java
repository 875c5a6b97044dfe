/*
 * Shared base for the request classes. A subclass puts its fields into paramMap (array fields into
 * datas) and then calls a send method, which adds a timestamp and an MD5 sign and posts through
 * HttpClientUtils with this object as the listener. requestComplete then passes the response text
 * on to the caller's callback.
 */
package com.tordanix.studyabroad.util.request.service;

import android.content.Context;
import android.text.TextUtils;

import com.tordanix.studyabroad.util.Urls;
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;
import com.tordanix.studyabroad.util.request.HttpAysnTaskInterface;
import com.tordanix.studyabroad.util.request.HttpClientUtils;

import java.util.HashMap;

public class HttpRequestBase implements HttpAysnTaskInterface {

    private Context context;

    protected HttpClientUtils clientUtils;

    /**
     * Created once per instance and never cleared by the shown code, so a key set for one call
     * stays in place for any later call on the same object.
     */
    protected HashMap<String, String> paramMap;

    private HttpAysnResultInterface callback;

    private Integer mTag;

    public HttpRequestBase(Context context, Integer tag, HttpAysnResultInterface callback) {
        this.context = context;
        this.mTag = tag;
        this.callback = callback;
        this.clientUtils = new HttpClientUtils();
        this.paramMap = new HashMap<String, String>();
        datas = new HashMap<String, String[]>();
    }

    protected HashMap<String, String[]> datas;

    @Override
    public void requestComplete(Object tag, int statusCode, Object header, String responseString, boolean isCache) {
        // Only the tag, status and body are passed on; the header and the cache flag are dropped.
        callback.dataCallBack(tag, statusCode, responseString);
    }

    protected void sendPostRequst(String methodName) {
        // An empty or null URL sends nothing, and no callback follows.
        if (!TextUtils.isEmpty(methodName)) {
            // ti is whole seconds as text, so 12345678 ms gives "12345". The sign is the MD5 of
            // APP_SIGN_KEY followed by that text.
            String ti = System.currentTimeMillis() / 1000 + "";
            String sign = HttpClientUtils.md5(Urls.APP_SIGN_KEY + ti);
            paramMap.put("sign", sign);
            paramMap.put("ti", ti);

            clientUtils.post(mTag, methodName, paramMap, this);
        }
    }

    protected void sendPostRequst(String methodName, String token) {
        if (!TextUtils.isEmpty(methodName)) {
            String ti = System.currentTimeMillis() / 1000 + "";
            String sign = HttpClientUtils.md5(Urls.APP_SIGN_KEY + ti);
            paramMap.put("token", token);
            paramMap.put("ti", ti);
            paramMap.put("sign", sign);

            clientUtils.post(mTag, methodName, paramMap, this);
        }
    }

    /**
     * Signs the same way as sendPostRequst but also passes datas, so the array values are posted.
     */
    protected void sendPostByArrary(String methodName) {
        if (!TextUtils.isEmpty(methodName)) {
            String ti = System.currentTimeMillis() / 1000 + "";
            String sign = HttpClientUtils.md5(Urls.APP_SIGN_KEY + ti);
            paramMap.put("sign", sign);
            paramMap.put("ti", ti);

            clientUtils.post(mTag, methodName, paramMap, datas, this);
        }
    }

}
