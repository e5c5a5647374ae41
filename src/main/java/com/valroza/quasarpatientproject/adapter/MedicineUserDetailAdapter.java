/*
 * Binds each dose entry of a medicine being edited as a numbered row with an editable amount,
 * minus and plus buttons, a time and a remove action. The row keeps no state of its own: typed
 * amounts and every button tap are sent to the MedicineEditPresenter with the row's adapter
 * position, and the presenter applies the change. The presenter must be set before a row's amount
 * text changes, because the text watcher calls it without a null check.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.MedicineUseDetailBean;
import com.valroza.quasarpatientproject.presenter.MedicineEditPresenter;
import com.valroza.quasarpatientproject.widget.AlterEditText;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class MedicineUserDetailAdapter extends BaseCommonAdapter<MedicineUseDetailBean> {

    private MedicineEditPresenter presenter;

    public MedicineUserDetailAdapter(List<MedicineUseDetailBean> mList) {
        super(mList, R.layout.item_medicine_edit_detail);
    }

    @Override
    protected void onNext(RecyclerHolder holder, MedicineUseDetailBean bean, int position) {
        // Keeps this holder out of the recycled pool, so a view that carries this row's text
        // watcher and captured position is not handed to another row.
        holder.setIsRecyclable(false);
        TextView itemCount = holder.getView(R.id.item_count);
        AlterEditText itemValue = holder.getView(R.id.input_user_num);

        TextView removeItem = holder.getView(R.id.remove_item);
        TextView itemTime = holder.getView(R.id.item_time);

        ImageView itemReduce = holder.getView(R.id.item_reduce);
        ImageView itemPlus = holder.getView(R.id.item_plus);
        // Numbering starts at one: position 0 shows "第1次".
        itemCount.setText("第" + (position + 1) + "次");
        itemValue.setText("" + bean.getUse_number());

        // Shows only "HH:mm"; the use time must be non-null and at least five characters long.
        itemTime.setText(bean.getUse_time().substring(0, 5));
        // The field accepts amounts from 0 to 10000, and AlterEditText applies its own number
        // filter.
        itemValue.setMaxInput(10000);
        itemValue.setMinInput(0);
        itemValue.setNumberFilter(2, 6);
        itemValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field sends "0.0"; a trailing dot is removed, so "12." sends "12"; any
                // other text is parsed and reformatted as a double, so "12" sends "12.0" and
                // "3.50" sends "3.5".
                String edNum =
                        TextUtils.isEmpty(s.toString()) ? "0.0" : itemValue.getText().toString()
                                .endsWith(".") ?
                                itemValue.getText().toString()
                                        .substring(0, itemValue.getText().toString().length() - 1) :
                                Double.parseDouble(itemValue.getText().toString()) * 1.0 + "";
                presenter.changeDetailValue(position, edNum);
            }
        });
        itemReduce.setOnClickListener(new ClickProxy(
                view -> {
                    // Focus moves to the button and the keyboard closes before the presenter
                    // changes the value, so the edit field no longer has focus while its amount
                    // changes.
                    itemReduce.requestFocus();
                    InputUtil.closeKeybord(itemValue);
                    itemValue.clearFocus();
                    if (presenter != null) {
                        presenter.reduceDetailValue(bean, position);
                    }
                }
        ));
        itemPlus.setOnClickListener(new ClickProxy(
                view -> {
                    itemPlus.requestFocus();
                    InputUtil.closeKeybord(itemValue);
                    itemValue.clearFocus();
                    if (presenter != null) {
                        presenter.addDetailValue(bean, position);
                    }
                }
        ));

        removeItem.setOnClickListener(new ClickProxy(
                view -> {
                    if (presenter != null) {
                        // Receives the bean and its position; removing the row and refreshing the
                        // list are left to the presenter.
                        presenter.deleteDetail(bean, position);
                    }
                }
        ));

        itemTime.setOnClickListener(new ClickProxy(
                view -> {
                    if (presenter != null) {
                        presenter.changeDetailTime(bean, position);
                    }
                }
        ));
    }

    public MedicineEditPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(MedicineEditPresenter presenter) {
        this.presenter = presenter;
    }
}
