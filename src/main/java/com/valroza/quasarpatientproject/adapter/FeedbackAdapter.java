/*
 * Lists feedback categories and keeps at most one selected after a tap. The click handler sets
 * each item's select flag true only for the tapped position, rebinds all rows and then tells the
 * listener. Binding reads the flag to set the selected state of the row and its icon.
 */
package com.valroza.quasarpatientproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FeedbackItem;

/**
 * The feedback categories: one can be chosen at a time; the chosen one is drawn selected.
 */
public class FeedbackAdapter extends BaseQuickAdapter<FeedbackItem, BaseViewHolder> {

    private ItemClickListener itemClickListener;

    public FeedbackAdapter() {
        super(R.layout.item_feedback_type);
        setOnItemClickListener((adapter, view, position) -> {
            // The flags live in the items, so the selection survives rebinding. For example,
            // tapping position 2 of four items leaves only item 2 true.
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setSelect(i == position);
            }
            notifyDataSetChanged();
            // The callback carries no position; the chosen item is the one whose select flag is
            // now true.
            if (itemClickListener != null) itemClickListener.onItemClick();
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackItem item) {
        holder.setText(R.id.tv_feed_title, item.getTitle())
                .setText(R.id.tv_feed_content, item.getContent())
                .setImageResource(R.id.iv_feed_icon, item.getIcon());
        holder.itemView.setSelected(item.isSelect());
        // The icon is set selected as well, so a state-list drawable on it can change along with
        // the row.
        holder.getView(R.id.iv_feed_icon).setSelected(item.isSelect());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        /** A category was chosen. */
        void onItemClick();
    }
}
