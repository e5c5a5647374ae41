/*
 * Binds complaint records to rows of R.layout.item_complaint, with load-more paging through
 * LoadMoreModule. Each row shows the complaint type, submit date and content. A customer-service
 * reply, when present, appears behind a coloured label, and indicators mark attached pictures and
 * videos.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ComplaintBean;

public class ComplaintAdapter extends BaseQuickAdapter<ComplaintBean, BaseViewHolder> implements LoadMoreModule {
    public ComplaintAdapter() {
        super(R.layout.item_complaint);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ComplaintBean bean) {
        // The date keeps the first 10 characters of submit_datetime, so a yyyy-MM-dd HH:mm:ss
        // value shows only yyyy-MM-dd; at least 10 characters are needed. The reply is joined into
        // HTML after the coloured label, so markup inside it is interpreted too.
        baseViewHolder.setText(R.id.pt_tv_complaint_name, bean.getComplaint_type())
                .setText(R.id.pt_tv_complaint_date, bean.getSubmit_datetime().substring(0, 10))
                .setText(R.id.pt_tv_complaint_content, TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent())
                .setText(R.id.tv_reply, !TextUtils.isEmpty(bean.getReplay_content()) ? Html.fromHtml
                        ("<font color='#002F7D'>肾行客服：</font>" + bean.getReplay_content()) : "");

        // An indicator shows only when its list is non-null and non-empty.
        baseViewHolder.getView(R.id.pt_iv_complaint_image).setVisibility((bean.getPitchers() != null && bean.getPitchers().size() > 0) ?
                View.VISIBLE : View.GONE);
        baseViewHolder.getView(R.id.pt_iv_complaint_video).setVisibility((bean.getVideos() != null && bean.getVideos().size() > 0) ?
                View.VISIBLE : View.GONE);
        // The reply block is hidden exactly when the reply text set above is empty.
        baseViewHolder.getView(R.id.view_reply).setVisibility(TextUtils.isEmpty(bean.getReplay_content()) ?
                View.GONE : View.VISIBLE);

    }

}
