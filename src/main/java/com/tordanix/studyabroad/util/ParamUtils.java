/*
 * Builds xUtils RequestParams for two kinds of server call: a JSON body request and a multipart
 * file upload. Both kinds add the same device headers through addHeader. Both sign the request by
 * passing a map to SigUtils.sig and send the result as field s. That map holds fixed app
 * credentials, a millisecond timestamp, the cached ticket when present, and the call's own fields.
 */
package com.tordanix.studyabroad.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.tordanix.studyabroad.constant.CacheConstant;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.InputStreamBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamUtils {
    /**
     * Declares the body as UTF-8 JSON. If the string entity cannot be built, the params are still
     * returned with their headers but with no body.
     */
    public static RequestParams getRequestParams(Map<String, Object> params, Context mContext) {
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.setContentType("application/json");
        addHeader(requestParams, mContext);
        try {
            JSONObject obj = getJSONObject(params, mContext);
            String requestStr = obj.toString();
            StringEntity entity = new StringEntity(requestStr,"UTF-8");
            requestParams.setBodyEntity(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return requestParams;
    }

    /**
     * curr becomes the ts field of the signature. The key t is added only when CacheUtils holds a
     * non-empty ticket.
     */
    public static Map<String, Object> getSigMap(Context mContext, String curr) {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("appPwd", "YOUR_APP_PASSWORD");
        map.put("ts", curr);
        String ticket = CacheUtils.getString(mContext, CacheConstant.TICKET, "");
        if (!TextUtils.isEmpty(ticket)) {
            map.put("t", ticket);
        }
        return map;
    }

    public static JSONObject getJSONObject(Map<String, Object> params, Context mContext) {
        JSONObject request = new JSONObject();
        // Milliseconds since the epoch, written as a decimal string.
        String curr = String.valueOf(new Date().getTime());
        try {
            Map<String, Object> sigMap = getSigMap(mContext, curr);
            if(params != null) {
                Set<String> keySet = params.keySet();
                for (String key : keySet) {
                    // Each caller field goes into both the signed map and the JSON. A caller key
                    // named appId, appPwd or ts replaces the fixed value, but only inside the
                    // signature.
                    sigMap.put(key, params.get(key));
                    request.put(key, params.get(key));
                }
            }
            // The JSON itself carries only the caller fields, s and t. appId, appPwd and ts are
            // covered by the signature but are not put in this body.
            request.put("s", SigUtils.sig(sigMap));
            String ticket = CacheUtils.getString(mContext, CacheConstant.TICKET, "");
            if (!TextUtils.isEmpty(ticket)) {
                // t is written after the caller fields, so it replaces any caller field named t in
                // the JSON.
                request.put("t", ticket);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    public static void addHeader(RequestParams mRequestParams,
                                 Context mContext) {
        // For a null context both system lookups are skipped. The headers then carry the fixed
        // no-network label as nett and 0*0 as screensize.
        NetworkInfo netInfo = null;
        if (mContext != null) {
            ConnectivityManager conn = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            netInfo = conn.getActiveNetworkInfo();
        }
        String type = "无网络";
        if (netInfo != null) {
            // getTypeName gives the active network's type name, such as WIFI or MOBILE.
            type = netInfo.getTypeName();
        }
        String mtype = Build.MODEL;
        int height = 0;
        int width = 0;
        PackageManager pm = null;
        if (mContext != null) {
            WindowManager windowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            height = display.getHeight();
            width = display.getWidth();
            pm = mContext.getPackageManager();
        }
        PackageInfo info = null;
        // The version is read from a fixed package name. If that lookup throws, the exception is
        // printed and no ver header is sent.
        try {
            if (pm != null) {
                info = pm.getPackageInfo("com.maiquanapp.mqapp",
                        0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info != null) {
            mRequestParams.addHeader("ver", info.versionName);
        }
        mRequestParams.addHeader("protocolversion", "1");
        mRequestParams.addHeader("imei", DeviceUtils.getDeviceId(mContext));
        mRequestParams.addHeader("platform", Build.VERSION.RELEASE);
        mRequestParams.addHeader("agent", mtype);
        // Sent as width*height in pixels, for example "1080*1920".
        mRequestParams.addHeader("screensize", width + "*" + height);
        mRequestParams.addHeader("channel", "test");
        mRequestParams.addHeader("nett", type);
        // Location values lo and lt are always sent as "0".
        mRequestParams.addHeader("lo", "0");
        mRequestParams.addHeader("lt", "0");
    }

    /**
     * Same upload with no type field in either the signature or the parts.
     */
    public static RequestParams upload(String fileName, ByteArrayOutputStream outputStream, Context mContext) {
        return upload(null, fileName, outputStream, mContext);
    }
    public static RequestParams upload(String type, String fileName, ByteArrayOutputStream outputStream, Context mContext) {
        RequestParams mRequestParams = new RequestParams();
        // One fixed boundary is used in both the Content-Type header and the MultipartEntity, so
        // the two agree.
        String BOUNDARY = "0xKhTmLbOuNdArY";
        String ct = "multipart/form-data; charset=utf-8; boundary=" + BOUNDARY;
        mRequestParams.setContentType(ct);
        addHeader(mRequestParams, mContext);
        String curr = String.valueOf(new Date().getTime());
        // The signature covers appId, appPwd, ts, the ticket if present, fileName, and type if
        // given. These are the text parts added below apart from s itself; the file bytes are not
        // signed.
        Map<String, Object> sigMap = getSigMap(mContext, curr);
        sigMap.put("fileName", fileName);
        if (!TextUtils.isEmpty(type)) {
            sigMap.put("type", type);
        }
        String sig = SigUtils.sig(sigMap);
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.STRICT, BOUNDARY, null);
        try {
            entity.addPart("appId", new StringBody("YOUR_APP_ID"));
            entity.addPart("appPwd", new StringBody("YOUR_APP_PASSWORD"));
            entity.addPart("ts", new StringBody(curr));
            String ticket = CacheUtils.getString(mContext, CacheConstant.TICKET, "");
            if (!TextUtils.isEmpty(ticket)) {
                entity.addPart("t", new StringBody(ticket));
            }
            entity.addPart("fileName", new StringBody(fileName));
            if (!TextUtils.isEmpty(type)) {
                entity.addPart("type", new StringBody(type));
            }
            entity.addPart("s", new StringBody(sig));
            // The whole buffer is copied into a byte array and sent as the part named file, with
            // its length and fileName.
            byte[] imgB = outputStream.toByteArray();
            InputStreamBody imgFile = new InputStreamBody(new ByteArrayInputStream(imgB), imgB.length, fileName);
            entity.addPart("file", imgFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If a StringBody cannot be encoded, the method returns null instead of params.
            mRequestParams = null;
        }
        if (mRequestParams != null) {
            mRequestParams.setBodyEntity(entity);
        }
        return mRequestParams;
    }
}
