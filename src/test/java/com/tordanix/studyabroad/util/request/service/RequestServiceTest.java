/*
 * Exercises the app's request classes end to end. Each test builds a request inside Harness.call,
 * whose lambda gets a callback c, and reads back the JSON reply that reaches that callback,
 * checking its s status, msg and data fields. The tests share static state: loginAs stores a user
 * through DBService so that later order calls can use its token, and the signing test swaps
 * Urls.APP_SIGN_KEY and must put it back. Verification codes are read back with
 * Harness.codeSentTo, and a code that has been used is refused.
 */
package com.tordanix.studyabroad.util.request.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.tordanix.studyabroad.Harness;
import com.tordanix.studyabroad.databean.StartInfoBean;
import com.tordanix.studyabroad.databean.VisaChooseInfoBean;
import com.tordanix.studyabroad.entity.UserEntity;
import com.tordanix.studyabroad.util.DBService;
import com.tordanix.studyabroad.util.Urls;
import com.tordanix.studyabroad.util.request.HttpClientUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The request classes, through HttpRequestBase and HttpClientUtils, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void visaChooseDataGivesDatesPricesAndStartAddresses() throws Exception {
        JSONObject reply = Harness.call(c -> new VisaHttpRequest(context, 7, c).getVisaChooseData(201));
        // Only the reply's data object is mapped by Gson, so the bean's field names must match the
        // keys inside data.
        VisaChooseInfoBean info = new Gson().fromJson(reply.getJSONObject("data").toString(), VisaChooseInfoBean.class);
        assertEquals("日本单次旅游签证", info.title);
        assertArrayEquals(new String[]{"2027-07-01", "2027-08-01"}, info.travel_date);
        assertEquals(399f, info.adult_price, 0);
        assertEquals(299f, info.child_price, 0);
        assertEquals("北京", info.start_addr.get(1).name);
    }

    @Test
    public void tourStartInfoParsesThroughStartInfoBean() throws Exception {
        // StartInfoBean.prise takes the whole reply as text, not just its data object.
        StartInfoBean info = StartInfoBean.prise(Harness.call(c -> new YouXueHttpRequest(context, 7, c).getSelectStartInfo("101")).toString());
        assertEquals("北京名校亲子游", info.title);
        assertEquals("广州", info.start_addr.get(1).name);
        assertEquals("2027-07-10", info.travel_date.get(0).date);
        assertEquals("4980", info.travel_date.get(0).child_price);
        // An id with no product gives a reply that prise turns into null rather than a bean.
        assertEquals(null, StartInfoBean.prise(Harness.call(c -> new YouXueHttpRequest(context, 7, c).getSelectStartInfo("999")).toString()));
    }

    @Test
    public void orderStepTwoTotalsThePricesOfTheDateForEachTraveller() throws Exception {
        JSONObject tour = Harness.call(c -> new YouXueHttpRequest(context, 7, c).getOrderStepTwo("101", "2027-07-10", "1", 2, 1));
        // Two adults at 5980 and one child at 4980 give 15940.
        assertEquals(2 * 5980 + 4980, tour.getJSONObject("data").getDouble("total_fee"), 0);
        JSONObject visa = Harness.call(c -> new VisaHttpRequest(context, 7, c).getOrderStepTwo(201, "2027-08-01", 1, 2f, 0f));
        // Two adults and no children at 399 each give 798.
        assertEquals(2 * 399, visa.getJSONObject("data").getDouble("total_fee"), 0);
        // 2030-01-01 is not one of the visa's travel dates (2027-07-01 and 2027-08-01, as asserted
        // above), so the reply has s 400 and no total.
        assertEquals(400, Harness.call(c -> new VisaHttpRequest(context, 7, c).getOrderStepTwo(201, "2030-01-01", 1, 1f, 0f)).getInt("s"));
    }

    @Test
    public void sentCodeCommitsAnOrderThatTheUserFindsListsAndCannotPay() throws Exception {
        final String phone = "13800000011";
        // The login must come first so that DBService holds a token when the order is committed,
        // found and listed.
        loginAs(phone);
        // The code sent for loginAs was spent on the login, so a new code is requested for the
        // order.
        Harness.call(c -> new VisaHttpRequest(context, 7, c).getSendCode(phone));
        final String code = Harness.codeSentTo(phone);
        JSONObject committed = Harness.call(c -> new OrderHttpRequest(context, 7, c).commitFormData("101", "2027-07-10", "1", 2, 1,
                "张三", phone, code, "a@b.example", new String[]{"张三", "李四"}, new String[]{"110", "120"},
                new String[]{"小明"}, new String[]{"130"}));
        assertEquals(200, committed.getInt("s"));
        final String orderNum = committed.getJSONObject("data").getString("order_num");
        assertEquals(16940, committed.getJSONObject("data").getDouble("total_fee"), 0);

        JSONObject found = Harness.call(c -> new OrderHttpRequest(context, 7, c).getOrderByNo(orderNum)).getJSONObject("data");
        assertEquals("李四", found.getJSONArray("adult_name").getString(1));
        assertEquals("130", found.getJSONArray("child_id_no").getString(0));
        JSONObject list = Harness.call(c -> new OrderHttpRequest(context, 7, c).getOrderList(1)).getJSONObject("data");
        // The order just committed is the first entry on page 1 of this user's list.
        assertEquals(orderNum, list.getJSONArray("list").getJSONObject(0).getString("order_num"));

        // Paying leaves the order unpaid: the reply's msg says so and pay_status stays 0.
        JSONObject pay = Harness.call(c -> new OrderHttpRequest(context, 7, c).getOrderPay(orderNum, "alipay"));
        assertEquals("未支付", pay.getString("msg"));
        assertEquals(0, pay.getJSONObject("data").getInt("pay_status"));
        // The code is used up.
        assertEquals(401, Harness.call(c -> new OrderHttpRequest(context, 7, c).commitFormData("101", "2027-07-10", "1", 1, 0,
                "张三", phone, code, "", null, null, null, null)).getInt("s"));
    }

    @Test
    public void wrongSignAndBadTokenAreRefused() throws Exception {
        String key = Urls.APP_SIGN_KEY;
        // Urls.APP_SIGN_KEY is static and shared, so changing it makes every signature this client
        // sends mismatch until it is restored.
        Urls.APP_SIGN_KEY = "another key";
        try {
            assertEquals(403, Harness.call(c -> new VisaHttpRequest(context, 7, c).getVisaList(0, 1)).getInt("s"));
        } finally {
            // Restored in finally so a failed assertion does not leave later tests signing with
            // the wrong key.
            Urls.APP_SIGN_KEY = key;
        }
        // A token that belongs to no logged-in user is refused with 401.
        JSONObject refused = Harness.call(c -> new UserInfoRequest(context, 7, c).getUserInfo("no such token"));
        assertEquals(401, refused.getInt("s"));
        assertEquals("请先登录", refused.getString("msg"));
    }

    /** Logs in at the stand-in as LoginActivity does, and keeps the user for DBService.getToken. */
    private void loginAs(final String phone) throws Exception {
        Harness.call(c -> new YouXueHttpRequest(context, 7, c).getSendCode(phone));
        final Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("code", Harness.codeSentTo(phone));
        form.put("ti", "1");
        // The sign is the MD5 of the sign key followed by the ti value, here "1".
        form.put("sign", HttpClientUtils.md5(Urls.APP_SIGN_KEY + "1"));
        // The five-argument response callback is adapted to c.dataCallBack, dropping the header
        // and cache arguments.
        JSONObject login = Harness.call(c -> HttpClientUtils.getInstance().post(7, Urls.URL_USER_LOGIN, form,
                (tag, status, header, body, cache) -> c.dataCallBack(tag, status, body)));
        // Only the token is set; DBService keeps a single user, so saving this one replaces any
        // user saved before.
        UserEntity user = new UserEntity();
        user.setToken(login.getJSONObject("data").getString("token"));
        DBService.saveUsrInfo(user);
    }
}
