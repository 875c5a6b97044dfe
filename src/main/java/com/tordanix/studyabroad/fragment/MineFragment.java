/*
 * Shows the user page with name, round avatar and background image, and sends taps to account
 * management, login or orders. Login state and the user record come from DBService. When the
 * stored name or id is missing, UserInfoRequest fetches them, and dataCallBack saves the reply and
 * loads the avatar. downloadImage first looks for the avatar in the cache folder and otherwise
 * downloads it with DownloadFiles, whose Handler message stores the local path and redraws the
 * images.
 */
package com.tordanix.studyabroad.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.activity.AccountManagementActivity;
import com.tordanix.studyabroad.activity.LoginActivity;
import com.tordanix.studyabroad.activity.MyOrderActivity;
import com.tordanix.studyabroad.entity.UserEntity;
import com.tordanix.studyabroad.util.DBService;
import com.tordanix.studyabroad.util.DownloadFiles;
import com.tordanix.studyabroad.util.FileUtil;
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;
import com.tordanix.studyabroad.util.request.service.UserInfoRequest;
import com.tordanix.studyabroad.view.RoundImageView;

import java.io.File;
import java.net.HttpURLConnection;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener,HttpAysnResultInterface{

	private TextView tv_title;
	private TextView tv_type;
	private ImageView frag_iv_bg;

	private TextView tv_cache;
	private TextView tv_versions;
	private RoundImageView ico_user;

	private UserEntity userInfo;
	/**
	 * Request tag passed to UserInfoRequest; dataCallBack ignores any reply that carries a
	 * different tag.
	 */
	private final int http_code = 6673;
	Handler handler = null;
	DownloadFiles downloadFiles;

	@Override
	View initView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_my, null);

		ico_user = (RoundImageView) view.findViewById(R.id.ico_user);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_versions = (TextView) view.findViewById(R.id.tv_versions);
		tv_type = (TextView) view.findViewById(R.id.tv_type);
		frag_iv_bg = (ImageView) view.findViewById(R.id.frag_iv_bg);

		tv_title.setText("我的");
		ico_user.setOnClickListener(MineFragment.this);
		tv_type.setOnClickListener(MineFragment.this);

		view.findViewById(R.id.back_btn).setOnClickListener(MineFragment.this);
		view.findViewById(R.id.ll_order).setOnClickListener(MineFragment.this);
		view.findViewById(R.id.ll_about).setOnClickListener(MineFragment.this);

		return view;
	}

	@Override
	void initData() {
		// Runs once per instance from onStart: a logged-in user's cached avatar is shown and a
		// fresh profile is requested with the stored token. onResume runs right after onStart and
		// redraws the screen from stored data again.
		userInfo = DBService.getUserInfo();
		if (DBService.isLogin() && userInfo != null) {
			tv_type.setText(userInfo.getName());
			Bitmap bitmap = BitmapFactory.decodeFile(userInfo.getUser_head_local_path());
			if (bitmap != null) {
				this.ico_user.setImageBitmap(bitmap);
				this.frag_iv_bg.setImageBitmap(bitmap);
			}
			showLoadingDialog();
			getUserInfo(userInfo.getToken());
		} else {
			this.frag_iv_bg.setImageResource(R.drawable.my_bg_gray);
			this.ico_user.setImageResource(R.drawable.morentouxiang);
			userInfo = null;
			tv_type.setText("点击登录");
		}
	}

	

	@Override
	public void onClick(View v) {
		// Avatar and name share one action: account management with the user record in the extras
		// when logged in, otherwise the login screen.
		switch (v.getId()) {
		case R.id.ico_user:
		case R.id.tv_type:
			if (DBService.isLogin()) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", userInfo);
				Intent intent = new Intent(getActivity(), AccountManagementActivity.class);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.ll_order:
			if (DBService.isLogin()) {
				Intent intent = new Intent(getActivity(), MyOrderActivity.class);
				getActivity().startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
			}
			break;
			
		default:
			break;
		}
	}
	
	
	private void getUserInfo(String token){
		// The fragment itself is the callback, and http_code tags the reply so dataCallBack can
		// recognise it.
		UserInfoRequest userInfoRequest = new UserInfoRequest(activity, http_code, MineFragment.this);
		userInfoRequest.getUserInfo(token);
	}

	@Override
	public void onResume() {
		// Every resume starts from the logged-out look, so a logout made elsewhere shows here; the
		// stored record then decides what replaces it.
		this.frag_iv_bg.setImageResource(R.drawable.my_bg_gray);
		this.ico_user.setImageResource(R.drawable.morentouxiang);
		userInfo = null;
		tv_type.setText("点击登录");
		if (DBService.isLogin()) {
			userInfo = DBService.getUserInfo();
			if (userInfo != null) {
				String token = userInfo.getToken();
				String name = userInfo.getName();
				int id = userInfo.getId();
				String headUrl = userInfo.getUser_head_url();
				// A missing name or a zero id means the profile was not fetched, so it is
				// requested when a token exists; e.g. a record with a name but id 0 still triggers
				// a request.
				if (TextUtils.isEmpty(name) || id == 0) {
					// 开始获取
					if (!TextUtils.isEmpty(token)) {
						showLoadingDialog();
						getUserInfo(token);
					}
				} else {// 直接显示本地
					tv_type.setText(name);
					String localPath = userInfo.getUser_head_local_path();
					// A stored local path takes priority over the URL; if that file does not
					// decode, the default images stay and no download starts.
					if (!TextUtils.isEmpty(localPath)) {
						Bitmap bitmap = BitmapFactory.decodeFile(localPath);
						if (bitmap != null) {
							this.ico_user.setImageBitmap(bitmap);
							this.frag_iv_bg.setImageBitmap(bitmap);
						}
					} else if (!TextUtils.isEmpty(headUrl)) {
						downloadImage();
					}

				}
			}
		}
		super.onResume();
	}

	@Override
	public void dataCallBack(Object tag, int statusCode, Object result) {
		closeLoadingDialog();

		if (tag != null && Integer.valueOf(tag.toString()) == http_code && statusCode == HttpURLConnection.HTTP_OK && result != null && !TextUtils.isEmpty(result.toString())) {
			try {
				JSONObject jsonRootObject = new JSONObject(result.toString());
				// The body's own status s must also be 200; any other value shows the server's msg
				// text as a toast.
				int s = jsonRootObject.getInt("s");
				if (200 == s) {
					JSONObject jsondata = jsonRootObject.getJSONObject("data");
					// optString and optInt fill absent fields with empty text and 0, and a 0 id
					// makes the next onResume request the profile again.
					userInfo.setName(jsondata.optString("uname"));
					userInfo.setId(jsondata.optInt("uid"));
					userInfo.setUser_head_url(jsondata.optString("img"));
					// Saving before the avatar download means the name and URL persist even if the
					// download does not finish.
					DBService.saveUsrInfo(userInfo);
					this.tv_type.setText(userInfo.getName());
					downloadImage();
				} else {
					String info = jsonRootObject.getString("msg");
					Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	
	private void downloadImage(){
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_head_url())) {
			boolean localExists = false;
			// The cache is searched by the name FileUtil derives from the URL, inside
			// DEFAULT_CACHE_FOLDER; a file that exists but fails to decode counts as missing and
			// is downloaded again.
			String name = FileUtil.getFileName(userInfo.getUser_head_url());
			if (!TextUtils.isEmpty(name)) {
				String localPath = FileUtil.DEFAULT_CACHE_FOLDER + File.separator + name;
				if (new File(localPath).exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(localPath);
					if (bitmap != null) {
						localExists = true;
						this.ico_user.setImageBitmap(bitmap);
						this.frag_iv_bg.setImageBitmap(bitmap);
					}
				}
			}
			if (!localExists) {
				// The no-argument Handler binds to the current thread's Looper, here the main
				// thread, so handleMessage may update the views.
				handler = new Handler() {
					public void handleMessage(Message msg) {
						// Only STATUE_SUCCESS is handled. The user record is saved even when no local
						// path came back.
						if (msg.arg1 == DownloadFiles.STATUE_SUCCESS) {
							// The saved path is looked up on downloadFiles by URL; an empty answer
							// leaves the old local path in the record.
							String localpath = downloadFiles.getSaveLocalPath(userInfo.getUser_head_url());
							if (!TextUtils.isEmpty(localpath)) {
								userInfo.setUser_head_local_path(localpath);
								Bitmap bitmap = BitmapFactory.decodeFile(localpath);
								if (bitmap != null) {
									ico_user.setImageBitmap(bitmap);
									frag_iv_bg.setImageBitmap(bitmap);
								}
							}
							DBService.saveUsrInfo(userInfo);
						}
						super.handleMessage(msg);
					}
				};
				downloadFiles = new DownloadFiles(activity, FileUtil.DEFAULT_CACHE_FOLDER, handler, userInfo.getUser_head_url());
				downloadFiles.start();
			}
		}
		
	}
}
