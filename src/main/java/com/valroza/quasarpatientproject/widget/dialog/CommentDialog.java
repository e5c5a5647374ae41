/*
 * Bottom sheet that asks whether to leave a review. Both buttons report to the ClickListener from
 * setClickSureListener, tv_comment with 0 and cancel_btn with 1, and then cancel the dialog. With
 * no listener set, the buttons only close it.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.roundview.RoundTextView;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.LineTextView;

public class CommentDialog extends Dialog {
    protected       Activity                activity;
    private         ClickListener      clickSureListener;
    private RoundTextView btnComment;
    private LineTextView cancelBtn;

    public CommentDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment_chat);
        btnComment = findViewById(R.id.tv_comment);
        cancelBtn = findViewById(R.id.cancel_btn);
        btnComment.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(0);
            }
            // cancel() rather than dismiss(), so any cancel listener registered on the dialog also
            // runs after the choice is reported.
            cancel();
        });
        cancelBtn.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(1);
            }
            cancel();
        });

        Window window = getWindow();
        // Anchored to the bottom with the decor padding cleared, so the content can reach the
        // screen edges.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setTitleContent(String title) {
    }

    public void setDeleteBtnText(String msg) {
    }

    /**
     * The type is always 0 or 1, matching the two buttons wired in onCreate.
     */
    public interface ClickListener {
        /**
         * 确认弹框的点击事件
         *
         * @param type 0：去点评
         *             1：取消点评
         */
        void onClick(int type);
    }

    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }
}
