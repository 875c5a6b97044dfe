/*
 * Shows study-tour listings in two lists, domestic (type 2) and abroad (type 1), each inside its
 * own RefreshLayout, with only one visible at a time. The fields type, sub_type, page and
 * data_state describe the current query and are shared by both lists. Title taps switch type and
 * clear the filter, the two filter buttons set sub_type, and the pull gestures change page.
 * getInfo posts those fields with a signed timestamp, and its callback parses the reply and then
 * refreshes, appends to or clears the list that matches type and data_state. Loading starts with
 * the domestic list, matching the default type of 2.
 */
package com.tordanix.studyabroad.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.adapter.StudyAbroadAdapter;
import com.tordanix.studyabroad.databean.StudyShowBean;
import com.tordanix.studyabroad.util.LogUtil;
import com.tordanix.studyabroad.util.Urls;
import com.tordanix.studyabroad.util.request.HttpAysnTaskInterface;
import com.tordanix.studyabroad.util.request.HttpClientUtils;
import com.tordanix.studyabroad.view.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyAbroadFragment extends BaseFragment implements View.OnClickListener{

	private List<StudyShowBean> dataSourceGuonei;
	private List<StudyShowBean> dataSourceGuowai;
	private StudyAbroadAdapter studyGuoneiAdapter;
	private StudyAbroadAdapter studyGuowaiAdapter;
	private ListView list_guowai;
	private ListView list_guonei;

	private RefreshLayout swipe_container_domestic;
	private RefreshLayout swipe_container_abroad;
	private TextView txt_studyAbroad, txt_studyDomestic;

	//判断是否刷新
	private final int data_state_init=0;
	private final int data_state_refresh=1;
	private final int data_state_load_more=2;
	private int data_state =data_state_init;
	/**
	 * One page counter serves both lists; every tab or filter switch resets it to 1.
	 */
	int page = 1;
	//判断是国内外,1国外，2国内
	int type = 2;
	/**
	 * Sent to the server as is: 0 means no filter, and the filter buttons set 1 or 3.
	 */
	int sub_type = 0;//1亲子，3承认  默认是0  
	private ImageView iv_qinzi,iv_chengren;
	ViewGroup ll_qinzi_container,ll_chengren_container;
	TextView tv_qinzi,tv_chengren;
	
	/**
	 * 状态量切换 
	 */
	private void changeTitleColor(boolean isguonei){
		// The selected title turns yellow and the other gray; the flag must match type, true
		// meaning domestic (2).
		if(isguonei){
			txt_studyDomestic.setTextColor(getResources().getColor(R.color.c_yellow));
			txt_studyAbroad.setTextColor(getResources().getColor(R.color.school_mate_gray_66));
		}else{
			txt_studyDomestic.setTextColor(getResources().getColor(R.color.school_mate_gray_66));
			txt_studyAbroad.setTextColor(getResources().getColor(R.color.c_yellow));
		}
		
	}

	/**
	 * 亲子承认的状态量
	 * @param i
	 */
	private void changeSubType(int i){
		//1亲子，2承认
		if(i==1){
			// The argument is a button index, not the sub_type value: 1 highlights the first
			// filter, 2 the second (which sends sub_type 3), and anything else, such as the 3
			// passed on tab switches, clears both.
			tv_qinzi.setTextColor(getResources().getColor(R.color.c_yellow));
			ll_qinzi_container.setBackgroundResource(R.drawable.yellow_stroke_bg_2);
			ll_chengren_container.setBackgroundResource(R.drawable.gray_stroke_bg_2);
			iv_qinzi.setImageResource(R.drawable.baiqianqinzi_z);
			tv_chengren.setTextColor(getResources().getColor(R.color.black));
			iv_chengren.setImageResource(R.drawable.baiqianchengren);
		}else if(i==2){
			tv_qinzi.setTextColor(getResources().getColor(R.color.black));
			ll_qinzi_container.setBackgroundResource(R.drawable.gray_stroke_bg_2);
			ll_chengren_container.setBackgroundResource(R.drawable.yellow_stroke_bg_2);
			iv_qinzi.setImageResource(R.drawable.baiqianqinzi);
			tv_chengren.setTextColor(getResources().getColor(R.color.c_yellow));
			iv_chengren.setImageResource(R.drawable.baiqianchengren_z);
		}else{
			 tv_qinzi.setTextColor(getResources().getColor(R.color.black));
			 tv_chengren.setTextColor(getResources().getColor(R.color.black));
			 ll_qinzi_container.setBackgroundResource(R.drawable.gray_stroke_bg_2);
			 ll_chengren_container.setBackgroundResource(R.drawable.gray_stroke_bg_2);
			 iv_chengren.setImageResource(R.drawable.baiqianchengren);
			 iv_qinzi.setImageResource(R.drawable.baiqianqinzi);
		}
		
	}
	
	@Override
	View initView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_studyabroad, null);
		list_guowai = (ListView) view.findViewById(R.id.list_guowai);
		list_guonei = (ListView) view.findViewById(R.id.list_guonei);

		swipe_container_domestic = (RefreshLayout) view.findViewById(R.id.swipe_container_domestic);
		swipe_container_abroad = (RefreshLayout) view.findViewById(R.id.swipe_container_abroad);
		txt_studyAbroad = (TextView) view.findViewById(R.id.txt_studyAbroad);
		txt_studyDomestic = (TextView) view.findViewById(R.id.txt_studyDomestic);
		
		iv_qinzi = (ImageView)view.findViewById(R.id.iv_qinzi);
		iv_chengren = (ImageView)view.findViewById(R.id.iv_chengren);
		
		tv_chengren = (TextView)view.findViewById(R.id.tv_chengren);
		tv_qinzi = (TextView)view.findViewById(R.id.tv_qinzi);
		
		ll_chengren_container = (ViewGroup)view.findViewById(R.id.ll_chengren_container);
		ll_qinzi_container = (ViewGroup)view.findViewById(R.id.ll_qinzi_container);
		return view;
	}

	private void getInfo() {
		Map<String, String> map = new HashMap<String, String>();
		// All values go as strings and are read when the call is made, so callers must set type,
		// sub_type and page first.
		map.put("type", type + "");
		map.put("sub_type", sub_type + "");
		map.put("page", page + "");
		String ti = System.currentTimeMillis() + "";
		// The sign is the MD5 of the app key followed by the same millisecond timestamp sent as
		// ti, so each request carries a fresh signature that matches its own ti.
		String sign = HttpClientUtils.md5(Urls.APP_SIGN_KEY + ti);
		map.put("sign", sign);
		map.put("ti", ti);

		// A loading dialog opens for every request, and the callback closes it whatever the reply
		// holds.
		showLoadingDialog();
		HttpClientUtils.getInstance().post(1, Urls.URL_YOUXUE_LIST, map,
				new HttpAysnTaskInterface() {

					@Override
					public void requestComplete(Object tag, int statusCode,
                                                Object header, String result, boolean complete) {
						// priseArr may yield null, which the checks below treat as a failed
						// request.
						List<StudyShowBean> studyShowBeen = StudyShowBean.priseArr(result);
						boolean refresh_statue = false;
						// Both branches decide the same way: rows present mean success, an empty
						// list means success except during load-more, and null means failure. For
						// example, a load-more reply of [] counts as a failure and rolls page
						// back.
						if(type==2){
							if(studyShowBeen!=null){
								if(studyShowBeen.size()==0){
									if(data_state == data_state_load_more){
										refresh_statue = false;
									}else{
										refresh_statue = true;
									}
								}else{
									refresh_statue = true;
								}
							}
						}else{
							if(studyShowBeen!=null){
								if(studyShowBeen.size()==0){
									if(data_state == data_state_load_more){
										refresh_statue = false;
									}else{
										refresh_statue = true;
									}
								}else{
									refresh_statue = true;
								}
							}
						}
						
						LogUtil.d(result);
						closeLoadingDialog();
						// On success a refresh replaces the list for the current type and a
						// load-more appends to it, each stopping its own indicator.
						if(refresh_statue){
							if(data_state == data_state_refresh){
								if(type == 2){
									dataSourceGuonei.clear();
									dataSourceGuonei.addAll(studyShowBeen);
									studyGuoneiAdapter.notifyDataSetChanged();
									swipe_container_domestic.setRefreshing(false);
								}else{
									dataSourceGuowai.clear();
									dataSourceGuowai.addAll(studyShowBeen);
									studyGuowaiAdapter.notifyDataSetChanged();
									swipe_container_abroad.setRefreshing(false);
								}
							}else if(data_state == data_state_load_more){
								if(type == 2){
									dataSourceGuonei.addAll(studyShowBeen);
									studyGuoneiAdapter.notifyDataSetChanged();
									swipe_container_domestic.setLoading(false);
								}else{
									dataSourceGuowai.addAll(studyShowBeen);
									studyGuowaiAdapter.notifyDataSetChanged();
									swipe_container_abroad.setLoading(false);
								}
							}else{
								// The initial load always goes to the domestic list, which matches
								// the starting type of 2.
								dataSourceGuonei.addAll(studyShowBeen);
								studyGuoneiAdapter.notifyDataSetChanged();
							}
						}else{
							if(data_state == data_state_refresh){
								if(type == 2){
									dataSourceGuonei.clear();
									studyGuoneiAdapter.notifyDataSetChanged();
									swipe_container_domestic.setRefreshing(false);
								}else{
									dataSourceGuowai.clear();
									studyGuowaiAdapter.notifyDataSetChanged();
									swipe_container_abroad.setRefreshing(false);
								}
							}else if(data_state == data_state_load_more){
								// The page raised by onLoad is taken back, so the same page is
								// requested on the next pull.
								--page;
								if(type == 2){
									swipe_container_domestic.setLoading(false);
								}else{
									swipe_container_abroad.setLoading(false);
								}
							}else{
								// A failed initial load leaves the domestic list empty and stops
								// its refresh indicator.
								dataSourceGuonei.clear();
								studyGuoneiAdapter.notifyDataSetChanged();
								swipe_container_domestic.setRefreshing(false);
							}
						}
					}
				});
	}

	@Override
	void initData() {

		// Domestic is highlighted first because type starts at 2.
		changeTitleColor(true);

		dataSourceGuonei = new ArrayList<>();
		dataSourceGuowai = new ArrayList<>();
		// Each adapter owns its own list, so the callback must notify the adapter whose list it
		// changed.
		studyGuoneiAdapter = new StudyAbroadAdapter(activity, dataSourceGuonei);
		studyGuowaiAdapter = new StudyAbroadAdapter(activity, dataSourceGuowai);
		// 配置swipe_container
		swipe_container_domestic.setListView(list_guonei);
		list_guonei.setAdapter(studyGuoneiAdapter);

		// 配置swipe_container
		swipe_container_abroad.setListView(list_guowai);
		list_guowai.setAdapter(studyGuowaiAdapter);

		ll_qinzi_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//状态量+网络请求
				data_state = data_state_refresh;
				// A filter tap keeps the current type and reloads from page 1 as a refresh, so the
				// callback replaces the list rather than appending.
				sub_type = 1;
				page = 1;
				changeSubType(1);
				getInfo();
			}
		});
		ll_chengren_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//状态量+网络请求
				data_state = data_state_refresh;
				// This button sends sub_type 3 but uses highlight index 2.
				sub_type = 3;
				page = 1;
				changeSubType(2);
				getInfo();
			}
		});
		txt_studyAbroad.setOnClickListener(this);
		txt_studyDomestic.setOnClickListener(this);
		
		// 国外下拉刷新
		swipe_container_abroad.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				getInfo();
				// The callback reads data_state only when the reply arrives, not when getInfo
				// runs.
				data_state = data_state_refresh;
			}
		});

		//加载数据
		swipe_container_abroad.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				// The abroad and domestic load listeners both raise the one shared page counter.
				page++;
				getInfo();
				data_state = data_state_load_more;
			}
		});
		
		//加载数据
		swipe_container_domestic.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				page++;
				getInfo();
				data_state = data_state_load_more;
			}
		});
		// 国内下拉刷新
		swipe_container_domestic.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				getInfo();
				data_state = data_state_refresh;
			}
		});
		getInfo();
	}

	@Override
	public void onClick(View v) {
		// A tab tap switches type, clears the filter and its highlight, reloads page 1 as a
		// refresh and swaps which RefreshLayout is visible.
		if (null != v) {
			int id = v.getId();
			switch (id) {
			case R.id.txt_studyDomestic:
				data_state = data_state_refresh;
				changeTitleColor(true);
				sub_type = 0;
				type = 2;
				page = 1;
				// 3 is neither 1 nor 2, so changeSubType resets both filter buttons.
				changeSubType(3);
				getInfo();
				swipe_container_abroad.setVisibility(View.GONE); 
				swipe_container_domestic.setVisibility(View.VISIBLE); 

				break;
			case R.id.txt_studyAbroad:
				swipe_container_abroad.setVisibility(View.VISIBLE); 
				swipe_container_domestic.setVisibility(View.GONE);
				data_state = data_state_refresh;
				changeTitleColor(false);
				type = 1;
				page = 1;
				sub_type = 0;
				changeSubType(3);
				getInfo();
				break;

			default:
				break;
			}

		}

	}

}
