package com.tordanix.studyabroad;

import android.view.View;
import android.widget.ListView;

import com.tordanix.studyabroad.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches the app in Robolectric against the backend stand-in and prints its
 * first screen: the tab labels and the rows that the first tab loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + Harness.server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list_guonei);
        Harness.waitFor(() -> list.getCount() > 0);
        System.out.println(String.join(" ", Harness.texts(activity.findViewById(android.R.id.tabhost), R.id.tab_label)));
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(String.join("  ", Harness.texts(row)));
        }
    }
}
