/*
 * Binds TabBean items to item_tab rows in a recycler list. Each row's TextView shows the tab text
 * and takes the bean's select flag as its selected state. A tap on the row is passed to the
 * registered ClickTabListener. The adapter never changes selection itself; the listener decides
 * what a tap does.
 */
package com.valroza.quasarpatientproject.test;

import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * The tabs of a TabRecyclerView: each shows its text, selected or not; a tap goes to the
 * ClickTabListener with the tab and its position.
 */
public class TabAdapter extends BaseCommonAdapter<TabBean> {

    public interface ClickTabListener {
        void clickTab(TabBean bean, int position);
    }

    private ClickTabListener clickTabListener;

    public TabAdapter(List<TabBean> tabs) {
        super(tabs, R.layout.item_tab);
    }

    @Override
    protected void onNext(RecyclerHolder holder, TabBean tabBean, int position) {
        TextView content = (TextView) holder.getView(R.id.item_content);
        // A null text shows as empty.
        content.setText(tabBean.getContent() == null ? "" : tabBean.getContent());
        // Set on every bind, so a row reused from another position takes this tab's state.
        content.setSelected(tabBean.isSelect());
        // Taps go through ClickProxy and carry the position captured at bind time; with no
        // listener set they are ignored.
        holder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (clickTabListener != null) {
                clickTabListener.clickTab(tabBean, position);
            }
        }));
    }

    public ClickTabListener getClickTabListener() {
        return clickTabListener;
    }

    public void setClickTabListener(ClickTabListener clickTabListener) {
        this.clickTabListener = clickTabListener;
    }
}
