/*
 * Shows the dialog from each DialogBuilder factory on a plain activity and compares its visible
 * texts, in view order, with the expected message and button captions. It then checks that a
 * two-button dialog hands the tapped button to the second listener and cannot be closed by a touch
 * outside, and that DialogUtils gives one dialog outside-touch cancelling and the other no
 * cancelling at all.
 */
package com.tordanix.studyabroad.bulider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.dialog.lib.NiftyDialogBuilder;
import com.tordanix.studyabroad.Harness;
import com.tordanix.studyabroad.util.DialogUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own freshly set-up
     * activity to host the dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The dialog is shown first because the texts are read from its window's decor view, in the
     * order that Harness.texts returns them.
     */
    private static List<String> shown(Dialog dialog) {
        dialog.show();
        return Harness.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void buildersShowTheCallersTextAndTheButtonsTheyName() {
        // The exit dialog takes no text, so its message and both captions come from the builder
        // itself.
        assertEquals(Arrays.asList("确定要退出吗？", "确定", "取消"), shown(DialogBuilder.exitAppDialogBuilder(activity)));
        assertEquals(Arrays.asList("删除订单？", "确定", "取消"), shown(DialogBuilder.twoBtnDialogBuilder(activity, "删除订单？")));
        assertEquals(Arrays.asList("已是最新版本", "知道了"), shown(DialogBuilder.oneBtnDialogBuilder(activity, "已是最新版本", "知道了")));
        assertEquals(Arrays.asList("下载完成", "安装"), shown(DialogBuilder.installDialogBuilderNoCancel(activity, "下载完成")));
        // The loading dialog shows only its message; a list with any caption in it fails the
        // check.
        assertEquals(Arrays.asList("请稍候"), shown(DialogBuilder.loadingDialog(activity, "请稍候")));

        // A one-element array lets the lambdas below write a result that the test can read after
        // the click.
        final String[] clicked = {null};
        // Both listeners write the same slot, so its final value shows which of the two ran.
        NiftyDialogBuilder dialog = DialogBuilder.twoBtnDialogBuilder(activity, "删除订单？")
                .setButton1Click(v -> clicked[0] = "ok")
                .setButton2Click(v -> clicked[0] = ((TextView) v).getText().toString());
        dialog.show();
        // Every view that Harness.views returns for View.NO_ID is checked, and any Button
        // captioned "取消" is clicked.
        for (View view : Harness.views(dialog.getWindow().getDecorView(), View.NO_ID)) {
            if (view instanceof Button && "取消".equals(((Button) view).getText().toString())) {
                view.performClick();
            }
        }
        assertEquals("取消", clicked[0]);
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void dialogUtilsShowTheViewCancelableOnTouchOutsideOrNotAtAll() {
        TextView menu = new TextView(activity);
        menu.setText("分享");
        Dialog sheet = DialogUtils.showDialog(menu, activity);
        assertTrue(sheet.isShowing());
        assertEquals(Arrays.asList("分享"), Harness.texts(sheet.getWindow().getDecorView()));
        assertTrue(shadowOf(sheet).isCancelableOnTouchOutside());

        TextView page = new TextView(activity);
        page.setText("协议");
        Dialog full = DialogUtils.showFullScreenDialog(page, activity);
        assertTrue(full.isShowing());
        assertEquals(Arrays.asList("协议"), Harness.texts(full.getWindow().getDecorView()));
        ShadowDialog shadow = shadowOf(full);
        // Unlike the menu sheet above, the full-screen dialog can be closed neither by back nor by
        // a touch outside.
        assertFalse(shadow.isCancelable());
        assertFalse(shadow.isCancelableOnTouchOutside());
    }
}
