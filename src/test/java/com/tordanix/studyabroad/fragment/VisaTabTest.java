/*
 * Checks the visa tab: openVisaTab switches MainActivity to tab 1 and waits for the first five
 * Japanese products, and the tests then cover the country tabs, changing country, paging by
 * pulling up and down, a refresh that brings nothing, and opening a product's detail page.
 * products and titles read the adapter items that are VisaListAdtaBean, looking the list up afresh
 * on every call.
 */
package com.tordanix.studyabroad.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanix.studyabroad.Harness;
import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.activity.MainActivity;
import com.tordanix.studyabroad.activity.VisaDetailActivity;
import com.tordanix.studyabroad.databean.VisaListAdtaBean;
import com.tordanix.studyabroad.util.Urls;
import com.tordanix.studyabroad.view.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The visa tab as the app shows it, against the backend stand-in (five products a page).
 */
@RunWith(RobolectricTestRunner.class)
public class VisaTabTest {
    /**
     * The first Japanese page, five products in the order the backend returns them.
     */
    private static final List<String> JAPAN_PAGE_1 = Arrays.asList("日本单次旅游签证", "日本三年多次签证", "日本五年多次签证", "日本学生游学签证", "日本冲绳单次签证");

    private MainActivity activity;
    private ViewGroup countryTabs;

    @Before
    public void openVisaTab() throws Exception {
        Harness.server.baseUrl();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // products is used here because the list does not exist until the visa fragment has made
        // its view.
        Harness.waitFor(() -> products().size() == 5);
        countryTabs = (ViewGroup) activity.findViewById(R.id.ll_country_tabs);
    }

    private ListView list() {
        // The list is found again on every call, so a list rebuilt by the fragment is never
        // missed.
        return (ListView) activity.findViewById(R.id.xlist_content);
    }

    private List<VisaListAdtaBean> products() {
        List<VisaListAdtaBean> products = new ArrayList<>();
        // The null check sits in the loop condition, so a list that does not exist yet gives an
        // empty result.
        for (int i = 0; list() != null && i < list().getAdapter().getCount(); i++) {
            if (list().getAdapter().getItem(i) instanceof VisaListAdtaBean) {
                products.add((VisaListAdtaBean) list().getAdapter().getItem(i));
            }
        }
        return products;
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (VisaListAdtaBean product : products()) {
            titles.add(product.title);
        }
        return titles;
    }

    @Test
    public void theTabShowsTheCountriesAndTheFirstCountrysProducts() {
        assertEquals(Arrays.asList("日本", "美国", "英国"), Harness.texts(countryTabs));
        assertEquals(JAPAN_PAGE_1, titles());
        // The phone numbers come as one comma-joined string.
        assertEquals("400-800-0003,400-800-0004", products().get(0).phone_list);
        assertEquals(399f, products().get(0).js_price, 0);
        // The first country is highlighted at start.
        assertEquals(activity.getResources().getColor(R.color.c_yellow), ((TextView) countryTabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void choosingAnotherCountryShowsItsProducts() throws Exception {
        countryTabs.getChildAt(1).performClick();
        // The United States has only two products, so the wait ends only when exactly those two
        // are listed.
        Harness.waitFor(() -> titles().equals(Arrays.asList("美国B1/B2签证", "美国F1学生签证")));
        assertEquals(activity.getResources().getColor(R.color.c_yellow), ((TextView) countryTabs.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void loadMoreAndRefreshPageThroughTheProducts() throws Exception {
        RefreshLayout layout = (RefreshLayout) activity.findViewById(R.id.swipe_container);
        // Both pulls end at 7: the first appends the last 2 products to the first 5, and the
        // second brings nothing, so the count stays.
        for (int pull = 0; pull < 2; pull++) {
            Harness.pullUp(layout, list());
            assertEquals(1, list().getFooterViewsCount());
            Harness.waitFor(() -> list().getFooterViewsCount() == 0);
            assertEquals(7, titles().size());
        }
        assertEquals(JAPAN_PAGE_1, titles().subList(0, 5));
        Harness.pullDown(layout);
        Harness.waitFor(() -> !layout.isRefreshing());
        assertEquals(JAPAN_PAGE_1, titles());
    }

    @Test
    public void aRefreshThatBringsNoProductsLeavesAListThatScrolls() throws Exception {
        VisaFragment visa = (VisaFragment) activity.getSupportFragmentManager().findFragmentByTag("签证");
        // Asks for a country that the shop has no products for.
        ((NewsChannelFragment) visa.getChildFragmentManager().findFragmentById(R.id.fl_visa_content)).setCountryId(99);
        RefreshLayout layout = (RefreshLayout) activity.findViewById(R.id.swipe_container);
        Harness.pullDown(layout);
        Harness.waitFor(() -> !layout.isRefreshing());
        // The user scrolls the list that the refresh left.
        long t = SystemClock.uptimeMillis();
        // A press at y 300 followed by a move to y 100 drags the list 200 pixels, so the empty
        // list must handle a scroll gesture.
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        // The wait ends only when the list shows no rows, which is what an empty reply must leave.
        Harness.waitFor(() -> list().getChildCount() == 0);
    }

    @Test
    public void tappingAProductOpensItsDetailPage() {
        // Taps the second row, the Japanese three-year visa.
        list().performItemClick(list().getChildAt(1), 1, list().getItemIdAtPosition(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisaDetailActivity.class.getName(), intent.getComponent().getClassName());
        VisaDetailActivity detail = Robolectric.buildActivity(VisaDetailActivity.class, intent).setup().get();
        assertEquals("日本三年多次签证", ((TextView) detail.findViewById(R.id.txt_app_title)).getText().toString());
        // The detail page loads URL_VISA_DETAIL followed by the product id, 202 for this product.
        assertEquals(Urls.URL_VISA_DETAIL + 202, shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_webView)).getLastLoadedUrl());
    }
}
