/*
 * Renders diagnosis records, each with the doctor's avatar, name, creation time, content and a
 * result heading chosen by status. Avatar paths become image paths through the presenter's view,
 * so setPresenter must be called before any row with an icon is bound. The base adapter supplies
 * the list and item_diagnose layout, and onNext fills one row.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.DiagnoseListPresenter;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.DiagnoseBean;

import java.util.List;

public class DiagnoseListAdapter extends BaseCommonAdapter<DiagnoseBean> {

    private DiagnoseListPresenter presenter;

    public void setPresenter(DiagnoseListPresenter presenter) {
        this.presenter = presenter;
    }

    public DiagnoseListAdapter(List<DiagnoseBean> bloodSuggestBeans) {
        super(bloodSuggestBeans, R.layout.item_diagnose);
    }


    @Override
    protected void onNext(RecyclerHolder holder, DiagnoseBean diagnoseBean, int pos) {
        ImageView userImg = holder.getView(R.id.user_img);
        TextView diagnoseDoctor = holder.getView(R.id.diagnose_doctor);
        TextView diagnoseTime = holder.getView(R.id.diagnose_time);
        TextView diagnoseResult = holder.getView(R.id.diagnose_result);
        TextView tv_result_title = holder.getView(R.id.tv_result_title);

        // With an icon, Glide loads the resolved path at 70dp square and shows the default avatar
        // on error. Without one, clear cancels any pending load on the reused view so a late
        // result cannot replace the default image.
        if(!TextUtils.isEmpty(diagnoseBean.getIcon())) {
            Glide.with(userImg).load(presenter.getView().getImagePath(diagnoseBean.getIcon()))
                    .error(R.mipmap.doctor_public_circle).override(DimenUtil.dp2px(70), DimenUtil.dp2px(70)).into(userImg);
        } else {
            Glide.with(userImg).clear(userImg);
            userImg.setImageResource(R.mipmap.doctor_public_circle);
        }

        // A fixed suffix is appended to the doctor's name.
        diagnoseDoctor.setText(diagnoseBean.getDoctor_name()+"医生");
        // Keeps the first 16 chars, e.g. yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd HH:mm; the
        // timestamp must be at least that long.
        diagnoseTime.setText(diagnoseBean.getCreate_datetime().substring(0, 16));
        diagnoseResult.setText(diagnoseBean.getContent());

        // Status "1" gets its own heading, while "2" and every other status share the second
        // heading.
        if("1".equals(diagnoseBean.getStatus())){
            tv_result_title.setText("建议结果：");
        }else if("2".equals(diagnoseBean.getStatus())){
            tv_result_title.setText("诊断结果：");
        }else {
            tv_result_title.setText("诊断结果：");
        }

    }

}
