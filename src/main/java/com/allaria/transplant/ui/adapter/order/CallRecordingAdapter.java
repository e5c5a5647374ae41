/*
 * Binds each voice recording to a row from item_call_recording that shows its list number and
 * recording length, and reports taps on the call button as child clicks.
 */
package com.allaria.transplant.ui.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allaria.transplant.R;
import com.allaria.transplant.data.response.VoiceInfo;

/**
 * 录音回放
 */
public class CallRecordingAdapter extends BaseQuickAdapter<VoiceInfo,BaseViewHolder> {
    public CallRecordingAdapter() {
        super(R.layout.item_call_recording);
        addChildClickViewIds(R.id.btn_call);
    }

    @Override
    protected void convert(BaseViewHolder holder, VoiceInfo item) {
        // getAdapterPosition is zero-based, so one is added and the first row reads 录音1, followed
        // by the length as the item returns it.
        holder.setText(R.id.tv_count,String.format("录音%s（%s）",
                holder.getAdapterPosition() + 1, item.getRecordLength()));
    }
}
