/*
 * Lets the user add one medicine entry or edit an existing one, then save or delete it through
 * MedicineEditPresenter. The screen reads two optional JSON intent extras. When "MEDICINE_DATA" is
 * present, the screen opens in edit mode: the fields are prefilled, a delete row is shown and the
 * title changes. Without it, the screen opens in add mode. Name and dose come from auto-complete
 * drop-downs backed by presenter lists, and picking them fills in default values. The wheel, date
 * and time dialogs write into the fields, and the presenter reads them back through the
 * MedicineEditView getters. A root-view layout listener, registered only between onResume and
 * onPause, detects the soft keyboard by large changes in the view's bottom edge.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.quasarpatientproject.bean.MedicineUseDetailBean;
import com.valroza.quasarpatientproject.presenter.MedicineEditPresenter;
import com.valroza.quasarpatientproject.view.MedicineEditView;
import com.valroza.quasarpatientproject.widget.FilterAdapter;
import com.allaria.library.widget.lineview.ItemDataView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.allaria.library.widget.SlideButton;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.valroza.quasarpatientproject.widget.dialog.NumberDateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.TimeDialog;
import com.valroza.quasarpatientproject.widget.dialog.TitleDoubleMenuInputDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.MedicineCovertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.List;

/**
 * Serves as the presenter's view: the presenter calls back into the getters, showDoseUnit,
 * showChangeDetailTimeDialog and saveOrEditSuccess implemented here.
 */
public class MedicineEditActivity extends BaseActivity implements MedicineEditView, View.OnLayoutChangeListener {
    private TextToolBarLayout toolBarLayout;
    private AppCompatAutoCompleteTextView nameView;
    private AppCompatAutoCompleteTextView doseView;
    private ItemDataView dateSelectView;
    private ItemDataView useFunction;
    private ItemDataView givePath;
    private ItemDataView useTime;
    private TextView deleteView;
    private LinearLayout userDetailContainer;
    private ImageView addDetailCount;
    private MedicineEditPresenter presenter;
    private TextView listDostUnit;
    private EditText inputRemark;
    /**
     * Null means add mode; initDataLocal, onLayoutChange and the save paths all branch on it.
     */
    private CurrentMedicineBean intentMedicine;
    private List<CurrentMedicineBean> intentAllMedicine;
    private ImageView clearNameIcon;
    private ImageView clearDoseIcon;
    private ImageView clearRemarkIcon;
    /**
     * Pixel threshold set by setKeyHeight to a third of the display height; onLayoutChange treats
     * a bottom-edge shift larger than this as the keyboard opening or closing.
     */
    private int keyHeight = 0;
    /**
     * Updated only by onLayoutChange; the item click listeners check it to decide whether to close
     * the keyboard after a pick.
     */
    private boolean keybordIsOpen = false;
    /**
     * Set only by the date dialog callback and parsed back by fixed character positions, so in
     * edit mode the first date dialog still opens on today's date.
     */
    private String selectDate;
    private SlideButton sbHintListenBtn;
    private TextView tvRemarkTitle;
    /**
     * True only between onResume and onPause; showDropView checks it so drop-downs are not shown
     * while the activity is not in the foreground.
     */
    private boolean isOnResuming = false;

    /**
     * The clicked position is looked up in presenter.getNameDatas(), so that list must be in the
     * same order as the entries the name drop-down displays.
     */
    private AdapterView.OnItemClickListener nameItemClickListener = (parent, view, position, id) -> {
        nameView.setText(presenter.getNameDatas().get(position));
        nameView.setSelection(nameView.getText().toString().length());
        nameView.clearFocus();
        // Filters the doses for the chosen name; with exactly one match it fills the dose and the
        // defaults directly, otherwise it opens the dose drop-down so the user can choose.
        List<String> tempDatas = presenter.getFilterDoseDatas(nameView.getText().toString());
        if (tempDatas.size() == 1) {
            doseView.setText(tempDatas.get(0));
            doseView.setSelection(doseView.getText().toString().length());
            userDetailContainer.setVisibility(View.VISIBLE);
            showSelectMedicineOtherInfo();
            presenter.showMedicineDetail();
            if (keybordIsOpen) {
                InputUtil.closeKeybord();
            }
        } else {
            showDropView(doseView);
        }
        // Focus moves to the dose field in both branches, which also fires inputFocusListener for
        // that field.
        doseView.requestFocus();
    };

