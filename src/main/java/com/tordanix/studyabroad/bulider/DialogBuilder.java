/*
 * Builds preset NiftyDialogBuilder instances for the app's yes/no prompts, single-button notices,
 * update prompts, install prompts and a loading indicator. Each method inflates or names a layout
 * and, where text is passed, writes it into that layout's text view. It then chains the same base
 * settings: no title or message, a fade-in effect, and no cancel on an outside touch. Only the
 * layout and the button labels differ between the methods. None of them shows the dialog, so the
 * caller attaches click listeners and calls show on the returned builder.
 */
package com.tordanix.studyabroad.bulider;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.dialog.lib.Effectstype;
import com.base.dialog.lib.NiftyDialogBuilder;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.tordanix.studyabroad.R;

/**
 * 存放必须用到的Dialog
 */
public class DialogBuilder {
	/**
	 * Public and static, it is read through getNumberProgressBar. No method in this class assigns
	 * it, so it stays null until some caller does.
	 */
	public static NumberProgressBar number_progress_bar;

	/**
	 * Passes the layout id rather than an inflated view, so this prompt shows whatever text
	 * dialog_exit_app holds, not caller text.
	 */
	public static NiftyDialogBuilder exitAppDialogBuilder(Activity context) {
		NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder
				.withTitle(null)
				.withMessage(null)
				.withMessageColor("#FFFFFFFF")
				.isCancelableOnTouchOutside(false)
				.withEffect(Effectstype.Fadein)
				.setCustomView(R.layout.dialog_exit_app, context)
				.withButton1Text(context.getResources().getString(R.string.ok_str))
				.withButton2Text(context.getResources().getString(R.string.cancel_str));

		return dialogBuilder;
	}
	
	public static NiftyDialogBuilder twoBtnDialogBuilder(Activity context,String content) {
		// With a null root the view has no parent yet, so layout_* attributes on the layout's root
		// are not applied.
		View view =  LayoutInflater.from(context).inflate(R.layout.dialog_exit_app, null);
		// Assumes the layout holds a TextView with id text; otherwise findViewById returns null
		// and setText throws.
		TextView txtTextView = (TextView)view.findViewById(R.id.text);
		txtTextView.setText(content);
		NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder
				.withTitle(null)
				.withMessage(null)
				.withMessageColor("#FFFFFFFF")
				.isCancelableOnTouchOutside(false)
				.withEffect(Effectstype.Fadein)
				.setCustomView(view, context)
				.withButton1Text(context.getResources().getString(R.string.ok_str))
				.withButton2Text(context.getResources().getString(R.string.cancel_str));

		return dialogBuilder;
	}
	
	/**
	 * Sets only button1, labelled with the caller's okTxt, so the dialog offers a single choice.
	 */
	public static NiftyDialogBuilder oneBtnDialogBuilder(Activity context,String content,String okTxt) {
		View view =  LayoutInflater.from(context).inflate(R.layout.dialog_exit_app, null);
		TextView txtTextView = (TextView)view.findViewById(R.id.text);
		txtTextView.setText(content);
		NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder
				.withTitle(null)
				.withMessage(null)
				.withMessageColor("#FFFFFFFF")
				.isCancelableOnTouchOutside(false)
				.withEffect(Effectstype.Fadein)
				.setCustomView(view, context)
				.withButton1Text(okTxt);

		return dialogBuilder;
	}

	public static NiftyDialogBuilder downloadDialogBuilder(Activity context,String content) {
		// Uses the update layout instead of dialog_exit_app but keeps both the OK and cancel
		// buttons.
		View view =  LayoutInflater.from(context).inflate(R.layout.update_dialog_with_two_button, null);
		TextView txtTextView = (TextView)view.findViewById(R.id.text);
		txtTextView.setText(content);
		NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder
				.withTitle(null)
				.withMessage(null)
				.withMessageColor("#FFFFFFFF")
				.isCancelableOnTouchOutside(false)
				.withEffect(Effectstype.Fadein)
				.setCustomView(view, context)
				.withButton1Text(context.getResources().getString(R.string.ok_str))
				.withButton2Text(context.getResources().getString(R.string.cancel_str));

		return dialogBuilder;
	}

	/**
	 * Same update layout as downloadDialogBuilder but with only the OK button, so together with
	 * the outside-touch setting the dialog offers no cancel control.
	 */
	public static NiftyDialogBuilder downloadDialogBuilderForce(Activity context,String content) {
		View view =  LayoutInflater.from(context).inflate(R.layout.update_dialog_with_two_button, null);
		TextView txtTextView = (TextView)view.findViewById(R.id.text);
		txtTextView.setText(content);
		NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder
				.withTitle(null)
				.withMessage(null)
				.withMessageColor("#FFFFFFFF")
				.isCancelableOnTouchOutside(false)
				.withEffect(Effectstype.Fadein)
				.setCustomView(view, context)
				.withButton1Text(context.getResources().getString(R.string.ok_str));

		return dialogBuilder;
	}
	
	
	/**
	 * Single button labelled with the install string; click handling is left to the caller.
	 */
	public static NiftyDialogBuilder installDialogBuilderNoCancel(Activity context,String content) {
		View view =  LayoutInflater.from(context).inflate(R.layout.dialog_exit_app, null);
		TextView txtTextView = (TextView)view.findViewById(R.id.text);
		txtTextView.setText(content);
		
		NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder
				.withTitle(null)
				.withMessage(null)
				.withMessageColor("#FFFFFFFF")
				.isCancelableOnTouchOutside(false)
				.withEffect(Effectstype.Fadein)
				.setCustomView(view, context)
				.withButton1Text(context.getResources().getString(R.string.install_str));

		return dialogBuilder;
	}

	public static NumberProgressBar getNumberProgressBar() {
		return number_progress_bar;
	}

	/**
	 * 加载Dialog
	 * @param context
	 * @param loadingTxt 加载提示文字
	 * @return
	 */
	public static NiftyDialogBuilder loadingDialog(Activity context,String loadingTxt) {
		// The layout goes to getInstance itself, and the text sits in a separate view set as
		// custom content; no buttons or message colour are set, and the fade-in duration is set to
		// 100.
		NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context, R.layout.dialog_loading_layout);
		View text =  LayoutInflater.from(context).inflate(R.layout.dialog_loading_view, null);
		TextView t = (TextView) text.findViewById(R.id.loading_text);
		t.setText(loadingTxt);
		dialogBuilder
				.withTitle(null)
				.withMessage(null)
				.withEffect(Effectstype.Fadein)
				.withDuration(100)
				.isCancelableOnTouchOutside(false)
				.setCustomView(text,context);
		return dialogBuilder;
	}
}
