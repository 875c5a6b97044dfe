/*
 * Shows a paged list of visa products for one country and opens a detail screen when a row is
 * tapped. initData wires the list and its pull gestures, then requests page 1. Every request goes
 * through VisaHttpRequest with this fragment as callback, and dataCallBack parses the reply and
 * appends rows to dataSource, the list the adapter reads. data_state records which gesture started
 * the last request, so the callback knows which indicator to stop and whether to roll
 * currentpageIndex back. country_id is read on every request, so setCountryId must run before
 * initData.
 */
package com.tordanix.studyabroad.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.activity.VisaDetailActivity;
import com.tordanix.studyabroad.adapter.VisaChannelAdapter;
import com.tordanix.studyabroad.databean.VisaListAdtaBean;
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;
import com.tordanix.studyabroad.util.request.service.VisaHttpRequest;
import com.tordanix.studyabroad.view.LoadingDialog;
import com.tordanix.studyabroad.view.RefreshLayout;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsChannelFragment extends BaseFragment implements
		HttpAysnResultInterface {

	private VisaChannelAdapter visaChannelAdapter;
	private ArrayList<VisaListAdtaBean> dataSource;
	private ListView xListView;

	// 当前页数
	private int currentpageIndex = 1;
	// 判断是否刷新
	private final int data_state_init = 0;
	private final int data_state_refresh = 1;
	private final int data_state_load_more = 2;
	private int data_state = data_state_init;
	private RefreshLayout swipe_container;
	private LoadingDialog mProgressDialog;
	private int country_id;

	public NewsChannelFragment() {
		super();
	}

	public void setCountryId(int country_id) {
		this.country_id = country_id;
	}

	public void setmProgressDialog(LoadingDialog mProgressDialog) {
		this.mProgressDialog = mProgressDialog;
	}

	@Override
	View initView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.fragmengt_visa_channl, null);
		xListView = (ListView) view.findViewById(R.id.xlist_content);
		swipe_container = (RefreshLayout) view
				.findViewById(R.id.swipe_container);
		return view;
	}

	@Override
	void initData() {
		// 准备内容数据源
		dataSource = new ArrayList<VisaListAdtaBean>();
		visaChannelAdapter = new VisaChannelAdapter(activity, dataSource);
		// 配置swipe_container
		swipe_container.setListView(xListView);
		xListView.setAdapter(visaChannelAdapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter's row id, not the position, indexes dataSource, so the adapter's
				// item ids must equal list positions.
				VisaListAdtaBean mVisaListAdtaBean = dataSource.get((int) id);
				Intent intent = new Intent(activity, VisaDetailActivity.class);
				// Sending the whole bean as an Intent extra needs VisaListAdtaBean to be
				// Serializable or Parcelable.
				intent.putExtra("data", mVisaListAdtaBean);
				startActivity(intent);
			}
		});

		// 上拉加载更多事件
		swipe_container.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			// The page is raised before the request is sent; dataCallBack lowers it again if that
			// page brings no rows.
			@Override
			public void onLoad() {
				// 当前浏览页数+1
				currentpageIndex = currentpageIndex + 1;
				data_state = data_state_load_more;
				getVisaListData(currentpageIndex);
			}
		});

		// 设置下拉刷新
		swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// The list is emptied before the request is sent, so it stays empty if the refresh
				// fails; the adapter is told at once, so the ListView never shows rows that are gone.
				dataSource.clear();
				visaChannelAdapter.notifyDataSetChanged();
				currentpageIndex = 1;
				data_state = data_state_refresh;
				getVisaListData(currentpageIndex);
			}
		});

		// 添加进度圈
		if (mProgressDialog == null || !mProgressDialog.isShowing()) {
			// Shown only if the dialog from setmProgressDialog is absent or hidden; dataCallBack
			// closes both.
			showLoadingDialog();
		}
		getVisaListData(currentpageIndex);
	}

	/**
	 * 请求指定页的签证列表数据
	 * 
	 * @param pageIndex
	 */
	private void getVisaListData(int pageIndex) {
		VisaHttpRequest visaHttpRequest = new VisaHttpRequest(activity,
				199, this);
		visaHttpRequest.getVisaList(country_id, pageIndex);
	}

	@Override
	public void dataCallBack(Object tag, int statusCode, Object result) {
		boolean refresh_statue = false;
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.close();
			}
		}
		// Both dialogs close before any parsing, so they go away on success and on failure alike.
		closeLoadingDialog();

		if (statusCode == HttpURLConnection.HTTP_OK && result != null
				&& !TextUtils.isEmpty(result.toString())) {
			try {
				JSONObject jsonObj = new JSONObject(result.toString());
				ArrayList<VisaListAdtaBean> dataSourceTemp = null;
				// A missing "data" or "list" throws, the catch below swallows it, and the reply
				// counts as an empty page.
				JSONArray data_arr = jsonObj.getJSONObject("data")
						.getJSONArray("list");
				if (data_arr != null && data_arr.length() > 0) {
					refresh_statue = true;
					dataSourceTemp = new ArrayList<VisaListAdtaBean>();
					for (int i = 0; i < data_arr.length(); i++) {
						JSONObject data = data_arr.getJSONObject(i);
						VisaListAdtaBean mVisaListAdtaBean = new VisaListAdtaBean();
						// Missing fields never throw here: js_price becomes NaN, market_price and
						// pdid become 0, and strings become empty.
						mVisaListAdtaBean.js_price = (float) data
								.optDouble("js_price");
						mVisaListAdtaBean.preDays = data.optString("preDays");
						mVisaListAdtaBean.ad_word = data.optString("ad_word");
						mVisaListAdtaBean.market_price = data
								.optInt("market_price");
						mVisaListAdtaBean.pdid = data.optInt("pdid");
						mVisaListAdtaBean.title = data.optString("title");
						String visa_phone_str = data.optString("phone_list");
						// phone_list arrives as JSON array text and is flattened, so ["123","456"]
						// becomes 123,456.
						visa_phone_str = visa_phone_str.replace("[", "")
								.replace("]", "").replace("\"", "");
						mVisaListAdtaBean.phone_list = visa_phone_str;
						dataSourceTemp.add(mVisaListAdtaBean);
					}
				}
				if (dataSourceTemp != null && dataSourceTemp.size() > 0) {
					// Rows are always appended; onRefresh already emptied dataSource, so a refresh
					// ends with only page 1.
					dataSource.addAll(dataSourceTemp);
					visaChannelAdapter.notifyDataSetChanged();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// data_state_init has no case here, so the first load stops no indicator.
		switch (data_state) {
		case data_state_refresh:
			swipe_container.setRefreshing(false);
			break;
		case data_state_load_more:
			swipe_container.setLoading(false);
			// An empty or failed load-more steps back, so after asking for page 3 the counter
			// returns to 2 and the next pull asks for 3 again; it never drops below 1.
			if (!refresh_statue && currentpageIndex > 1) {
				--currentpageIndex;
			}
			break;
		}
	}
}
