/*
 * Builds one tab per entry of TabDb's text and fragment arrays, which must line up index by index,
 * each tab with an inflated indicator view. Those views are kept so onTabChanged can repaint every
 * icon on each change: the light image for the current tab and the plain one for the rest.
 */
package com.tordanix.studyabroad.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.util.TabDb;

/**
 * The start: the tabs of TabDb, each with its fragment; the selected tab shows its light icon.
 */
public class MainActivity extends FragmentActivity implements TabHost.OnTabChangeListener {

    private FragmentTabHost tabHost;
    private View[] indicators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        String[] texts = TabDb.getTabsTxt();
        Class[] fragments = TabDb.getFragments();
        // Indicators are kept because onTabChanged sets the icons on these same views after the
        // tabs are built.
        indicators = new View[texts.length];
        for (int i = 0; i < texts.length; i++) {
            indicators[i] = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
            ((TextView) indicators[i].findViewById(R.id.tab_label)).setText(texts[i]);
            tabHost.addTab(tabHost.newTabSpec(texts[i]).setIndicator(indicators[i]), fragments[i], null);
        }
        tabHost.setOnTabChangedListener(this);
        // Called once by hand so that the first tab shows its light icon before the user changes
        // anything.
        onTabChanged(null);
    }

    @Override
    public void onTabChanged(String tabId) {
        int[] imgs = TabDb.getTabsImg();
        int[] lights = TabDb.getTabsImgLight();
        // The loop runs over the image arrays, so TabDb must give at least as many indicators as
        // images, or indicators[i] goes out of range.
        for (int i = 0; i < imgs.length; i++) {
            ((ImageView) indicators[i].findViewById(R.id.tab_icon)).setImageResource(i == tabHost.getCurrentTab() ? lights[i] : imgs[i]);
        }
    }
}
