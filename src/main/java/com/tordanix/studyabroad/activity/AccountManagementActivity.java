/*
 * Shows the user passed in the intent with an editable name, then either logs out through
 * DBService or sends the trimmed name to the server together with the user's token. The reply
 * arrives in dataCallBack. On status 200, the name the server sends back (not the typed one) is
 * put on the user, saved through DBService, and the page closes. Otherwise the server's msg is
 * shown, or a generic failure toast when the reply cannot be read.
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
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;
import com.tordanix.studyabroad.util.request.HttpTagUtil;
import com.tordanix.studyabroad.util.request.service.UserInfoRequest;

import org.json.JSONObject;

/**
 * Renames the user in extra "data", or logs out.
 */
public class AccountManagementActivity extends Activity implements View.OnClickListener, HttpAysnResultInterface {

    private UserEntity userInfo;
    private EditText et_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // The extra must hold a UserEntity, because its name fills the field at once and its token
        // signs the save request.
        userInfo = (UserEntity) getIntent().getSerializableExtra("data");
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.setText(userInfo.getName());
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_logout) {
            DBService.logout();
            finish();
        } else if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else {
            new UserInfoRequest(this, HttpTagUtil.GET_SAVE_INFO, this)
                    .saveUserInfo(userInfo.getToken(), et_name.getText().toString().trim());
        }
    }

    @Override
    public void dataCallBack(Object tag, int statusCode, Object result) {
        try {
            JSONObject root = new JSONObject(result.toString());
            // The server's own status field "s" decides success, not the HTTP status that came
            // with the reply.
            if (root.getInt("s") == 200) {
                userInfo.setName(root.getJSONObject("data").getString("uname"));
                // The saved user keeps its old token and id; only the name changes.
                DBService.saveUsrInfo(userInfo);
                finish();
            } else {
                Toast.makeText(this, root.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
