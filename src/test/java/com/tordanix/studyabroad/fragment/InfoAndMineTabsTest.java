/*
 * Drives the info and mine tabs of MainActivity and the pages they start, end to end. openTab
 * builds a fresh main activity and switches to a tab, open taps a view and builds the page from
 * the intent it started, and logIn goes through the SMS code login and comes back to Mine. Calling
 * main.pause().resume() replays the return to the main activity after a child page finishes, so
 * Mine shows what the child page changed. Order and profile requests are also sent directly from
 * the test to set up or check backend state.
 */
package com.tordanix.studyabroad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentTabHost;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanix.studyabroad.Harness;
import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.activity.AccountManagementActivity;
import com.tordanix.studyabroad.activity.InfoDetailActivity;
import com.tordanix.studyabroad.activity.LoginActivity;
import com.tordanix.studyabroad.activity.MainActivity;
import com.tordanix.studyabroad.activity.MyOrderActivity;
import com.tordanix.studyabroad.util.DBService;
import com.tordanix.studyabroad.util.FileUtil;
import com.tordanix.studyabroad.util.Urls;
import com.tordanix.studyabroad.util.request.service.OrderHttpRequest;
import com.tordanix.studyabroad.util.request.service.UserInfoRequest;
import com.tordanix.studyabroad.util.request.service.YouXueHttpRequest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The info and mine tabs and the pages they open, as the app joins them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoAndMineTabsTest {
    /**
     * Kept as a controller, not as the activity, so that the helpers can drive the main activity's
     * lifecycle; each openTab replaces it.
     */
    private ActivityController<MainActivity> main;

    private MainActivity openTab(int tab) throws Exception {
        Harness.server.baseUrl();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((FragmentTabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        // Tab 2 is ready once its web view exists; for any other tab the test waits for
        // R.id.tv_type, the name line of Mine.
        Harness.waitFor(() -> main.get().findViewById(tab == 2 ? R.id.wv_webView : R.id.tv_type) != null);
        return main.get();
    }

    private String mineName() {
        return ((TextView) main.get().findViewById(R.id.tv_type)).getText().toString();
    }

    /** Taps the view of the main activity and opens the page that it starts. */
    private <T extends Activity> ActivityController<T> open(int viewId, Class<T> page) {
        main.get().findViewById(viewId).performClick();
        // getNextStartedActivity removes the intent it returns, so each open sees only the
        // activity started by this tap.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The page is built from the same intent, so the extras the tap put in it reach the page.
        return Robolectric.buildActivity(page, intent).setup();
    }

    /** Logs in on the login page that Mine opens, and comes back to Mine. */
    private void logIn(String phone) throws Exception {
        LoginActivity login = open(R.id.tv_type, LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The toast count is taken first, so the wait ends only on a toast shown after this tap
        // and not on an earlier one.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_get_code).performClick();
        Harness.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_code)).setText(Harness.codeSentTo(phone));
        login.findViewById(R.id.btn_login).performClick();
        // Waits until the login page finishes itself, which is its sign of a successful login.
        Harness.waitFor(login::isFinishing);
        main.pause().resume();
        // Mine fetches the profile and the head; nothing of this test may reach the next one.
        Harness.waitFor(() -> DBService.getUserInfo().getUser_head_local_path() != null);
    }

    @Test
    public void infoTabLoadsTheInformationPageAndOpensOtherLinksInADetailPage() throws Exception {
        MainActivity activity = openTab(2);
        WebView webView = (WebView) activity.findViewById(R.id.wv_webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(Urls.URL_INFORMATION, shadow.getLastLoadedUrl());
        // A loading dialog is shown while the page loads, and a reported progress of 100 dismisses
        // it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        String link = "http://m.tripstore.example/news/detail?id=3";
        // Returning true means the web view does not load the link itself; the activity starts a
        // detail page and passes the link in the "url" extra.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(link, intent.getStringExtra("url"));
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, intent).setup().get();
        assertEquals(link, shadowOf((WebView) detail.findViewById(R.id.wv_webView)).getLastLoadedUrl());
        detail.findViewById(R.id.image_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void loggingInShowsTheUserAndTheDownloadedHeadAndRefreshesTheProfile() throws Exception {
        openTab(3);
        assertEquals("点击登录", mineName());
        // While logged out, the orders entry also starts the login page; that page is opened only
        // to check the intent and is then left.
        open(R.id.ll_order, LoginActivity.class);
        LoginActivity login = open(R.id.tv_type, LoginActivity.class).get();
        // With no phone entered, asking for a code only shows a toast.
        login.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000021");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // No code was asked for this phone, so the backend holds no message for it.
        assertNull(Harness.server.sms.lastMessageTo("13800000021"));

        logIn("13800000021");
        // Example: for phone 13800000021 the name shown is "用户" plus the last four digits,
        // "用户0021", and the same holds for 13800000031 below.
        assertEquals("用户0021", mineName());
        File head = new File(DBService.getUserInfo().getUser_head_local_path());
        // The head is stored in FileUtil.DEFAULT_CACHE_FOLDER under the file name taken from the
        // head URL.
        assertEquals(new File(FileUtil.DEFAULT_CACHE_FOLDER, FileUtil.getFileName(DBService.getUserInfo().getUser_head_url())), head);
        assertTrue(head.exists());
        assertTrue(((ImageView) main.get().findViewById(R.id.ico_user)).getDrawable() instanceof BitmapDrawable);

        String token = DBService.getToken();
        // The name is changed on the backend outside the app; openTab(3) builds a new main
        // activity whose Mine tab must fetch the profile again to show it.
        Harness.call(c -> new UserInfoRequest(main.get(), 7, c).saveUserInfo(token, "网页改的名"));
        openTab(3);
        Harness.waitFor(() -> mineName().equals("网页改的名"));
    }

    @Test
    public void accountManagementRenamesTheUserAndLogsOut() throws Exception {
        openTab(3);
        logIn("13800000031");
        AccountManagementActivity account = open(R.id.tv_type, AccountManagementActivity.class).get();
        EditText name = (EditText) account.findViewById(R.id.et_name);
        assertEquals("用户0031", name.getText().toString());
        name.setText("小王");
        account.findViewById(R.id.btn_save).performClick();
        Harness.waitFor(account::isFinishing);
        main.pause().resume();
        assertEquals("小王", mineName());
        // Reading the profile back from the backend shows the rename was saved there, not only on
        // screen.
        assertEquals("小王", Harness.call(c -> new UserInfoRequest(main.get(), 7, c).getUserInfo(DBService.getToken()))
                .getJSONObject("data").getString("uname"));

        // When logged in, the user icon also opens account management.
        account = open(R.id.ico_user, AccountManagementActivity.class).get();
        account.findViewById(R.id.btn_logout).performClick();
        // Logout finishes the page at once, with no request to wait for.
        assertTrue(account.isFinishing());
        main.pause().resume();
        assertFalse(DBService.isLogin());
        assertEquals("点击登录", mineName());
    }

    @Test
    public void myOrdersListsTheOrdersMadeForTheUsersPhone() throws Exception {
        openTab(3);
        // One order for each of two phones, so the list after logging in as the first phone must
        // leave the second phone's order out.
        String orderNum = order("13800000041");
        order("13800000042");
        logIn("13800000041");
        MyOrderActivity orders = open(R.id.ll_order, MyOrderActivity.class).get();
        ListView list = (ListView) orders.findViewById(R.id.lv_orders);
        Harness.waitFor(() -> list.getCount() > 0);
        assertEquals(1, list.getCount());
        // Each list item's text begins with the order number, the tour title and the date, joined
        // by two spaces.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith(orderNum + "  西安历史文化研学  2027-07-15"));
    }

    /**
     * Asks the backend to send a code to the phone, then commits an order for tour "102" on
     * 2027-07-15 with that code, and returns the order number from the reply's data; all other
     * order fields are the same on every call.
     */
    private String order(String phone) throws Exception {
        Harness.call(c -> new YouXueHttpRequest(main.get(), 7, c).getSendCode(phone));
        return Harness.call(c -> new OrderHttpRequest(main.get(), 7, c).commitFormData("102", "2027-07-15", "1", 1, 0,
                "王五", phone, Harness.codeSentTo(phone), "", new String[]{"王五"}, new String[]{"110"}, null, null))
                .getJSONObject("data").getString("order_num");
    }
}
