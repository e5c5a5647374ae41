/*
 * Shows video consultation entries in one of two layouts, chosen by type when the adapter is
 * built. Every row gets a cover image, start time, participant count, per-person price and a menu
 * button. Only type 0 also fills a doctor header with avatar, name, position and hospital. Menu
 * taps go to an optional ListItemClickListener along with the item and its position.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseItemBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class VideoDiagnoseListAdapter extends BaseCommonAdapter<VideoDiagnoseItemBean> {

    /**
     * Fixed at construction; it selects both the inflated layout and whether onNext touches the
     * doctor views, so the two always agree.
     */
    private int type;

    public VideoDiagnoseListAdapter(List<VideoDiagnoseItemBean> data, int type) {
        super(data, type == 0 ? R.layout.item_all_video_diagnose : R.layout.item_video_diagnose_data);
        this.type = type;
    }

    @Override
    protected void onNext(RecyclerHolder holder, VideoDiagnoseItemBean data, int position) {
        ImageView ivTitle = holder.getView(R.id.iv_title_pic);
        TextView tvDate = holder.getView(R.id.tv_start_date);
        TextView tvCount = holder.getView(R.id.tv_use_count);
        TextView tvPrice = holder.getView(R.id.tv_unit_price);
        TextView tvMenu = holder.getView(R.id.tv_menu);

        Glide.with(ivTitle).load(data.getAllPic()).error(R.mipmap.doctor_public).placeholder(R.mipmap.doctor_public).into(ivTitle);
        // Trims the start time from second to minute precision, turning "yyyy-MM-dd HH:mm:ss" into
        // "yyyy-MM-dd HH:mm".
        tvDate.setText(DateUtil.changeDateFormat(data.getStart_time(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        tvCount.setText(BaseApplication.instance.getString(R.string.video_diagnose_number, data.getUser_num(), data.getPeople_number()));
        tvPrice.setText("¥" + data.getUnit_price() + "/人");
        // The header views are looked up only for type 0, the type built with
        // item_all_video_diagnose.
        if (type == 0) {
            ImageView ivHead = holder.getView(R.id.iv_header);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvHospital = holder.getView(R.id.tv_hospital);
            Glide.with(ivHead).load(data.getAllIcon()).error(R.mipmap.doctor_public_circle).placeholder(R.mipmap.doctor_public_circle).into(ivHead);
            // A null position yields empty parentheses after the name, as in "name()".
            tvName.setText(data.getReal_name() + "(" + (data.getPosition_nam() == null ? "" : data.getPosition_nam() )+ ")");
            tvHospital.setText(data.getHospital_name()!=null?data.getHospital_name():"");
        }

        tvMenu.setOnClickListener(new ClickProxy(v -> {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(data, position);
            }
        }));
    }

    private ListItemClickListener itemClickListener;

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
