/*
 * Binds doctor search results in two layouts registered under view types 0 and 1, the second one
 * holding a refusal reason. Each row shows the avatar from the presenter's view, a name shortened
 * to ten characters, the hospital, a status label and an action button. The bean's refuse,
 * auditing and noFriends flags pick the label, the button text and the action code sent to the
 * presenter. A presenter must be set before any row is bound, since binding and every click call
 * it without a null check.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.presenter.AddDoctorPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class SearchDoctorAdapter extends BaseCommonMultAdapter<DoctorInfoBean> {

    private AddDoctorPresenter presenter;

    /**
     * 构造函数
     *
     * @param data 数据
     */
    public SearchDoctorAdapter(List<DoctorInfoBean> data) {
        super(data);
        // Stable ids are turned on for this adapter at construction.
        setHasStableIds(true);
    }

    @Override
    protected void onMult() {
        // Registers the normal layout as type 0 and the refused layout as type 1; only the refused
        // layout is expected to hold a reason view.
        addMult(0, R.layout.item_search_doctor);
        addMult(1, R.layout.item_search_doctor_refuse);
    }

    @Override
    protected void onNext(RecyclerHolder holder, DoctorInfoBean data, int position) {
        View container = holder.getView(R.id.container);
        ImageView header = holder.getView(R.id.doctor_header);
        TextView name = holder.getView(R.id.doctor_name);
        TextView status = holder.getView(R.id.item_status);
        TextView hospital = holder.getView(R.id.doctor_hospital);
        TextView btn = holder.getView(R.id.apply_btn);
        TextView reason = holder.getView(R.id.reason);
        // The avatar path is resolved through the presenter's view and kept as a tag so a rebind
        // with the same path skips the Glide load.
        if (!presenter.getView().getImagePath(data.getIcon()).equals(header.getTag(R.id.doctor_header))) {
            GlideUtil.loadRoundPic(header,
                    presenter.getView().getImagePath(data.getIcon()),
                    R.mipmap.doctor_public_circle,
                    R.mipmap.doctor_public_circle, 360);
            header.setTag(R.id.doctor_header, presenter.getView().getImagePath(data.getIcon()));
        }
        String text = "";
        // With a name and a position the text is name(position), with only a name it is the name
        // alone, and with neither it stays empty.
        if ((!TextUtils.isEmpty(data.getReal_name())) || (!TextUtils.isEmpty(data.getPosition_name()))) {
            if (!TextUtils.isEmpty(data.getReal_name())) {
                if (TextUtils.isEmpty(data.getPosition_name())) {
                    text = data.getReal_name();
                } else {
                    text = data.getReal_name() + "(" + data.getPosition_name() + ")";
                }
            } else {
                name.setText("(" + data.getPosition_name() + ")");
            }
        } else {
            text = "";
        }
        // Text over ten characters is cut to ten plus an ellipsis, so a twelve-character
        // name(position) string shows its first ten characters and then …
        if (text.length() <= 10) {
            name.setText(text);
        } else {
            name.setText(text.substring(0, 10) + "…");
        }
        if (TextUtils.isEmpty(data.getHospital_name())) {
            hospital.setText("");
        } else {
            hospital.setText(data.getHospital_name());
        }


        if (data.isRefuse()) {
            // The reason view exists only in the refused layout, hence the null check; an empty
            // message still shows the label by itself.
            if (reason != null) {
                if (TextUtils.isEmpty(data.getRelation_message())) {
                    SpannableUtil.append("拒绝理由:", ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                    reason.setText(SpannableUtil.build());
                } else {
                    SpannableUtil.append("拒绝理由:  ", ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                    SpannableUtil.append(data.getRelation_message(), ContextCompat.getColor(BaseApplication.instance, R.color.title_text_color));
                    reason.setText(SpannableUtil.build());
                }
            }
        }


        // Auditing is tested before refused, so a bean with both flags is labelled 待审核.
        if (data.isAuditing()) {
            status.setVisibility(View.VISIBLE);
            status.setText("待审核");
        } else if (data.isRefuse()) {
            status.setVisibility(View.VISIBLE);
            status.setText("已拒绝");
        } else {
            status.setVisibility(View.GONE);
            status.setText("");
        }

        // Action codes sent to the presenter: 4 to apply again when refused or not yet friends, 3
        // to cancel a pending request, 2 to start chatting, and 1 below for a tap on the whole
        // row.
        if (data.isRefuse() || data.isNoFriends()) {
            btn.setText("申请");
            btn.setSelected(true);
            btn.setOnClickListener(new ClickProxy(v -> {
                presenter.clickItem(data, position, 4);
            }));
        } else {
            // Only the cancel button is drawn unselected; apply and chat use the selected style.
            if (data.isAuditing()) {
                btn.setText("取消");
                btn.setSelected(false);
                btn.setOnClickListener(new ClickProxy(v -> {
                    presenter.clickItem(data, position, 3);
                }));
            } else {
                btn.setText("交流");
                btn.setSelected(true);
                btn.setOnClickListener(new ClickProxy(v -> {
                    presenter.clickItem(data, position, 2);
                }));
            }
        }
        container.setOnClickListener(new ClickProxy(v -> {
            presenter.clickItem(data, position, 1);
        }));
    }

    public void setPresenter(AddDoctorPresenter presenter) {
        this.presenter = presenter;
    }
}
