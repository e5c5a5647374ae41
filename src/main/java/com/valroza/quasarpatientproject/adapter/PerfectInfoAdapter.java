/*
 * Binds a multi-type RecyclerView form that collects a patient's personal details and transplant
 * records. It wires each row's fields to wheel pickers, dialogs and validation, and reports
 * results to the screen through PerfectInfoCallbackImpl.intentView with an action code. onMult
 * maps row type 0 to the personal-info layout, type 1 to a single cure-record layout and type 2 to
 * a repeatable cure-record layout that has an add button; onNext then fills and wires a row
 * according to its mult type. The validation helpers check ID, email and phone text, and some of
 * them lock sibling fields with setNotEdit until a text watcher calls setEdit. The callback, an
 * Activity context and the fragment manager must be set before rows are bound and tapped, because
 * only onRoll checks the callback for null.
 */
package com.valroza.quasarpatientproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.callback.api.ICallback;
import com.valroza.quasarpatientproject.adapter.callback.impl.PerfectInfoCallbackImpl;
import com.valroza.quasarpatientproject.bean.PersonInfoMultType;
import com.valroza.quasarpatientproject.widget.SelectAddressDialog;
import com.valroza.quasarpatientproject.widget.dialog.DateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectHospitalDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.RelationBean;
import com.valroza.wheelpicker.DoubleWheelPicker;
import com.valroza.wheelpicker.SingleWheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The overrides below give BaseCommonMultAdapter its layout table (onMult), per-row binding
 * (onNext) and scroll reporting (onRoll); the adapter's own state is limited to the fields that
 * follow.
 */
public class PerfectInfoAdapter extends BaseCommonMultAdapter<PersonInfoMultType> {
    /**
     * Cast to Activity wherever a dialog is built, so setContext must receive an Activity or those
     * taps throw ClassCastException. The add button also reads the empty_str resource through it.
     */
    private Context context;
    /**
     * Receives user actions as (payload, position, action code). Every path except onRoll calls it
     * without a null check, so it must be set before any row listener can fire.
     */
    private PerfectInfoCallbackImpl callback;
    /**
     * Used to show the wheel pickers with show(fragmentManager, tag); it must be set before any
     * picker tap.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds the last address pick and is shared by all personal-info rows, so each pick overwrites
     * it. The same instance goes to the callback every time, so a receiver that keeps the
     * reference will see later picks in it.
     */
    private final Map<String, String> map = new HashMap<>();
    //存储多组信息的列表
    private List<PersonInfoMultType> personInfoMultTypes = new ArrayList<>();
    /**
     * Reused holder for scroll metrics. onRoll overwrites its five keys on every call and passes
     * this same map instance to the callback.
     */
    private Map<String, Integer> onRollMap = new HashMap<>();
    /**
     * Each tap on the height or weight field builds a new ruler dialog and stores it here,
     * replacing the previous reference; nothing else reads these fields.
     */
    private SelectRulerDialog heightDialog;
    private SelectRulerDialog weightDialog;

    /**
     * The list goes straight to the base adapter. It is a different list from personInfoMultTypes,
     * which only the add button fills.
     */
    public PerfectInfoAdapter(List<PersonInfoMultType> data) {
        super(data);
    }

