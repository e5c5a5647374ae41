/*
 * Binds each OperationBean in a RecyclerView list to an editable card for one transplant operation
 * and writes the user's choices back into that same bean. Each bind in onNext fills the views from
 * the bean, then attaches pickers, dialogs and text watchers whose callbacks set the bean's
 * fields. Deleting, adding a row, choosing a doctor and storing a hospital id are passed to
 * PerfectMoreOperationPresenter with the row position. Whether the row is 供体 or 受体, and whether
 * its source is 亲属活体移植, decides if the kin section is shown and how its labels read. setPresenter
 * and setFragmentManager must be called before any row is clicked, because the handlers use both
 * fields.
 */
package com.valroza.quasarpatientproject.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.PerfectMoreOperationPresenter;
import com.valroza.quasarpatientproject.widget.dialog.DateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectHospitalDialog;
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.OperationBean;
import com.valroza.utils.db.table.RelationBean;
import com.valroza.wheelpicker.SingleWheelPicker;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 手术信息的Adpater
 */
public class PerfectOperationListAdapter extends BaseCommonAdapter<OperationBean> {
    /**
     * Receives row-level actions (delete, add, doctor selection, hospital id) and supplies
     * verifyData, setEdit, setNotEdit and the view whose context the dialogs open on; it is
     * dereferenced in nearly every click handler, so it must be set before rows can be tapped.
     */
    private PerfectMoreOperationPresenter presenter;
    /**
     * Used to show the SingleWheelPicker dialogs for receptor, type and source; it is set from
     * outside through setFragmentManager.
     */
    private FragmentManager fragmentManager;

    /**
     * Hands the list and the card layout to BaseCommonAdapter, which supplies getData and
     * getItemCount to the logic below.
     */
    public PerfectOperationListAdapter(List<OperationBean> list) {
        super(list, R.layout.recycle_perfect_cure_info_more);
    }

