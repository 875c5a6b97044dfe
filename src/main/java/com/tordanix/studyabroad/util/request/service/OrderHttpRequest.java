/*
 * Builds the order requests: listing, submitting the booking form, looking up one order and
 * fetching payment data. Each method fills the inherited maps and hands its URL to a signed send
 * in HttpRequestBase. List, lookup and pay read the token from DBService, while the form submit
 * sends none.
 */
package com.tordanix.studyabroad.util.request.service;

import android.content.Context;

import com.tordanix.studyabroad.util.DBService;
import com.tordanix.studyabroad.util.Urls;
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;

public class OrderHttpRequest extends HttpRequestBase {

    public OrderHttpRequest(Context context, Integer tag,
                            HttpAysnResultInterface callback) {
        super(context, tag, callback);
    }

    public void getOrderList(int page) {
        paramMap.put("page", page + ""); // 第几页

        String token = DBService.getToken(); // token验证
        sendPostRequst(Urls.URL_ORDER_LIST, token);
    }

    public void commitFormData(String id, String travel_date, String start_addr_id, int adult_num, int child_num,
                               String name, String phone, String code, String email, String[] adult_name, String[] adult_id_no, String[] child_name,
                               String[] child_id_no) {


        paramMap.put("id", id); // 游学id
        paramMap.put("travel_date", travel_date); // 旅行时间
        paramMap.put("start_addr_id", start_addr_id); // 出发地id

        paramMap.put("name", name); // 用户名
        paramMap.put("phone", phone); // 电话
        paramMap.put("code", code); // 验证码
        paramMap.put("email", email); // 邮箱

        // The count is sent only when it is positive. The name and id arrays go into datas only if
        // adult_name is non-empty, and adult_id_no is added under that same test. For example,
        // adult_num 2 with two names adds "2" plus both arrays, while adult_num 2 with null names
        // sends the count alone.
        if (adult_num > 0) {
            paramMap.put("adult_num", adult_num + "");
            if (adult_name != null && adult_name.length > 0) {
                datas.put("adult_name", adult_name);
                datas.put("adult_id_no", adult_id_no);
            }
        }

        if (child_num > 0) {
            paramMap.put("child_num", child_num + "");
            if (child_name != null && child_name.length > 0) {

                datas.put("child_name", child_name);
                datas.put("child_id_no", child_id_no);
            }
        }

        // Uses the array-sending variant so the entries in datas are posted too.
        sendPostByArrary(Urls.URL_COMMIT_FORM_DATA);
    }

    public void getOrderByNo(String orderNo) {
        // A null orderNo or token becomes the text "null" through the concatenation.
        paramMap.put("order_num", orderNo + "");

        String token = DBService.getToken(); // token验证
        paramMap.put("token", token + "");

        sendPostRequst(Urls.URL_FIND_ORDER);
    }

    /**
     *  获取订单支付信息
     *  
     * @param orderNo  订单号
     * @param pay_type 支付类型
     */
    public void getOrderPay(String orderNo, String pay_type) {
        paramMap.put("order_num", orderNo + "");
        paramMap.put("pay_type", pay_type + "");

        String token = DBService.getToken(); // token验证
        sendPostRequst(Urls.URL_ORDER_PAY, token);
    }

}
