/*
 * Base for fragments that build their view once and load their data once. onCreateView calls
 * initView only the first time, and on later calls it detaches the kept view from its old parent
 * before returning it again. onStart calls initData once per fragment instance, before the
 * framework's own onStart. A LoadingDialog is created lazily on first use and shared by subclasses
 * through showLoadingDialog and closeLoadingDialog.
 */
package com.tordanix.studyabroad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tordanix.studyabroad.view.LoadingDialog;

public abstract class BaseFragment extends Fragment {

	private View contentView;
	protected FragmentActivity activity;
	protected LoadingDialog mProgressDialog;
	private boolean isInitData = false;
	
	protected void showLoadingDialog() {
		if(mProgressDialog == null){
		    mProgressDialog = new LoadingDialog(getActivity());
		    mProgressDialog.setCanceledOnTouchOutside(false);
		}
		mProgressDialog.show();
	}

	// 关闭加载状态弹窗
	protected void closeLoadingDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.close();
		}
	}

	public boolean isInitData() {
		return isInitData;
	}

	abstract View initView();
	abstract void initData();

	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		if (contentView == null) {
			contentView = initView();
		} else {
            // A view can have only one parent, so the kept view must leave its old container
            // before the framework adds it to a new one.
            ViewParent viewParent = contentView.getParent();
            if (viewParent != null) {
                ViewGroup viewgroup = (ViewGroup) viewParent;
                viewgroup.removeView(contentView);
            }
		}
		return contentView;
	}

	@Override
	public void onStart() {
		if (!isInitData) {
			initData();
			isInitData = true;
		}
		super.onStart();
	}
}