    /**
     * Completes the same steps the name listener runs when only one dose matches: fix the dose,
     * reveal the detail section, fill defaults and ask the presenter for the medicine detail.
     */
    private AdapterView.OnItemClickListener doseItemClickListener = (parent, view, position, id) -> {
        doseView.setText(presenter.getDoseDatas().get(position));
        doseView.setSelection(doseView.getText().toString().length());
        doseView.clearFocus();
        nameView.clearFocus();
        userDetailContainer.setVisibility(View.VISIBLE);
        showSelectMedicineOtherInfo();
        presenter.showMedicineDetail();
        if (keybordIsOpen) {
            InputUtil.closeKeybord();
        }
    };

    /**
     * One debounced handler for every clickable field, dispatched by view id.
     */
    private ClickProxy onClick = new ClickProxy((view) -> {
        if (view.getId() == R.id.medicine_name) {
            //药品名称
            doseView.setText("");
            showDropView(nameView);
        } else if (view.getId() == R.id.medicine_dose) {
            //药品规格
            presenter.getFilterDoseDatas(nameView.getText().toString());
            showDropView(doseView);
        } else if (view.getId() == R.id.start_time_view) {
            //开始时间选择按钮
            showDateSelectDialog();
        } else if (view.getId() == R.id.medicine_user_function) {
            //用药方法
            showSingleWheelDialog(useFunction.getRightTextContent(), 1);
        } else if (view.getId() == R.id.medicine_give_path) {
            //给药途径
            showSingleWheelDialog(givePath.getRightTextContent(), 2);
        } else if (view.getId() == R.id.medicine_time) {
            //用药天数选择
            showSingleWheelDialog(useTime.getRightTextContent(), 3);
        } else if (view.getId() == R.id.add_user_detail) {
            //添加用药时间
            presenter.addDetailCount();
        } else if (view.getId() == R.id.delete_medicine) {
            showDeleteDialog();
        } else if (view.getId() == R.id.clear_name_icon) {
            nameView.setText("");
        } else if (view.getId() == R.id.clear_dose_icon) {
            doseView.setText("");
        } else if (view.getId() == R.id.clear_remark_icon) {
            inputRemark.setText("");
        }
    });

