/*
 * Shows one stop-visit record as a reason plus a start and end slot, where each slot is a date,
 * its weekday and a half-day label. The text for each slot is built by calls to
 * SpannableUtil.append followed by build(). There are three layouts: a single half-day, a whole
 * day, or a range shown on two lines with a centre view between them.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.StopVisitBean;
import com.valroza.utils.DateUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class StopVisitAdapter extends BaseCommonAdapter<StopVisitBean> {

    public StopVisitAdapter(List<StopVisitBean> data) {
        super(data, R.layout.item_stop_visit);
    }

    @Override
    protected void onNext(RecyclerHolder holder, StopVisitBean bean, int position) {
        TextView reasonContent = holder.getView(R.id.reason_content);
        TextView stopTimeStar = holder.getView(R.id.stop_time_start);
        TextView stopTimeEnd = holder.getView(R.id.stop_time_end);
        TextView centerView = holder.getView(R.id.center_view);
        // A missing label shows as empty text, not "null".
        if (TextUtils.isEmpty(bean.getVisit_label())) {
            reasonContent.setText("");
        } else {
            reasonContent.setText(bean.getVisit_label());
        }
        // Any exception here, such as a datetime shorter than 10 characters or a null type, is
        // swallowed, and the time views keep whatever they showed before.
        try {
            // The first 10 characters are the date part of each datetime.
            String startTime = bean.getBegin_datetime().substring(0, 10);
            String endTime = bean.getEnd_datetime().substring(0, 10);
            int theme_color = ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
            // Same date and same half-day: one line ending in the morning or afternoon label.
            if (startTime.equals(endTime) && bean.getBegin_type().equals(bean.getEnd_type())) {
                SpannableUtil.append(startTime + " (", theme_color);
                SpannableUtil.append(DateUtil.dateToWeek(startTime) + ") ", theme_color);
                // Type "1" means morning; any other value is shown as afternoon.
                if ("1".equals(bean.getBegin_type())) {
                    SpannableUtil.append("上午", theme_color);
                } else {
                    SpannableUtil.append("下午", theme_color);
                }
                stopTimeStar.setText(SpannableUtil.build());
                stopTimeStar.setVisibility(View.VISIBLE);
                stopTimeEnd.setVisibility(View.GONE);
                // INVISIBLE keeps the centre view's space while only the start line is shown.
                centerView.setVisibility(View.INVISIBLE);
            } else if (startTime.equals(endTime) && bean.getBegin_type().equals("1") && bean.getEnd_type().equals("2")) {//如果全天显示为全天
                SpannableUtil.append(startTime + " (", theme_color);
                SpannableUtil.append(DateUtil.dateToWeek(startTime) + ") ", theme_color);
                SpannableUtil.append("全天", theme_color);
                stopTimeStar.setText(SpannableUtil.build());
                stopTimeStar.setVisibility(View.VISIBLE);
                stopTimeEnd.setVisibility(View.GONE);
                centerView.setVisibility(View.INVISIBLE);
            } else {
                // Any other case, such as different dates or a same-day span from afternoon to
                // morning, shows separate start and end lines.
                SpannableUtil.append(startTime + " (", theme_color);
                SpannableUtil.append(DateUtil.dateToWeek(startTime) + ") ", theme_color);
                if ("1".equals(bean.getBegin_type())) {
                    SpannableUtil.append("上午", theme_color);
                } else {
                    SpannableUtil.append("下午", theme_color);
                }
                stopTimeStar.setText(SpannableUtil.build());
                // The end text is appended only after the start text has been built into
                // stopTimeStar.
                SpannableUtil.append(endTime + " (", theme_color);
                SpannableUtil.append(DateUtil.dateToWeek(endTime) + ") ", theme_color);
                if ("1".equals(bean.getEnd_type())) {
                    SpannableUtil.append("上午", theme_color);
                } else {
                    SpannableUtil.append("下午", theme_color);
                }
                stopTimeEnd.setText(SpannableUtil.build());
                stopTimeStar.setVisibility(View.VISIBLE);
                stopTimeEnd.setVisibility(View.VISIBLE);
                centerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }
}
