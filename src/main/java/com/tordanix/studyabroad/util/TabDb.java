/*
 * Supplies four parallel arrays for the bottom tabs: labels, normal icons, highlighted icons and
 * fragment classes. The same index selects one tab across all four arrays, so adding or reordering
 * a tab means changing every array together. Each call returns a newly built array.
 */
package com.tordanix.studyabroad.util;

import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.fragment.InfoBaseFragment;
import com.tordanix.studyabroad.fragment.MineFragment;
import com.tordanix.studyabroad.fragment.StudyAbroadFragment;
import com.tordanix.studyabroad.fragment.VisaFragment;

public class TabDb {
    public static String[] getTabsTxt() {
        String[] tabs = {"游学", "签证", "资讯", "我的"};
        return tabs;
    }

    public static int[] getTabsImg() {
        int[] imgs = {R.drawable.youxue, R.drawable.qianzheng, R.drawable.zixun, R.drawable.wode};
        return imgs;
    }
    public static int[] getTabsImgLight() {
        int[] imgs = {R.drawable.youxue_z, R.drawable.qianzheng_z, R.drawable.zixun_z, R.drawable.wode_z};
        return imgs;
    }

    public static Class[] getFragments() {
        Class[] clz = {StudyAbroadFragment.class, VisaFragment.class, InfoBaseFragment.class, MineFragment.class};
        return clz;
    }
}
