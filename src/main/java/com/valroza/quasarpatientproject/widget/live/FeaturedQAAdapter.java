/*
 * Binds each question's content and a status label. The label mapping is a public static method so
 * that the detail dialog can show exactly the same words as the list.
 */
package com.valroza.quasarpatientproject.widget.live;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FeaturedQABean;

/**
 * The questions of a live room, each with its state: status "0" waiting, "2" closed, else answered.
 * The anchor sees "待回答" where a viewer sees "待解答".
 */
public class FeaturedQAAdapter extends BaseQuickAdapter<FeaturedQABean, BaseViewHolder> {
    private final boolean isAnchor;

    public FeaturedQAAdapter(boolean isAnchor) {
        super(R.layout.item_featured_qa);
        this.isAnchor = isAnchor;
    }

    @Override
    protected void convert(BaseViewHolder holder, FeaturedQABean item) {
        holder.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_status, statusText(item.getStatus(), isAnchor));
    }

    /** The label of a question's status. */
    public static String statusText(String status, boolean isAnchor) {
        // Literal-first equals handles a null status, so null, "1" or any other value ends up as
        // 已回答.
        if ("0".equals(status)) return isAnchor ? "待回答" : "待解答";
        if ("2".equals(status)) return "已关闭";
        return "已回答";
    }
}
