/*
 * Loads the first page of the user's orders through OrderHttpRequest with tag 0, and adds one text
 * row per order to a simple list adapter when the reply comes back.
 */
package com.tordanix.studyabroad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tordanix.studyabroad.R;
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;
import com.tordanix.studyabroad.util.request.service.OrderHttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The logged-in user's orders, a row each.
 */
public class MyOrderActivity extends Activity implements HttpAysnResultInterface {

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_orders)).setAdapter(adapter);
        // Only page 1 is asked for, and nothing here asks for later pages.
        new OrderHttpRequest(this, 0, this).getOrderList(1);
    }

    @Override
    public void dataCallBack(Object tag, int statusCode, Object result) {
        try {
            JSONArray list = new JSONObject(result.toString()).getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject order = list.getJSONObject(i);
                // Each row joins four fields with two spaces, for example "A1  Tour  2 days
                // ¥300".
                adapter.add(order.getString("order_num") + "  " + order.getString("title") + "  "
                        + order.getString("travel_date") + "  ¥" + order.getString("total_fee"));
            }
        } catch (Exception e) {
            // A field missing in one order stops the loop, so rows that were already added stay
            // and later orders are not shown.
            e.printStackTrace();
        }
    }
}
