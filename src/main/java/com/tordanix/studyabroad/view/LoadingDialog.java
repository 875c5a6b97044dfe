/*
 * A title-less dialog showing the loading layout, with a close that can be called whether or not
 * the dialog is showing.
 */
package com.tordanix.studyabroad.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.tordanix.studyabroad.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_view);
    }

    /**
     * Dismissing is skipped when the dialog is not showing, so a second close does nothing.
     */
    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
