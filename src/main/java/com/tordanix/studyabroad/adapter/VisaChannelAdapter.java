/*
 * Adapts a list of VisaListAdtaBean to rows of the item_visa_channel layout. Each row shows the
 * title, the price behind a currency sign, the days ahead wrapped in fixed text, and the ad word.
 * The list is held, not copied.
 */
package com.tordanix.studyabroad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.databean.VisaListAdtaBean;

import java.util.ArrayList;

/**
 * A row per visa product. Item ids are positions: NewsChannelFragment indexes its data by them.
 */
public class VisaChannelAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<VisaListAdtaBean> dataSource;

    public VisaChannelAdapter(Context context, ArrayList<VisaListAdtaBean> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but not attaching it lets the row's layout parameters
            // apply inside the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_visa_channel, parent, false);
        }
        // preDays is put between the fixed words, so a value of 5 shows as "提前5天办理".
        VisaListAdtaBean bean = dataSource.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.tv_js_price)).setText("¥" + bean.js_price);
        ((TextView) convertView.findViewById(R.id.tv_pre_days)).setText("提前" + bean.preDays + "天办理");
        ((TextView) convertView.findViewById(R.id.tv_ad_word)).setText(bean.ad_word);
        return convertView;
    }
}