    public void setCallback(PerfectInfoCallbackImpl callback) {
        this.callback = callback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Forwards each scroll event to the callback under ONROLL. The metrics are keyed ITEMHEIGHT,
     * ROLLHEIGHT, ROLLSTATE, FISTVISABLEPOSITION and LASTVISABLEPOSITION, and receivers must read
     * those exact spellings.
     */
    @Override
    protected void onRoll(RecyclerView recyclerView, int itemHeight, int onRollDistance, int scrollState, int firstVisablePosition, int lastVisablePosition) {
        super.onRoll(recyclerView, itemHeight, onRollDistance, scrollState, firstVisablePosition, lastVisablePosition);
        // When no callback is set, the metrics are neither stored nor reported.
        if (callback != null) {
            onRollMap.put("ITEMHEIGHT", itemHeight);
            onRollMap.put("ROLLHEIGHT", onRollDistance);
            onRollMap.put("ROLLSTATE", scrollState);
            onRollMap.put("FISTVISABLEPOSITION", firstVisablePosition);
            onRollMap.put("LASTVISABLEPOSITION", lastVisablePosition);
            callback.intentView(onRollMap, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.ONROLL);
        }
    }

    /**
     * Registers three row kinds: 0 for personal info, 1 for one cure record and 2 for the
     * repeatable cure record with the add button. onNext switches on the same numbers, so a new
     * type needs an entry in both places.
     */
    @Override
    protected void onMult() {
        addMult(0, R.layout.recycle_perfect_info);
        addMult(1, R.layout.recycle_perfect_cure_info);
        addMult(2, R.layout.recycle_perfect_cure_info_more);
    }

    /**
     * Binds one row. It looks up views by id in the holder, fills them from the row's data where
     * there is any, then attaches listeners that validate first and open a picker or dialog
     * second. A null row is skipped. Listeners are attached again on every bind: setOn...Listener
     * replaces the earlier one, but addTextChangedListener adds to the watchers already on the
     * view.
     */
    @Override
    protected void onNext(RecyclerHolder holder, final PersonInfoMultType data, final int position) {
        if (data == null) {
            return;
        }
        // Only mult types 0, 1 and 2 are handled; any other value binds nothing.
        switch (data.getMultType()) {
            //基本信息
            case 0:
                // Views come from the type-0 layout. The sex and birthday fields are also written
                // by the ID watcher that setTextChangedListener attaches.
                final EditText nameInput = (EditText) holder.getView(R.id.recycler_name_input);
                final EditText sexInput = (EditText) holder.getView(R.id.recycler_sex_input);
                final EditText identInput = (EditText) holder.getView(R.id.recycler_ident_input);
                final EditText birthdayInput = (EditText) holder.getView(R.id.recycler_birthday_chose);
                final EditText bloodInput = (EditText) holder.getView(R.id.recycler_blood_chose);
                final EditText heightInput = (EditText) holder.getView(R.id.recycler_height_input);
                final EditText weightInput = (EditText) holder.getView(R.id.recycler_weight_input);
                final EditText emailInput = (EditText) holder.getView(R.id.recycler_email_input);
                final EditText addressInput = (EditText) holder.getView(R.id.recycler_address_input);
                final EditText operationInput = (EditText) holder.getView(R.id.recycler_operation_input);

                //其他组条目填上数据
                if (data.getPersonInfo() != null && position > 1) {
                    // Fields are filled only when personInfo is present and the position is above
                    // 1. Rows at positions 0 and 1 keep whatever their views already show.
                    nameInput.setText(data.getPersonInfo().getName());
                    sexInput.setText(data.getPersonInfo().getSex());
                    identInput.setText(data.getPersonInfo().getIdent());
                    birthdayInput.setText(data.getPersonInfo().getBrithday());
                    bloodInput.setText(data.getPersonInfo().getBoold());
                    heightInput.setText(data.getPersonInfo().getHeight());
                    weightInput.setText(data.getPersonInfo().getWeight());
                    emailInput.setText(data.getPersonInfo().getEmail());
                    addressInput.setText(data.getPersonInfo().getAddress());
                    operationInput.setText(data.getPersonInfo().getOperationNum());
                }


                //验证姓名
                nameInput.setOnClickListener((view) -> {
                    // Tapping the name runs verifyData, which locks fields on a bad ID or email;
                    // the other field taps below use verifyData_, which only reports.
                    verifyData(nameInput, identInput, emailInput);
                });

                //验证邮箱
                emailInput.setOnClickListener((view) -> {
                    // verifyData_ reports a bad ID or email through the callback but leaves every
                    // field's editability unchanged.
                    verifyData_(nameInput, identInput, emailInput);
                });

                //验证身份证号
                identInput.setOnClickListener((view) -> {
                    verifyData_(nameInput, identInput, emailInput);
                });


                //验证身高
                heightInput.setOnClickListener((view) -> {
                    // A view keeps one click listener, so the height and weight listeners set
                    // further down replace these two. They run the same verifyData_ check before
                    // opening the ruler.
                    verifyData_(nameInput, identInput, emailInput);
                });

                //验证体重
                weightInput.setOnClickListener((view) -> {
                    verifyData_(nameInput, identInput, emailInput);
                });


                //鼠标焦点获取
                emailInput.setOnFocusChangeListener((view, b) -> {
                    // Runs on both focus gain and loss, because the flag b is ignored. After a
                    // failure only the faulty field stays focusable; after a pass all three are
                    // unlocked.
                    verifyData(nameInput, identInput, emailInput);
                });

                //鼠标焦点获取
                identInput.setOnFocusChangeListener((view, b) -> {
                    verifyData(nameInput, identInput, emailInput);
                });

                //鼠标焦点获取
                heightInput.setOnFocusChangeListener((view, b) -> {
                    // The height and weight focus handlers check the name, ID and email fields,
                    // not the height or weight values.
                    verifyData(nameInput, identInput, emailInput);
                });

                //鼠标焦点获取
                weightInput.setOnFocusChangeListener((view, b) -> {
                    verifyData(nameInput, identInput, emailInput);
                });


                // Argument order matters: setTextChangedListener reads index 0 as name, 1 as ID, 2
                // as email, 3 as birthday and 4 as sex.
                setTextChangedListener(nameInput,identInput,emailInput,birthdayInput,sexInput);

                //选择血型
                bloodInput.setOnClickListener((v) -> {
                    // Each picker tap in this row first checks ID and email. On a failure the
                    // error is reported and no picker opens.
                    if (!verifyData_(nameInput, identInput, emailInput)) {
                        return;
                    }
                    // A two-column wheel fed from a raw resource. The two chosen column values are
                    // joined with a hyphen, so "X" and "Y" become "X-Y".
                    DoubleWheelPicker.getInstance()
                            .setTitle("血型")
                            .setPlaySound(true)
                            .setGravity(Gravity.BOTTOM)
                            .setResource(com.valroza.wheelpicker.R.raw.picker_blood_type)
                            .setPickerListener(new DoubleWheelPicker.PickerListener() {
                                @Override
                                public void select(String name, String[] data) {
                                    // If the second column contains "Rh-", the field is not
                                    // written here. Instead the joined text, the row position,
                                    // SURE_NEGATIVE and the field itself go to the callback, which
                                    // decides whether to fill bloodInput. Any other choice is
                                    // written directly.
                                    if (data[1].contains("Rh-")) {
                                        callback.intentView(data[0] + "-" + data[1], position, PerfectInfoCallbackImpl.SURE_NEGATIVE, bloodInput);
                                    } else {
                                        bloodInput.setText(data[0] + "-" + data[1]);
                                    }
                                }
                            })
                            .build()
                            .show(fragmentManager, "血型");
                });

                //选择地区
                addressInput.setOnClickListener((v) -> {
                    if (!verifyData_(nameInput, identInput, emailInput)) {
                        return;
                    }
                    // context must be an Activity for this cast; the listener is attached after
                    // show().
                    SelectAddressDialog dialog = new SelectAddressDialog((Activity) context);
                    dialog.show();
                    dialog.setClickListener((s1, s2, s3) -> {
                        // The displayed text joins the three names with no separator, so parts
                        // "A", "B" and "C" show as "ABC".
                        addressInput.setText(s1 + s2 + s3);
                        // Ids are looked up by name in DBManager. The city lookup also takes the
                        // province name and the region lookup takes both parent names, so
                        // identical child names under different parents resolve separately.
                        map.put("provinceid", DBManager.getInstance().getProvinceId(s1));
                        map.put("provinceName", s1);
                        map.put("cityid", DBManager.getInstance().getCityId(s1, s2));
                        map.put("cityName", s2);
                        map.put("regionid", DBManager.getInstance().getRegionId(s1, s2, s3));
                        map.put("countyName", s3);
                        // The shared map is sent with DEFAULTPOSITION rather than the row
                        // position, so the payload does not say which row made the pick.
                        callback.intentView(map, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.CHOSEADDRESS);

                    });

                });

                //选择身高
                heightInput.setOnClickListener((v) -> {
                    if (!verifyData_(nameInput, identInput, emailInput)) {
                        return;
                    }
                    // Mode 1 is passed here and mode 2 for weight. The confirmed string is written
                    // to the field unchanged.
                    heightDialog = new SelectRulerDialog((Activity) context, 1);
                    heightDialog.setClickSureListener(s -> heightInput.setText(s));
                    heightDialog.show();
                    // "cm" is stripped before the empty check and before parsing, so "170cm" opens
                    // the ruler at 170 and an empty field opens it at 160 + 5 = 165. Any other
                    // text left after stripping makes Float.parseFloat throw
                    // NumberFormatException.
                    if (TextUtils.isEmpty(heightInput.getText().toString().replace("cm", ""))) {
                        heightDialog.setShowDefaultValue(160 + 5f);
                    } else {
                        heightDialog.setShowDefaultValue(Float.parseFloat(heightInput.getText().toString().replace("cm", "")));
                    }

                });

                //选择体重
                weightInput.setOnClickListener((v) -> {
                    if (!verifyData_(nameInput, identInput, emailInput)) {
                        return;
                    }
                    // Mode 2 ruler; as with height, each tap replaces the stored weightDialog with
                    // a fresh one.
                    weightDialog = new SelectRulerDialog((Activity) context, 2);
                    weightDialog.setClickSureListener(s -> weightInput.setText(s));
                    weightDialog.show();
                    weightDialog.show();
                    // The empty check strips "cm" while the parse strips "Kg". An empty field
                    // opens at 60 + 2 = 62 and "70Kg" opens at 70; text that is not numeric after
                    // removing "Kg" makes parseFloat throw NumberFormatException.
                    if (TextUtils.isEmpty(weightInput.getText().toString().replace("cm", ""))) {
                        weightDialog.setShowDefaultValue(60 + 2f);
                    } else {
                        weightDialog.setShowDefaultValue(Float.parseFloat(weightInput.getText().toString().replace("Kg", "")));
                    }
                });

                //选择手术数目
                operationInput.setOnClickListener((v) -> {
                    if (!verifyData_(nameInput, identInput, emailInput)) {
                        return;
                    }
                    // A single-column wheel. The choice is shown in the field and also sent to the
                    // callback under OPERATIONISNOSURGERY with DEFAULTPOSITION.
                    SingleWheelPicker.getInstance()
                            .setTitle("手术次数")
                            .setPlaySound(true)
                            .setGravity(Gravity.BOTTOM)
                            .setResource(com.valroza.wheelpicker.R.raw.picker_operation)
                            .setPickerListener(new SingleWheelPicker.PickerListener() {
                                @Override
                                public void select(String name, String[] data) {
                                    operationInput.setText(data[0]);
                                    callback.intentView(data[0], ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.OPERATIONISNOSURGERY);
                                }
                            })
                            .build()
                            .show(fragmentManager, "手术次数");
                });


                break;
            //多组就诊信息
            case 2:

                // Type-2 row: a cure record with a kinship card (constraintSourceLayout), an
                // organ-source row (sourceContainer plus sourceView) and the add button. The
                // card's TextView labels are rewritten depending on whether the patient is the
                // donor.
                final LinearLayout constraintSourceLayout = (LinearLayout) holder.getView(R.id.constranit_source_layout);
                final LinearLayout sourceContainer = (LinearLayout) holder.getView(R.id.source_layout);
                final View sourceView = holder.getView(R.id.source_view);
                final EditText receptorInput = (EditText) holder.getView(R.id.recycler_receptor_input);
                final EditText typeInput = (EditText) holder.getView(R.id.recycler_type_input);
                final EditText sourceInput = (EditText) holder.getView(R.id.recycler_source_input);
                final EditText dateInput = (EditText) holder.getView(R.id.recycler_date_chose);
                final EditText hospitalInput = (EditText) holder.getView(R.id.recycler_hospital_chose);
                final EditText doctorInput = (EditText) holder.getView(R.id.recycler_doctor_chose);
                final EditText satrapInput = (EditText) holder.getView(R.id.recycler_satrap_doctor_chose);
                final EditText sourceName = (EditText) holder.getView(R.id.source_name_input);
                final EditText sourceIdent = (EditText) holder.getView(R.id.source_ident_input);
                final EditText sourceSex = (EditText) holder.getView(R.id.source_sex_input);
                final EditText relationInput = (EditText) holder.getView(R.id.source_relation_input);
                final EditText sourcePhone = (EditText) holder.getView(R.id.source_phone_input);
                final TextView sourceNameTv = (TextView) holder.getView(R.id.source_name_tv);
                final TextView sourceIdentTv = (TextView) holder.getView(R.id.source_ident_tv);
                final TextView sourceSexTv = (TextView) holder.getView(R.id.source_sex_tv);
                final TextView relationTv = (TextView) holder.getView(R.id.source_relation_tv);
                final TextView phoneTv = (TextView) holder.getView(R.id.source_phone_tv);
                final Button addCureButton = (Button) holder.getView(R.id.add_cure_info_bt);

                // Taps on the kinship fields only report a bad ID or phone. The focus handlers
                // below use verifyDataType_02, which also locks fields.
                sourceName.setOnClickListener((v) -> {
                    verifyDataType_02_(sourceName, sourceIdent, sourcePhone);
                });

                sourceIdent.setOnClickListener((v) -> {
                    verifyDataType_02_(sourceName, sourceIdent, sourcePhone);
                });

                sourcePhone.setOnClickListener((v) -> {
                    verifyDataType_02_(sourceName, sourceIdent, sourcePhone);
                });


                //鼠标焦点获取
                sourceIdent.setOnFocusChangeListener((view, b) -> {
                    // Runs on focus gain and on loss. A bad ID locks name and phone, a bad phone
                    // locks name and ID, and a pass leaves earlier locks in place.
                    verifyDataType_02(sourceName, sourceIdent, sourcePhone);
                });

                //鼠标焦点获取
                sourcePhone.setOnFocusChangeListener((view, b) -> {
                    verifyDataType_02(sourceName, sourceIdent, sourcePhone);
                });

                //填入数据
                if (data.getCureInfo() != null) {
                    // Filled from the stored record, such as those the add button appends to
                    // personInfoMultTypes.
                    receptorInput.setText(data.getCureInfo().getPatientType());
                    typeInput.setText(data.getCureInfo().getTransplantType());


                    // A donor record, or one with an empty patient type, hides the organ-source
                    // row. getPatientType is compared with equals before the empty check, so it
                    // must be non-null here.
                    if (data.getCureInfo().getPatientType().equals("供体") || TextUtils.isEmpty(data.getCureInfo().getPatientType())) {
                        sourceContainer.setVisibility(View.GONE);
                        sourceView.setVisibility(View.GONE);
                    } else {
                        // A non-donor record shows its source type, and a null or empty source
                        // shows as empty text.
                        sourceInput.setText(TextUtils.isEmpty(data.getCureInfo().getSourceType()) ? "" : data.getCureInfo().getSourceType());
                    }

                    // For records built by the add button, these are the texts copied from the
                    // fields (for example "s1-s2" for the hospital), not database ids.
                    dateInput.setText(data.getCureInfo().getOperationDate());
                    hospitalInput.setText(data.getCureInfo().getHospitalId());
                    doctorInput.setText(data.getCureInfo().getOperationDoctorId());
                    satrapInput.setText(data.getCureInfo().getSuprevisorDoctorId());

                    sourceName.setText(data.getCureInfo().getKinshipName());
                    sourceIdent.setText(data.getCureInfo().getKinshipIdcard());
                    sourceSex.setText(data.getCureInfo().getKinshipSex());
                    relationInput.setText(data.getCureInfo().getKinshipRelation());
                    sourcePhone.setText(data.getCureInfo().getKinshipPhone());

                    // The add button copies false into the filled record and true into the blank
                    // record it appends, so the button shows only on rows bound from a record with
                    // showAddBut set.
                    if (data.getCureInfo().isShowAddBut()) {
                        addCureButton.setVisibility(View.VISIBLE);
                    } else {
                        addCureButton.setVisibility(View.GONE);
                    }

                }
                //验证姓名
                sourceName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Reads the view's text rather than charSequence. If filtering changes the
                        // text, setText re-enters this watcher, and the rewrite stops once the
                        // text equals its filtered form; the cursor then moves to the end.
                        String chinese = sourceName.getText().toString();
                        if (!chinese.equals(PatternUtil.stringFilter(chinese))) {
                            sourceName.setText(PatternUtil.stringFilter(chinese));
                            sourceName.setSelection(PatternUtil.stringFilter(chinese).length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                //输入身份证自动填上数据
                sourceIdent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // An empty ID unlocks the card's name, ID and phone fields. A 15- or
                        // 18-character ID that passes isIDNumber unlocks them and sets the sex.
                        // Anything else, including a partly typed number, locks name and phone and
                        // clears the sex.
                        String idNum = sourceIdent.getText().toString();
                        if (TextUtils.isEmpty(idNum)) {
                            //可编辑
                            setEdit(sourceName, sourceIdent, sourcePhone);
                            return;
                        }
                        //15位身份证
                        if (idNum.length() == 15 && PatternUtil.isIDNumber(idNum)) {
                            // Unlocks on a complete valid ID, which lifts a lock that
                            // verifyDataType_02 set after an earlier failure.
                            setEdit(sourceName, sourceIdent, sourcePhone);
                            //获取性别
                            String sex = idNum.substring(14, 15);
                            // Uses the parity of the last character (index 14): odd gives 男 and
                            // even gives 女, so a final 7 gives 男 and a final 4 gives 女.
                            String s1 = Integer.parseInt(sex) % 2 != 0 ? "男" : "女";
                            sourceSex.setText(s1);
                        } else if (idNum.length() == 18 && PatternUtil.isIDNumber(idNum)) {
                            //可编辑
                            setEdit(sourceName, sourceIdent, sourcePhone);
                            //获取性别
                            String sex = idNum.substring(16, 17);
                            // For 18 characters the sex digit is the seventeenth (index 16), so a
                            // 3 there gives 男. The check character at index 17 is not read.
                            String s1 = Integer.parseInt(sex) % 2 != 0 ? "男" : "女";
                            sourceSex.setText(s1);
                        } else {
                            //不可编辑
                            setNotEdit(sourceName, sourcePhone);
                            // While a number is being typed, the sex field stays blank until the
                            // number is complete and valid.
                            sourceSex.setText("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // The card's ID and phone checks gate this picker only while the card is visible.
                // With the card hidden, the picker opens whatever the hidden fields contain.
                receptorInput.setOnClickListener((v) -> {
                    if (constraintSourceLayout.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName, sourceIdent, sourcePhone)) {
                            return;
                        }
                    }
                    SingleWheelPicker.getInstance()
                            .setTitle("供受体")
                            .setPlaySound(true)
                            .setGravity(Gravity.BOTTOM)
                            .setResource(com.valroza.wheelpicker.R.raw.picker_receptor)
                            .setPickerListener(new SingleWheelPicker.PickerListener() {
                                @Override
                                public void select(String name, String[] data) {
                                    // The choice is written first, and the card's layout and
                                    // labels then follow it.
                                    receptorInput.setText(data[0]);
                                    //当选择供体时
                                    if (data[0].equals("供体")) {
                                        // Donor: hide the organ-source row, show the kinship card
                                        // and relabel its fields for the recipient.
                                        sourceContainer.setVisibility(View.GONE);
                                        sourceView.setVisibility(View.GONE);
                                        constraintSourceLayout.setVisibility(View.VISIBLE);
                                        sourceNameTv.setText("受体姓名");
                                        sourceIdentTv.setText("受体身份证");
                                        sourceSexTv.setText("受体性别");
                                        relationTv.setText("是供体的");
                                        phoneTv.setText("受体电话");
                                    } else {
                                        // Any other choice shows the source row. If a source is
                                        // already chosen, "亲属活体移植" shows the card with donor
                                        // labels and any other source hides it. With no source
                                        // chosen, the card's visibility stays as it was.
                                        sourceContainer.setVisibility(View.VISIBLE);
                                        sourceView.setVisibility(View.VISIBLE);
                                        //选择其他时，如果之前选择了亲属活体移植，则将下面的信息卡保留着，否则隐藏
                                        if (!TextUtils.isEmpty(sourceInput.getText().toString())) {
                                            if (sourceInput.getText().toString().equals("亲属活体移植")) {
                                                constraintSourceLayout.setVisibility(View.VISIBLE);
                                                sourceNameTv.setText("供体姓名");
                                                sourceIdentTv.setText("供体身份证");
                                                sourceSexTv.setText("供体性别");
                                                relationTv.setText("是受体的");
                                                phoneTv.setText("供体电话");
                                            } else {
                                                constraintSourceLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            })
                            .build()
                            .show(fragmentManager, "供受体");
                });

                // Transplant type is only written to the field; nothing else reacts to it until
                // the add button maps it to a code.
                typeInput.setOnClickListener((v) -> {
                    if (constraintSourceLayout.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName, sourceIdent, sourcePhone)) {
                            return;
                        }
                    }
                    SingleWheelPicker.getInstance()
                            .setTitle("移植类型")
                            .setPlaySound(true)
                            .setGravity(Gravity.BOTTOM)
                            .setResource(com.valroza.wheelpicker.R.raw.picker_type)
                            .setPickerListener(new SingleWheelPicker.PickerListener() {
                                @Override
                                public void select(String name, String[] data) {
                                    typeInput.setText(data[0]);
                                }
                            })
                            .build()
                            .show(fragmentManager, "移植类型");
                });


                sourceInput.setOnClickListener((v) -> {
                    if (constraintSourceLayout.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName, sourceIdent, sourcePhone)) {
                            return;
                        }
                    }
                    SingleWheelPicker.getInstance()
                            .setTitle("器官来源")
                            .setPlaySound(true)
                            .setGravity(Gravity.BOTTOM)
                            .setResource(com.valroza.wheelpicker.R.raw.picker_source)
                            .setPickerListener(new SingleWheelPicker.PickerListener() {
                                @Override
                                public void select(String name, String[] data) {
                                    sourceInput.setText(data[0]);
                                    // Only "亲属活体移植" shows the kinship card. The labels are not
                                    // touched here, so they keep whatever the patient-type picker
                                    // last set.
                                    if (data[0].equals("亲属活体移植")) {
                                        constraintSourceLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        constraintSourceLayout.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .build()
                            .show(fragmentManager, "器官来源");
                });



                dateInput.setOnClickListener((v) -> {
                    if (constraintSourceLayout.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName, sourceIdent, sourcePhone)) {
                            return;
                        }
                    }
                    // context must be an Activity. The title and default date are set after
                    // show().
                    DateSelectDialog dialog = new DateSelectDialog((Activity) context);
                    dialog.show();
                    dialog.setDialogTitle("您的手术日期是");
                    // Existing text is split on "-" into year, month and day. It needs at least
                    // three parts, or split[2] throws ArrayIndexOutOfBoundsException; text written
                    // by the listener below has that shape.
                    if (!TextUtils.isEmpty(dateInput.getText().toString())) {
                        String[] split = dateInput.getText().toString().split("-");
                        dialog.setDefaultDate(split[0].replace("-", ""), split[1].replace("-", ""), split[2].replace("-", ""));
                    }

                    // Only the first three values are used, joined as year-month-day; s4 is
                    // ignored.
                    dialog.setClickListener((s1, s2, s3, s4) -> {
                        dateInput.setText(s1 + "-" + s2 + "-" + s3);
                    });
                });

                hospitalInput.setOnClickListener((v) -> {
                    if (constraintSourceLayout.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName, sourceIdent, sourcePhone)) {
                            return;
                        }
                    }
                    SelectHospitalDialog dialog = new SelectHospitalDialog((Activity) context);
                    dialog.show();
                    dialog.setDialogTitle("您的手术医院是");
                    dialog.setClickListener((s1, s2) -> {
                        // Shows "s1-s2" but looks up the hospital id from s2 alone, then sends it
                        // under SELECTEDHOSPITAL with DEFAULTPOSITION.
                        hospitalInput.setText(s1 + "-" + s2);
                        callback.intentView(DBManager.getInstance().getHospitalId(s2), ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.SELECTEDHOSPITAL);
                    });
                });

                relationInput.setOnClickListener((v) -> {
                    if (constraintSourceLayout.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName, sourceIdent, sourcePhone)) {
                            return;
                        }
                    }
                    // Opens the relation list from the database; see showRelationDialog for which
                    // confirmations write to the field.
                    showRelationDialog(relationInput);
                });

                doctorInput.setOnClickListener((v) -> {
                    if (constraintSourceLayout.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName, sourceIdent, sourcePhone)) {
                            return;
                        }
                    }
                    // No choice is made here: the callback receives a null payload with
                    // CHOSEDOCTOR, and CHOSESATRAPDOCTOR below works the same way.
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.CHOSEDOCTOR);
                });

