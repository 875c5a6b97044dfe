/*
 * Describes one product listing entry and turns server responses into these entries. priseArr
 * checks the status field, walks the "list" array under "data", maps each item through prise with
 * Gson, and stamps every kept entry with the page and total_page read from the enclosing data
 * object, so each item carries the paging state of its response.
 */
package com.tordanix.studyabroad.databean;

import com.google.gson.Gson;
import com.tordanix.studyabroad.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyShowBean {
    //语言类型：（gangao港澳旅游；am欧美旅游；guonei国内；yazhou 亚洲；
	//taiwan台湾；richu日本；ouzhou欧洲）
	public String sub_type;
	//产品编号
	public String pdid;

	public String title;
	public String subtitle;

	//市场价
	public String market_price;
	//我司价格
	public String js_price;

	//图片地址
	public List<String> img;
	//电话列表
	public List<String> phone_list;


	public int page;
	public int total_page;


	
	/**
	 * Maps one JSON object straight onto the fields with Gson; an empty string gives null.
	 */
	public static  StudyShowBean prise (String response){
		StudyShowBean res = null;
		if(!StringUtils.stringIsEmpty(response)){
			Gson gson = new Gson();
			res = gson.fromJson(response, StudyShowBean.class);
		}
		return res;
	}
	
	/**
	 * Returns null only for an empty response, and an empty list when the status is not "200" or
	 * the list is absent or empty; e.g. three items on page 2 of 5 give three entries, each with
	 * page 2 and total_page 5.
	 */
	public static List<StudyShowBean> priseArr (String response){
		List<StudyShowBean> res = null;
		try {
			if(!StringUtils.stringIsEmpty(response)){
				res = new ArrayList<>();
				JSONObject object = new JSONObject(response);
				String resp = object.optString("s");
				if ("200".equals(resp)) {
					JSONObject dataObject = object.optJSONObject("data");
					JSONArray listArray =  dataObject.optJSONArray("list");
					if (listArray != null && listArray.length() > 0) {
						int page = dataObject.optInt("page");
						int total_page = dataObject.optInt("total_page");
						int len = listArray.length();
						for (int index = 0; index < len; index++) {
							JSONObject listObject =  listArray.getJSONObject(index);
							StudyShowBean  info = prise(listObject.toString());
							if (info != null) {
								info.page = page;
								info.total_page = total_page;
								res.add(info);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}
	
}
