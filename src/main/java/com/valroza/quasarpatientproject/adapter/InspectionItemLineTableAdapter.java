/*
 * Shows a history of values for one inspection item as rows, each with a date and a value. The
 * value's color and arrow come from the row's valueStatus. The title passed to the constructor
 * decides whether high values get a "+" suffix.
 */
package com.valroza.quasarpatientproject.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.InsepctionTableBean;
import com.valroza.quasarpatientproject.widget.LineTextView;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class InspectionItemLineTableAdapter extends BaseCommonMultAdapter<InsepctionTableBean> {

    /**
     * When this contains "定性", rows with status 1 show their value with a trailing "+".
     */
    private String nTitle;

    public InspectionItemLineTableAdapter(List<InsepctionTableBean> list, String title) {
        super(list);
        nTitle = title;
    }

    @Override
    protected void onMult() {
        addMult(1,R.layout.item_inspection_line);
    }

    @Override
    protected void onNext(RecyclerHolder holder, InsepctionTableBean inspectionDataBean, int position) {
        LineTextView date_item = holder.getView(R.id.date_item);
        LineTextView value_item = holder.getView(R.id.value_item);
        // Title rows show the date text unchanged, and other rows show only its first ten
        // characters, so their date must be at least ten characters long.
        if (inspectionDataBean.isTitle()){
            date_item.setText(inspectionDataBean.getDate());
        } else {
            date_item.setText(inspectionDataBean.getDate().substring(0, 10));
        }
        // A status of 0 is gray with no icon, -1 is the theme color with a down arrow, and 1 is
        // the unusual color with an up arrow. Any other status leaves the view's color and icon as
        // they were.
        if (inspectionDataBean.getValueStatus() == 0){
            value_item.setText(inspectionDataBean.getValue());
            value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.text_color_gray));
            value_item.setCompoundDrawables(null, null, null, null);
        } else if (inspectionDataBean.getValueStatus() == -1){
            value_item.setText(inspectionDataBean.getValue());
            value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.theme_color));
            Drawable arrowTop;
            arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
            arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
            value_item.setCompoundDrawables(null, null, arrowTop, null);
        } else if (inspectionDataBean.getValueStatus() == 1){
            if (!TextUtils.isEmpty(nTitle) && nTitle.contains("定性")){
                value_item.setText(inspectionDataBean.getValue() + "+");
            } else {
                value_item.setText(inspectionDataBean.getValue());
            }
            value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
            Drawable arrowTop;
            arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
            arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
            value_item.setCompoundDrawables(null, null, arrowTop, null);
        }
    }
}
