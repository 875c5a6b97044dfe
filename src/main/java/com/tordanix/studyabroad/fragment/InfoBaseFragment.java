/*
 * Shows an information page in a WebView with JavaScript enabled. initData opens the loading
 * dialog and starts the load, and the dialog closes when progress reaches 100 or the fragment is
 * destroyed. Only the information URL itself loads in place; any other link opens in
 * InfoDetailActivity.
 */
package com.tordanix.studyabroad.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.activity.InfoDetailActivity;
import com.tordanix.studyabroad.util.Urls;

public class InfoBaseFragment extends BaseFragment {
	WebView mWebView;
	private TextView txt_app_title;
	private ImageView image_back;
	
	@Override
	View initView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_info, null);
		txt_app_title = (TextView) view.findViewById(R.id.txt_app_title);
		
		mWebView = (WebView)view. findViewById(R.id.wv_webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Returning true in every case means the WebView never follows a link on its own: the
		// information URL is loaded again here, and any other URL is handed to InfoDetailActivity.
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (Urls.URL_INFORMATION.equals(url)) {
					view.loadUrl(url);
				}else {
					InfoDetailActivity.show(getActivity(), url);
				}
				return true;
			}
		});
		
		mWebView.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress runs from 0 to 100, and the intermediate values leave the dialog up.
				if (newProgress == 100) {
					closeLoadingDialog();
				}
				super.onProgressChanged(view, newProgress);
			};
		});
		image_back = (ImageView) view.findViewById(R.id.image_back);
		return view;
	}

	@Override
	void initData() {
		showLoadingDialog();
		mWebView.loadUrl(Urls.URL_INFORMATION);
		txt_app_title.setText("资讯");
		image_back.setVisibility(View.GONE);
	}
	
	@Override
	public void onDestroy() {
		// The page may not have reached full progress, so the dialog can still be showing.
		closeLoadingDialog();
		super.onDestroy();
	}
}