                satrapInput.setOnClickListener((v) -> {
                    if (constraintSourceLayout.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName, sourceIdent, sourcePhone)) {
                            return;
                        }
                    }
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.CHOSESATRAPDOCTOR);
                });

                // Validates and reports a new cure record, then rebuilds personInfoMultTypes so
                // the filled record is followed by a fresh blank one. Required fields are checked
                // in the order patient type, transplant type, date, hospital; the first empty one
                // reports INFOINCOMPLETE and stops the tap.
                addCureButton.setOnClickListener((v) -> {
                    if (TextUtils.isEmpty(receptorInput.getText().toString())) {
                        callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.INFOINCOMPLETE);
                        return;
                    }

                    if (TextUtils.isEmpty(typeInput.getText().toString())) {
                        callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.INFOINCOMPLETE);
                        return;
                    }


                    if (TextUtils.isEmpty(dateInput.getText().toString())) {
                        callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.INFOINCOMPLETE);
                        return;
                    }

                    if (TextUtils.isEmpty(hospitalInput.getText().toString())) {
                        callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.INFOINCOMPLETE);
                        return;
                    }

                    //判定是否填写了其他信息
                    if (!receptorInput.getText().toString().equals("供体") && constraintSourceLayout.getVisibility() == View.VISIBLE) {
                        // For a non-donor with the card visible, the source and all five kinship
                        // fields are also required. For a donor, the card fields are not checked
                        // even while the card is shown.
                        if (TextUtils.isEmpty(sourceInput.getText().toString())) {
                            callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.INFOINCOMPLETE);
                            return;
                        }

                        if (TextUtils.isEmpty(sourceName.getText().toString())) {
                            callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.INFOINCOMPLETE);
                            return;
                        }

                        if (TextUtils.isEmpty(sourceIdent.getText().toString())) {
                            callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.INFOINCOMPLETE);
                            return;
                        }

                        if (TextUtils.isEmpty(sourceSex.getText().toString())) {
                            callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.INFOINCOMPLETE);
                            return;
                        }

                        if (TextUtils.isEmpty(relationInput.getText().toString())) {
                            callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.INFOINCOMPLETE);
                            return;
                        }

                        if (TextUtils.isEmpty(sourcePhone.getText().toString())) {
                            callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.INFOINCOMPLETE);
                            return;
                        }

                    }

                    // Raw map holding both Integer codes and Strings. Only the keys put below are
                    // sent; hospital and doctor texts are not included.
                    Map params = new HashMap();
                    // patientType is 1 for the donor text and 2 for any other text.
                    if (receptorInput.getText().toString().equals("供体")) {
                        params.put("patientType", 1);
                    } else {
                        params.put("patientType", 2);
                        // Kinship data is sent only for a non-donor whose source is "亲属活体移植"; a
                        // donor's card contents stay out of params.
                        if (sourceInput.getText().toString().equals("亲属活体移植")) {
                            params.put("kinshipName", sourceName.getText().toString());
                            // 1 for 男 and 2 for any other text, including an empty one.
                            params.put("kinshipSex", sourceSex.getText().toString().equals("男") ? 1 : 2);
                            params.put("kinshipIdcard", sourceIdent.getText().toString());
                            params.put("kinshipPhone", sourcePhone.getText().toString());
                            params.put("kinshipRelation", relationInput.getText().toString());
                            // The text put just above is overwritten with a code: 配偶 → 1, 父母 → 2,
                            // 子女 → 3, and any other text, such as a free-typed relation, → 4.
                            switch (relationInput.getText().toString()) {
                                case "配偶":
                                    params.put("kinshipRelation", 1);
                                    break;
                                case "父母":
                                    params.put("kinshipRelation", 2);
                                    break;
                                case "子女":
                                    params.put("kinshipRelation", 3);
                                    break;
                                default:
                                    params.put("kinshipRelation", 4);
                                    break;
                            }
                        }
                    }
                    // Codes 1 to 4 for kidney, liver, lung and heart transplant. Any other text
                    // leaves transplantType out of the map entirely.
                    switch (typeInput.getText().toString()) {
                        case "肾移植":
                            params.put("transplantType", 1);
                            break;
                        case "肝移植":
                            params.put("transplantType", 2);
                            break;
                        case "肺移植":
                            params.put("transplantType", 3);
                            break;
                        case "心脏移植":
                            params.put("transplantType", 4);
                            break;
                    }
                    // The date goes out as shown, which after a pick is year, month and day joined
                    // by hyphens.
                    params.put("operationDate", dateInput.getText().toString());
                    // Reported before the list is rebuilt, and with DEFAULTPOSITION rather than
                    // the row position.
                    callback.intentView(params, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.ADDCUREINFO);

                    //去掉列表的最后一个添加按钮
                    if (personInfoMultTypes.size() != 0) {
                        // Drops the previous trailing blank record. First tap: the empty list
                        // stays empty, then becomes [filled1, blank]. Second tap: blank is removed
                        // and the list ends as [filled1, filled2, blank].
                        personInfoMultTypes.remove(personInfoMultTypes.size() - 1);
                    }
                    // Snapshot of every field's displayed text, with the hospital and doctor texts
                    // stored through their id setters. showAddBut is false, so this record binds
                    // without the button.
                    PersonInfoMultType personInfoMultType = new PersonInfoMultType();
                    personInfoMultType.setPerfectType(2);
                    PersonInfoMultType.CureInfo cureInfo = new PersonInfoMultType.CureInfo();
                    cureInfo.setPatientType(receptorInput.getText().toString());
                    cureInfo.setTransplantType(typeInput.getText().toString());
                    cureInfo.setSourceType(sourceInput.getText().toString());
                    cureInfo.setOperationDate(dateInput.getText().toString());
                    cureInfo.setHospitalId(hospitalInput.getText().toString());
                    cureInfo.setOperationDoctorId(doctorInput.getText().toString());
                    cureInfo.setSuprevisorDoctorId(satrapInput.getText().toString());
                    cureInfo.setKinshipName(sourceName.getText().toString());
                    cureInfo.setKinshipIdcard(sourceIdent.getText().toString());
                    cureInfo.setKinshipSex(sourceSex.getText().toString());
                    cureInfo.setKinshipRelation(relationInput.getText().toString());
                    cureInfo.setKinshipPhone(sourcePhone.getText().toString());
                    cureInfo.setShowAddBut(false);
                    personInfoMultType.setCureInfo(cureInfo);
                    personInfoMultTypes.add(personInfoMultType);

                    //添加一个添加按钮
                    personInfoMultType = new PersonInfoMultType();
                    // Blank record: every text comes from the empty_str resource and showAddBut is
                    // true, so a row bound from it shows the add button again.
                    personInfoMultType.setPerfectType(2);
                    cureInfo = new PersonInfoMultType.CureInfo();
                    cureInfo.setPatientType(context.getString(R.string.empty_str));
                    cureInfo.setTransplantType(context.getString(R.string.empty_str));
                    cureInfo.setSourceType(context.getString(R.string.empty_str));
                    cureInfo.setOperationDate(context.getString(R.string.empty_str));
                    cureInfo.setHospitalId(context.getString(R.string.empty_str));
                    cureInfo.setOperationDoctorId(context.getString(R.string.empty_str));
                    cureInfo.setSuprevisorDoctorId(context.getString(R.string.empty_str));
                    cureInfo.setKinshipName(context.getString(R.string.empty_str));
                    cureInfo.setKinshipIdcard(context.getString(R.string.empty_str));
                    cureInfo.setKinshipSex(context.getString(R.string.empty_str));
                    cureInfo.setKinshipRelation(context.getString(R.string.empty_str));
                    cureInfo.setKinshipPhone(context.getString(R.string.empty_str));
                    cureInfo.setShowAddBut(true);
                    personInfoMultType.setCureInfo(cureInfo);
                    personInfoMultTypes.add(personInfoMultType);
                    // The whole list goes to the callback under ADDITEM, with getItemCount() as
                    // the position. This method does not change the adapter's own data or notify
                    // it.
                    callback.intentView(personInfoMultTypes, getItemCount(), PerfectInfoCallbackImpl.ADDITEM);
                });

                break;
            //就诊信息
            case 1:


                // Type-1 row: the same layout ids, validation and pickers as type 2, but with no
                // fill from row data and no add button.
                final LinearLayout constraintSourceLayout_ = (LinearLayout) holder.getView(R.id.constranit_source_layout);
                final LinearLayout sourceContainer_ = (LinearLayout) holder.getView(R.id.source_layout);
                final View sourceView_ = holder.getView(R.id.source_view);
                final EditText receptorInput_ = (EditText) holder.getView(R.id.recycler_receptor_input);
                final EditText typeInput_ = (EditText) holder.getView(R.id.recycler_type_input);
                final EditText sourceInput_ = (EditText) holder.getView(R.id.recycler_source_input);
                final EditText dateInput_ = (EditText) holder.getView(R.id.recycler_date_chose);
                final EditText hospitalInput_ = (EditText) holder.getView(R.id.recycler_hospital_chose);
                final EditText doctorInput_ = (EditText) holder.getView(R.id.recycler_doctor_chose);
                final EditText satrapInput_ = (EditText) holder.getView(R.id.recycler_satrap_doctor_chose);
                final EditText sourceName_ = (EditText) holder.getView(R.id.source_name_input);
                final EditText sourceIdent_ = (EditText) holder.getView(R.id.source_ident_input);
                final EditText sourceSex_ = (EditText) holder.getView(R.id.source_sex_input);
                final EditText relationInput_ = (EditText) holder.getView(R.id.source_relation_input);
                final EditText sourcePhone_ = (EditText) holder.getView(R.id.source_phone_input);
                final TextView sourceNameTv_ = (TextView) holder.getView(R.id.source_name_tv);
                final TextView sourceIdentTv_ = (TextView) holder.getView(R.id.source_ident_tv);
                final TextView sourceSexTv_ = (TextView) holder.getView(R.id.source_sex_tv);
                final TextView relationTv_ = (TextView) holder.getView(R.id.source_relation_tv);
                final TextView phoneTv_ = (TextView) holder.getView(R.id.source_phone_tv);


                // Same report-only checks on tap as in type 2.
                sourceName_.setOnClickListener((v) -> {
                    verifyDataType_02_(sourceName_, sourceIdent_, sourcePhone_);
                });

                sourceIdent_.setOnClickListener((v) -> {
                    verifyDataType_02_(sourceName_, sourceIdent_, sourcePhone_);
                });

                sourcePhone_.setOnClickListener((v) -> {
                    verifyDataType_02_(sourceName_, sourceIdent_, sourcePhone_);
                });

                // Fires on both focus gain and loss. Through verifyDataType_02, a failure locks
                // the card fields other than the faulty one.
                sourceIdent_.setOnFocusChangeListener((view, b) -> {
                    verifyDataType_02(sourceName_, sourceIdent_, sourcePhone_);
                });

                //鼠标焦点获取
                sourcePhone_.setOnFocusChangeListener((view, b) -> {
                    verifyDataType_02(sourceName_, sourceIdent_, sourcePhone_);
                });


                //验证姓名
                sourceName_.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Same filtering loop as in type 2: a rewrite re-enters the watcher until
                        // the text equals its filtered form.
                        String chinese = sourceName_.getText().toString();
                        if (!chinese.equals(PatternUtil.stringFilter(chinese))) {
                            sourceName_.setText(PatternUtil.stringFilter(chinese));
                            sourceName_.setSelection(PatternUtil.stringFilter(chinese).length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                //输入身份证自动填上数据
                sourceIdent_.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Same three outcomes as the type-2 ID watcher: empty unlocks, a valid 15-
                        // or 18-character ID unlocks and sets the sex, and anything else locks
                        // name and phone.
                        String idNum = sourceIdent_.getText().toString();
                        if (TextUtils.isEmpty(idNum)) {
                            //可编辑
                            setEdit(sourceName_, sourceIdent_, sourcePhone_);
                            return;
                        }
                        //15位身份证
                        if (idNum.length() == 15 && PatternUtil.isIDNumber(idNum)) {
                            setEdit(sourceName_, sourceIdent_, sourcePhone_);
                            //获取性别
                            String sex = idNum.substring(14, 15);
                            // Odd last digit gives 男, even gives 女.
                            String s1 = Integer.parseInt(sex) % 2 != 0 ? "男" : "女";
                            sourceSex_.setText(s1);
                        } else if (idNum.length() == 18 && PatternUtil.isIDNumber(idNum)) {
                            //可编辑
                            setEdit(sourceName_, sourceIdent_, sourcePhone_);
                            //获取性别
                            String sex = idNum.substring(16, 17);
                            // The seventeenth character (index 16) decides the sex.
                            String s1 = Integer.parseInt(sex) % 2 != 0 ? "男" : "女";
                            sourceSex_.setText(s1);
                        } else {
                            //不可编辑
                            setNotEdit(sourceName_, sourcePhone_);
                            // The sex field stays blank until the ID is complete and passes
                            // isIDNumber.
                            sourceSex_.setText("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Gated by the card's checks only while the card is visible.
                receptorInput_.setOnClickListener((v) -> {
                    if (constraintSourceLayout_.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName_, sourceIdent_, sourcePhone_)) {
                            return;
                        }
                    }
                    SingleWheelPicker.getInstance()
                            .setTitle("供受体")
                            .setPlaySound(true)
                            .setGravity(Gravity.BOTTOM)
                            .setResource(com.valroza.wheelpicker.R.raw.picker_receptor)
                            .setPickerListener(new SingleWheelPicker.PickerListener() {
                                @Override
                                public void select(String name, String[] data) {
                                    receptorInput_.setText(data[0]);
                                    //当选择供体时
                                    if (data[0].equals("供体")) {
                                        // Donor: source row hidden, card shown with recipient
                                        // labels.
                                        sourceContainer_.setVisibility(View.GONE);
                                        sourceView_.setVisibility(View.GONE);
                                        constraintSourceLayout_.setVisibility(View.VISIBLE);
                                        sourceNameTv_.setText("受体姓名");
                                        sourceIdentTv_.setText("受体身份证");
                                        sourceSexTv_.setText("受体性别");
                                        relationTv_.setText("是供体的");
                                        phoneTv_.setText("受体电话");
                                    } else {
                                        // Non-donor: source row shown. The card follows an already
                                        // chosen source, and with no source chosen its visibility
                                        // is left unchanged.
                                        sourceContainer_.setVisibility(View.VISIBLE);
                                        sourceView_.setVisibility(View.VISIBLE);
                                        //选择其他时，如果之前选择了亲属活体移植，则将下面的信息卡保留着，否则隐藏
                                        if (!TextUtils.isEmpty(sourceInput_.getText().toString())) {
                                            if (sourceInput_.getText().toString().equals("亲属活体移植")) {
                                                constraintSourceLayout_.setVisibility(View.VISIBLE);
                                                sourceNameTv_.setText("供体姓名");
                                                sourceIdentTv_.setText("供体身份证");
                                                sourceSexTv_.setText("供体性别");
                                                relationTv_.setText("是受体的");
                                                phoneTv_.setText("供体电话");
                                            } else {
                                                constraintSourceLayout_.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            })
                            .build()
                            .show(fragmentManager, "供受体");
                });

                typeInput_.setOnClickListener((v) -> {
                    if (constraintSourceLayout_.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName_, sourceIdent_, sourcePhone_)) {
                            return;
                        }
                    }
                    SingleWheelPicker.getInstance()
                            .setTitle("移植类型")
                            .setPlaySound(true)
                            .setGravity(Gravity.BOTTOM)
                            .setResource(com.valroza.wheelpicker.R.raw.picker_type)
                            .setPickerListener(new SingleWheelPicker.PickerListener() {
                                @Override
                                public void select(String name, String[] data) {
                                    typeInput_.setText(data[0]);
                                }
                            })
                            .build()
                            .show(fragmentManager, "移植类型");
                });


                sourceInput_.setOnClickListener((v) -> {
                    if (constraintSourceLayout_.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName_, sourceIdent_, sourcePhone_)) {
                            return;
                        }
                    }
                    SingleWheelPicker.getInstance()
                            .setTitle("器官来源")
                            .setPlaySound(true)
                            .setGravity(Gravity.BOTTOM)
                            .setResource(com.valroza.wheelpicker.R.raw.picker_source)
                            .setPickerListener(new SingleWheelPicker.PickerListener() {
                                @Override
                                public void select(String name, String[] data) {
                                    // Only "亲属活体移植" shows the card; the labels stay as the
                                    // patient-type picker left them.
                                    sourceInput_.setText(data[0]);
                                    if (data[0].equals("亲属活体移植")) {
                                        constraintSourceLayout_.setVisibility(View.VISIBLE);
                                    } else {
                                        constraintSourceLayout_.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .build()
                            .show(fragmentManager, "器官来源");
                });



                // The same year-month-day parsing as type 2, so existing text needs three
                // hyphen-separated parts.
                dateInput_.setOnClickListener((v) -> {
                    if (constraintSourceLayout_.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName_, sourceIdent_, sourcePhone_)) {
                            return;
                        }
                    }
                    DateSelectDialog dialog = new DateSelectDialog((Activity) context);
                    dialog.show();
                    dialog.setDialogTitle("您的手术日期是");
                    if (!TextUtils.isEmpty(dateInput_.getText().toString())) {
                        String[] split = dateInput_.getText().toString().split("-");
                        dialog.setDefaultDate(split[0].replace("-", ""), split[1].replace("-", ""), split[2].replace("-", ""));
                    }
                    dialog.setClickListener((s1, s2, s3, s4) -> {
                        dateInput_.setText(s1 + "-" + s2 + "-" + s3);
                    });
                });

                // Shows "s1-s2" and reports the id looked up from s2 under SELECTEDHOSPITAL.
                hospitalInput_.setOnClickListener((v) -> {
                    if (constraintSourceLayout_.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName_, sourceIdent_, sourcePhone_)) {
                            return;
                        }
                    }
                    SelectHospitalDialog dialog = new SelectHospitalDialog((Activity) context);
                    dialog.show();
                    dialog.setDialogTitle("您的手术医院是");
                    dialog.setClickListener((s1, s2) -> {
                        hospitalInput_.setText(s1 + "-" + s2);
                        callback.intentView(DBManager.getInstance().getHospitalId(s2), ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.SELECTEDHOSPITAL);
                    });
                });

                // Same relation dialog as type 2.
                relationInput_.setOnClickListener((v) -> {
                    if (constraintSourceLayout_.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName_, sourceIdent_, sourcePhone_)) {
                            return;
                        }
                    }
                    showRelationDialog(relationInput_);
                });

                // Doctor choices are delegated to the callback with a null payload.
                doctorInput_.setOnClickListener((v) -> {
                    if (constraintSourceLayout_.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName_, sourceIdent_, sourcePhone_)) {
                            return;
                        }
                    }
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.CHOSEDOCTOR);
                });

                satrapInput_.setOnClickListener((v) -> {
                    if (constraintSourceLayout_.getVisibility() == View.VISIBLE) {
                        if (!verifyDataType_02_(sourceName_, sourceIdent_, sourcePhone_)) {
                            return;
                        }
                    }
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.CHOSESATRAPDOCTOR);
                });


                break;

        }


    }

    /**
     * 设置输入监听
     */
    private void setTextChangedListener(EditText...editTexts){

        //验证姓名
        editTexts[0].addTextChangedListener(new TextWatcher() {
            // Watcher order follows the varargs indexes: name at 0, ID at 1, email at 2, birthday
            // at 3 and sex at 4.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // If filtering changes the text, setText re-enters this watcher, and the loop ends
                // once the text equals its filtered form; the cursor then moves to the end.
                String chinese = editTexts[0].getText().toString();
                if (!chinese.equals(PatternUtil.stringFilter(chinese))) {
                    editTexts[0].setText(PatternUtil.stringFilter(chinese));
                    editTexts[0].setSelection(PatternUtil.stringFilter(chinese).length());
                }
                // Any name edit unlocks name, ID and email, lifting a lock that verifyData set
                // after a failed check.
                setEdit(editTexts[0], editTexts[1], editTexts[2]);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //输入身份证时，自动填充性别和生日
        editTexts[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Unlike the kinship watchers, this one never locks fields or unlocks them on a
                // valid ID; it only fills or clears sex and birthday.
                String idNum = editTexts[1].getText().toString();
                // Empty input unlocks all three and returns without clearing sex or birthday, so
                // values derived from a deleted ID stay shown.
                if (TextUtils.isEmpty(idNum)) {
                    //可编辑
                    setEdit(editTexts[0], editTexts[1], editTexts[2]);
                    return;
                }
                //15位身份证
                if (idNum.length() == 15 && PatternUtil.isIDNumber(idNum)) {

                    //获取性别
                    String sex = idNum.substring(14, 15);
                    // The last character (index 14) decides the sex: odd gives 男, even gives 女.
                    String s = Integer.parseInt(sex) % 2 != 0 ? "男" : "女";
                    editTexts[4].setText(s);

                    //获取生日
                    String yearStr = "19" + idNum.substring(6, 8);
                    // 15-character birthday: characters 6–7 are the year with "19" put in front,
                    // 8–9 the month and 10–11 the day, so positions 6–11 holding yyMMdd give
                    // 19yy-MM-dd.
                    String monthStr = idNum.substring(8, 10);
                    String dateStr = idNum.substring(10, 12);
                    editTexts[3].setText(yearStr + "-" + monthStr + "-" + dateStr);

                } else if (idNum.length() == 18 && PatternUtil.isIDNumber(idNum)) {
                    //获取性别
                    String sex = idNum.substring(16, 17);
                    // For 18 characters, index 16 decides the sex, odd giving 男.
                    String s = Integer.parseInt(sex) % 2 != 0 ? "男" : "女";
                    editTexts[4].setText(s);


                    //获取生日
                    String year = idNum.substring(6, 10);
                    // Year is characters 6–9, month 10–11 and day 12–13, giving yyyy-MM-dd.
                    String month = idNum.substring(10, 12);
                    String date = idNum.substring(12, 14);
                    editTexts[3].setText(year + "-" + month + "-" + date);
                } else {
                    // Any other length, or a failed isIDNumber, clears both derived fields.
                    editTexts[4].setText("");
                    editTexts[3].setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //输入邮箱时，恢复三个输入框可编辑
        editTexts[2].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any email edit unlocks name, ID and email, lifting a lock from verifyData.
                setEdit(editTexts[0], editTexts[1], editTexts[2]);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * 验证身份证和手机号
     *
     * @param editTexts：0、姓名；1、身份证；2、手机号
     */
    private boolean verifyDataType_02(EditText... editTexts) {
        // Checks the ID, then the phone, and stops at the first failure. A non-empty ID of any
        // length must pass isIDNumber and a non-empty phone must pass isPhoneNum; empty fields
        // pass. A failure locks the two fields other than the faulty one and reports through the
        // callback.
        String ident = editTexts[1].getText().toString();
        if (!TextUtils.isEmpty(editTexts[1].getText().toString())) {
            if (ident.length() == 18) {
                if (!PatternUtil.isIDNumber(ident)) {
                    // Locks name and phone so that only the ID stays focusable.
                    setNotEdit(editTexts[0], editTexts[2]);
                    //身份证有误
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.IDCARDNONSTANDARD);
                    return false;
                }
            } else {
                if (!PatternUtil.isIDNumber(ident)) {
                    setNotEdit(editTexts[0], editTexts[2]);
                    //身份证有误
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.IDCARDNONSTANDARD);
                    return false;
                }
            }
        }


        //判定手机号
        String phone = editTexts[2].getText().toString();
        // The phone is checked only after the ID has passed or is empty.
        if (!TextUtils.isEmpty(editTexts[2].getText().toString())) {
            if (!PatternUtil.isPhoneNum(phone)) {
                //手机号有误
                setNotEdit(editTexts[0], editTexts[1]);
                // Locks name and ID so that only the phone stays focusable.
                callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.PHONENONSTANDARD);
                return false;
            }
        }
        // A pass changes no editability, so earlier locks remain until a watcher calls setEdit.
        return true;
    }

    /**
     * 只验证身份证和手机
     * @param editTexts：0、姓名；1、身份证；2、手机号
     */
    private boolean verifyDataType_02_(EditText... editTexts) {
        // Same checks and order as verifyDataType_02 but without touching editability. Callers use
        // the boolean to decide whether to open a picker.
        String ident = editTexts[1].getText().toString();
        if (!TextUtils.isEmpty(editTexts[1].getText().toString())) {
            if (ident.length() == 18) {
                if (!PatternUtil.isIDNumber(ident)) {
                    //身份证有误
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.IDCARDNONSTANDARD);
                    // Reports IDCARDNONSTANDARD and returns before the phone is looked at.
                    return false;
                }
            } else {
                if (!PatternUtil.isIDNumber(ident)) {
                    //身份证有误
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.IDCARDNONSTANDARD);
                    return false;
                }
            }
        }


        //判定手机号
        String phone = editTexts[2].getText().toString();
        // The phone is checked only after the ID has passed or is empty.
        if (!TextUtils.isEmpty(editTexts[2].getText().toString())) {
            if (!PatternUtil.isPhoneNum(phone)) {
                //手机号有误
                callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.PHONENONSTANDARD);
                return false;
            }
        }
        // Also true when both fields are empty.
        return true;
    }

    /**
     * 判定邮箱身份证
     *
     * @param editTexts:0、姓名；1、身份证；2、邮箱
     */
    private boolean verifyData(EditText... editTexts) {
        //判定身份证
        String ident = editTexts[1].getText().toString();
        // Checks the ID, then the email, and stops at the first failure. A bad ID locks name and
        // email, a bad email locks name and ID, and both failures report through the callback.
        if (!TextUtils.isEmpty(editTexts[1].getText().toString())) {
            if (ident.length() == 18) {
                if (!PatternUtil.isIDNumber(ident)) {
                    //身份证有误
                    setNotEdit(editTexts[0], editTexts[2]);
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.IDCARDNONSTANDARD);
                    return false;
                }
            } else {
                if (!PatternUtil.isIDNumber(ident)) {
                    //身份证有误
                    setNotEdit(editTexts[0], editTexts[2]);
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.IDCARDNONSTANDARD);
                    return false;
                }
            }
        }

        //判定邮箱
        String mail = editTexts[2].getText().toString();
        // A non-empty email must pass PatternUtil.isEmail; an empty one passes.
        if (!TextUtils.isEmpty(editTexts[2].getText().toString())) {
            if (!PatternUtil.isEmail(mail)) {
                //邮箱有误
                setNotEdit(editTexts[0], editTexts[1]);
                callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.EMAILNONSTANDARD);
                return false;
            }
        }

        //返回时将三个输入框都设置成可输入状态
        setEdit(editTexts[0], editTexts[1], editTexts[2]);
        // Also reached when both ID and email are empty, so an all-empty form ends with every
        // field unlocked.
        return true;
    }

    /**
     * 判定邮箱身份证
     *
     * @param editTexts：0、姓名；1、身份证；2、邮箱
     */
    private boolean verifyData_(EditText... editTexts) {
        //判定身份证
        String ident = editTexts[1].getText().toString();
        // Report-only counterpart of verifyData: same order and conditions, no locking and no
        // unlocking.
        if (!TextUtils.isEmpty(editTexts[1].getText().toString())) {
            if (ident.length() == 18) {
                if (!PatternUtil.isIDNumber(ident)) {
                    //身份证有误
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.IDCARDNONSTANDARD);
                    return false;
                }
            } else {
                if (!PatternUtil.isIDNumber(ident)) {
                    //身份证有误
                    callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.IDCARDNONSTANDARD);
                    return false;
                }
            }
        }

        //判定邮箱
        String mail = editTexts[2].getText().toString();
        // The email is checked only after the ID has passed or is empty.
        if (!TextUtils.isEmpty(editTexts[2].getText().toString())) {
            if (!PatternUtil.isEmail(mail)) {
                //邮箱有误
                callback.intentView(null, ICallback.DEFAULTPOSITION, PerfectInfoCallbackImpl.EMAILNONSTANDARD);
                return false;
            }
        }
        return true;
    }

    /**
     * Hides the cursor and clears both focus flags so the keyboard cannot target the field. Its
     * click listener still runs on tap, which is how the checks above get run again.
     */
    private void setNotEdit(EditText... editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].setCursorVisible(false);
            editTexts[i].setFocusable(false);
            editTexts[i].setFocusableInTouchMode(false);
        }
    }

    /**
     * Restores the cursor and both focus flags; it is the only way a field locked by setNotEdit
     * becomes editable again.
     */
    private void setEdit(EditText... editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].setCursorVisible(true);
            editTexts[i].setFocusable(true);
            editTexts[i].setFocusableInTouchMode(true);
        }
    }

    /**
     * Lists the content text of every relation row from DBManager in a single-select dialog, with
     * the field's current text as the default.
     */
    private void showRelationDialog(EditText editText) {

        List<RelationBean> beans = DBManager.getInstance().getRelationData();
        List<String> stringList = new ArrayList<>();
        for (RelationBean b : beans) {
            stringList.add(b.getContent());
        }
        SingleSelectDialog dialog = new SingleSelectDialog((Activity) context);
        dialog.show();
        dialog.setTitleContent("选择亲属关系");
        dialog.setDatas(stringList);
        // An empty field passes an empty default.
        dialog.setDetault(editText.getText().toString());
        dialog.setClickSureListener((position, otherContent) -> {
            // Only a confirmation with position 1 writes otherContent into the field and closes
            // the dialog; any other position changes nothing in this listener.
            if (position == 1) {
                editText.setText(otherContent);
                dialog.cancel();
            }
        });
    }
}
