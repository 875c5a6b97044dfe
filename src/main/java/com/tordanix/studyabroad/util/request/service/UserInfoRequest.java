/*
 * Builds the user requests. getUserInfo sends the token through the token overload, while
 * saveUserInfo puts token and uname into the map itself and uses the sign-only send.
 */
package com.tordanix.studyabroad.util.request.service;

import android.content.Context;

import com.tordanix.studyabroad.util.Urls;
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;

public class UserInfoRequest extends HttpRequestBase {

    public UserInfoRequest(Context context, Integer tag,
                           HttpAysnResultInterface callback) {
        super(context, tag, callback);
    }

    public void getUserInfo(String token) {
        sendPostRequst(Urls.URL_GET_USER_INFO, token);
    }

    public void saveUserInfo(String token, String uname) {
        paramMap.put("token", token);
        paramMap.put("uname", uname);

        sendPostRequst(Urls.URL_SAVE_USER_INFO);
    }


}
