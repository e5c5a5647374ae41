/*
 * Renders medical record cards with the hospital name, an optional title, a date, a description
 * and a horizontal strip of record pictures. Each bind builds a fresh PicAdapter from the bean's
 * json_pic entries and hides the picture row when there are none. Taps on the card and taps on the
 * picture strip both go to one ClickItemListener. The strip is a RecyclerView whose children
 * receive the touches, so a GestureDetector turns single taps on it into performClick, which
 * reaches the same listener.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.MedicalRecordBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordAdapter extends BaseCommonAdapter<MedicalRecordBean> {

    /**
     * Stays null until setListener is called, and until then clicks are ignored.
     */
    private ClickItemListener listener;


    public MedicalRecordAdapter(List<MedicalRecordBean> list) {
        super(list, R.layout.item_medical_record);
    }

    @Override
    protected void onNext(RecyclerHolder holder, MedicalRecordBean bean, int i) {
        LinearLayout mitemContainer = holder.getView(R.id.item_container);
        LineLinearLayout linearLayout = holder.getView(R.id.record_img_container);
        TextView hospitalName = holder.getView(R.id.hospital_name);
        TextView recordClass = holder.getView(R.id.record_class);
        TextView recordDate = holder.getView(R.id.record_date);
        TextView recordDesc = holder.getView(R.id.record_desc);
        RecyclerView recordListImg = holder.getView(R.id.record_img_list);


        hospitalName.setText(TextUtils.isEmpty(bean.getHospital_name()) ? "" : bean.getHospital_name());
        if (TextUtils.isEmpty(bean.getMedical_title())) {
            recordClass.setText("");
            recordClass.setVisibility(View.GONE);
        } else {
            recordClass.setText(bean.getMedical_title());
            recordClass.setVisibility(View.VISIBLE);
        }
        // Keeps only the first 10 characters of the history date, that is, the date part of a
        // longer timestamp.
        recordDate.setText(TextUtils.isEmpty(bean.getMedical_history_date()) ? "" : bean.getMedical_history_date().substring(0, 10));
        recordDesc.setText(!TextUtils.isEmpty(bean.getContent()) ? bean.getContent() : "");

        // A new layout manager and adapter are created on every bind because a recycled holder may
        // still show another record's pictures.
        CrashLinearLayoutManager manager = new CrashLinearLayoutManager(recordListImg.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recordListImg.setLayoutManager(manager);
        List<BaseFileUploadBean> picBeanList = new ArrayList<>();
        PicAdapter picAdapter = new PicAdapter(picBeanList);
        // A null list and an empty list both hide the picture row. The empty adapter is still
        // attached, so the strip does not keep the previous record's pictures.
        if (bean.getJson_pic() == null) {
            linearLayout.setVisibility(View.GONE);
            recordListImg.setAdapter(picAdapter);
        } else {
            for (int k = 0; k < bean.getJson_pic().size(); k++) {
                picBeanList.add(new BaseFileUploadBean(bean.getJson_pic().get(k)));
            }
            recordListImg.setAdapter(picAdapter);
            if (picBeanList.size() == 0) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
        // The card and the picture strip report the same bean, so the caller can't tell which one
        // was tapped.
        mitemContainer.setOnClickListener(new ClickProxy(view -> {
            if (listener != null) {
                listener.onClick(bean);
            }
        }));
        recordListImg.setOnClickListener(new ClickProxy(view -> {
            if (listener != null) {
                listener.onClick(bean);
            }
        }));
        GestureDetector tapDetector = new GestureDetector(recordListImg.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return recordListImg.performClick();
            }
        });
        // The detector only watches the events. Returning false leaves them to the RecyclerView so
        // horizontal scrolling still works, and onSingleTapUp calls performClick only for a tap,
        // not for a drag.
        recordListImg.setOnTouchListener((v, event) -> {
            tapDetector.onTouchEvent(event);
            return false;
        });
    }

    public void setListener(ClickItemListener listener) {
        this.listener = listener;
    }

    public interface ClickItemListener {
        void onClick(MedicalRecordBean bean);
    }

    /**
     * Thumbnail adapter for the strip: square images sized so that five fit across the width left
     * after a 70dp allowance.
     */
    static class PicAdapter extends BaseCommonAdapter<BaseFileUploadBean> {


        public PicAdapter(List<BaseFileUploadBean> list) {
            super(list, R.layout.item_img);
        }

        @Override
        protected void onNext(RecyclerHolder holder, BaseFileUploadBean data, int position) {
            ImageView img = holder.getView(R.id.item_img);


            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            // Worked example: on a 1080 px wide screen where dp2px(70) is 210 px, (1080 - 210) /
            // 5.0 gives 174 px, and the height copies the width to make a square.
            params.width = (int) ((ScreenUtils.getScreenWidth(img.getContext()) - DimenUtil.dp2px(70)) / 5.0);
            params.height = params.width;

            // Every image except the first gets a 2dp left gap. The first is reset to zero because
            // recycled params may still carry a gap.
            if (position > 0) {
                params.setMargins(DimenUtil.dip2px(2), 0, 0, 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }

            img.setLayoutParams(params);

            // An empty URL sets the default photo directly, which also replaces any image left on
            // a recycled view. Otherwise Glide loads the full URL with the same fallback.
            if (TextUtils.isEmpty(data.getAllUrl())) {
                //刷新图片
                img.setImageResource(R.mipmap.default_photo);

            } else {
                //刷新图片
                Glide.with(img)
                        .load(data.getAllUrl())
                        .error(R.mipmap.default_photo)
                        .placeholder(R.mipmap.default_photo)
                        .into(img);
            }
        }
    }
}
