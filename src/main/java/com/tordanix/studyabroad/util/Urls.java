/*
 * Holds the request URLs as strings built once from two base hosts. The request classes post to
 * the ones built on BASE_URL, and HttpRequestBase reads APP_SIGN_KEY each time it signs a call.
 */
package com.tordanix.studyabroad.util;

public class Urls {

    private static boolean isDebug = true;

    /**
     * Read from the system property studyabroad.base_url when the class loads, so the property
     * must be set before Urls is first used. The final URLs below copy its value at that moment
     * and do not follow a later reassignment.
     */
    public static String BASE_URL = System.getProperty("studyabroad.base_url", "http://mall.tripstore.example");

    public final static String BASE_URL_tordanix = "http://m.tripstore.example";

    /**
     * Not final and read by HttpRequestBase on every send, so assigning it changes the sign of
     * every later request.
     */
    public static String APP_SIGN_KEY = "YOUR_APP_SIGN_KEY";

    /**
     * Ends in id= so the caller appends the id directly.
     */
    public final static String URL_VISA_DETAIL = BASE_URL_tordanix + "/ledao/visa?embed=ledao&id=";

    public final static String URL_INFORMATION = BASE_URL_tordanix + "/news/list?id=15&embed=ledao";

    public final static String URL_YOUXUE_DETAIL = BASE_URL + "/ledaoyouxue/youxueDetail";

    public final static String URL_YOUXUE_ORDER_STEP_ONE = BASE_URL + "/ledaoyouxue/youxueOrderStepOne";

    public final static String URL_YOUXUE_LIST = BASE_URL + "/ledaoyouxue/youxueList";

    public final static String URL_VISA_LIST = BASE_URL + "/ledaoyouxue/visaList";

    public final static String URL_VISA_COMMITE = BASE_URL + "/ledaoyouxue/youxueOrderStepOne.json";


    /*************** 签证接口*******************/
    public final static String URL_VISA_CHOOSE_INFO = BASE_URL + "/ledaoyouxue/visaOrderStepOne";// 获取选择信息

    /**************** 游学模块 ****************/

    public static final String URL_YOUXUE_DETAIL_H5 = BASE_URL_tordanix + "/ledao/youxue?embed=ledao&id=%s";

    public final static String URL_ORDER_LIST = BASE_URL + "/ledaoyouxue/orderList";//  获取订单列表
    public final static String URL_ORDER_STEP_TWO = BASE_URL + "/ledaoyouxue/orderStepTwo";// 生成订单
    public final static String URL_SEND_CODE = BASE_URL + "/ledaoyouxue/sendCode";// 发送验证码
    public final static String URL_FIND_ORDER = BASE_URL + "/ledaoyouxue/findOrder";
    public final static String URL_COMMIT_FORM_DATA = BASE_URL + "/ledaoyouxue/orderStepTwo.json";
    /**
     * Lives under a different path segment from the other order URLs and is posted by
     * OrderHttpRequest.getOrderPay.
     */
    public final static String URL_ORDER_PAY = BASE_URL + "/ledaopay/pay.json";

    /*************用户*****************/
    public final static String URL_GET_USER_INFO = BASE_URL + "/ledaoyouxue/getUserInfo";// 获取用户信息
    public final static String URL_SAVE_USER_INFO = BASE_URL + "/ledaoyouxue/editUserInfo";// 保存用户信息
    public final static String URL_USER_LOGIN = BASE_URL + "/ledaoyouxue/login";// 用户登录
    public final static String URL_USER_AVATAR = BASE_URL + "/ledaoyouxue/editUserAvatar";// 用户上传头像
}
