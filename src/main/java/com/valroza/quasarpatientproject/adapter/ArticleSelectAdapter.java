/*
 * Lists articles as tappable rows and hands the chosen one to a listener, together with the ask
 * type given at construction.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ArticleBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * My collected articles to pick one to send into a chat: cover and title; a tap hands the article
 * to the listener.
 */
public class ArticleSelectAdapter extends BaseCommonAdapter<ArticleBean> {
    /**
     * Passed to the listener as a string with every tap.
     */
    private final int askType;
    private ListItemClickListener itemClickListener;

    public ArticleSelectAdapter(List<ArticleBean> list, int askType) {
        super(list, R.layout.item_article_select);
        this.askType = askType;
    }

    @Override
    protected void onNext(RecyclerHolder holder, ArticleBean bean, int position) {
        ImageView pic = holder.getView(R.id.article_pic);
        TextView title = holder.getView(R.id.article_title);
        // A null title shows blank.
        title.setText(bean.getTitle() == null ? "" : bean.getTitle());
        // Rounded with radius 4, with the launcher icon as placeholder.
        GlideUtil.loadRoundPic(pic, bean.getCover_url(), R.mipmap.ic_launcher, 4);
        holder.getView(R.id.article_container).setOnClickListener(new ClickProxy(v -> {
            // The listener is read at tap time, so it can be set after binding; with none set,
            // taps do nothing.
            if (itemClickListener != null) {
                // position is the one captured at bind time.
                itemClickListener.onItemClick(bean, position, String.valueOf(askType));
            }
        }));
    }

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
