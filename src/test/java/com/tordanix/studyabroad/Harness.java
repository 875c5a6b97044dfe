package com.tordanix.studyabroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanix.studyabroad.util.Urls;
import com.tordanix.studyabroad.util.request.HttpAysnResultInterface;
import com.tordanix.studyabroad.view.RefreshLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import shopstub.ShopServer;

/**
 * The backend stand-in for every test of one run, on the port of studyabroad.base_url (which the
 * build sets to 127.0.0.1), and ways to wait for and read what the app shows.
 */
public class Harness {
    public static final ShopServer server;

    static {
        try {
            server = ShopServer.start(URI.create(Urls.BASE_URL).getPort());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** A request that answers to the callback. */
    public interface Request {
        void send(HttpAysnResultInterface callback);
    }

    /** Sends the request with tag 7 and gives the reply that reached the callback with that tag. */
    public static JSONObject call(Request request) throws Exception {
        final Object[] reply = new Object[3];
        request.send((tag, statusCode, result) -> {
            reply[0] = tag;
            reply[1] = statusCode;
            reply[2] = result;
        });
        waitFor(() -> reply[2] != null);
        assertEquals(7, reply[0]);
        assertEquals(200, reply[1]);
        return new JSONObject(reply[2].toString());
    }

    /** Scrolls the list to its end and pulls the layout up, as a user asks for more. */
    public static void pullUp(RefreshLayout layout, ListView list) throws Exception {
        list.setSelection(list.getCount() - 1);
        waitFor(() -> true);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 250, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 150, 0));
    }

    /**
     * What SwipeRefreshLayout does at the end of a pull down; its spinner animation does not run
     * here, so the listener is called as the layout calls it then.
     */
    public static void pullDown(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The code in the last SMS that the stand-in sent to the phone. */
    public static String codeSentTo(String phone) {
        return server.sms.lastMessageTo(phone).replaceAll("\\D", "");
    }

    /** The texts of the shown TextViews (buttons too) under the view, in layout order. */
    public static List<String> texts(View view) {
        return texts(view, View.NO_ID);
    }

    /** As texts(view), only those of the given id. */
    public static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        for (View shown : views(view, id)) {
            if (shown instanceof TextView) {
                texts.add(((TextView) shown).getText().toString());
            }
        }
        return texts;
    }

    /** The shown views under the view (itself too) of the given id, or all for View.NO_ID. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> views(View view, int id) {
        List<T> views = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (id == View.NO_ID || view.getId() == id) {
                views.add((T) view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(Harness.<T>views(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return views;
    }
}
