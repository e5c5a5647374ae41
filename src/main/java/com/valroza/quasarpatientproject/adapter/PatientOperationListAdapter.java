/*
 * Lists a patient's surgery records as cards and asks the presenter to edit a record when its card
 * is tapped. onNext builds each card's text by feeding pieces to the static SpannableUtil and
 * calling build, so each line's appends must come together, in order, before its build. Cards are
 * numbered so the top one has the highest count, kinship lines appear only for one source type,
 * and rows whose item is null are hidden.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PatientOperationBean;
import com.valroza.quasarpatientproject.presenter.PatientOperationPresenter;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class PatientOperationListAdapter extends BaseCommonAdapter<PatientOperationBean> {
    public PatientOperationListAdapter(List<PatientOperationBean> data) {
        super(data, R.layout.recycler_mine_operat_info);
    }

    @Override
    protected void onNext(RecyclerHolder holder, PatientOperationBean data, int position) {
        LinearLayout container = (LinearLayout) holder.getView(R.id.item_container);
        TextView operationCount = (TextView) holder.getView(R.id.operation_count);
        ItemDataView typesTv = (ItemDataView) holder.getView(R.id.types_tv);
        ItemDataView surgeryTv = (ItemDataView) holder.getView(R.id.surgery_tv);
        ItemDataView familyTv = (ItemDataView) holder.getView(R.id.family_tv);
        ItemDataView familyIdentTv = (ItemDataView) holder.getView(R.id.family_ident_tv);
        // A null item hides the whole row and returns before any text or listener is set.
        if(data == null){
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // The count runs backwards: with 3 items, adapter positions 0, 1, 2 pass 3, 2, 1 to
        // getTimeStr.
        operationCount.setText(getTimeStr(getData().size(),(getData().size() - holder.getAbsoluteAdapterPosition())));
        // Non-empty parts get two trailing spaces as separators and empty ones add nothing, so the
        // build after the third append gives the types line.
        SpannableUtil.append(TextUtils.isEmpty(data.getPatientTypeStr()) ? "" : data.getPatientTypeStr() + "  ");
        SpannableUtil.append(TextUtils.isEmpty(data.getTransplant_type()) ? "" : data.getTransplant_type() + "  ");
        SpannableUtil.append(data.getSourceTypeStr());
        typesTv.setTitleText(SpannableUtil.build());
        SpannableUtil.append(TextUtils.isEmpty(data.getHospital()) ? "" : data.getHospital() + "  ");
        SpannableUtil.append(data.getOperation_date());
        String surgeryMess = SpannableUtil.build().toString();
        // Spaces are removed before the emptiness test, so a line of nothing but separators counts
        // as empty and the surgery row is hidden.
        if(TextUtils.isEmpty(surgeryMess.replace(" ",""))){
            surgeryTv.setVisibility(View.GONE);
            surgeryTv.setTitleText("");
        }else{
            surgeryTv.setVisibility(View.VISIBLE);
            surgeryTv.setTitleText(surgeryMess);
        }

        // Both family rows show only when the source type text equals this exact string; for any
        // other type both are hidden.
        if("亲属活体移植".equals(data.getSourceTypeStr())){
            familyTv.setVisibility(View.VISIBLE);
            familyIdentTv.setVisibility(View.VISIBLE);
            SpannableUtil.append(TextUtils.isEmpty(data.getKinship_name()) ? "" : data.getKinship_name() + "  ");
            SpannableUtil.append(TextUtils.isEmpty(data.getKinshipSexContent()) ? "" : data.getKinshipSexContent() + "  ");
            SpannableUtil.append(TextUtils.isEmpty(data.getKinship_relation()) ? "" : data.getKinship_relation() + "  ");
            SpannableUtil.append(data.getKinship_phone());
            familyTv.setTitleText(SpannableUtil.build());
            if(TextUtils.isEmpty(data.getKinship_idcard())){
                familyIdentTv.setTitleText("");
            }else{
                // A non-empty ID number is indented by five spaces.
                familyIdentTv.setTitleText("     " +data.getKinship_idcard());
            }
            // When all four kinship fields are empty the built text is replaced by a dash, so the
            // row is never shown blank.
            if(TextUtils.isEmpty(data.getKinship_name()) && TextUtils.isEmpty(data.getKinshipSexContent())
                    && TextUtils.isEmpty(data.getKinship_relation()) && TextUtils.isEmpty(data.getKinship_phone())){
                familyTv.setTitleText("-");
            }
        }else{
            familyTv.setVisibility(View.GONE);
            familyIdentTv.setVisibility(View.GONE);
        }

        container.setOnClickListener(new ClickProxy(view -> {
            if(presenter != null){
                // position is the value captured when the row was bound.
                presenter.editOperation(position);
            }
        }));

    }

    private String getTimeStr(int size, int position){
        // A single record gets a plain title; otherwise the count is turned into Chinese numerals
        // by PatternUtil.int2chineseNum and placed in the ordinal phrase.
        if(size == 1){
            return "手术信息";
        }else{
            return "第" + PatternUtil.int2chineseNum(position) + "次手术信息";
        }
    }

    /**
     * Optional; while null, taps on a card do nothing.
     */
    private PatientOperationPresenter presenter;
    public void setPresenter(PatientOperationPresenter presenter) {
        this.presenter = presenter;
    }
}
