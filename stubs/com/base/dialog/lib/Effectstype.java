/*
 * Stand-in for the Nifty dialog library's effects (not served under this package): the one effect
 * that bulider/DialogBuilder asks for.
 */
package com.base.dialog.lib;

import android.view.View;

public enum Effectstype {
    Fadein;

    void start(View view, int duration) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration);
    }
}
