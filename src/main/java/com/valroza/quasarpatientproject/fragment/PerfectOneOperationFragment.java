/*
 * Drives a form for the first transplant operation: patient type (供体 or 受体), transplant type,
 * organ source, date, hospital, two doctors and, for living related cases, the other party's name,
 * ID, sex, relation and phone. initData wires each field to a wheel picker, a dialog or the
 * doctor-selection activity. While the relative section is visible, each of these pickers opens
 * only if the presenter's verifyData(false, ...) accepts the name, ID and phone fields.
 * showOperationcount refills the same views from a saved OperationBean, onActivityResult feeds
 * chosen doctors back, and clickSubmit hands the whole rootView to the presenter, whose success
 * callback reaches the host activity; doctor ids, hospital id and the saved record id live in the
 * presenter, not in the views.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.OperationDoctorActivity;
import com.valroza.quasarpatientproject.activity.PerfectAllInfoActivity;
import com.valroza.quasarpatientproject.bean.DoctorBean;
import com.valroza.quasarpatientproject.presenter.PerfectOneOperationPresenter;
import com.valroza.quasarpatientproject.view.PerfectOneOperationView;
import com.valroza.quasarpatientproject.widget.dialog.DateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectHospitalDialog;
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.OperationBean;
import com.valroza.utils.db.table.RelationBean;
import com.valroza.wheelpicker.SingleWheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善第一次手术信息碎片
 */

public class PerfectOneOperationFragment extends BaseFragment implements PerfectOneOperationView{
    /**
     * Created with the instance, so the presenter exists and is bound to this fragment before any
     * lifecycle method runs.
     */
    private PerfectOneOperationPresenter operationPresenter =new PerfectOneOperationPresenter();

    /**
     * Inflated once and kept for the fragment's lifetime; every view lookup in this class goes
     * through it, and showOperationcount returns early while it is still null.
     */
    private View rootView;

    public static PerfectOneOperationFragment getInstance() {
        return new PerfectOneOperationFragment();
    }

