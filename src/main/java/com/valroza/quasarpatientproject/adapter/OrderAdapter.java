/*
 * Renders each order row from an OrderBean: a status label and colour, the action buttons that
 * status allows, the visit type, doctor photo and name, hospital and department, time and price.
 * Status comes from two fields read in order: an unpaid pay status wins, otherwise the sign code
 * picks one status and one button. The canEdit flag, fixed at construction, decides whether the
 * whole button bar shows, and one shared click handler is attached to every button and the row.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.OrderBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.utils.AmountUtils;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderAdapter extends BaseCommonAdapter<OrderBean> {

    private ListItemClickListener clickListener;

    /**
     * Always overwritten by the constructor argument.
     */
    private boolean canEdit = true;

    public OrderAdapter( List<OrderBean> data, boolean b) {
        super( data, R.layout.item_order);
        canEdit = b;
    }

    @Override
    protected void onNext(RecyclerHolder holder, OrderBean item, int position) {

        LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);
        LinearLayout ll_operation_container = (LinearLayout) holder.getView(R.id.ll_operation_container);

        TextView tv_order_title = (TextView) holder.getView(R.id.tv_order_title);
        TextView tv_cancel_order = (TextView) holder.getView(R.id.tv_cancel_order);
        TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
        TextView tv_refund = (TextView) holder.getView(R.id.tv_refund);
        TextView tv_go_video = (TextView) holder.getView(R.id.tv_go_video);
        TextView tv_comment = (TextView) holder.getView(R.id.tv_comment);
        TextView tv_again = (TextView) holder.getView(R.id.tv_again);
        TextView tv_delete = (TextView) holder.getView(R.id.tv_delete);


        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        ImageView iv_header = (ImageView) holder.getView(R.id.iv_header);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_hospital = (TextView) holder.getView(R.id.tv_hospital);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);

        // 点击监听
        ClickProxy clickProxy = new ClickProxy(v -> {
            // Clicks are dropped until setClickListener has supplied a listener.
            if (clickListener == null) return;
            v.getId();
        });
        tv_cancel_order.setOnClickListener(clickProxy);
        tv_pay.setOnClickListener(clickProxy);
        tv_refund.setOnClickListener(clickProxy);
        tv_go_video.setOnClickListener(clickProxy);
        tv_comment.setOnClickListener(clickProxy);
        tv_again.setOnClickListener(clickProxy);
        tv_delete.setOnClickListener(clickProxy);
        ll_container.setOnClickListener(clickProxy);

        // 判断当前操作选项
        if (canEdit){
            // 可操作
            ll_operation_container.setVisibility(View.VISIBLE);
        }else {
            // With the bar gone, every action button is hidden whatever the status-based choice
            // below sets.
            ll_operation_container.setVisibility(View.GONE);
        }
        // The order of this list fixes the indices used by changeOperationShow: 0 cancel, 1 pay, 2
        // refund, 3 video, 4 comment, 5 again, 6 delete.
        List<View> list = new ArrayList<>();
        list.add(tv_cancel_order);
        list.add(tv_pay);
        list.add(tv_refund);
        list.add(tv_go_video);
        list.add(tv_comment);
        list.add(tv_again);
        list.add(tv_delete);

        // 退款
        if ("0".equals(item.getAmount())){
            // Only an amount equal to the exact string "0" relabels the refund button as a cancel
            // action; any other value, including null, gets the refund label.
            tv_refund.setText("取消订单");
        }else {
            tv_refund.setText("申请退款");
        }

        // Colours are resolved against the application context rather than the row's own context.
        int unusual = ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        int orderGreen = ContextCompat.getColor(BaseApplication.instance, R.color.order_green);
        int blackColor = ContextCompat.getColor(BaseApplication.instance, R.color.medicine_dose_black);
        // Unpaid orders show indices 0 and 1, the cancel and pay buttons; paid orders fall through
        // to the sign switch.
        if ("0".equals(item.getPay_status())){
            // 待支付
            tv_status.setText("待支付");
            tv_status.setTextColor(unusual);

            // 待支付  立即支付 取消订单
            changeOperationShow(Arrays.asList(0, 1), list);
        }else {
            // The sign maps to one button each: "0" or "1" keep only refund, "2" only again, and
            // "3", "4" and "5" only delete. A paid order with any other sign skips
            // changeOperationShow, so its buttons keep whatever visibility the reused row had
            // before. getSign() must be non-null here, because a switch on a String dereferences
            // it.
            switch (item.getSign()){
                case "0":
                case "1":
                    tv_status.setText("预约成功");
                    tv_status.setTextColor(orderGreen);
                    changeOperationShow(Arrays.asList(2), list);
                    break;
                case "2":
                    tv_status.setText("已完成");
                    tv_status.setTextColor(blackColor);
                    changeOperationShow(Arrays.asList(5), list);
                    break;
                case "3":
                    tv_status.setText("已取消");
                    tv_status.setTextColor(blackColor);
                    changeOperationShow(Arrays.asList(6), list);
                    break;
                case "4":
                    // Under sign "4" the back status only changes the label: "1" reads as in
                    // progress, anything else as finished, and both show only delete.
                    if ("1".equals(item.getBack_status())){
                        tv_status.setText("退款中");
                        tv_status.setTextColor(blackColor);
                        changeOperationShow(Arrays.asList(6), list);
                    }else {
                        tv_status.setText("退款成功");
                        tv_status.setTextColor(blackColor);
                        changeOperationShow(Arrays.asList(6), list);
                    }
                    break;
                case "5":
                    tv_status.setText("预约失败");
                    tv_status.setTextColor(unusual);
                    changeOperationShow(Arrays.asList(6), list);
                    break;
            }
        }


        // 是否是特殊视诊
        if ("0".equals(item.getType())){
            // Only type "0" gets the ordinary title; any other type, null included, shows the
            // special one.
            tv_order_title.setText("普通视频诊疗");
        }else {
            tv_order_title.setText("特殊视频诊疗");
        }

        // 头像
        Glide.with(iv_header)
                .load(item.getAllIcon()).error(R.mipmap.doctor_public_circle)
                .override(DimenUtil.dp2px(50), DimenUtil.dp2px(50))
                .placeholder(R.mipmap.doctor_public_circle)
                .into(iv_header);

        // 名称(职位名称)
        String real_name = "";
        // A missing name or title adds nothing, so the label may be just the bracketed title, or
        // empty.
        if (!TextUtils.isEmpty(item.getReal_name()))
        real_name = item.getReal_name();
        String position_name = "";
        if (!TextUtils.isEmpty(item.getPosition_name())) {
            position_name = "(" + item.getPosition_name() + ")";
        }
        tv_name.setText(real_name +position_name);

        // 医院 科室
        String hospitalStr = "";
        // Null parts become empty strings, so a missing hospital leaves the text starting with the
        // separator.
        if (item.getHospital_name() != null) {
            hospitalStr = item.getHospital_name();
        }
        String deptStr = "";
        if (item.getOfficed_name() != null) {
            deptStr = item.getOfficed_name();
        }
        tv_hospital.setText(hospitalStr + " | " + deptStr);

        // 时间
        tv_time.setText(item.getUpdate_datetime());

        // 价格
        tv_price.setText("¥" + AmountUtils.changeF2Y(item.getAmount())+"/人");

    }

    /**
     * 设置展示类型
     * @param integers 需要展示的index值
     * @param list 操作按钮列表
     */
    public void changeOperationShow(List<Integer> integers, List<View> list) {
        // Each view is shown when its index is in integers and hidden otherwise, so every view in
        // the list gets set. With [0, 1], views 0 and 1 show and views 2 to 6 hide; indices
        // outside the list are ignored.
        for (int i = 0; i < list.size(); i++) {
            if (integers.contains(i)) {
                list.get(i).setVisibility(View.VISIBLE);
            } else {
                list.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null makes the click handler ignore every tap again.
     */
    public void setClickListener(ListItemClickListener clickListener){
        this.clickListener = clickListener;
    }
}
