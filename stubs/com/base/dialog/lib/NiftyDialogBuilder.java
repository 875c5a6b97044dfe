/*
 * Stand-in for the Nifty dialog library's builder (not served under this package): a Dialog with a
 * title, a message, a custom view and up to two buttons, each shown once it is given, inside the
 * caller's frame layout when one is passed to getInstance.
 */
package com.base.dialog.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyDialogBuilder extends Dialog {
    private final TextView title;
    private final TextView message;
    private final FrameLayout customPanel;
    private final Button button1;
    private final Button button2;
    private Effectstype effect;
    private int duration = 700;

    private NiftyDialogBuilder(Context context, int frameLayoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        message = new TextView(context);
        customPanel = new FrameLayout(context);
        LinearLayout buttons = new LinearLayout(context);
        button1 = new Button(context);
        button2 = new Button(context);
        buttons.addView(button1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        for (View part : new View[]{title, message, customPanel, buttons}) {
            content.addView(part);
        }
        for (View part : new View[]{title, message, button1, button2}) {
            part.setVisibility(View.GONE);
        }
        if (frameLayoutId != 0) {
            ViewGroup frame = (ViewGroup) LayoutInflater.from(context).inflate(frameLayoutId, null);
            frame.addView(content);
            setContentView(frame);
        } else {
            setContentView(content);
        }
    }

    /**
     * This stub builds a new dialog on every call, unlike the Nifty library, which keeps one
     * static instance and hands it back while the context stays the same.
     */
    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context, 0);
    }

    public static NiftyDialogBuilder getInstance(Context context, int frameLayoutId) {
        return new NiftyDialogBuilder(context, frameLayoutId);
    }

    public NiftyDialogBuilder withTitle(CharSequence text) {
        return setShown(title, text);
    }

    public NiftyDialogBuilder withMessage(CharSequence text) {
        return setShown(message, text);
    }

    public NiftyDialogBuilder withMessageColor(String color) {
        message.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype effect) {
        this.effect = effect;
        return this;
    }

    public NiftyDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public NiftyDialogBuilder setCustomView(int layoutId, Context context) {
        return setCustomView(LayoutInflater.from(context).inflate(layoutId, customPanel, false), context);
    }

    public NiftyDialogBuilder setCustomView(View view, Context context) {
        customPanel.removeAllViews();
        customPanel.addView(view);
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        return setShown(button1, text);
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        return setShown(button2, text);
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener listener) {
        button1.setOnClickListener(listener);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener listener) {
        button2.setOnClickListener(listener);
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (effect != null) {
            effect.start(getWindow().getDecorView(), duration);
        }
    }

    private NiftyDialogBuilder setShown(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }
}
