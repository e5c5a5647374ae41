/*
 * Shows the daily-record list with a date label that opens and closes a calendar panel. The
 * presenter fills the RecyclerView. Taps on the date label and on the panel's backdrop both go
 * through one listener. That listener checks whether the panel is visible to decide which way to
 * toggle, and it swaps the label's arrow icon to match.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.DailyPresenter;
import com.valroza.quasarpatientproject.view.DailyView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.allaria.library.common.base.BaseApplication;

public class DailyActivity extends BaseActivity implements DailyView {

    private RecyclerView recyclerView;
    private DailyPresenter presenter;
    private TextView dateView;
    private LinearLayout calendarContainer;
    private View calendarBackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new DailyPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_daily;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        recyclerView = findViewById(R.id.daily_list);
        dateView = findViewById(R.id.daily_date_view);
        calendarContainer = findViewById(R.id.calendar_layout);
        calendarBackView = findViewById(R.id.calendar_back_view);
        presenter.initDailyList(recyclerView);

        dateView.setOnClickListener(onClickListener);
        calendarBackView.setOnClickListener(onClickListener);
    }

    /**
     * One handler serves both the date label and the backdrop. The panel's current visibility
     * decides the direction: if it is visible, it animates out and the label gets the "under"
     * icon; if not, it animates in and the label gets the "on" icon.
     */
    private ClickProxy onClickListener = new ClickProxy(view -> {
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            startHideCalendarAnim(calendarContainer);
            Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance.getApplicationContext(), R.mipmap.icon_indication_under);
            // The icon goes in the right-hand compound slot and the other slots are cleared. The
            // drawable's own size sets its bounds.
            dateView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            startShowCalendarAnim(calendarContainer);
            Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance.getApplicationContext(), R.mipmap.icon_indication_on);
            dateView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    });

    @Override
    public Context getContext() {
        return this;
    }
}
