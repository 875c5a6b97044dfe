/*
 * Builds the requests for the YouXue flow: start options for an item, a verification code and the
 * step-two order. Each fills paramMap and sends through the sign-only send of HttpRequestBase.
 */
package com.tordanix.studyabroad.util.request.service;

import android.content.Context;

import com.tordanix.studyabroad.util.Urls;
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;

/**
 * 游学模块
 */
public class YouXueHttpRequest extends HttpRequestBase {

    public YouXueHttpRequest(Context context, Integer tag,
                             HttpAysnResultInterface callback) {
        super(context, tag, callback);
    }


    /*****
     * * 获取游学选择信息
     *
     * @param pdid
     */
    public void getSelectStartInfo(String pdid) {
        paramMap.put("id", pdid);

        sendPostRequst(Urls.URL_YOUXUE_ORDER_STEP_ONE);
    }

    /****
     * 获取验证码
     *
     * @param phone
     */
    public void getSendCode(String phone) {
        paramMap.put("phone", phone + ""); // 手机号

        sendPostRequst(Urls.URL_SEND_CODE);
    }

    /*****
     *
     * @param id               游学id
     * @param travel_date      旅行时间
     * @param start_addr_id    出发地id
     * @param adult_num        成人数
     * @param child_num        儿童数
     */
    public void getOrderStepTwo(String id, String travel_date, String start_addr_id, int adult_num, int child_num) {

        // Values are concatenated with "", so a null id, date or start id is sent as the text
        // "null".
        paramMap.put("id", id + ""); // 游学id
        paramMap.put("travel_date", travel_date + ""); // 旅行时间
        paramMap.put("start_addr_id", start_addr_id + ""); // 出发地id
        // A zero or negative count leaves its key out entirely, so the request never carries
        // adult_num or child_num of 0.
        if (adult_num > 0) {
            paramMap.put("adult_num", adult_num + ""); // 成人数
        }

        if (child_num > 0) {
            paramMap.put("child_num", child_num + ""); // 儿童数
        }
        sendPostRequst(Urls.URL_ORDER_STEP_TWO);
    }
}
