/*
 * Checks MainActivity's tab host under Robolectric: the four tab labels, that choosing each tab
 * puts the matching fragment in the content area and lights only that tab's icon, and that a visa
 * list which arrives after the user left the visa tab is still shown on return. Each test builds
 * its own activity with setup(), which takes it through create, start and resume before any view
 * is read.
 */
package com.tordanix.studyabroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.widget.ImageView;
import android.widget.ListView;

import com.tordanix.studyabroad.activity.MainActivity;
import com.tordanix.studyabroad.fragment.InfoBaseFragment;
import com.tordanix.studyabroad.fragment.MineFragment;
import com.tordanix.studyabroad.fragment.StudyAbroadFragment;
import com.tordanix.studyabroad.fragment.VisaFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsFourTabsAndEachTabShowsItsFragmentAndLightIcon() throws Exception {
        // The returned base URL is discarded, so the call is made only for its effect on
        // Harness.server before the activity starts its requests.
        Harness.server.baseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabHost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        List<String> labels = Harness.texts(tabHost, R.id.tab_label);
        assertEquals(Arrays.asList("游学", "签证", "资讯", "我的"), labels);

        // Index k of fragments, light and plain all describe tab k, in the same order as the
        // labels checked above.
        List<Class<?>> fragments = Arrays.<Class<?>>asList(StudyAbroadFragment.class, VisaFragment.class,
                InfoBaseFragment.class, MineFragment.class);
        int[] light = {R.drawable.youxue_z, R.drawable.qianzheng_z, R.drawable.zixun_z, R.drawable.wode_z};
        int[] plain = {R.drawable.youxue, R.drawable.qianzheng, R.drawable.zixun, R.drawable.wode};
        for (int tab = 0; tab < 4; tab++) {
            tabHost.setCurrentTab(tab);
            // The condition is already true, so the call returns at its first check and is made
            // only for what waitFor does before checking.
            Harness.waitFor(() -> true);
            // Whatever fragment sits in R.id.realtabcontent counts as shown, so a fragment left
            // over from the previous tab fails the class check.
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
            assertEquals(fragments.get(tab), shown.getClass());
            assertTrue(shown.isVisible());
            List<ImageView> icons = Harness.views(tabHost, R.id.tab_icon);
            for (int i = 0; i < 4; i++) {
                // Example: with tab 1 chosen, icon 1 must have been made from qianzheng_z and
                // icons 0, 2 and 3 from youxue, zixun and wode.
                assertEquals(i == tab ? light[i] : plain[i], shadowOf(icons.get(i).getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void theVisaListThatComesAfterTheUserLeftItsTabShowsWhenTheTabComesBack() throws Exception {
        Harness.server.baseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabHost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        tabHost.setCurrentTab(1);
        // Leaving the visa tab at once means its list request is still pending when the tab is
        // left.
        tabHost.setCurrentTab(2);
        // The sleep lets that reply arrive while another tab is shown, which is the case under
        // test.
        Thread.sleep(500);
        Harness.waitFor(() -> true);
        tabHost.setCurrentTab(1);
        // The list is looked up on every check because it is null until the visa fragment's view
        // exists again.
        Harness.waitFor(() -> activity.findViewById(R.id.xlist_content) != null
                && ((ListView) activity.findViewById(R.id.xlist_content)).getCount() == 5);
        assertEquals(Arrays.asList("日本", "美国", "英国"), Harness.texts(activity.findViewById(R.id.ll_country_tabs)));
    }
}
