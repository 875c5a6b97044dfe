/*
 * Adapts a list of StudyShowBean to rows of the item_study_abroad layout. The list is held, not
 * copied, so changes the caller makes show after notifyDataSetChanged.
 */
package com.tordanix.studyabroad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.databean.StudyShowBean;

import java.util.List;

/**
 * A row per tour: title, subtitle, our price and the market price.
 */
public class StudyAbroadAdapter extends BaseAdapter {
    private final Context context;
    private final List<StudyShowBean> dataSource;

    public StudyAbroadAdapter(Context context, List<StudyShowBean> dataSource) {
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
        // The id is the position, so it no longer matches the same tour once the list is reordered
        // or cut.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are and all four texts are set again below, so nothing
        // from an earlier tour stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_study_abroad, parent, false);
        }
        // Prices are shown as stored, with only a currency sign in front: js_price "1999" shows as
        // "¥1999".
        StudyShowBean bean = dataSource.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.tv_subtitle)).setText(bean.subtitle);
        ((TextView) convertView.findViewById(R.id.tv_js_price)).setText("¥" + bean.js_price);
        ((TextView) convertView.findViewById(R.id.tv_market_price)).setText("市场价 ¥" + bean.market_price);
        return convertView;
    }
}
