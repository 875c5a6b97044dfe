/*
 * Builds and shows a Dialog around a view the caller supplies, and returns it so the caller can
 * dismiss it later. showDialog makes a full-width, content-height window that uses the menu
 * animation and closes on an outside touch. showFullScreenDialog uses a full-screen style and
 * cannot be closed by the user, only from code.
 */
package com.tordanix.studyabroad.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tordanix.studyabroad.R;

public class DialogUtils {

    public static Dialog showDialog(View view, Activity act) {
        Dialog dialog = new Dialog(act, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = dialog.getWindow();
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 获得窗口属性
        WindowManager.LayoutParams wl = window.getAttributes();
        // 将窗口放到屏幕底部
        wl.x = 0;
        wl.y = act.getWindowManager().getDefaultDisplay().getHeight();

        // 设置窗口宽度为充满全屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The edited attributes are passed back before show, so the dialog opens already at this
        // width, height and position.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public static Dialog showFullScreenDialog(View view, Activity act) {
        Dialog dialog = new Dialog(act, R.style.dialog_white_full_screen);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // With both flags off, neither an outside tap nor the back key closes this dialog. The
        // caller must keep the returned dialog to dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
