/*
 * Binds a health timeline list with three row layouts: type 0 is a header that shows a date with
 * an age, type 1 is a compact row with an icon, a date and a title, and type 2 is a fuller row
 * that also shows doctor and hospital text. onNext switches on the bean's multType and hands rows
 * to typeOnteData or typeTwoData. Taps on the container of either row kind go to the presenter set
 * through setPresenter. For type 2 rows, a one-shot pre-draw listener sizes a vertical line view
 * from the title's rendered line count.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.HealthBean;
import com.valroza.quasarpatientproject.presenter.HealthHistoryPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class HealthAdapter extends BaseCommonMultAdapter<HealthBean> {
    /**
     * Null until setPresenter is called; until then, row taps are dropped by the null checks in
     * the click lambdas.
     */
    private HealthHistoryPresenter presenter;

    public HealthAdapter(List<HealthBean> mlists) {
        super(mlists);
    }

    @Override
    protected void onMult() {
        // The ids passed here are the values getMultType returns, so each bean's multType must be
        // 0, 1 or 2 to match a layout and a case below.
        addMult(0, R.layout.health_header_item);
        addMult(1, R.layout.health_item_one);
        addMult(2, R.layout.health_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, HealthBean healthBean, int position) {
        // Looked up before the switch because every layout has a title_content view; only the
        // header case uses it here.
        TextView titleContent = (TextView) holder.getView(R.id.title_content);
        switch (healthBean.getMultType()) {
            case 0:
                // Header text is the date formatted by DateUtil.changeBirthday, followed by the
                // age that DateUtil.getAge computes from the same date, in parentheses with the 岁
                // suffix.
                titleContent.setText(DateUtil.changeBirthday(healthBean.getDate()) + "(" + DateUtil.getAge(healthBean.getDate()) + "岁)");
                break;
            case 1:
                typeOnteData(holder, healthBean, position);
                break;
            case 2:
                typeTwoData(holder, healthBean, position);
                break;
        }
        // Runs after every case, so each of the three layouts is reached here. This puts dot_line
        // on a software layer so it is drawn with software rendering.
        holder.getView(R.id.dot_line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    private void typeTwoData(RecyclerHolder holder, HealthBean bean, int position) {
        ImageView itemIcon = (ImageView) holder.getView(R.id.item_icon);
        TextView dateContent = (TextView) holder.getView(R.id.date_content);
        TextView titleContent = (TextView) holder.getView(R.id.title_content);
        TextView doctorDetail = (TextView) holder.getView(R.id.doctor_detail);
        LinearLayout container = (LinearLayout) holder.getView(R.id.container);
        // Types outside 1 to 5 set no image, so a recycled ImageView keeps the image it last
        // showed.
        switch (bean.getType()) {
            case 1:
                itemIcon.setImageResource(R.mipmap.sign_icon_surgery);
                break;
            case 2:
                itemIcon.setImageResource(R.mipmap.sign_icon_diagnosis);
                break;
            case 3:
                itemIcon.setImageResource(R.mipmap.sign_icon_symptom);
                break;
            case 4:
                itemIcon.setImageResource(R.mipmap.txl_hzzy_hyjl_jks_icon_yfb);
                break;
            case 5:
                itemIcon.setImageResource(R.mipmap.txl_hzzy_hyjl_jks_icon_tx);
                break;
        }
        dateContent.setText(bean.getDate());
        titleContent.setText(bean.getTitle());
        // Four outcomes: both names empty gives an empty string, only one present shows that one,
        // and both present gives "doctor(hospital)".
        if (TextUtils.isEmpty(bean.getDoctorName())) {
            if (TextUtils.isEmpty(bean.getHospitalName())) {
                doctorDetail.setText("");
            } else {
                doctorDetail.setText(bean.getHospitalName());
            }
        } else {
            if (TextUtils.isEmpty(bean.getHospitalName())) {
                doctorDetail.setText(bean.getDoctorName());
            } else {
                doctorDetail.setText(bean.getDoctorName() + "(" + bean.getHospitalName() + ")");
            }
        }
        // The lambda captures the position at bind time and passes it to the presenter along with
        // the bean.
        container.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null) {
                presenter.clickItem(bean, position);
            }
        }));
        // The line view is stored as a tag on the title so the listener below can reach it from
        // the title alone.
        titleContent.setTag(R.id.idv_view, holder.getView(R.id.ldv_line));
        final ViewTreeObserver vto = titleContent.getViewTreeObserver();
        // Line count is only known after layout, so the height is set just before the next draw
        // rather than during binding.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCount = titleContent.getLineCount();
                // Removed on its first call, so each bind adjusts the line once.
                titleContent.getViewTreeObserver().removeOnPreDrawListener(this);
                View linearLayout1 = (View) titleContent.getTag(R.id.idv_view);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout1.getLayoutParams();
                layoutParams.width = DimenUtil.dp2px(2);
                if (lineCount == 1) {
                    // One line gives 149 dp, the same value the general formula below gives for
                    // lineCount 1.
                    layoutParams.height = DimenUtil.dp2px(18 + 131);
                } else {
                    // Each extra title line adds 18 dp to a 149 dp base. For example, 3 lines give
                    // 18*2+149 = 185 dp. A lineCount of 0 falls here and gives 131 dp.
                    layoutParams.height = DimenUtil.dp2px(18 * (lineCount - 1) + 149);
                }
                linearLayout1.setLayoutParams(layoutParams);
                // Returning false cancels this draw pass, so the frame is drawn again with the new
                // layout params.
                return false;
            }
        });

    }

    private void typeOnteData(RecyclerHolder holder, HealthBean bean, int position) {
        ImageView itemIcon = (ImageView) holder.getView(R.id.item_icon);
        TextView dateContent = (TextView) holder.getView(R.id.date_content);
        TextView titleContent = (TextView) holder.getView(R.id.title_content);
        LinearLayout container = (LinearLayout) holder.getView(R.id.container);
        switch (bean.getType()) {
            case 1:
                itemIcon.setImageResource(R.mipmap.sign_icon_surgery);
                break;
            case 2:
                itemIcon.setImageResource(R.mipmap.sign_icon_diagnosis);
                break;
            case 3:
                itemIcon.setImageResource(R.mipmap.sign_icon_symptom);
                break;
            case 4:
                itemIcon.setImageResource(R.mipmap.txl_hzzy_hyjl_jks_icon_yfb);
                break;
            case 5:
                itemIcon.setImageResource(R.mipmap.txl_hzzy_hyjl_jks_icon_tx);
                break;
        }
        dateContent.setText(bean.getDate());
        titleContent.setText(bean.getTitle());
        container.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null) {
                presenter.clickItem(bean, position);
            }
        }));

    }

    public void setPresenter(HealthHistoryPresenter presenter) {
        this.presenter = presenter;
    }
}
