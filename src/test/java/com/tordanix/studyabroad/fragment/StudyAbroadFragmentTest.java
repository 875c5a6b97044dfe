/*
 * Checks the tours tab, which MainActivity shows first: launch waits for the first domestic page,
 * and the tests then cover the title highlighting, the switch between domestic and abroad lists,
 * the parent-child and adult filters, and paging by pulling up and down. titles keeps only the
 * StudyShowBean items of an adapter, and the tests also read the fragment's type, sub_type and
 * page fields directly to see what it will ask for next.
 */
package com.tordanix.studyabroad.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanix.studyabroad.Harness;
import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.activity.MainActivity;
import com.tordanix.studyabroad.databean.StudyShowBean;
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
 * The tours tab as the app shows it, against the backend stand-in (five tours a page).
 */
@RunWith(RobolectricTestRunner.class)
public class StudyAbroadFragmentTest {
    /**
     * The first domestic page, five tours in the order the backend returns them.
     */
    private static final List<String> DOMESTIC_PAGE_1 = Arrays.asList("北京名校亲子游", "西安历史文化研学", "杭州西湖亲子营", "云南生态考察", "敦煌丝路研学");

    private MainActivity activity;
    private StudyAbroadFragment fragment;
    private ListView domestic;

    @Before
    public void launch() throws Exception {
        Harness.server.baseUrl();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is found by its tab tag, the tab's label "游学".
        fragment = (StudyAbroadFragment) activity.getSupportFragmentManager().findFragmentByTag("游学");
        domestic = (ListView) activity.findViewById(R.id.list_guonei);
        // Every test starts after the first domestic page is in the list.
        Harness.waitFor(() -> domestic.getCount() > 0);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // The adapter is walked instead of the list, and items that are not StudyShowBean are
        // skipped, so only tour titles are collected.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof StudyShowBean) {
                titles.add(((StudyShowBean) item).title);
            }
        }
        return titles;
    }

    /**
     * Compares the text colour a view has now; resColor gives the value to compare it with.
     */
    private int color(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getCurrentTextColor();
    }

    private int resColor(int colorId) {
        return activity.getResources().getColor(colorId);
    }

    @Test
    public void firstLoadShowsDomesticPageOneWithItsTitleHighlighted() {
        assertEquals(DOMESTIC_PAGE_1, titles(domestic));
        assertEquals(resColor(R.color.c_yellow), color(R.id.txt_studyDomestic));
        assertEquals(resColor(R.color.school_mate_gray_66), color(R.id.txt_studyAbroad));
        // At launch the fragment holds type 2, sub_type 0 and page 1.
        assertEquals(Arrays.asList(2, 0, 1), Arrays.asList(fragment.type, fragment.sub_type, fragment.page));
    }

    @Test
    public void abroadAndDomesticSwitchTheVisibleListAndReloadIt() throws Exception {
        // Filtering to parent-child first leaves three rows, so the return to domestic later must
        // bring back all five, which shows that switch drops the filter and reloads.
        activity.findViewById(R.id.ll_qinzi_container).performClick();
        Harness.waitFor(() -> titles(domestic).size() == 3);

        activity.findViewById(R.id.txt_studyAbroad).performClick();
        final ListView abroad = (ListView) activity.findViewById(R.id.list_guowai);
        Harness.waitFor(() -> abroad.getCount() > 0);
        assertEquals(Arrays.asList("日本东京亲子游学", "美国常春藤名校行", "英国牛津剑桥游学"), titles(abroad));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.swipe_container_abroad).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.swipe_container_domestic).getVisibility());
        assertEquals(resColor(R.color.c_yellow), color(R.id.txt_studyAbroad));
        // Switching to abroad also clears the parent-child highlight.
        assertEquals(resColor(R.color.black), color(R.id.tv_qinzi));

        activity.findViewById(R.id.txt_studyDomestic).performClick();
        Harness.waitFor(() -> titles(domestic).size() == 5);
        assertEquals(DOMESTIC_PAGE_1, titles(domestic));
        assertEquals(View.GONE, activity.findViewById(R.id.swipe_container_abroad).getVisibility());
        assertEquals(resColor(R.color.c_yellow), color(R.id.txt_studyDomestic));
    }

    @Test
    public void parentChildAndAdultFilterBySubTypeAndHighlightTheChoice() throws Exception {
        activity.findViewById(R.id.ll_qinzi_container).performClick();
        Harness.waitFor(() -> titles(domestic).size() == 3);
        assertEquals(Arrays.asList("北京名校亲子游", "杭州西湖亲子营", "青岛海洋亲子营"), titles(domestic));
        // sub_type 1 is parent-child here and 3 is adult below.
        assertEquals(1, fragment.sub_type);
        assertEquals(resColor(R.color.c_yellow), color(R.id.tv_qinzi));
        assertEquals(resColor(R.color.black), color(R.id.tv_chengren));

        activity.findViewById(R.id.ll_chengren_container).performClick();
        Harness.waitFor(() -> titles(domestic).size() == 4);
        assertEquals(Arrays.asList("西安历史文化研学", "云南生态考察", "敦煌丝路研学", "成都熊猫基地研学"), titles(domestic));
        assertEquals(3, fragment.sub_type);
        assertEquals(resColor(R.color.black), color(R.id.tv_qinzi));
        assertEquals(resColor(R.color.c_yellow), color(R.id.tv_chengren));
    }

    @Test
    public void loadMoreAppendsTheNextPageStopsAtTheLastAndRefreshReplacesTheList() throws Exception {
        RefreshLayout layout = (RefreshLayout) activity.findViewById(R.id.swipe_container_domestic);
        Harness.pullUp(layout, domestic);
        // A footer is shown while the next page loads and removed once it arrives.
        assertEquals(1, domestic.getFooterViewsCount());
        Harness.waitFor(() -> domestic.getFooterViewsCount() == 0);
        // Example: page 1 gives 5 tours and page 2 the last 2, so the list holds 7 with page 1
        // still first.
        assertEquals(7, titles(domestic).size());
        assertEquals(DOMESTIC_PAGE_1, titles(domestic).subList(0, 5));
        assertEquals(2, fragment.page);

        Harness.pullUp(layout, domestic);
        // page moves to 3 before the reply; the reply adds nothing, the list stays at 7 and page
        // goes back to 2.
        assertEquals(3, fragment.page);
        Harness.waitFor(() -> domestic.getFooterViewsCount() == 0);
        assertEquals(7, titles(domestic).size());
        assertEquals(2, fragment.page);

        Harness.pullDown(layout);
        Harness.waitFor(() -> !layout.isRefreshing());
        assertEquals(DOMESTIC_PAGE_1, titles(domestic));
        // Pulling down replaces the list with page 1 and resets page to 1.
        assertEquals(1, fragment.page);
    }
}
