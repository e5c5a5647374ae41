/*
 * Centred confirmation dialog showing a person's avatar and name next to an article's picture and
 * title. The views are looked up in initData during onCreate, and showData fills them afterwards;
 * called any earlier, it does nothing. Images load through Glide with a built-in fallback picture.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.utils.DimenUtil;

public class SureSendArticleDialog extends Dialog {

    private TextView cancelBtn;
    private TextView sureBtn;
    private TextView patientName;

    private TextView articelTitle;
    private ImageView patientHeader;
    private ImageView articleImg;
    protected Activity activity;
    private View.OnClickListener clickAgreeListener;

    public SureSendArticleDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sure_send_article);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        patientName = findViewById(R.id.patient_name);
        articelTitle = findViewById(R.id.article_title);
        patientHeader = findViewById(R.id.patient_head);
        articleImg = findViewById(R.id.article_pic);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);

        // Once a listener is set, the confirm button hands the click to it and does not dismiss
        // the dialog, so the listener must dismiss it. Without a listener the button just
        // dismisses.
        sureBtn.setOnClickListener(v -> {
            if (clickAgreeListener != null)
                clickAgreeListener.onClick(v);
            else
                dismiss();
        });
        cancelBtn.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setClickAgreeListener(View.OnClickListener listener) {
        this.clickAgreeListener = listener;
    }

    /**
     * Returns without doing anything if any view is still null, that is, before onCreate has run.
     */
    public void showData(String header,String name,String articleImgUrl,String title) {
        if(patientName == null || articelTitle == null || patientHeader == null || articleImg == null)
            return;
        // An empty avatar URL shows the default circle image straight away. Otherwise Glide shows
        // that same image as a placeholder while loading and as the fallback on error, cropped to
        // a 40dp size.
        if(TextUtils.isEmpty(header)) {

            patientHeader.setImageResource(R.mipmap.doctor_public_circle);
        }else {
            Glide.with(patientHeader).load(header)
                    .error(R.mipmap.doctor_public_circle)
                    .placeholder(R.mipmap.doctor_public_circle)
                    .override(DimenUtil.dp2px(40))
                    .centerCrop()
                    .into(patientHeader);
        }

        // The article picture follows the same pattern with its own default image, cropped to a
        // 34dp size.
        if(TextUtils.isEmpty(articleImgUrl)) {
            articleImg.setImageResource(R.mipmap.default_photo);
        }else {
            Glide.with(articleImg).load(articleImgUrl)
                    .error(R.mipmap.default_photo)
                    .placeholder(R.mipmap.default_photo)
                    .override(DimenUtil.dp2px(34))
                    .centerCrop()
                    .into(articleImg);
        }
        // A null name or title is shown as an empty string.
        patientName.setText(name == null ? "" : name);
        articelTitle.setText(title == null ? "" : title);
    }
}