    //焦点监听
    private View.OnFocusChangeListener inputFocusListener = (view, hasFocus) -> {
        // The name drop-down opens on any focus change, whether gaining or losing, while the dose
        // drop-down opens only when focus is gained.
        if (view.getId() == R.id.medicine_name) {
            showDropView(nameView);
        } else if (view.getId() == R.id.medicine_dose) {
            if (!hasFocus) {
                return;
            }
            if (!hasFocus) {
                return;
            }
            showDropView(doseView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so any setup reached from the
        // base class already finds it. keyHeight is computed before onResume can register the
        // layout listener that compares against it.
        presenter = new MedicineEditPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        setKeyHeight();
    }

    @Override
    protected int initView() {
        // Supplies the layout resource for the base activity to inflate.
        return R.layout.activity_medicine_edit_acitvity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResuming = true;
        // The listener is added here and removed in onPause, so each resume registers it exactly
        // once.
        findViewById(R.id.root_view).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResuming = false;
        findViewById(R.id.root_view).removeOnLayoutChangeListener(this);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Both extras are optional; a missing or empty string leaves the matching field null, and
        // intentMedicine being null is what selects add mode.
        String currentMedicineStr = getIntent().getStringExtra("MEDICINE_LIST");
        String currentMedicine = getIntent().getStringExtra("MEDICINE_DATA");
        if (!TextUtils.isEmpty(currentMedicineStr)) {
            intentAllMedicine = GsonConvertUtil.getInstance().strConvertArray(CurrentMedicineBean.class, currentMedicineStr);
        }
        if (!TextUtils.isEmpty(currentMedicine)) {
            intentMedicine = GsonConvertUtil.getInstance().strConvertObj(CurrentMedicineBean.class, currentMedicine);
        }
        toolBarLayout = findViewById(R.id.toolbar);
        nameView = findViewById(R.id.medicine_name);
        doseView = findViewById(R.id.medicine_dose);
        dateSelectView = findViewById(R.id.start_time_view);
        useFunction = findViewById(R.id.medicine_user_function);
        givePath = findViewById(R.id.medicine_give_path);
        useTime = findViewById(R.id.medicine_time);
        deleteView = findViewById(R.id.delete_medicine);
        userDetailContainer = findViewById(R.id.user_detail_container);
        addDetailCount = findViewById(R.id.add_user_detail);
        listDostUnit = findViewById(R.id.list_dose_name);
        inputRemark = findViewById(R.id.input_remark);
        clearNameIcon = findViewById(R.id.clear_name_icon);
        clearDoseIcon = findViewById(R.id.clear_dose_icon);
        clearRemarkIcon = findViewById(R.id.clear_remark_icon);
        sbHintListenBtn = findViewById(R.id.item_hint_listener);
        tvRemarkTitle = findViewById(R.id.tv_remark_title);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // The menu text saves with code 1 when no medicine was passed in and code 2 when
                // one was; onBackPressed uses the same mapping.
                if (intentMedicine == null) {
                    presenter.editMedicine(1);
                } else {
                    presenter.editMedicine(2);
                }
            }
        });
        sbHintListenBtn.setOnCheckedChangeListener(new SlideButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SlideButton buttonView, boolean isChecked) {
                // Turning the reminder off asks for confirmation; turning it on takes effect with
                // no dialog.
                if (!isChecked) {
                    showSaveChangeDialog(isChecked);
                }
            }
        });
        // The label is built from three spans, and the middle one uses the transparent color, so
        // only the outer two characters are visible.
        SpannableUtil.append("备", getResources().getColor(R.color.input_text_color));
        SpannableUtil.append("备注", getResources().getColor(R.color.transparent));
        SpannableUtil.append("注", getResources().getColor(R.color.input_text_color));
        tvRemarkTitle.setText(SpannableUtil.build());
        // The name adapter starts from the list filtered by the current, still empty, name text.
        // The dose adapter uses presenter.getDoseDatas(), the same list the dose item listener
        // indexes into.
        ArrayAdapter<String> nameAdapter = new FilterAdapter(this, R.layout.item_medicine_drop, R.id.ltv_content,
                presenter.getFilterNameDatas(nameView.getText().toString()));
        nameAdapter.notifyDataSetChanged();
        nameView.setAdapter(nameAdapter);
        ArrayAdapter<String> doseAdapter = new FilterAdapter(this, R.layout.item_medicine_drop, R.id.ltv_content,
                presenter.getDoseDatas());
        doseAdapter.notifyDataSetChanged();
        doseView.setAdapter(doseAdapter);
        nameView.setOnFocusChangeListener(inputFocusListener);
        doseView.setOnFocusChangeListener(inputFocusListener);
        nameView.setOnClickListener(onClick);
        doseView.setOnClickListener(onClick);
        dateSelectView.setOnClickListener(onClick);
        useFunction.setOnClickListener(onClick);
        givePath.setOnClickListener(onClick);
        useTime.setOnClickListener(onClick);
        addDetailCount.setOnClickListener(onClick);
        deleteView.setOnClickListener(onClick);
        clearNameIcon.setOnClickListener(onClick);
        clearDoseIcon.setOnClickListener(onClick);
        clearRemarkIcon.setOnClickListener(onClick);
        nameView.setOnItemClickListener(nameItemClickListener);
        doseView.setOnItemClickListener(doseItemClickListener);
        nameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the name hides only the clear icon; any non-empty name, typed or set in
                // code, also reveals the detail section, which this watcher never hides again.
                if (s.toString().length() == 0) {
                    clearNameIcon.setVisibility(View.GONE);
                } else {
                    clearNameIcon.setVisibility(View.VISIBLE);
                    userDetailContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        doseView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every dose change, including the setText calls in the item listeners and
                // the clear icon. It refilters by the current name and asks to reopen the dose
                // drop-down.
                presenter.getFilterDoseDatas(nameView.getText().toString());
                if (s.toString().length() == 0) {
                    clearDoseIcon.setVisibility(View.GONE);
                } else {
                    clearDoseIcon.setVisibility(View.VISIBLE);
                }
                showDropView(doseView);
            }
        });
        inputRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    clearRemarkIcon.setVisibility(View.GONE);
                } else {
                    clearRemarkIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        inputRemark.setOnTouchListener((v, event) -> {
            // Stops the parent from taking over touches on the remark box so the box can scroll
            // its own text; returning false still lets the EditText handle the event normally.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        // The usage-time list is handed to the presenter, which owns its content and its adapter.
        presenter.initUserDetailList((RecyclerView) findViewById(R.id.medicine_use_detail));
        // The delete row is shown or hidden by its height (49 dp in edit mode, 0 dp in add mode)
        // rather than by visibility; onLayoutChange toggles it with the same two sizes.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) deleteView.getLayoutParams();
        if (intentMedicine != null) {
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = DimenUtil.dp2px(49);
            deleteView.setLayoutParams(params);
            userDetailContainer.setVisibility(View.VISIBLE);
            initShowIntentData();
            toolBarLayout.setTitleContent("编辑药品");
        } else {
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = DimenUtil.dp2px(0);
            deleteView.setLayoutParams(params);
            userDetailContainer.setVisibility(View.GONE);
            toolBarLayout.setTitleContent("添加药品");
        }
    }

    /**
     * The isChecked argument is not read. Agreeing leaves the reminder off, and declining switches
     * it back on.
     */
    public void showSaveChangeDialog(boolean isChecked) {
        DoubleMenuDialog menuDialog = new DoubleMenuDialog(this);
        menuDialog.show();
        menuDialog.setDialogContent("您确定要关闭服药提醒吗？");
        menuDialog.setSurelText(getResources().getString(R.string.sure));
        menuDialog.setCancelText(getResources().getString(R.string.cancel));
        menuDialog.setClickAgreeListener(new ClickProxy((view) -> {
            sbHintListenBtn.setChecked(false);
            menuDialog.dismiss();
        }));
        menuDialog.setClickDisagreeListener(new ClickProxy((view) -> {
            sbHintListenBtn.setChecked(true);
            menuDialog.dismiss();
        }));
    }

    private void initShowIntentData() {
        if (intentMedicine == null) {
            return;
        }
        // Each null field from the passed medicine is shown as an empty string.
        nameView.setText(intentMedicine.getMname() == null ? "" : intentMedicine.getMname());
        doseView.setText(intentMedicine.getDose_name() == null ? "" : intentMedicine.getDose_name());
        // Only the first ten characters of the begin date are shown; a non-null value shorter than
        // that would make substring throw.
        dateSelectView.setRightText(intentMedicine.getPeriod_begindate() == null ? "" :
                intentMedicine.getPeriod_begindate().substring(0, 10));
        // Stored interval and period values are converted to their display text by
        // MedicineCovertUtil before being shown.
        useFunction.setRightText(intentMedicine.getUse_interval() == null ? "" :
                MedicineCovertUtil.convertMethodNetToLocal(intentMedicine.getUse_interval()));
        givePath.setRightText(intentMedicine.getUse_way() == null ? "" : intentMedicine.getUse_way());
        useTime.setRightText(intentMedicine.getPeriod_length() == null ? "" :
                MedicineCovertUtil.convertDayTimeNetToLocal(intentMedicine.getPeriod_length()));
        inputRemark.setText(intentMedicine.getRemark() == null ? "" : intentMedicine.getRemark());
        presenter.setMedicineUseData(intentMedicine.getUse_detail());
        // An empty or missing package unit falls back to the label "单次量".
        listDostUnit.setText(TextUtils.isEmpty(intentMedicine.getPackages()) ? "单次量" : intentMedicine.getPackages());
        // "1" turns the reminder on and any other non-null value turns it off; null leaves the
        // switch in its layout state.
        if (intentMedicine.getRemind_sign() != null) {
            sbHintListenBtn.setChecked("1".equals(intentMedicine.getRemind_sign()) ? true : false);
        }
    }

    /***
     * 展示选择药品的其他信息
     */
    private void showSelectMedicineOtherInfo() {
        // Fills defaults after a medicine is picked, taking the first entry of each presenter
        // option list.
        List<String> selectUseFuncs = presenter.getSingleDatas(1);
        List<String> selectUsePaths = presenter.getSingleDatas(2);
        List<String> selectUseDays = presenter.getSingleDatas(3);
        String currentRemark = presenter.getCurrentRemark();
        if (TextUtils.isEmpty(useFunction.getRightTextContent())) {
            //仅在没有选择用药方法的时候显示，防止替换已选择好的数据
            if (selectUseFuncs.size() > 0) {
                useFunction.setRightText(selectUseFuncs.get(0));
            } else {
                useFunction.setRightText("");
            }
        }
        // Unlike the method field, the route is always overwritten, either with the first option
        // or with empty text when there are none.
        if (selectUsePaths.size() > 0) {
            givePath.setRightText(selectUsePaths.get(0));
        } else {
            givePath.setRightText("");
        }
        String defaultTime = presenter.getDefaultTime();
        // A presenter default time wins and always replaces the field. Otherwise the field is
        // filled only when empty, taking the second-to-last option when there are at least two;
        // for example, five options give index 3.
        if (TextUtils.isEmpty(defaultTime)) {
            if (TextUtils.isEmpty(useTime.getRightTextContent())) {
                if (selectUseDays.size() > 1) {
                    int pageIndex = selectUseDays.size() - 2;
                    useTime.setRightText(selectUseDays.get(pageIndex));
                } else if (selectUseDays.size() == 1) {
                    useTime.setRightText(selectUseDays.get(0));
                } else {
                    useTime.setRightText("");
                }
            }
        } else {
            useTime.setRightText(MedicineCovertUtil.convertDayTimeNetToLocal(defaultTime));
        }
        // The presenter remark replaces the text when the box is empty or when that remark is
        // non-empty, so typed text survives only if the presenter remark is empty.
        if (TextUtils.isEmpty(inputRemark.getText().toString())) {
            inputRemark.setText(currentRemark);
        } else if (!TextUtils.isEmpty(currentRemark)) {
            inputRemark.setText(currentRemark);
        }
        if (TextUtils.isEmpty(dateSelectView.getRightTextContent())) {
            // The start date is filled from the first ten characters of presenter.getDate() only
            // when none has been set.
            dateSelectView.setRightText(presenter.getDate().substring(0, 10));
        }
    }

    /***
     * 时间选择弹框
     */
    private void showDateSelectDialog() {
        NumberDateSelectDialog dateSelectDialog = new NumberDateSelectDialog(this);
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择时间");
        // Presets the dialog to today unless a date was picked earlier on this screen. In that
        // case year, month and day are cut from positions 0–4, 5–7 and 8–10 of selectDate.
        if (TextUtils.isEmpty(selectDate)) {
            dateSelectDialog.setDefaultDate(CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays());
        } else {
            dateSelectDialog.setDefaultDate(selectDate.substring(0, 4), selectDate.substring(5, 7),
                    selectDate.substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, monty, day, currentDate) -> {
            // The dialog's formatted date is both remembered for the next preset and shown in the
            // field.
            selectDate = currentDate;
            dateSelectView.setRightText(currentDate);
            dateSelectDialog.cancel();
        });
    }

    /***
     * 展示下拉数据
     */
    private void showDropView(AppCompatAutoCompleteTextView autoCompleteTextView) {
        // Drop-downs are skipped whenever the activity is outside onResume–onPause, for example
        // when text is set before the screen is resumed.
        if (isOnResuming)
            autoCompleteTextView.showDropDown();
    }

    /***
     * 单选选择弹框  1 ：用药方法 2：给药途径 3：用药天数
     */
    private void showSingleWheelDialog(String defaultValue, int type) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        singleSelectDialog.show();
        switch (type) {
            case 0:
                singleSelectDialog.setTitleContent("选择生产厂家");
                break;
            case 1:
                singleSelectDialog.setTitleContent("选择用药方法");
                break;
            case 2:
                singleSelectDialog.setTitleContent("选择给药途径");
                break;
            case 3:
                singleSelectDialog.setTitleContent("选择用药天数");
                break;
            default:
                break;
        }
        // The options come from presenter.getSingleDatas with the same type code, and defaultValue
        // is the field's current text, so the wheel opens on the current choice.
        singleSelectDialog.setDatas(presenter.getSingleDatas(type));
        singleSelectDialog.setDetault(defaultValue);
        singleSelectDialog.setClickSureListener((index, data) -> {
            switch (type) {
                case 1:
                    useFunction.setRightText(data);
                    break;
                case 2:
                    givePath.setRightText(data);
                    break;
                case 3:
                    // The entry "自定义" opens free day input instead of being written to the field.
                    if (data.equals("自定义")) {
                        showWidgetDayTimeDialog();
                    } else {
                        // Other day choices must pass presenter.canUseMaxTime; a rejected choice
                        // shows a hint naming the first current medicine and the maximum, and
                        // leaves the field unchanged.
                        if (presenter.canUseMaxTime(data)) {
                            useTime.setRightText(data);
                        } else {
                            showTextHint(presenter.getCurrentMedicine().get(0).getName() + "用药天数不可超过" + presenter.getMaxTime() + "天");
                        }
                    }
                    break;
            }
            // The wheel is cancelled after every confirm, including a rejected day choice.
            singleSelectDialog.cancel();
        });
    }

    /**
     * 天数自定义输入
     */
    private void showWidgetDayTimeDialog() {
        TitleDoubleMenuInputDialog dayTimeDialog = new TitleDoubleMenuInputDialog(this);
        dayTimeDialog.show();
        dayTimeDialog.setCancelText(getString(R.string.cancel));
        dayTimeDialog.setSurelText(getString(R.string.sure));
        dayTimeDialog.setDialogTitle("用药天数");
        // Input is limited to four characters in input style 1.
        dayTimeDialog.setInputLength(4);
        dayTimeDialog.setDialogInputStyle(1);
        dayTimeDialog.setClickAgreeListener((view -> {
            String inputCount = dayTimeDialog.getInputContent();
            // "天" is appended before the check, so an entry of 30 is tested and shown as "30天". On
            // rejection the dialog stays open so the value can be corrected.
            if (presenter.canUseMaxTime(inputCount + "天")) {
                useTime.setRightText(inputCount + "天");
                dayTimeDialog.cancel();
            } else {
                showTextHint(presenter.getCurrentMedicine().get(0).getName() + "用药天数不可超过" + presenter.getMaxTime() + "天");
            }
        }));
    }

    private void setKeyHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // For example, a display 2340 pixels tall gives a threshold of 780.
        keyHeight = dm.heightPixels / 3;
    }

    @Override
    public void onLayoutChange(View view, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) deleteView.getLayoutParams();
        // Zero bottoms are skipped, so the first layout is never mistaken for the keyboard. With
        // keyHeight 780, a bottom moving from 2200 to 1300 (a 900-pixel drop) counts as opening
        // the keyboard, while a 200-pixel change is ignored.
        if (oldb != 0 && b != 0 && oldb - b > keyHeight) {
            //软键盘弹出
            keybordIsOpen = true;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = DimenUtil.dp2px(0);
            deleteView.setLayoutParams(params);
        } else if (oldb != 0 && b != 0 && b - oldb > keyHeight) {
            //软键盘关闭
            keybordIsOpen = false;
            // When the keyboard closes, the delete row comes back only in edit mode; in add mode
            // it stays at zero height.
            if (intentMedicine != null) {
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = DimenUtil.dp2px(49);
                deleteView.setLayoutParams(params);
            }
        }
    }

    /**
     * The getters below return the live contents of the form fields for the presenter to read
     * through MedicineEditView.
     */
    @Override
    public String getMedicineName() {
        return nameView.getText().toString();
    }

    @Override
    public String getMedicineDose() {
        return doseView.getText().toString();
    }

    @Override
    public ScrollView getScrollContainer() {
        return findViewById(R.id.scroll_container);
    }

    @Override
    public void showChangeDetailTimeDialog(MedicineUseDetailBean medicineUseDetailBean, int position) {
        TimeDialog timeDialog = new TimeDialog(this);
        timeDialog.show();
        timeDialog.setTitleContent(getString(R.string.select_time));
        // use_time is parsed by position, with hours at 0–2 and minutes at 3–5. The new value is
        // written as hour:minute:00 into the same bean before the presenter refreshes that row.
        timeDialog.setInitHourAndMin(medicineUseDetailBean.getUse_time().substring(0, 2), medicineUseDetailBean.getUse_time().substring(3, 5));
        timeDialog.setClickSureListener((hour, minute) -> {
            String result = hour + ":" + minute + ":00";
            medicineUseDetailBean.setUse_time(result);
            timeDialog.cancel();
            presenter.refreshDetailItem(medicineUseDetailBean, position);
        });
    }

    @Override
    public String getMedicineUnit() {
        // Returns the same label text as getPackage.
        return listDostUnit.getText().toString();
    }

    @Override
    public void showDoseUnit(String unit) {
        listDostUnit.setText(unit);
    }

    @Override
    public List<CurrentMedicineBean> getIntentAllMedicine() {
        return intentAllMedicine;
    }

    @Override
    public CurrentMedicineBean getIntentMedicine() {
        return intentMedicine;
    }

    @Override
    public String getStartTime() {
        return dateSelectView.getRightTextContent();
    }

    @Override
    public String getMedicineFunction() {
        return useFunction.getRightTextContent();
    }

    @Override
    public String getGivePath() {
        return givePath.getRightTextContent();
    }

    @Override
    public String getUseDay() {
        return useTime.getRightTextContent();
    }

    @Override
    public String getPackage() {
        return listDostUnit.getText().toString();
    }

    @Override
    public String getRemark() {
        return inputRemark.getText().toString();
    }

    @Override
    public void saveOrEditSuccess(int type) {
        // Closes the screen whatever the type code.
        finish();
    }

    @Override
    public boolean getListenerIsOpen() {
        return sbHintListenBtn.isChecked();
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, back shows a confirmation: agreeing starts the same save as the
        // menu text (1 for add, 2 for edit), and declining closes without saving.
        if (presenter.isChanged()) {
            DoubleMenuTitleDialog dialog = new DoubleMenuTitleDialog(this);
            dialog.show();
            dialog.setTitleContent("当前药单内容有所修改\n是否保存?");
            dialog.setCancelText(getString(R.string.cancel));
            dialog.setSurelText(getString(R.string.sure));
            dialog.setDialogContentGone();
            dialog.setClickAgreeListener((view) -> {
                if (intentMedicine == null) {
                    //添加药品的场景
                    presenter.editMedicine(1);
                } else {
                    //编辑药品的场景
                    presenter.editMedicine(2);
                }
            });
            dialog.setClickDisagreeListener((view) -> finish());
        } else {
            // Without changes, back falls through to the default behaviour.
            super.onBackPressed();
        }
    }

    private void showDeleteDialog() {
        DeleteDialog deleteDatailDialog = new DeleteDialog(this);
        deleteDatailDialog.show();
        deleteDatailDialog.setTitleContent("调整药单时，请联系您的主治医生");
        deleteDatailDialog.setDeleteBtnText("删除");
        deleteDatailDialog.setClickSureListener((deleteType) -> {
            // Only delete type 0 triggers the presenter with code 0; other types do nothing here.
            if (deleteType == 0) {
                presenter.editMedicine(0);
            }
        });
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context the presenter uses.
        return this;
    }

    @Override
    public String getProductor() {
        // Always returns an empty string.
        return "";
    }
}
