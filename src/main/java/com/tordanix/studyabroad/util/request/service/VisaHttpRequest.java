/*
 * Builds the visa list, visa option, step-two order and verification code requests. Each fills
 * paramMap and posts through the signed send of HttpRequestBase without a token.
 */
package com.tordanix.studyabroad.util.request.service;

import android.content.Context;

import com.tordanix.studyabroad.util.Urls;
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;

public class VisaHttpRequest extends HttpRequestBase implements HttpAysnResultInterface {

    public VisaHttpRequest(Context context, Integer tag,
                           HttpAysnResultInterface callback) {
        super(context, tag, callback);
    }

    /**
     * 获取签证列表
     */
    public void getVisaList(int country_id, int page) {
        // Both ints are sent as decimal text, so page 3 becomes "3".
        paramMap.put("country_id", country_id + "");
        paramMap.put("page", page + "");

        sendPostRequst(Urls.URL_VISA_LIST);
    }

    /**
     * 获取签证选择信息
     */
    public void getVisaChooseData(int id) {
        paramMap.put("id", id + "");

        sendPostRequst(Urls.URL_VISA_CHOOSE_INFO);
    }

    /**
     * 获取游学订单
     */
    public void getOrderStepTwo(int id, String travel_date, int start_addr_id, float adult_num, float child_num) {

        paramMap.put("id", id + ""); // 游学id
        paramMap.put("travel_date", travel_date + ""); // 旅行时间
        paramMap.put("start_addr_id", start_addr_id + ""); // 出发地id
        // The counts arrive as float and are truncated by the cast. A value of 2.7 sends "2", and
        // 0.5 passes the positive test yet sends "0".
        if (adult_num > 0) {
            paramMap.put("adult_num", (int) adult_num + ""); // 成人数
        }

        if (child_num > 0) {
            paramMap.put("child_num", (int) child_num + ""); // 儿童数
        }

        sendPostRequst(Urls.URL_ORDER_STEP_TWO);
    }

    /**
     * 获取验证码
     */
    public void getSendCode(String phone) {
        // A null phone is sent as the text "null".
        paramMap.put("phone", phone + ""); // 手机号

        sendPostRequst(Urls.URL_SEND_CODE);
    }

    @Override
    public void dataCallBack(Object tag, int statusCode, Object result) {

    }
}
