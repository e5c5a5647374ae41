/*
 * Shows a centered dialog that cannot be cancelled, with one swipeable banner page for each
 * OutPatientInfo entry. Each page carries the entry's avatar, a heading built from its real name
 * and a list of its data rows. The list handed to the constructor is read only in onCreate, so it
 * must be filled before the dialog is first shown. The single dismiss button reports index 0 to
 * the listener from setClickSureListener and then dismisses, which is the only way the dialog
 * closes.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.OutOfAdapter;
import com.valroza.quasarpatientproject.bean.OutPatientInfo;
import com.valroza.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OutPatientDialog extends Dialog {

    protected Activity activity;
    private BGABanner mContentBanner;
    private ClickListener clickSureListener;
    private List<OutPatientInfo> datas;

    /**
     * Stores the list reference as given. With an empty list the loop in onCreate builds no pages.
     */
    public OutPatientDialog(Activity activity, List<OutPatientInfo> Datas) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
        this.datas = Datas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_out_patient);
        mContentBanner = findViewById(R.id.banner_guide_content);
        // 设置数据源
        List<View> views = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Builds one inflated page per entry in list order, so page i of the banner shows
        // datas.get(i).
        for (int i = 0; i < datas.size(); i++) {
            View inflate = View.inflate(activity, R.layout.layout_dialog_out, null);
            RecyclerView reasonRv = inflate.findViewById(R.id.rv_reason);
            ImageView avatarIv = inflate.findViewById(R.id.iv_avatar);

            reasonRv.setLayoutManager(new LinearLayoutManager(getContext()));
            OutOfAdapter outOfAdapter = new OutOfAdapter();
            reasonRv.setAdapter(outOfAdapter);
            outOfAdapter.setList(datas.get(i).getData());

            GlideUtil.loadPic(avatarIv, datas.get(i).getIcon());
            TextView nameTv = inflate.findViewById(R.id.tv_name);
            nameTv.setText(String.format("%s医生停诊通知", datas.get(i).getReal_name()));
            views.add(inflate);
        }

        // The titles list stays empty. The pages and the models are passed as parallel lists of
        // equal length.
        mContentBanner.setData(views,datas,titles);

        findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is invoked here without a null check, so setClickSureListener must
                // be called before the button can be tapped.
                clickSureListener.onClick(0);
                dismiss();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With both flags off, neither the back key nor a touch outside closes the dialog.
        setCancelable(false);

        setCanceledOnTouchOutside(false);
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves key events to the dialog's default handling, which does
                // not cancel on back because cancelable is false.
                return false; //默认返回 false
            }
        });
    }

    public void setClickSureListener(ClickListener clickListener) {
        this.clickSureListener = clickListener;
    }

    public interface ClickListener {
        void onClick(int index);
    }
}
