// Stand-in for PickerView (com.bigkoo.pickerview): a plain dialog with a title bar (cancel, title,
// confirm) over a row of NumberPicker wheels. Confirm reports the wheels' choice and closes;
// cancel calls the cancel listener and closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final LinearLayout wheels;
    private final Dialog dialog;
    private final LinearLayout contentContainer;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        dialog = new Dialog(context);
        dialog.setCancelable(options.cancelable);
        dialog.setCanceledOnTouchOutside(options.cancelable);

        FrameLayout root = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setId(id("rv_topbar"));
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(options.bgColorTitle);
        Button cancel = button("btnCancel", options.textContentCancel, options.textColorCancel);
        cancel.setOnClickListener(v -> {
            if (mPickerOptions.cancelListener != null) {
                mPickerOptions.cancelListener.onClick(v);
            }
            dismiss();
        });
        Button submit = button("btnSubmit", options.textContentConfirm, options.textColorConfirm);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        TextView title = new TextView(context);
        title.setText(options.textContentTitle);
        title.setTextColor(options.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        topBar.addView(cancel);
        topBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(submit);
        contentContainer.addView(topBar);

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setBackgroundColor(options.bgColorWheel);
        contentContainer.addView(wheels);

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Reports the wheels' current choice to the select listener. */
    public abstract void returnData();

    public void show() {
        // Always shows a Dialog here, even when isDialog was not set; PickerView outside dialog
        // mode instead attaches its view to the activity's decor view.
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The dialog in dialog mode (isDialog(true)); null otherwise. */
    public Dialog getDialog() {
        return mPickerOptions.isDialog ? dialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        dialog.setOnDismissListener(d -> listener.onDismiss(this));
        return this;
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private Button button(String idName, String text, int color) {
        Button button = new Button(context);
        button.setId(id(idName));
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /** The app's id of that name (the callers look the bar and buttons up by these ids). */
    private int id(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
