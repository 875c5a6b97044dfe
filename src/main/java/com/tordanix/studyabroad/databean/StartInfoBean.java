/*
 * Holds a product's title, start cities, calendar of travel dates and notice, and builds itself
 * from a server response through prise.
 */
package com.tordanix.studyabroad.databean;

import com.google.gson.Gson;
import com.tordanix.studyabroad.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StartInfoBean {

	public String pdid;
	public String title;
	public List<StartCityBean> start_addr;
	public List<CalendarBean> travel_date;
	public String notice;

	/**
	 * Returns null when the response is empty, is not valid JSON, or its "s" field read as text is
	 * not "200"; otherwise Gson maps the "data" object onto the fields, so
	 * {"s":"200","data":{"title":"X"}} gives a bean titled X.
	 */
	public static StartInfoBean prise(String response) {
		StartInfoBean bean = null;
		try {
			if (!StringUtils.stringIsEmpty(response)) {
				JSONObject object = new JSONObject(response);
				String resp = object.optString("s");
				if ("200".equals(resp)) {
					JSONObject dataObject = object.optJSONObject("data");
					Gson gson = new Gson();
					bean = gson.fromJson(dataObject.toString(), StartInfoBean.class);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
