/*
 * Logs in by phone number and SMS code. Both buttons need a phone number. "Get code" goes through
 * YouXueHttpRequest, and its reply comes back to dataCallBack. "Login" posts phone, code and a
 * time-based signature through HttpClientUtils, and its reply comes back to requestComplete. A
 * reply with status 200 and a token becomes a UserEntity that is saved through DBService before
 * the page closes.
 */
package com.tordanix.studyabroad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.entity.UserEntity;
import com.tordanix.studyabroad.util.DBService;
import com.tordanix.studyabroad.util.Urls;
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;
import com.tordanix.studyabroad.util.request.HttpAysnTaskInterface;
import com.tordanix.studyabroad.util.request.HttpClientUtils;
import com.tordanix.studyabroad.util.request.HttpTagUtil;
import com.tordanix.studyabroad.util.request.service.YouXueHttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login by phone and SMS code; the answered user is saved through DBService and the page closes.
 */
public class LoginActivity extends Activity implements View.OnClickListener, HttpAysnResultInterface,
        HttpAysnTaskInterface {

    private EditText et_phone;
    private EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.btn_get_code).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // The phone number is checked before the button is, so neither button sends anything
        // without a phone number.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.btn_get_code) {
            new YouXueHttpRequest(this, HttpTagUtil.GET_UNLOGIN_CODE, this).getSendCode(phone);
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("phone", phone);
            map.put("code", code);
            // ti is the current time in whole seconds, so 12345678 ms gives "12345". The sign is
            // the MD5 of APP_SIGN_KEY followed by that same ti, so the server can check both
            // together.
            String ti = System.currentTimeMillis() / 1000 + "";
            map.put("sign", HttpClientUtils.md5(Urls.APP_SIGN_KEY + ti));
            map.put("ti", ti);
            // This call bypasses the request wrappers, so the reply comes back through
            // HttpAysnTaskInterface.requestComplete and not through dataCallBack.
            HttpClientUtils.getInstance().post(HttpTagUtil.GET_UNLOGIN_LOGIN, Urls.URL_USER_LOGIN, map, this);
        }
    }

    /**
     * The send-code reply: shows its message.
     */
    @Override
    public void dataCallBack(Object tag, int statusCode, Object result) {
        // This message stays when the reply is not JSON or has no msg, for example the empty body
        // that HttpClientUtils gives when no answer came.
        String msg = "验证码发送失败";
        try {
            msg = new JSONObject(result.toString()).getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The login reply: saves the user and closes, or shows why not.
     */
    @Override
    public void requestComplete(Object tag, int statusCode, Object header, String responseString, boolean isCache) {
        try {
            JSONObject root = new JSONObject(responseString);
            if (root.getInt("s") != 200) {
                Toast.makeText(this, root.getString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data = root.getJSONObject("data");
            UserEntity user = new UserEntity();
            // Only the token is required: getString throws when it is missing and the failure
            // toast shows. optInt and optString fall back to 0 and "".
            user.setToken(data.getString("token"));
            user.setId(data.optInt("uid"));
            user.setName(data.optString("uname"));
            user.setUser_head_url(data.optString("img"));
            DBService.saveUsrInfo(user);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }
}
