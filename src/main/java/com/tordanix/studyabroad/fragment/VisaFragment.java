package com.tordanix.studyabroad.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.databean.Channel;
import com.tordanix.studyabroad.databean.jsonconvertbean.VisaListJsonBean;
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;
import com.tordanix.studyabroad.util.request.HttpTagUtil;
import com.tordanix.studyabroad.util.request.service.VisaHttpRequest;

import java.util.List;

/**
 * A tab per country of the visa list; the chosen one shows its products in a NewsChannelFragment,
 * which closes the loading dialog that this fragment opened.
 */
public class VisaFragment extends BaseFragment implements HttpAysnResultInterface {

    private ViewGroup ll_country_tabs;
    private List<Channel> countries;

    @Override
    View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_visa, null);
        ll_country_tabs = (ViewGroup) view.findViewById(R.id.ll_country_tabs);
        return view;
    }

    @Override
    void initData() {
        showLoadingDialog();
        new VisaHttpRequest(activity, HttpTagUtil.GET_CHANNEL_LIST, this).getVisaList(0, 1);
    }

    @Override
    public void dataCallBack(Object tag, int statusCode, Object result) {
        try {
            JsonObject reply = JsonParser.parseString(result.toString()).getAsJsonObject();
            // phone_list comes as an array, which VisaListAdtaBean keeps as text, and the products
            // are read by NewsChannelFragment, so only the countries are taken here.
            reply.getAsJsonObject("data").remove("list");
            countries = new Gson().fromJson(reply, VisaListJsonBean.class).data.country_list;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (countries == null || countries.isEmpty()) {
            closeLoadingDialog();
            return;
        }
        for (int i = 0; i < countries.size(); i++) {
            TextView tab = new TextView(activity);
            tab.setPadding(30, 20, 30, 20);
            tab.setText(countries.get(i).name);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();
                    selectCountry(index);
                }
            });
            ll_country_tabs.addView(tab);
        }
        selectCountry(0);
    }

    private void selectCountry(int index) {
        for (int i = 0; i < ll_country_tabs.getChildCount(); i++) {
            ((TextView) ll_country_tabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.c_yellow : R.color.school_mate_gray_66));
        }
        NewsChannelFragment channelFragment = new NewsChannelFragment();
        channelFragment.setCountryId(countries.get(index).id);
        channelFragment.setmProgressDialog(mProgressDialog);
        // The list may come after the user left this tab, when the child manager is stopped; the
        // products then show when the tab comes back.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_visa_content, channelFragment).commitAllowingStateLoss();
    }
}