    /**
     * Binds the presenter to this fragment as its view, so presenter callbacks such as
     * submitSuccess land here.
     */
    public PerfectOneOperationFragment() {
        operationPresenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second onCreateView keeps the already-inflated layout, so text typed earlier stays in
        // the fields.
        if (rootView == null) {
            rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_perfect_one_operation, container, false);
        }
        // Runs on every onCreateView, so listeners are attached to the views again even when
        // rootView was reused.
        initData();
        return rootView;
    }

    /**
     * Looks up every form view and attaches its listener; the lambdas and anonymous classes
     * capture these local references, so later callbacks act on the same views.
     */
    private void initData() {
        final LinearLayout constraintSourceLayout = rootView.findViewById(R.id.constranit_source_layout);
        final LinearLayout sourceLayout =rootView.findViewById(R.id.source_layout);
        final View sourceView =rootView.findViewById(R.id.source_view);
        final EditText receptorInput= rootView.findViewById(R.id.recycler_receptor_input);
        final EditText typeInput= rootView.findViewById(R.id.recycler_type_input);
        final EditText sourceInput= rootView.findViewById(R.id.recycler_source_input);
        final EditText dateChose= rootView.findViewById(R.id.recycler_date_chose);
        final EditText hospitalChose= rootView.findViewById(R.id.recycler_hospital_chose);
        final EditText doctorChose= rootView.findViewById(R.id.recycler_doctor_chose);
        final EditText satrapDoctorChose= rootView.findViewById(R.id.recycler_satrap_doctor_chose);
        final EditText sourceNameInput= rootView.findViewById(R.id.source_name_input);
        final EditText sourceIdentInput= rootView.findViewById(R.id.source_ident_input);
        final EditText sourceSexInput= rootView.findViewById(R.id.source_sex_input);
        final EditText sourceRelationInput= rootView.findViewById(R.id.source_relation_input);
        final EditText sourcePhoneInput= rootView.findViewById(R.id.source_phone_input);
        TextView sourceNameTv =rootView.findViewById(R.id.source_name_tv);
        TextView sourceIdentTv =rootView.findViewById(R.id.source_ident_tv);
        TextView sourceSexTv =rootView.findViewById(R.id.source_sex_tv);
        TextView sourceRelationTv =rootView.findViewById(R.id.source_relation_tv);
        TextView sourcePhoneTv =rootView.findViewById(R.id.source_phone_tv);

        // Tapping any of the three relative fields runs the presenter's check with false; the
        // focus listeners below pass true instead.
        sourceNameInput.setOnClickListener( v ->{
            operationPresenter.verifyData(false, sourceNameInput, sourceIdentInput, sourcePhoneInput);
        });

        sourceIdentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationPresenter.verifyData(false, sourceNameInput, sourceIdentInput, sourcePhoneInput);
            }
        });

        sourcePhoneInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationPresenter.verifyData(false, sourceNameInput, sourceIdentInput, sourcePhoneInput);
            }
        });

        // hasFocus is not read, so the check with true runs both when the ID field gains focus and
        // when it loses it.
        sourceIdentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                operationPresenter.verifyData(true, sourceNameInput, sourceIdentInput, sourcePhoneInput);
            }
        });

        sourcePhoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                operationPresenter.verifyData(true, sourceNameInput, sourceIdentInput, sourcePhoneInput);
            }
        });

        // Keeps the name field equal to its PatternUtil.stringFilter form; rejected characters
        // disappear as they are typed.
        sourceNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = sourceNameInput.getText().toString();
                // setText fires this watcher again; the equality test is what stops the rewrite
                // once the text already matches its filtered form, and setSelection puts the
                // cursor back at the end.
                if (!content.equals(PatternUtil.stringFilter(content))) {
                    sourceNameInput.setText(PatternUtil.stringFilter(content));
                    sourceNameInput.setSelection(PatternUtil.stringFilter(content).length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Reacts to every ID-number edit: it picks which setEdit overload the presenter gets and
        // fills in or clears the sex field.
        TextWatcher identChange =new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = sourceIdentInput.getText().toString();
                // An empty ID goes to the same three-field setEdit as a valid one, and leaves the
                // sex field as it is.
                if (TextUtils.isEmpty(content)) {
                    operationPresenter.setEdit(sourceNameInput, sourceIdentInput, sourcePhoneInput);
                } else if (content.length() == 15 && PatternUtil.isIDNumber(content)) {
                    // Reached only for a 15-character string that PatternUtil.isIDNumber accepts.
                    operationPresenter.setEdit(sourceNameInput, sourceIdentInput, sourcePhoneInput);
                    // Sex is read from one digit of the ID number: index 14 for a 15-character
                    // number, index 16 (the 17th character) for an 18-character one. Even gives 女
                    // and odd gives 男, so an 18-character number whose 17th character is 3 fills
                    // in 男.
                    int sexNumber = Integer.parseInt(content.substring(14,15));
                    if (sexNumber%2 == 0) {
                        sourceSexInput.setText("女");
                    } else {
                        sourceSexInput.setText("男");
                    }
                } else if (content.length() == 18 && PatternUtil.isIDNumber(content)) {
                    // Same as the 15-character case but reads index 16; for example a valid
                    // 18-character number whose 17th character is 4 sets 女.
                    operationPresenter.setEdit(sourceNameInput, sourceIdentInput, sourcePhoneInput);
                    int sexNumber = Integer.parseInt(content.substring(16,17));
                    if (sexNumber%2 == 0) {
                        sourceSexInput.setText("女");
                    } else {
                        sourceSexInput.setText("男");
                    }
                } else {
                    // Any other length, or a string isIDNumber rejects, calls the two-field
                    // setEdit without the ID field and clears the sex field.
                    operationPresenter.setEdit(sourceNameInput, sourcePhoneInput);
                    sourceSexInput.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Held in a variable before being added, but registered only on the ID field.
        sourceIdentInput.addTextChangedListener(identChange);

        receptorInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This gate repeats in every picker listener below: while the relative section is
                // shown, a failing verifyData(false, ...) ignores the click, so the user must fix
                // those fields before picking anything else.
                if(constraintSourceLayout.getVisibility()==View.VISIBLE) {
                    if(!operationPresenter.verifyData(false, sourceNameInput, sourceIdentInput, sourcePhoneInput)) {
                        return;
                    }

                }
                // Opens a single-column wheel from the picker_receptor resource; info[0] in the
                // callback is the chosen text.
                SingleWheelPicker.getInstance().setTitle("供受体").setPlaySound(true).setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_receptor).setPickerListener((wheelData, info) -> {
                        receptorInput.setText(info[0]);
                        // Choosing 供体 hides the source row and its divider, always shows the
                        // relative section, and relabels it for the other party as the 受者.
                        if(info[0].equals("供体")){//选择供体
                            sourceLayout.setVisibility(View.GONE);
                            sourceView.setVisibility(View.GONE);
                            constraintSourceLayout.setVisibility(View.VISIBLE);
                            sourceNameTv.setText("受者姓名");
                            sourceIdentTv.setText("受者身份证");
                            sourceSexTv.setText("受者性别");
                            sourceRelationTv.setText("是供者的");
                            sourcePhoneTv.setText("受者电话");
                            sourceNameInput.setHint("请输入受者姓名");
                            sourceIdentInput.setHint("请输入受者身份证号");
                            sourceSexInput.setHint("");
                            sourceRelationInput.setHint("请选择与供者的关系");
                            sourcePhoneInput.setHint("请输入受者电话号码");
                        } else {//选择受体
                            // Choosing 受体 shows the source row again; the relative section then
                            // depends on what the source field already holds.
                            sourceLayout.setVisibility(View.VISIBLE);
                            sourceView.setVisibility(View.VISIBLE);
                            // When 受体 is chosen and no source has been picked yet, the relative
                            // section is hidden.
                            if(!TextUtils.isEmpty(sourceInput.getText().toString())) {//不为空
                                // Only the source 亲属活体移植 shows the relative section, relabelled
                                // for the 供者; any other source hides it.
                                if(sourceInput.getText().toString().equals("亲属活体移植")){
                                    constraintSourceLayout.setVisibility(View.VISIBLE);
                                    sourceNameTv.setText("供者姓名");
                                    sourceIdentTv.setText("供者身份证");
                                    sourceSexTv.setText("供者性别");
                                    sourceRelationTv.setText("是受者的");
                                    sourcePhoneTv.setText("供者电话");
                                    sourceNameInput.setHint("请输入供者姓名");
                                    sourceIdentInput.setHint("请输入供者身份证号");
                                    sourceSexInput.setHint("");
                                    sourceRelationInput.setHint("请选择与受者的关系");
                                    sourcePhoneInput.setHint("请输入供者电话号码");
                                } else {

                                    constraintSourceLayout.setVisibility(View.GONE);
                                }
                            } else {
                                constraintSourceLayout.setVisibility(View.GONE);
                            }
                        }
                }).build().show(getFragmentManager(), "供受体");
            }
        });

        typeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(constraintSourceLayout.getVisibility()==View.VISIBLE) {
                    if(!operationPresenter.verifyData(false, sourceNameInput, sourceIdentInput, sourcePhoneInput)) {
                        return;
                    }
                }
                // Fills the type field from the picker_type wheel; it changes no visibility.
                SingleWheelPicker.getInstance().setTitle("移植类型").setPlaySound(true).setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_type).setPickerListener((wheelData, info) -> {
                        typeInput.setText(info[0]);
                }).build().show(getFragmentManager(), "移植类型");
            }
        });

        sourceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(constraintSourceLayout.getVisibility()==View.VISIBLE) {
                    if(!operationPresenter.verifyData(false, sourceNameInput, sourceIdentInput, sourcePhoneInput)) {
                        return;
                    }


                }
                // Picking a source toggles the relative section: visible only for 亲属活体移植, hidden
                // otherwise.
                SingleWheelPicker.getInstance().setTitle("器官来源").setPlaySound(true).setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_source).setPickerListener((wheelData, info) -> {
                        sourceInput.setText(info[0]);
                        // Only visibility changes here; the labels stay as the last patient-type
                        // choice or showOperationcount left them.
                        if(info[0].equals("亲属活体移植")){
                            constraintSourceLayout.setVisibility(View.VISIBLE);
                        } else {

                            constraintSourceLayout.setVisibility(View.GONE);
                        }
                }).build().show(getFragmentManager(), "器官来源");
            }
        });

        dateChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(constraintSourceLayout.getVisibility()==View.VISIBLE) {
                    if(!operationPresenter.verifyData(false, sourceNameInput, sourceIdentInput, sourcePhoneInput)) {
                        return;
                    }

                }
                // The dialog is shown before its title, default date and listener are set.
                DateSelectDialog dateDialog =new DateSelectDialog(getActivity());
                dateDialog.show();
                dateDialog.setDialogTitle("您的手术日期是");
                // An existing value was written by this dialog as year-month-day, so splitting on
                // "-" gives the three parts used as the default; for example 2019-3-8 yields 2019,
                // 3 and 8.
                if(!TextUtils.isEmpty(dateChose.getText().toString())) {//不为空的话
                    String curDate =dateChose.getText().toString();
                    String[] dates =curDate.split("-");
                    dateDialog.setDefaultDate(dates[0].replace("-",""),dates[1].replace("-",""),dates[2].replace("-",""));
                }
                dateDialog.setClickListener(new DateSelectDialog.ClickListener() {
                    @Override
                    public void onClick(String year, String month, String day, String time) {
                        // The chosen date is kept only when DateUtil.compareIsBig does not report
                        // it as later than CalendarUtil.getDate(); otherwise the field is left
                        // unchanged and a hint is shown.
                        if(!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
                            dateChose.setText(year + "-" + month + "-" + day);
                        } else {
                            showTextHint("手术日期不能大于当前时间");
                        }
                    }
                });
            }
        });

        hospitalChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(constraintSourceLayout.getVisibility()==View.VISIBLE) {
                    if(!operationPresenter.verifyData(false, sourceNameInput, sourceIdentInput, sourcePhoneInput)) {
                        return;
                    }

                }
                SelectHospitalDialog hospitalDialog = new SelectHospitalDialog(getActivity());
                hospitalDialog.show();
                hospitalDialog.setDialogTitle("您的手术医院是");
                hospitalDialog.setClickListener(new SelectHospitalDialog.ClickListener() {
                    @Override
                    public void onClick(String region, String hospitalName) {
                        // The field shows region-hospital, but the id given to the presenter is
                        // looked up from the database by hospital name alone.
                        hospitalChose.setText(region+"-"+hospitalName);
                        //按医院名称从数据库取医院id
                        operationPresenter.setHospitalId(DBManager.getInstance().getHospitalId(hospitalName));
                    }
                });
            }
        });

        sourceRelationInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(constraintSourceLayout.getVisibility()==View.VISIBLE) {
                    if(!operationPresenter.verifyData(false, sourceNameInput, sourceIdentInput, sourcePhoneInput)) {
                        return;
                    }
                }
                showRelationDialog(sourceRelationInput);
            }
        });

        doctorChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(constraintSourceLayout.getVisibility()==View.VISIBLE) {
                    if(!operationPresenter.verifyData(false, sourceNameInput, sourceIdentInput, sourcePhoneInput)) {
                        return;
                    }
                }
                // Opens OperationDoctorActivity for the 主刀 doctor and passes the currently held
                // id, so the activity can know the present choice.
                Intent intent =new Intent(getActivity(), OperationDoctorActivity.class);
                intent.putExtra("SELCT_DOCTOR_TYPE", "SELCT_DOCTOR_OPERATION_TYPE");;//主刀医生标识
                intent.putExtra("SELCT_DOCTOR_ID",operationPresenter.getOperationDoctorId());
                // Both doctor pickers use the same request code; onActivityResult tells them apart
                // by the returned SELCT_DOCTOR_TYPE extra, not by the code.
                goNextResult(intent, AppConstants.IntentConstants.SELECT_DOCTOR_ONE_OPERATION);
            }
        });

        satrapDoctorChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(constraintSourceLayout.getVisibility()==View.VISIBLE) {
                    if(!operationPresenter.verifyData(false, sourceNameInput, sourceIdentInput, sourcePhoneInput)) {
                        return;
                    }
                }
                // Same as the doctor picker above but tagged SELCT_DOCTOR_SUPREVISOR_TYPE and
                // passing the presenter's supervisor-doctor id.
                Intent intent =new Intent(getActivity(), OperationDoctorActivity.class);
                intent.putExtra("SELCT_DOCTOR_TYPE", "SELCT_DOCTOR_SUPREVISOR_TYPE");;//主治医生标识
                intent.putExtra("SELCT_DOCTOR_ID",operationPresenter.getSuperDoctorId());
                goNextResult(intent, AppConstants.IntentConstants.SELECT_DOCTOR_ONE_OPERATION);
            }
        });
    }

    /**
     * Submission reads the form from rootView inside the presenter, so this must not be called
     * before onCreateView has inflated it.
     */
    public void clickSubmit() {
        operationPresenter.sumbitData(rootView);

    }

    /**
     * Called back by the presenter after a successful submit; the cast means this fragment must be
     * hosted by PerfectAllInfoActivity.
     */
    @Override
    public void submitSuccess() {
        showHintView(5);
        ((PerfectAllInfoActivity)getActivity()).summitOpeartionSuccess();
    }

    /**
     * 显示完善的信息
     */
    public void showOperationcount(List<OperationBean> beans) {
        // Quietly does nothing before the view exists or when the list is null or empty; only the
        // first bean is used.
        if (rootView == null || beans == null || beans.size() == 0) {
            return;
        }

        final OperationBean operationBean = beans.get(0);

        final LinearLayout constraintSourceLayout = rootView.findViewById(R.id.constranit_source_layout);
        final LinearLayout sourceLayout =rootView.findViewById(R.id.source_layout);
        final View sourceView =rootView.findViewById(R.id.source_view);
        final EditText receptorInput= rootView.findViewById(R.id.recycler_receptor_input);
        final EditText typeInput= rootView.findViewById(R.id.recycler_type_input);
        final EditText sourceInput= rootView.findViewById(R.id.recycler_source_input);
        final EditText dateChose= rootView.findViewById(R.id.recycler_date_chose);
        final EditText hospitalChose= rootView.findViewById(R.id.recycler_hospital_chose);
        final EditText doctorChose= rootView.findViewById(R.id.recycler_doctor_chose);
        final EditText satrapDoctorChose= rootView.findViewById(R.id.recycler_satrap_doctor_chose);
        final EditText sourceNameInput= rootView.findViewById(R.id.source_name_input);
        final EditText sourceIdentInput= rootView.findViewById(R.id.source_ident_input);
        final EditText sourceSexInput= rootView.findViewById(R.id.source_sex_input);
        final EditText sourceRelationInput= rootView.findViewById(R.id.source_relation_input);
        final EditText sourcePhoneInput= rootView.findViewById(R.id.source_phone_input);
        TextView sourceNameTv =rootView.findViewById(R.id.source_name_tv);
        TextView sourceIdentTv =rootView.findViewById(R.id.source_ident_tv);
        TextView sourceSexTv =rootView.findViewById(R.id.source_sex_tv);
        TextView sourceRelationTv =rootView.findViewById(R.id.source_relation_tv);
        TextView sourcePhoneTv =rootView.findViewById(R.id.source_phone_tv);

        // A bean with an empty id is treated as having no saved record, and no field is filled.
        if(operationBean!=null&&!TextUtils.isEmpty(operationBean.getId())) {
            receptorInput.setText(operationBean.getPatientTypeStr());
            typeInput.setText(operationBean.getTransplant_type());

            // For 供体 the source is forced to 亲属活体移植 and the bean's source type is set to "2", and
            // the section is laid out as in the 供体 picker branch.
            if(operationBean.getPatientTypeStr().equals("供体")){
                sourceInput.setText("亲属活体移植");

                operationBean.setSource_type("2");
                sourceLayout.setVisibility(View.GONE);
                sourceView.setVisibility(View.GONE);
                constraintSourceLayout.setVisibility(View.VISIBLE);
                sourceNameTv.setText("受者姓名");
                sourceIdentTv.setText("受者身份证");
                sourceSexTv.setText("受者性别");
                sourceRelationTv.setText("是供者的");
                sourcePhoneTv.setText("受者电话");
                sourceNameInput.setHint("请输入受者姓名");
                sourceIdentInput.setHint("请输入受者身份证号");
                sourceSexInput.setHint("");
                sourceRelationInput.setHint("请选择与供者的关系");
                sourcePhoneInput.setHint("请输入受者电话号码");
            } else if(operationBean.getPatientTypeStr().equals("受体")){
                sourceInput.setText(operationBean.getSourceTypeStr());
                if("亲属活体移植".equals(operationBean.getSourceTypeStr())) {
                    constraintSourceLayout.setVisibility(View.VISIBLE);
                    sourceNameInput.setText(operationBean.getKinship_name());
                    sourceIdentInput.setText(operationBean.getKinship_idcard());
                    sourceSexInput.setText(operationBean.getKinshipSexContent());
                    sourceRelationInput.setText(operationBean.getKinship_relation());
                    sourcePhoneInput.setText(operationBean.getKinship_phone());
                    sourceNameTv.setText("供者姓名");
                    sourceIdentTv.setText("供者身份证");
                    sourceSexTv.setText("供者性别");
                    sourceRelationTv.setText("是受者的");
                    sourcePhoneTv.setText("供者电话");
                    sourceNameInput.setHint("请输入供者姓名");
                    sourceIdentInput.setHint("请输入供者身份证号");
                    sourceSexInput.setHint("");
                    sourceRelationInput.setHint("请选择与受者的关系");
                    sourcePhoneInput.setHint("请输入供者电话号码");
                }else {
                    // For a non-living-related source the kinship values are blanked in the bean,
                    // so the assignments below write empty text into the hidden fields.
                    constraintSourceLayout.setVisibility(View.GONE);
                    operationBean.setKinship_name("");
                    operationBean.setKinship_idcard("");
                    operationBean.setKinship_sex("");
                    operationBean.setKinship_relation("");
                    operationBean.setKinship_phone("");
                }
            }

            // The source field shows the source type, as either branch above set it.
            sourceInput.setText(operationBean.getSourceTypeStr());
            // A patient type other than 供体, including one that matches neither branch above, shows
            // the source row.
            if(!operationBean.getPatientTypeStr().equals("供体")){
                sourceLayout.setVisibility(View.VISIBLE);
                sourceView.setVisibility(View.VISIBLE);
            } else {
                sourceLayout.setVisibility(View.GONE);
                sourceView.setVisibility(View.GONE);
            }
            dateChose.setText(operationBean.getOperation_date());
            hospitalChose.setText(operationBean.getHospital_name());
            doctorChose.setText(operationBean.getOperation_doctor_name());
            satrapDoctorChose.setText(operationBean.getSuprevisor_doctor_name());
            // Setting the ID text fires the ID watcher, which may write a sex from the ID digits;
            // the next line then overwrites it with the saved sex, so this order keeps the stored
            // value.
            sourceNameInput.setText(operationBean.getKinship_name());
            sourceIdentInput.setText(operationBean.getKinship_idcard());
            sourceSexInput.setText(operationBean.getKinshipSexContent());
            sourceRelationInput.setText(operationBean.getKinship_relation());
            sourcePhoneInput.setText(operationBean.getKinship_phone());

            // The presenter keeps the doctor ids and the saved record id, so a later submit
            // carries them even if the user changes nothing.
            operationPresenter.setOperationDoctorId(operationBean.getOperation_doctor_id());
            operationPresenter.setSuperDoctorId(operationBean.getSuprevisor_doctor_id());
            operationPresenter.setOldDataId(operationBean.getId());
        }
    }

    /**
     * Neither requestCode nor resultCode is checked; any returned Intent is read as a doctor
     * selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The type extra is read from the returned Intent, so the doctor activity must echo
            // back the tag it was given.
            String type =data.getStringExtra("SELCT_DOCTOR_TYPE");
            String result =data.getExtras().getString("SELECT_DOCTOR_DATA");
            DoctorBean doctorBean = GsonConvertUtil.getInstance().strConvertObj(DoctorBean.class, result);
            // Any type other than the operation tag, including a missing one, is treated as the
            // supervisor doctor.
            if ("SELCT_DOCTOR_OPERATION_TYPE".equals(type)) {
                showSelectDoctor(0, doctorBean);
            } else {//主治医生回来
                showSelectDoctor(1, doctorBean);
            }
        }
    }

    /**
     * type 0 updates the 主刀 doctor field and id, any other value the supervisor doctor; the id is
     * turned into a string before the presenter stores it.
     */
    private void showSelectDoctor(int type, DoctorBean bean) {
        final EditText doctorChose= rootView.findViewById(R.id.recycler_doctor_chose);
        final EditText satrapDoctorChose= rootView.findViewById(R.id.recycler_satrap_doctor_chose);
        if (type == 0) {//主刀医生
            doctorChose.setText(bean.getReal_name());
            operationPresenter.setOperationDoctorId(bean.getDoctor_id()+"");
        } else {
            satrapDoctorChose.setText(bean.getReal_name());
            operationPresenter.setSuperDoctorId(bean.getDoctor_id()+"");
        }


    }

    /**
     * Returns the host activity as the context, so the presenter's calls to getContext through the
     * view interface get the activity.
     */
    @Override
    public Context getContext() {
        return this.getActivity();
    }

    /**
     * Offers every relation row from the database, by its content text in the order returned, with
     * the field's current text as the default choice.
     */
    private void showRelationDialog(EditText sourceRelationInput) {
        List<RelationBean> beans = DBManager.getInstance().getRelationData();
        List<String> strings = new ArrayList<>();
        for(RelationBean bean:beans) {
            strings.add(bean.getContent());
        }
        SingleSelectDialog relationDialog =new SingleSelectDialog(getActivity());
        relationDialog.show();
        relationDialog.setTitleContent("选择亲属关系");

        relationDialog.setDatas(strings);
        relationDialog.setDetault(sourceRelationInput.getText().toString());

        relationDialog.setClickSureListener(new SingleSelectDialog.ClickListener() {
            @Override
            public void onClick(int type, String content) {
                // Only type 1 writes the choice into the field and closes the dialog; other types
                // do nothing here.
                if(type==1) {//确定
                    sourceRelationInput.setText(content);
                    relationDialog.cancel();
                }
            }
        });

    }

}
