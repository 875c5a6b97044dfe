package com.tordanix.studyabroad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopstub.ShopServer;

/**
 * The backend stand-in on 127.0.0.1 for every test of one run (Urls.BASE_URL points at it, so this
 * class must load before Urls does), and ways to wait for and read what the app shows.
 */
public class Harness {
    public static final ShopServer server;

    static {
        try {
            server = ShopServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("studyabroad.base_url", server.baseUrl());
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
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
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && (id == View.NO_ID || view.getId() == id)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }
}
