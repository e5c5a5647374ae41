/*
 * Shows daily health metric cards, each with a title icon, up to two value and unit pairs, an add
 * button and a hint when the first value is empty. Items whose bean is null or not marked shown
 * collapse to zero height rather than being removed, so positions stay aligned with the data list.
 * Taps and long presses go to a DailyTwoPresenter set through setPresenter. The add button and the
 * whole card both call clickDailyItem, told apart by a position offset of 100.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.presenter.DailyTwoPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class DailyTwoAdapter extends BaseCommonAdapter<DailyBean> {

    private DailyTwoPresenter presenter;
    private boolean is_volumeStatus = true;

    public void setPresenter(DailyTwoPresenter presenter) {
        this.presenter = presenter;
    }

    public DailyTwoAdapter(List<DailyBean> dailyBeans, boolean is_volumeStatus) {
        super(dailyBeans, R.layout.item_daily_two);
        this.is_volumeStatus = is_volumeStatus;
    }

    @Override
    protected void onNext(RecyclerHolder holder, DailyBean bean, int position) {
        TextView title = holder.getView(R.id.title);
        TextView value1 = holder.getView(R.id.value_1);
        TextView unit1 = holder.getView(R.id.unit_1);
        TextView value2 = holder.getView(R.id.value_2);
        TextView unit2 = holder.getView(R.id.unit_2);
        TextView addView = holder.getView(R.id.add_view);
        TextView hintView = holder.getView(R.id.hint_view);

        RelativeLayout item_container = holder.getView(R.id.item_container);
        ImageView iv_import = holder.getView(R.id.iv_import);
        // The cast assumes item_container is the item's root view, since only a RecyclerView child
        // carries RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item_container.getLayoutParams();
        // Hidden or null items get height 0 and no top margin so they take no space; shown ones
        // are 99dp tall with a 15dp gap above, reapplied on every bind because the views are
        // reused.
        if (bean == null || !bean.isShow()){
            layoutParams.height = 0;
            layoutParams.topMargin = 0;
        }else {
            layoutParams.height = DimenUtil.dp2px(99);
            layoutParams.topMargin = DimenUtil.dp2px(15);
        }
        item_container.setLayoutParams(layoutParams);

        if(bean == null){
            return;
        }

        // Spaces are stripped from the title name before display.
        title.setText(bean.getTitleName().replace(" ",""));

        // With no first value the hint appears and unit1 goes INVISIBLE rather than GONE, so it
        // still holds its place in the layout.
        if (TextUtils.isEmpty(bean.getValue1())){
            hintView.setVisibility(View.VISIBLE);
            unit1.setVisibility(View.INVISIBLE);
        }else {
            hintView.setVisibility(View.GONE);
            unit1.setVisibility(View.VISIBLE);
        }

        // The icon is drawn left of the title, loaded through the application context.
        title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(BaseApplication.instance, bean.getIconRes()),null, null, null);

        value1.setText(bean.getValue1());
        unit1.setText(bean.getUnit1());
        value2.setText(bean.getValue2());
        unit2.setText(bean.getUnit2());
        // Only the temperature and bloodpressure types show iv_import; only bmi hides the add
        // button.
        if (("temperature".equals(bean.getType()) || "bloodpressure".equals(bean.getType()))){
            iv_import.setVisibility(View.VISIBLE);
        } else {
            iv_import.setVisibility(View.GONE);
        }
        if ("bmi".equals(bean.getType())){
            addView.setVisibility(View.GONE);
        }else {
            addView.setVisibility(View.VISIBLE);
        }
        // The add button passes the plain position.
        addView.setOnClickListener(new ClickProxy(v -> {
            if(presenter != null){
                presenter.clickDailyItem(bean, position);
            }
        }));
        // Tapping the card passes position plus 100, e.g. the card at position 2 reports 102, so
        // the presenter can tell a card tap from an add tap.
        holder.itemView.setOnClickListener(new ClickProxy(v -> {
            if(presenter != null){
                presenter.clickDailyItem(bean, position + 100);
            }
        }));
        // Returning false leaves the long press unconsumed.
        holder.itemView.setOnLongClickListener(v -> {
            if (presenter != null){
                presenter.onLongClickItem(bean, position);
            }
            return false;
        });
    }
}
