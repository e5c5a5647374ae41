/*
 * Drives the "mine" page list, which has one view type, 0, mapped to the recycle_mine layout.
 * Binding a type-0 row shows the order hint only when waitPayCount is positive. It also makes this
 * adapter the click listener for thirteen entry views, so every tap on them arrives in onClick.
 * Taps are dropped while no MineCallbackImpl has been set.
 */
package com.valroza.quasarpatientproject.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.callback.impl.MineCallbackImpl;
import com.valroza.quasarpatientproject.bean.MineMultType;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class MineAdapter extends BaseCommonMultAdapter<MineMultType> implements
        View.OnClickListener {

    private MineCallbackImpl callback;
    /**
     * Read only during binding; setWaitPayCount does not rebind, so the row must be refreshed
     * before a new count appears.
     */
    private int waitPayCount = 0;

    public MineAdapter(List<MineMultType> mList) {
        super(mList);
    }

    public void setCallback(MineCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    protected void onMult() {
        // The value 0 registered here must match the case in onNext that binds the layout's views.
        addMult(0, R.layout.recycle_mine);
    }

    @Override
    protected void onNext(RecyclerHolder holder, MineMultType t, int position) {

        // Null entries are skipped, so the row keeps whatever content it already had.
        if (t == null) {
            return;
        }
        switch (t.getMultType()) {
            case 0:
                TextView currentEntryIv = holder.getView(R.id.current_entry_iv);
                TextView assayEntryIv = holder.getView(R.id.assay_entry_iv);//化验单
                TextView medicineIv = holder.getView(R.id.medicine_iv);//服药单
                TextView caseIv = holder.getView(R.id.case_iv);//病例
                TextView fileIv = holder.getView(R.id.file_iv);
                TextView healthTv = holder.getView(R.id.health_tv);
                TextView tvVideoHint = holder.getView(R.id.tv_video_hint);//我的订单提示
                RelativeLayout myFavorite = holder.getView(R.id.my_favorite);//收藏
                RelativeLayout myOrder = holder.getView(R.id.my_order);
                RelativeLayout exceptionalRecord = holder.getView(R.id.exceptional_record);
                RelativeLayout feedback = holder.getView(R.id.feedback);
                RelativeLayout aboutUs = holder.getView(R.id.about_us);
                RelativeLayout userSettings = holder.getView(R.id.user_settings);
                RelativeLayout myWallet = holder.getView(R.id.my_wallet);
                // Zero and negative counts both hide the hint.
                if (waitPayCount > 0) {
                    tvVideoHint.setVisibility(View.VISIBLE);
                } else {
                    tvVideoHint.setVisibility(View.GONE);
                }
                setViewOnClick(currentEntryIv, assayEntryIv, medicineIv, caseIv, fileIv,
                        healthTv, myFavorite, exceptionalRecord, feedback, aboutUs,
                        userSettings, myOrder, myWallet);
                break;

            default:

        }
    }

    /**
     * A null or empty array is a no-op, but each element must be non-null, since every view gets
     * this adapter as its listener.
     */
    private void setViewOnClick(View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Views stay clickable without a callback, but their taps do nothing until setCallback is
        // called.
        if (callback == null) {
            return;
        }
        switch (v.getId()) {

        }
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }
}