    /**
     * Binds one card. The order matters: old watchers are detached, the views are filled from the
     * bean, and only then are the new listeners and watchers attached. Because of that, the
     * setText calls made while binding do not write back into any bean. Every visibility is set on
     * both branches because the holder may be reused from another row.
     */
    @Override
    protected void onNext(RecyclerHolder holder, OperationBean last, int positon) {
        // These lookups happen on every bind, and the lambdas below capture these local views
        // together with last and positon, so each handler acts on the row bound most recently.
        ImageView deleteIv = holder.getView(R.id.delete_icon);
        LinearLayout constranitSourceLayout = holder.getView(R.id.constranit_source_layout);
        LinearLayout llSource = holder.getView(R.id.source_layout);
        View sourceView = holder.getView(R.id.source_view);
        TextView operationTv = holder.getView(R.id.operation_count);
        EditText etReceptor = holder.getView(R.id.recycler_receptor_input);
        EditText etType = holder.getView(R.id.recycler_type_input);
        EditText etSource = holder.getView(R.id.recycler_source_input);
        EditText etDate = holder.getView(R.id.recycler_date_chose);
        EditText etHospital = holder.getView(R.id.recycler_hospital_chose);
        EditText etDoctor = holder.getView(R.id.recycler_doctor_chose);
        EditText etSatrapDoctor = holder.getView(R.id.recycler_satrap_doctor_chose);
        EditText etSafName = holder.getView(R.id.source_name_input);
        EditText etSafIdentify = holder.getView(R.id.source_ident_input);
        EditText etSafSex = holder.getView(R.id.source_sex_input);
        EditText etSafRelation = holder.getView(R.id.source_relation_input);
        EditText etSafPhone = holder.getView(R.id.source_phone_input);
        TextView tvSafName = holder.getView(R.id.source_name_tv);
        TextView tvSafIdentify = holder.getView(R.id.source_ident_tv);
        TextView tvSafSex = holder.getView(R.id.source_sex_tv);
        TextView tvSafRelation = holder.getView(R.id.source_relation_tv);
        TextView tvSafPhone = holder.getView(R.id.source_phone_tv);
        Button btAdd = holder.getView(R.id.add_cure_info_bt);
        // Detaching the previous row's watchers before the setText calls below stops a reused
        // holder from writing this row's text into the bean it showed before. Passing null clears
        // the tag without adding a new watcher.
        setWatcher(etSafName, null);
        setWatcher(etSafIdentify, null);
        setWatcher(etSafPhone, null);

        // The delete icon is hidden only when this is the single remaining row, so the list can
        // never be emptied from the UI; with two or more rows every card shows it.
        if (positon == 0 && getData().size() == 1) {
            deleteIv.setVisibility(View.GONE);
        } else {
            deleteIv.setVisibility(View.VISIBLE);
        }

        // One picker handler is built per bind and kept in sourceProxy. It is attached here and
        // reattached when a row leaves the 供体 state, replacing the toast-only listener that 供体
        // rows get.
        ClickProxy sourceProxy = new ClickProxy(v -> {
            // When the kin section is visible the picker opens only if presenter.verifyData(false,
            // …) returns true; the same gate guards every picker and dialog below.
            if (constranitSourceLayout.getVisibility() == View.VISIBLE) {
                if (!presenter.verifyData(false, etSafName, etSafIdentify, etSafPhone)) {
                    return;
                }
            }
            SingleWheelPicker.getInstance()
                    .setTitle("器官来源")
                    .setPlaySound(true).setGravity(Gravity.BOTTOM)
                    .setResource(com.valroza.wheelpicker.R.raw.picker_source)
                    .setPickerListener((string, strings) -> {
                        etSource.setText(strings[0]);
                        // Any option whose text contains 亲属 stores source type "2"; every other
                        // option stores "1". Only the exact text 亲属活体移植 opens the kin section
                        // below.
                        if (strings[0].contains("亲属")) {
                            last.setSource_type("2");
                        } else {
                            last.setSource_type("1");
                        }
                        //如果是亲属移植需要显示亲属的详细信息
                        if (strings[0].equals("亲属活体移植")) {
                            // In this branch the kin fields describe the donor, so the labels and
                            // hints read 供者 and the relation is asked relative to the 受者.
                            constranitSourceLayout.setVisibility(View.VISIBLE);
                            tvSafName.setText("供者姓名");
                            tvSafIdentify.setText("供者身份证");
                            tvSafSex.setText("供者性别");
                            tvSafRelation.setText("是受者的");
                            tvSafPhone.setText("供者电话");
                            etSafName.setHint("请输入供者姓名");
                            etSafIdentify.setHint("请输入供者身份证号");
                            etSafSex.setHint("");
                            etSafRelation.setHint("请选择与受者的关系");
                            etSafPhone.setHint("请输入供者电话号码");
                        } else {
                            // Leaving 亲属活体移植 hides the kin section and blanks both the views and
                            // the bean's kinship fields, so stale kin data is not kept for a
                            // non-kin source. The watchers attached later in the bind fire on
                            // these setText("") calls and also write blanks.
                            constranitSourceLayout.setVisibility(View.GONE);
                            etSafName.setText("");
                            etSafIdentify.setText("");
                            etSafRelation.setText("");
                            etSafSex.setText("");
                            etSafPhone.setText("");
                            last.setKinship_name("");
                            last.setKinship_idcard("");
                            last.setKinship_relation("");
                            last.setKinship_sex("");
                            last.setKinship_phone("");
                        }
                    })
                    .build().show(fragmentManager, "器官来源");
        });
        // The delete handler passes both the bean and positon, so the presenter gets the position
        // captured at the time of this bind.
        etSource.setOnClickListener(sourceProxy);
        deleteIv.setOnClickListener(new ClickProxy(v -> {
            presenter.deleteOperation(last, positon);
        }));

        if (last != null) {
            // Fills the card from the bean. The branches below choose the kin-section mode before
            // the kin values themselves are written further down.
            etReceptor.setText(last.getPatientTypeStr());
            etType.setText(last.getTransplant_type());
            //目前只有供体选择了亲属移植的情况，需要重置一些属性
            if (last.getPatientTypeStr().equals("供体")) {
                // A 供体 row is forced to source 亲属活体移植 and source type "2" on every bind, and
                // tapping the source field only shows a toast. In this mode the kin section
                // describes the recipient, so the labels read 受者.
                etSource.setText("亲属活体移植");
                etSource.setOnClickListener(v -> {
                    ToastUtils.showTextToast(BaseApplication.instance, "选择供体后，器官来源只能选择亲属活体移植");
                });
                last.setSource_type("2");
                sourceView.setVisibility(View.GONE);
                constranitSourceLayout.setVisibility(View.VISIBLE);
                tvSafName.setText("受者姓名");
                tvSafIdentify.setText("受者身份证");
                tvSafSex.setText("受者性别");
                tvSafRelation.setText("是供者的");
                tvSafPhone.setText("受者电话");
                etSafName.setHint("请输入受者姓名");
                etSafIdentify.setHint("请输入受者身份证号");
                etSafSex.setHint("");
                etSafRelation.setHint("请选择与供者的关系");
                etSafPhone.setHint("请输入受者电话号码");
            } else {
                // For 受体 rows and rows with no type yet the real picker listener is restored here,
                // so a holder reused from a 供体 row does not keep the toast.
                etSource.setText(last.getSourceTypeStr());
                // Reattaching sourceProxy here makes a holder that last showed a 供体 row open the
                // real source picker again.
                etSource.setOnClickListener(sourceProxy);
                // Only an exact 亲属活体移植 source shows the kin section with 供者 labels and fills it
                // from the bean; other sources take the else branch.
                if ("亲属活体移植".equals(last.getSourceTypeStr())) {
                    constranitSourceLayout.setVisibility(View.VISIBLE);
                    etSafName.setText(last.getKinship_name());
                    etSafIdentify.setText(last.getKinship_idcard());
                    etSafSex.setText(last.getKinshipSexContent());
                    etSafRelation.setText(last.getKinship_relation());
                    etSafPhone.setText(last.getKinship_phone());
                    tvSafName.setText("供者姓名");
                    tvSafIdentify.setText("供者身份证");
                    tvSafSex.setText("供者性别");
                    tvSafRelation.setText("是受者的");
                    tvSafPhone.setText("供者电话");
                    etSafName.setHint("请输入供者姓名");
                    etSafIdentify.setHint("请输入供者身份证号");
                    etSafSex.setHint("");
                    etSafRelation.setHint("请选择与受者的关系");
                    etSafPhone.setHint("请输入供者电话号码");
                } else {
                    // On bind, a non-供体 row whose source is not 亲属活体移植 has its kin fields cleared
                    // in the bean.
                    constranitSourceLayout.setVisibility(View.GONE);
                    last.setKinship_name("");
                    last.setKinship_idcard("");
                    last.setKinship_sex("");
                    last.setKinship_relation("");
                    last.setKinship_phone("");
                }
            }
            //只有供体的时候不显示器官提供者
            if (!last.getPatientTypeStr().equals("供体")) {
                // The source row and its divider appear for every patient type except 供体, whose
                // source is fixed.
                llSource.setVisibility(View.VISIBLE);
                sourceView.setVisibility(View.VISIBLE);
            } else {
                llSource.setVisibility(View.GONE);
                sourceView.setVisibility(View.GONE);
            }
            //手术日期
            etDate.setText(last.getOperation_date());
            //医院
            etHospital.setText(last.getHospital_name());
            //移植医生
            etDoctor.setText(last.getOperation_doctor_name());
            //主治医生
            etSatrapDoctor.setText(last.getSuprevisor_doctor_name());
            //亲属姓名
            etSafName.setText(last.getKinship_name());
            //亲属身份证
            etSafIdentify.setText(last.getKinship_idcard());
            //亲属性别
            etSafSex.setText(last.getKinshipSexContent());
            //亲属关系
            etSafRelation.setText(last.getKinship_relation());
            //亲属电话
            etSafPhone.setText(last.getKinship_phone());
        }
        /*
            此处特别注意：Recyclerview拥有复用机制，每次执行完setText之后，会根据这条数据的条件，在执行getView方法的时候，
             根据要使控件不可见的条件给it们设置不可见，这样空间来的，它会一直记住你的状态。如果在getView中，势必要使某个控件可见，
             那么每条数据都会继承这个状态，不会是默认的。
         */
        showOperationCount(operationTv, positon);

        //器官来源详细信息监听
        etSafName.setOnClickListener(v -> presenter.verifyData(false, etSafName, etSafIdentify, etSafPhone));
        // A tap on name, ID or phone runs verifyData in its false mode; the boolean result is
        // ignored here.
        etSafIdentify.setOnClickListener(v -> presenter.verifyData(false, etSafName, etSafIdentify, etSafPhone));
        etSafPhone.setOnClickListener(v -> presenter.verifyData(false, etSafName, etSafIdentify, etSafPhone));
        // Focus changes on ID and phone call verifyData(true, …) both when focus is gained and
        // when it is lost, since the focus flag b is not checked.
        etSafIdentify.setOnFocusChangeListener((view, b) -> {
            presenter.verifyData(true, etSafName, etSafIdentify, etSafPhone);
        });
        etSafPhone.setOnFocusChangeListener((view, b) -> {
            presenter.verifyData(true, etSafName, etSafIdentify, etSafPhone);
        });

        //只有最后一条显示添加按钮
        if (positon == getData().size() - 1) {
            // Only the last row (positon equal to size minus one) shows the add button, so new
            // rows are always appended after a filled-in last card.
            btAdd.setVisibility(View.VISIBLE);
        } else {
            btAdd.setVisibility(View.GONE);
        }
        // The name watcher runs each change through PatternUtil.stringFilter. If the filter
        // changes the text, the field is rewritten and the cursor is moved to the end; that
        // setText fires this watcher again, and on the second pass the text is already filtered,
        // so the loop stops. The bean always ends up with the filtered name.
        setWatcher(etSafName, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String hisName = etSafName.getText().toString();
                if (!hisName.equals(PatternUtil.stringFilter(hisName))) {
                    etSafName.setText(PatternUtil.stringFilter(hisName));
                    etSafName.setSelection(PatternUtil.stringFilter(hisName).length());
                    last.setKinship_name(etSafName.getText().toString());
                }
                last.setKinship_name(etSafName.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The phone is copied into the bean on every change without any check; validation is left
        // to verifyData.
        setWatcher(etSafPhone, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = etSafPhone.getText().toString();
                last.setKinship_phone(phone);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The ID watcher keeps the bean's ID and sex in step with the text, and it unlocks or
        // locks the name and phone fields through the presenter. Only a 15- or 18-character value
        // that passes PatternUtil.isIDNumber is stored.
        setWatcher(etSafIdentify, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String idNum = etSafIdentify.getText().toString();
                if (TextUtils.isEmpty(idNum)) {
                    presenter.setEdit(etSafName, etSafIdentify, etSafPhone);
                    return;
                }
                // The length is checked together with isIDNumber before substring and parseInt run
                // on the sex character, so a shorter or rejected value never reaches that parse.
                if (idNum.length() == 15 && PatternUtil.isIDNumber(idNum)) {
                    presenter.setEdit(etSafName, etSafIdentify, etSafPhone);
                    last.setKinship_idcard(etSafIdentify.getText().toString());
                    // For 15 characters the sex comes from the parity of the character at index
                    // 14. An odd digit gives 男 and an even one gives 女.
                    String sexProject = idNum.substring(14, 15);
                    int sexInt = Integer.parseInt(sexProject) % 2;
                    if (sexInt != 0) {
                        etSafSex.setText("男");
                    } else {
                        etSafSex.setText("女");
                    }
                    // The sex is stored as "1" for 男 and "2" for 女, read back from the text just
                    // set.
                    last.setKinship_sex("男".equals(etSafSex.getText().toString()) ? "1" : "2");
                } else if (idNum.length() == 18 && PatternUtil.isIDNumber(idNum)) {
                    presenter.setEdit(etSafName, etSafIdentify, etSafPhone);
                    String sexProject = idNum.substring(16, 17);
                    int sexInt = Integer.parseInt(sexProject) % 2;
                    if (sexInt != 0) {
                        etSafSex.setText("男");
                    } else {
                        etSafSex.setText("女");
                    }
                    last.setKinship_idcard(etSafIdentify.getText().toString());
                    last.setKinship_sex("男".equals(etSafSex.getText().toString()) ? "1" : "2");
                } else {
                    // Any other non-empty value, such as a partly typed 17-character number, locks
                    // name and phone through setNotEdit and clears the sex text and the bean's ID
                    // and sex.
                    presenter.setNotEdit(etSafName, etSafPhone);
                    etSafSex.setText("");
                    last.setKinship_idcard("");
                    last.setKinship_sex("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The receptor picker sets patient_type and changes the source and kin section to match
        // the new role.
        etReceptor.setOnClickListener(v -> {
            if (constranitSourceLayout.getVisibility() == View.VISIBLE) {
                if (!presenter.verifyData(false, etSafName, etSafIdentify, etSafPhone)) {
                    return;
                }
            }
            SingleWheelPicker.getInstance()
                    .setTitle("供受体")
                    .setPlaySound(true).setGravity(Gravity.BOTTOM)
                    .setResource(com.valroza.wheelpicker.R.raw.picker_receptor)
                    .setPickerListener((string, strings) -> {
                        etReceptor.setText(strings[0]);
                        // 供体 is stored as patient type "1"; every other choice is stored as "2".
                        last.setPatient_type(strings[0].equals("供体") ? "1" : "2");
                        //如果是供体的话，器官来源只可以选择亲属移植
                        if (strings[0].equals("供体")) {
                            // Choosing 供体 swaps the source listener for a toast and fixes the
                            // source to 亲属活体移植 with type "2", the same state the bind gives a 供体
                            // row.
                            etSource.setOnClickListener(view -> {
                                ToastUtils.showTextToast(BaseApplication.instance, "选择供体后，器官来源只能选择亲属活体移植");
                            });
                            etSource.setText("亲属活体移植");
                            last.setSource_type("2");
                            constranitSourceLayout.setVisibility(View.VISIBLE);
                            tvSafName.setText("受者姓名");
                            tvSafIdentify.setText("受者身份证");
                            tvSafSex.setText("受者性别");
                            tvSafRelation.setText("是供者的");
                            tvSafPhone.setText("受者电话");
                            etSafName.setHint("请输入受者姓名");
                            etSafIdentify.setHint("请输入受者身份证号");
                            etSafSex.setHint("");
                            etSafRelation.setHint("请选择与供者的关系");
                            etSafPhone.setHint("请输入受者电话号码");
                        } else {
                            // Switching away from 供体 restores the real source picker and shows the
                            // source row again.
                            etSource.setOnClickListener(sourceProxy);
                            llSource.setVisibility(View.VISIBLE);
                            sourceView.setVisibility(View.VISIBLE);
                            // Switching to 受体 keeps the source text on screen, and the bean's source
                            // type follows that text as the source picker sets it (empty when none).
                            String shownSource = etSource.getText().toString();
                            last.setSource_type(TextUtils.isEmpty(shownSource) ? "" : shownSource.contains("亲属") ? "2" : "1");
                            // If the source text is empty the kin-section visibility is left as it
                            // was; otherwise only an exact 亲属活体移植 shows it, with 供者 labels.
                            if (!TextUtils.isEmpty(etSource.getText().toString())) {
                                if (etSource.getText().toString().equals("亲属活体移植")) {
                                    constranitSourceLayout.setVisibility(View.VISIBLE);
                                    tvSafName.setText("供者姓名");
                                    tvSafIdentify.setText("供者身份证");
                                    tvSafSex.setText("供者性别");
                                    tvSafRelation.setText("是受者的");
                                    tvSafPhone.setText("供者电话");
                                    etSafName.setHint("请输入供者姓名");
                                    etSafIdentify.setHint("请输入供者身份证号");
                                    etSafSex.setHint("");
                                    etSafRelation.setHint("请选择与受者的关系");
                                    etSafPhone.setHint("请输入供者电话号码");
                                } else {
                                    constranitSourceLayout.setVisibility(View.GONE);
                                }
                            }
                        }


                    })
                    .build().show(fragmentManager, "供受体");
        });
        // The chosen transplant type text is stored unchanged as transplant_type.
        etType.setOnClickListener(v -> {
            if (constranitSourceLayout.getVisibility() == View.VISIBLE) {
                if (!presenter.verifyData(false, etSafName, etSafIdentify, etSafPhone)) {
                    return;
                }
            }
            SingleWheelPicker.getInstance()
                    .setTitle("移植类型")
                    .setPlaySound(true).setGravity(Gravity.BOTTOM)
                    .setResource(com.valroza.wheelpicker.R.raw.picker_type)
                    .setPickerListener((string, strings) -> {
                        etType.setText(strings[0]);
                        last.setTransplant_type(strings[0]);
                    })
                    .build().show(fragmentManager, "移植类型");
        });
        etDate.setOnClickListener(v -> {
            if (constranitSourceLayout.getVisibility() == View.VISIBLE) {
                if (!presenter.verifyData(false, etSafName, etSafIdentify, etSafPhone)) {
                    return;
                }
            }
            // The presenter's view context is cast to Activity, so the presenter must be attached
            // to a view whose context is an Activity.
            DateSelectDialog dialog = new DateSelectDialog((Activity) presenter.getView().getContext());
            dialog.show();
            dialog.setDialogTitle("您的手术日期是");
            // An existing date is split on "-" and passed as the dialog's default, which expects
            // the stored year-month-day form written by the listener below.
            if (!TextUtils.isEmpty(etDate.getText().toString())) {
                String[] dates = etDate.getText().toString().split("-");
                String year = dates[0].replace("-", "");
                String month = dates[1].replace("-", "");
                String day = dates[2].replace("-", "");
                dialog.setDefaultDate(year, month, day);
            }
            //手术日期不可以大于当前日期
            dialog.setClickListener((year, month, day, date) -> {
                // When DateUtil.compareIsBig reports the picked date as later than
                // CalendarUtil.getDate, a hint is shown and neither the field nor the bean
                // changes.
                boolean isBig = DateUtil.compareIsBig(date, CalendarUtil.getDate());
                if (!isBig) {
                    etDate.setText(year + "-" + month + "-" + day);
                    last.setOperation_date(year + "-" + month + "-" + day);
                } else {
                    presenter.getView().showTextHint("手术日期不能大于当前时间");
                }
            });

        });
        // The hospital dialog shows and stores the name as "city-hospital". The id is looked up in
        // DBManager by the hospital name alone, passed to the presenter with positon and also
        // stored in the bean.
        etHospital.setOnClickListener(v -> {
            if (constranitSourceLayout.getVisibility() == View.VISIBLE) {
                if (!presenter.verifyData(false, etSafName, etSafIdentify, etSafPhone)) {
                    return;
                }
            }
            SelectHospitalDialog dialog = new SelectHospitalDialog((Activity) presenter.getView().getContext());
            dialog.show();
            dialog.setDialogTitle("您的手术医院是");
            dialog.setClickListener((cityName, hospitalName) -> {
                etHospital.setText(cityName + "-" + hospitalName);
                String hospitalId = DBManager.getInstance().getHospitalId(hospitalName);
                presenter.setHospitalId(hospitalId, positon);
                last.setHospital_id(DBManager.getInstance().getHospitalId(hospitalName));
                last.setHospital_name(cityName + "-" + hospitalName);

            });
        });
        // The relation field opens the relation dialog behind the same verifyData gate as the
        // other pickers.
        etSafRelation.setOnClickListener(v -> {
            if (constranitSourceLayout.getVisibility() == View.VISIBLE) {
                if (!presenter.verifyData(false, etSafName, etSafIdentify, etSafPhone)) {
                    return;
                }
            }
            showRelationDialog(etSafRelation, last);
        });
        // Doctor choice is left to the presenter: 0 is used for the etDoctor field and 1 for
        // etSatrapDoctor, each with this row's position. The adapter itself writes no doctor
        // fields here.
        etDoctor.setOnClickListener(v -> {
            if (constranitSourceLayout.getVisibility() == View.VISIBLE) {
                if (!presenter.verifyData(false, etSafName, etSafIdentify, etSafPhone)) {
                    return;
                }
            }
            presenter.selectDoctor(0, positon);
        });
        etSatrapDoctor.setOnClickListener(v -> {
            if (constranitSourceLayout.getVisibility() == View.VISIBLE) {
                if (!presenter.verifyData(false, etSafName, etSafIdentify, etSafPhone)) {
                    return;
                }
            }
            presenter.selectDoctor(1, positon);
        });
        // Adding a row requires non-empty receptor, type and date fields. Each failed check shows
        // the same hint and stops.
        btAdd.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etReceptor.getText().toString())) {
                presenter.getView().showTextHint("请完善本次信息后再添加医疗信息");
                return;
            }
            if (TextUtils.isEmpty(etType.getText().toString())) {
                presenter.getView().showTextHint("请完善本次信息后再添加医疗信息");
                return;
            }
            if (TextUtils.isEmpty(etDate.getText().toString())) {
                presenter.getView().showTextHint("请完善本次信息后再添加医疗信息");
                return;
            }
            // The source and the six kin fields are required only for a non-供体 row whose kin
            // section is visible; a 供体 row skips these checks.
            if (!etReceptor.getText().toString().equals("供体") && constranitSourceLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(etSource.getText().toString())) {
                    presenter.getView().showTextHint("请完善本次信息后再添加医疗信息");
                    return;
                }
                if (TextUtils.isEmpty(etSafName.getText().toString())) {
                    presenter.getView().showTextHint("请完善本次信息后再添加医疗信息");
                    return;
                }
                if (TextUtils.isEmpty(etSafIdentify.getText().toString())) {
                    presenter.getView().showTextHint("请完善本次信息后再添加医疗信息");
                    return;
                }
                if (TextUtils.isEmpty(etSafSex.getText().toString())) {
                    presenter.getView().showTextHint("请完善本次信息后再添加医疗信息");
                    return;
                }
                if (TextUtils.isEmpty(etSafRelation.getText().toString())) {
                    presenter.getView().showTextHint("请完善本次信息后再添加医疗信息");
                    return;
                }
                if (TextUtils.isEmpty(etSafPhone.getText().toString())) {
                    presenter.getView().showTextHint("请完善本次信息后再添加医疗信息");
                    return;
                }
            }
            last.setSuprevisor_doctor_id(last.getSuprevisor_doctor_id());
            last.setOperation_doctor_id(last.getOperation_doctor_id());
            // The current item count is passed as the position of the new row, which is one past
            // the last index.
            presenter.addNewOperationData(getItemCount());
        });
    }


    /**
     * Writes the card heading from R.string.operation_count with a Chinese numeral. Positions 0 to
     * 14 map to 一 to 十五, so position 3 gives 四; any other position, including 15 or more, gets 十六.
     */
    private void showOperationCount(TextView tv, int positon) {
        switch (positon) {
            case 0:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "一"));
                break;
            case 1:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "二"));
                break;
            case 2:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "三"));
                break;
            case 3:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "四"));
                break;
            case 4:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "五"));
                break;
            case 5:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "六"));
                break;
            case 6:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "七"));
                break;
            case 7:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "八"));
                break;
            case 8:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "九"));
                break;
            case 9:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "十"));
                break;
            case 10:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "十一"));
                break;
            case 11:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "十二"));
                break;
            case 12:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "十三"));
                break;
            case 13:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "十四"));
                break;
            case 14:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "十五"));
                break;
            default:
                tv.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "十六"));
                break;
        }
    }

    /**
     * Must be called before rows are bound and clicked, because the handlers in onNext call this
     * presenter.
     */
    public void setPresenter(PerfectMoreOperationPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Must be set before any wheel picker opens, since every picker is shown with this manager.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Keeps at most one watcher added through this method on each EditText. The watcher is stored
     * in the view's tag under its own id, so the next call finds it and removes it before storing
     * the new one. A null watcher only removes the old one.
     */
    private void setWatcher(EditText et, TextWatcher watcher) {
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        et.setTag(et.getId(), watcher);
        if (watcher != null) {
            et.addTextChangedListener(watcher);
        }
    }

    /**
     * 显示亲属关系的dialog
     *
     * @param relationTv
     */
    private void showRelationDialog(EditText relationTv, OperationBean operationBean) {
        // Builds the options from the content of each RelationBean in DBManager and preselects the
        // current text, so the dialog opens on the saved relation.
        List<RelationBean> relationData = DBManager.getInstance().getRelationData();
        final List<String> items = new ArrayList<>();
        for (RelationBean relationBean : relationData) {
            items.add(relationBean.getContent());
        }
        SingleSelectDialog dialog = new SingleSelectDialog((Activity) presenter.getView().getContext());
        dialog.show();
        dialog.setTitleContent("选择亲属关系");
        dialog.setDatas(items);
        dialog.setDetault(relationTv.getText().toString());
        // Only a callback whose first argument equals 1 writes the choice to the field and to the
        // bean's kinship_relation and closes the dialog; any other value leaves both unchanged.
        dialog.setClickSureListener((title, str) -> {
            if (title == 1) {
                relationTv.setText(str);
                operationBean.setKinship_relation(str);
                dialog.cancel();
            }
        });
    }
}
