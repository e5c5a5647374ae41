/*
 * Shows and edits a patient's health record. A stage row decides which other rows are visible, and
 * each row opens a picker or dialog that writes its result back. changeUiStatus is the one place
 * that sets both row texts and visibility. Most dialog callbacks rebuild the form through it,
 * passing every current row text with one value replaced. The record is loaded through
 * PatientOperationPresenter on the first resume, or by an EventBus "2" message, and showOtherInfo
 * copies a loaded record into the form. An EventBus "1" message asks the presenter to save, and
 * the presenter reads the view getters, most of which return "" for hidden rows.
 */
package com.valroza.quasarpatientproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.EditSurgicalActivity;
import com.valroza.quasarpatientproject.bean.OperationEventBean;
import com.valroza.quasarpatientproject.bean.PatientHealthInfo;
import com.valroza.quasarpatientproject.presenter.PatientOperationPresenter;
import com.valroza.quasarpatientproject.view.PatientOperationView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.ProtophySelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.DateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputWidgetDialog;
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.wheelpicker.DoubleWheelPicker;
import com.valroza.wheelpicker.SingleWheelPicker;
import com.allaria.library.common.Const;
import com.allaria.library.common.core.user.UserController;
import com.allaria.library.common.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed to the presenter as its view in onCreateView, so the presenter can read form values and
 * call finishResult through the PatientOperationView interface.
 */
public class PatientOperationFragment extends BaseFragment implements PatientOperationView {
  /**
   * Cached root view; while it is non-null, later onCreateView calls return the same tree, so
   * presenter setup, EventBus registration and listener wiring run once per fragment instance.
   */
  private View view;
  private PatientOperationPresenter presenter;
  private RecyclerView operationListView;
  /**
   * Holds the "isAdd" argument as given; it stays null when the fragment has no arguments.
   */
  private String mType = null;
  private ItemDataView stageItem;
  private ItemDataView bloodItem;
  private ItemDataView typeItem,dialysisDate,willTransplantItem,dialysisWayItem,
                        dialysisDurationItem,bloodTransfusionItem,hepatitisitem,dialysisRegisterDateItem;
  private LinearLayout dieaseContainer;
  private TextView dieaseContent;
  /**
   * Index into Const.HEALTH's list, or -1 when no "selectType" argument was given. When set,
   * initView preselects that stage and onResume skips the initial server load.
   */
  private int selectType = -1;
  private View viewAdd;
  private  ItemDataView contactNameItem,contactPhoneItem,addressItem;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Guard so re-creating the view after the fragment is detached from the screen does not build
    // a second presenter or register with EventBus a second time.
    if(view == null){
      presenter = new PatientOperationPresenter();
      // The view must be attached before initView runs, because initView calls presenter.initList.
      presenter.setView(this);
      view = inflater.inflate(R.layout.layout_patient_operation,container,false);
      Bundle bundle = getArguments();
      if(bundle!=null){
        mType = bundle.getString("isAdd");
        // The default of -1 keeps the "no preselected stage" meaning when the key is absent.
        selectType  = bundle.getInt("selectType",-1);
      }
      initView();
    }
    return view;
  }

  /**
   * 初始化view
   */
  private void initView() {
    // Registration happens here and unregistration happens in onDestroy. Because initView runs
    // only when view is null, registration happens once per instance.
    EventBus.getDefault().register(this);
    operationListView = view.findViewById(R.id.operation_list);
    view.findViewById(R.id.add_btn).setOnClickListener(new ClickProxy(v -> {
      // Uses getView(), so this click handler relies on the fragment's view already being
      // attached, which holds when add_btn is clickable.
      Intent intent = new Intent(getView().getContext(), EditSurgicalActivity.class);
      intent.putExtra("patient_id",getPatientId());
      // The patient type is "1" only when the stage text sits at index 3 of getTypeList. Any other
      // stage, including an empty one (indexOf returns -1), sends "2".
      intent.putExtra("patient_type",(getTypeList().indexOf(stageItem.getRightTextContent()) == 3)?"1":"2");
      startActivity(intent);
    }));
    // The operation list is handed to the presenter before the rows are looked up.
    // presenter.getBeans is later read from this list's data in the dialysis date checks.
    presenter.initList(operationListView);
    stageItem = view.findViewById(R.id.item_stage);
    bloodItem = view.findViewById(R.id.item_blood);
    typeItem = view.findViewById(R.id.item_type);
    dialysisDate = view.findViewById(R.id.item_disable_date);
    willTransplantItem = view.findViewById(R.id.item_will_transplant);
    dialysisWayItem =  view.findViewById(R.id.item_dialysis_way);
    dialysisDurationItem = view.findViewById(R.id.dialysis_duration);
    dialysisRegisterDateItem =  view.findViewById(R.id.dialysis_register_date);
    // The same add_btn view, kept as a field so changeUiStatus can show or hide it per stage.
    viewAdd = view.findViewById(R.id.add_btn);
    dieaseContainer = view.findViewById(R.id.item_diease_container);
    dieaseContent = view.findViewById(R.id.item_right_text_diease);
    bloodTransfusionItem = view.findViewById(R.id.item_blood_transfusion);
    hepatitisitem = view.findViewById(R.id.item_hepatitis);
    contactNameItem = view.findViewById(R.id.item_contact_name);
    contactPhoneItem = view.findViewById(R.id.item_contact_phone);
    addressItem = view.findViewById(R.id.item_address);
    // Every row shares the single onClick proxy, which picks the action by view id.
    bloodItem.setOnClickListener(onClick);
    stageItem.setOnClickListener(onClick);
    bloodItem.setOnClickListener(onClick);
    typeItem.setOnClickListener(onClick);
    dieaseContainer.setOnClickListener(onClick);
    dialysisDate.setOnClickListener(onClick);
    willTransplantItem.setOnClickListener(onClick);
    dialysisWayItem.setOnClickListener(onClick);
    dialysisDurationItem.setOnClickListener(onClick);
    dialysisRegisterDateItem.setOnClickListener(onClick);
    bloodTransfusionItem.setOnClickListener(onClick);
    hepatitisitem.setOnClickListener(onClick);
    contactNameItem.setOnClickListener(onClick);
    contactPhoneItem.setOnClickListener(onClick);
    addressItem.setOnClickListener(onClick);
    // A preselected stage fills only the stage text. Every other row is reset to "" and its
    // visibility follows that stage's branch in changeUiStatus.
    if(selectType!=-1){
      String select = Const.HEALTH.INSTANCE.getList().get(selectType);
      stageItem.setRightText(select);
      changeUiStatus(Const.HEALTH.INSTANCE.getList().get(selectType),"","","","",
              "","","","","","","","","");
    }
  }

  /**
   * Delivered on the main thread, because both branches end up touching views through the
   * presenter.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(OperationEventBean bean) {
    // "1" saves the current form values. "2" reloads the record with false, where the first load
    // in onResume passes true. Any other value is ignored.
    if ("1".equals(bean.getData())) {
      presenter.saveHealthInfo();
    }else if("2".equals(bean.getData())){
      presenter.requestOperationData(getPatientId(),false);
    }

  }



  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters in onDestroy, not onDestroyView, which matches the view being cached and reused
    // for the whole fragment lifetime.
    EventBus.getDefault().unregister(this);
  }

  /**
   * 展示其他信息
   * @param bean
   */
  @Override
  public void showOtherInfo(PatientHealthInfo.OtherBean bean) {
    // A null record leaves the form exactly as it is.
    if(bean ==  null){
      return;
    }
    // Maps the record onto changeUiStatus in parameter order: stage, blood, transplant type,
    // primary disease, onset date, transplant wish, dialysis way and date, register date,
    // transfusion, hepatitis, and the three contact fields.
    changeUiStatus(bean.getStage_name(),bean.getBlood_type(),bean.getTranslpant(),bean.getPrimary_disease(),bean.getPrimary_date(),bean.getWill_transplant(),
                    bean.getDialysis_way(),bean.getDialysis_date(),bean.getRegister_date(),bean.getTransfusion_history(),bean.getHepatitis(),
            bean.getLiaison(),bean.getContact(),bean.getCurrent_address());
  }

  /**
   * Kept as a field so the click callback can cancel the same instance it was created with. A new
   * instance is made on each open.
   */
  private SingleSelectDialog dialysisTypeDialog;

  /**
   *选择是否有移植意愿
   */
  private void showWillTypeDialog() {
    // Each open creates a fresh dialog. It is shown before its setters run, and setDetault
    // preselects the option that matches the row's current text.
    SingleSelectDialog dialog = new SingleSelectDialog(getActivity());
    dialog.show();
    List<String> list = new ArrayList<>();
    list.add("是");
    list.add("否");
    dialog.setTitleContent("是否有移植意愿");
    dialog.setDatas(list);
    dialog.setDetault(willTransplantItem.getRightTextContent());
    dialog.setClickSureListener(new SingleSelectDialog.ClickListener() {
      @Override
      public void onClick(int position, String description) {
        // Only position 1 updates the row and closes the dialog. A click on any other position
        // leaves the dialog open and the row unchanged.
        if(position==1){
          willTransplantItem.setRightText(description);
          dialog.cancel();
          // The chosen answer is passed as the isTransplant argument, which decides in
          // changeUiStatus whether the contact, phone, address and register date rows appear.
          changeUiStatus(stageItem.getRightTextContent(),bloodItem.getRightTextContent(),typeItem.getRightTextContent(),dieaseContent.getText().toString(),
                  dialysisDate.getRightTextContent(),description,dialysisWayItem.getRightTextContent(),dialysisDurationItem.getRightTextContent(), dialysisRegisterDateItem.getRightTextContent(),bloodTransfusionItem.getRightTextContent(),hepatitisitem.getRightTextContent(),contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent(),addressItem.getRightTextContent());
        }
      }
    });
  }

  private SingleSelectDialog bloodTransfusionDialog, hepatitisDialog;
  private void showDialtsisTypeSelectDialog() {
    // A fresh dialog is built on every open. Its preselection comes from the row's current text.
    dialysisTypeDialog = new SingleSelectDialog(getActivity());
    dialysisTypeDialog.show();
    dialysisTypeDialog.setTitleContent("选择透析方式");
    List<String> list = new ArrayList<>();
    list.add("血液透析");
    list.add("腹膜透析");
    list.add("血液透析+腹膜透析");
    list.add("未透析");
    dialysisTypeDialog.setDatas(list);
    dialysisTypeDialog.setDetault(dialysisWayItem.getRightTextContent());
    dialysisTypeDialog.setClickSureListener(new SingleSelectDialog.ClickListener() {
      @Override
      public void onClick(int position, String description) {
        // The row text is not set here directly. Passing the choice as the dialysisway argument
        // lets changeUiStatus write it and decide the dialysis duration row's visibility. For
        // example, "未透析" hides that row under stage index 1.
        dialysisTypeDialog.cancel();
        changeUiStatus(stageItem.getRightTextContent(),bloodItem.getRightTextContent(),typeItem.getRightTextContent(),dieaseContent.getText().toString(),
                dialysisDate.getRightTextContent(),willTransplantItem.getRightTextContent(),description,dialysisDurationItem.getRightTextContent(), dialysisRegisterDateItem.getRightTextContent(),bloodTransfusionItem.getRightTextContent(),hepatitisitem.getRightTextContent(),contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent(),addressItem.getRightTextContent());
      }
    });
  }

  /**
   * 选择输血史
   */
  private void showBloodTransfusionSelectDialog() {
    // Built fresh each time, with the row's current text as the default choice.
    bloodTransfusionDialog = new SingleSelectDialog(getActivity());
    bloodTransfusionDialog.show();
    bloodTransfusionDialog.setTitleContent("选择输血史");
    List<String> list = new ArrayList<>();
    list.add("无");
    list.add("有");
    bloodTransfusionDialog.setDatas(list);
    bloodTransfusionDialog.setDetault(bloodTransfusionItem.getRightTextContent());
    bloodTransfusionDialog.setClickSureListener(new SingleSelectDialog.ClickListener() {
      @Override
      public void onClick(int position, String description) {
        bloodTransfusionDialog.cancel();
        // The text is set before changeUiStatus, which then writes the same value again from its
        // bloodTransfusion argument.
        bloodTransfusionItem.setRightText(description);
        changeUiStatus(stageItem.getRightTextContent(),bloodItem.getRightTextContent(),typeItem.getRightTextContent(),dieaseContent.getText().toString(),
                dialysisDate.getRightTextContent(),willTransplantItem.getRightTextContent(),dialysisWayItem.getRightTextContent(),dialysisDurationItem.getRightTextContent(), dialysisRegisterDateItem.getRightTextContent(),description,hepatitisitem.getRightTextContent(),contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent(),addressItem.getRightTextContent());
      }
    });
  }

  /**
   * 选择乙丙肝
   */
  private void showHepatitisDialogSelectDialog() {
    // Same pattern as the transfusion dialog, with three options and the row's current text
    // preselected.
    hepatitisDialog = new SingleSelectDialog(getActivity());
    hepatitisDialog.show();
    hepatitisDialog.setTitleContent("选择乙丙肝");
    List<String> list = new ArrayList<>();
    list.add("无");
    list.add("乙肝");
    list.add("丙肝");
    hepatitisDialog.setDatas(list);
    hepatitisDialog.setDetault(hepatitisitem.getRightTextContent());
    hepatitisDialog.setClickSureListener(new SingleSelectDialog.ClickListener() {
      @Override
      public void onClick(int position, String description) {
        hepatitisDialog.cancel();
        // Set here and again through the hepatitis argument of changeUiStatus below.
        hepatitisitem.setRightText(description);
        changeUiStatus(stageItem.getRightTextContent(),bloodItem.getRightTextContent(),typeItem.getRightTextContent(),dieaseContent.getText().toString(),
                dialysisDate.getRightTextContent(),willTransplantItem.getRightTextContent(),dialysisWayItem.getRightTextContent(),dialysisDurationItem.getRightTextContent(), dialysisRegisterDateItem.getRightTextContent(),bloodTransfusionItem.getRightTextContent(),description,contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent(),addressItem.getRightTextContent());

      }
    });

  }

  /**
   * Created lazily and reused across opens. Its listener is replaced on every open, so only the
   * latest callback runs.
   */
  private SingleSelectDialog stateTypeDialog;

  //选择健康状况
  private void showStageSelectDialog(String currentStage) {
    if (stateTypeDialog == null) {
      stateTypeDialog = new SingleSelectDialog(getActivity());
    }
    stateTypeDialog.show();
    stateTypeDialog.setTitleContent("选择健康状况");
    // The options come from getTypeList, so the chosen position lines up with the index that
    // getStageType and the add button later compute.
    stateTypeDialog.setDatas(getTypeList());
    stateTypeDialog.setDetault(currentStage);
    stateTypeDialog.setClickSureListener(new SingleSelectDialog.ClickListener() {
      @Override
      public void onClick(int position, String description) {
        // Picking the stage that is already shown closes the dialog with no confirmation and no
        // rebuild.
        if (!description.equals(stageItem.getRightTextContent())) {
          showSureStateDialog(description);
        }
        stateTypeDialog.cancel();
      }
    });
  }

  private void showSureStateDialog(String state) {
    // Confirmation step for a stage change. If it is cancelled, the old stage and layout stay as
    // they are.
    DoubleMenuDialog dialog = new DoubleMenuDialog(getActivity());
    dialog.show();
    dialog.setCancelText(getResources().getString(R.string.cancel));
    dialog.setSurelText(getResources().getString(R.string.sure));
    dialog.setDialogContent("是否为您更换健康状况为" + state + "?");
    dialog.setClickAgreeListener(view -> {
      dialog.dismiss();
      // Rebuilds with the new stage but keeps every other row's text. Rows hidden by the new stage
      // keep their text on screen, but their getters return "".
      changeUiStatus(state,bloodItem.getRightTextContent(),typeItem.getRightTextContent(),dieaseContent.getText().toString(),
              dialysisDate.getRightTextContent(),willTransplantItem.getRightTextContent(),dialysisWayItem.getRightTextContent(),dialysisDurationItem.getRightTextContent(), dialysisRegisterDateItem.getRightTextContent(),bloodTransfusionItem.getRightTextContent(),hepatitisitem.getRightTextContent(),contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent(),addressItem.getRightTextContent());
    });
  }
  private DateSelectDialog registerDateSelectDialog;
  /**
   * Date picker for the dialysis duration row. Created once and reused, with its listener replaced
   * on each open.
   */
  private void showDateSelectDialog(final String currentDate) {
    if (registerDateSelectDialog == null) {
      registerDateSelectDialog = new DateSelectDialog(getActivity());
    }
    registerDateSelectDialog.show();
    registerDateSelectDialog.setDialogTitle("请选择时间");
    // The default split expects the year in characters 0-3, the month in 5-6 and the day in 8-9.
    // Any non-empty text shorter than ten characters would throw StringIndexOutOfBoundsException.
    if (!TextUtils.isEmpty(currentDate))
      registerDateSelectDialog.setDefaultDate(
          currentDate.substring(0, 4),
          currentDate.substring(5, 7),
          currentDate.substring(8, 10));
    registerDateSelectDialog.setClickListener((year, month, day, time) -> {
      // Reads the cached login result for the birthday used in the lower-bound check.
      UserInfo loginResultCache = UserController.Companion.getInstance().getLoginResultCache();
      // If the birthday compares as later than the chosen time, a hint is shown and the dialog
      // stays open.
      if(DateUtil.compareIsBig(loginResultCache.getBirthday(),time)){
        showTextHint("透析时间不能小于出生日期");
        return;
      }
      // With no operation records, the date only has to be no later than today. With records, it
      // is checked against the operation_date of the list's first entry instead.
      if(presenter.getBeans().size()==0){
        if(!DateUtil.compareIsBig(time, CalendarUtil.getDate())){
          if(DateUtil.compareIsBig(loginResultCache.getBirthday(),time)){
            return;
          }
          dialysisDurationItem.setRightText(time);
          registerDateSelectDialog.cancel();
        }else {
          showTextHint("透析时间不能大于当前日期");
        }
      }else {
        // Only the first bean is compared, so the date is accepted only when it is later than that
        // entry's operation date.
        if(DateUtil.compareIsBig(time, presenter.getBeans().get(0).getOperation_date())){
          dialysisDurationItem.setRightText(time);
          registerDateSelectDialog.cancel();
        }else {
          showTextHint("透析时间不能小于最后一次手术时间");
        }

      }
    });
  }
  private DateSelectDialog registerDateSelectDialog2;
  /**
   * Separate picker for the register date row. The only bound it enforces is that the date is not
   * after today.
   */
  private void showDateSelectDialog2(final String currentDate) {
    if (registerDateSelectDialog2 == null) {
      registerDateSelectDialog2 = new DateSelectDialog(getActivity());
    }
    registerDateSelectDialog2.show();
    registerDateSelectDialog2.setDialogTitle("请选择时间");
    if (!TextUtils.isEmpty(currentDate))
      registerDateSelectDialog2.setDefaultDate(
              currentDate.substring(0, 4),
              currentDate.substring(5, 7),
              currentDate.substring(8, 10));
    registerDateSelectDialog2.setClickListener((year, month, day, time) -> {
      // compareIsBig(time, today) being false means the chosen date is not after today, so the
      // date is accepted and the dialog closes.
      if(!DateUtil.compareIsBig(time, CalendarUtil.getDate())){
        dialysisRegisterDateItem.setRightText(time);
        registerDateSelectDialog2.cancel();
      }else {
        showTextHint("国家COTRS系统登记日期不能大于当前日期");
      }
    });
  }

  /**
   * The fixed order matters. getStageType returns the index, the add button sends "1" for index 3,
   * and changeUiStatus branches on indices 0 to 3. Reordering the list changes all three.
   */
  private List<String> getTypeList() {
    List<String> list = new ArrayList<>();
    list.add("慢性肾脏病");
    list.add("慢性肾功能不全(尿毒症期)");
    list.add("移植术后");
    list.add("亲属活体移植供者");
    return list;
  }

  /**
   * The wheel values come from the picker_blood_type raw resource. values[0] and values[1] are
   * formatted together through R.string.blood_str.
   */
  private void showBloodDialog() {
    DoubleWheelPicker.getInstance()
        .setTitle("血型")
        .setPlaySound(true)
        .setGravity(Gravity.BOTTOM)
        .setResource(com.valroza.wheelpicker.R.raw.picker_blood_type)
        .setPickerListener(new DoubleWheelPicker.OnWheelPickerListener() {
          @Override
          public void onWheelPicker(String title, String[] values) {
            // A second value containing "Rh-" goes through a confirmation dialog. Any other value
            // is written straight to the row without rebuilding the form.
            if (values[1].contains("Rh-"))
              showBloodNegativeDialog(getString(R.string.blood_str, values[0], values[1]));
            else
              bloodItem.setRightText(getString(R.string.blood_str, values[0], values[1]));
          }
        })
        .build()
        .show(getChildFragmentManager(), "血型");
  }

  /**
   * Writes the blood type only after the user confirms. Cancelling leaves the previous value.
   */
  private void showBloodNegativeDialog(String bloodType) {
    DoubleMenuDialog dialog = new DoubleMenuDialog(getActivity());
    dialog.show();
    dialog.setCancelText(getResources().getString(R.string.cancel));
    dialog.setSurelText(getResources().getString(R.string.sure));
    dialog.setDialogContent("您确定血型为" + bloodType + "吗？");
    dialog.setClickAgreeListener(view -> {
      bloodItem.setRightText(bloodType);
      dialog.dismiss();
      // Passes the confirmed type as the blood argument so the rebuild does not overwrite it with
      // stale text.
      changeUiStatus(stageItem.getRightTextContent(),bloodType,typeItem.getRightTextContent(),dieaseContent.getText().toString(),
              dialysisDate.getRightTextContent(), willTransplantItem.getRightTextContent(),dialysisWayItem.getRightTextContent(),dialysisDurationItem.getRightTextContent(), dialysisRegisterDateItem.getRightTextContent(),bloodTransfusionItem.getRightTextContent(),hepatitisitem.getRightTextContent(),contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent(),addressItem.getRightTextContent());
    });
  }

  /**
   * Created once and reused. setTypeBeans and setClickListener are called again on every open.
   */
  private ProtophySelectDialog typeSelectDialog;

  private void showAddDieaseDialog(List<ProtopathyDataBean> typeBeans) {
    if (typeSelectDialog == null) {
      typeSelectDialog = new ProtophySelectDialog(getActivity());
    }
    typeSelectDialog.show();
    // The list passed in is the one that showWidgetDieaseInput later edits in place, so custom
    // entries appear when the dialog is reopened.
    typeSelectDialog.setTypeBeans(typeBeans);
    typeSelectDialog.setClickListener(new ProtophySelectDialog.ClickListener() {
      @Override
      public void onClickCancel() {
        typeSelectDialog.cancel();
      }

      @Override
      public void onClickWidget() {
        typeSelectDialog.cancel();
        // A null anchor means the custom entry is inserted at the front of the list.
        showWidgetDieaseInput(null, typeSelectDialog.getTypeBeans());
      }

      @Override
      public void onClickSure() {

        // When nothing is selected, the disease text is cleared.
        if (typeSelectDialog.getSelectTypeBean() == null) {
          typeSelectDialog.cancel();
          dieaseContent.setText("");
        } else {
          // Selecting the entry named "自定义" opens the custom input with that entry as the
          // insertion anchor, instead of joining the selected names.
          if ("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())) {
            showWidgetDieaseInput(
                    typeSelectDialog.getSelectTypeBean(), typeSelectDialog.getTypeBeans());
          } else {
            // Joins the names of the selected beans with commas. For example, selected A and B
            // build "A,B,", which is trimmed to "A,B" below.
            StringBuilder builder = new StringBuilder();
            for (ProtopathyDataBean bean : typeSelectDialog.getTypeBeans()) {
              if (bean.isSelected()) builder.append(bean.getName() + ",");
            }
            String s = builder.toString();
            // With no selected beans the builder stays empty, so the previous disease text is
            // kept.
            if (s.length() > 0) {
              dieaseContent.setText(builder.substring(0, s.length() - 1));
            }
            // Saves the whole list, including selection flags and any custom entries, so the next
            // open reads the same state from DBManager.
            DBManager.getInstance().saveProtoData(typeSelectDialog.getTypeBeans());
          }
          typeSelectDialog.cancel();
        }
        typeSelectDialog.cancel();
      }
    });
  }

  private void showWidgetDieaseInput(
          ProtopathyDataBean data, List<ProtopathyDataBean> typeBeans) {
    // A fresh input dialog each time. Tag 1 returns to the list and tag 2 tries to add the typed
    // name.
    InputWidgetDialog dialog = new InputWidgetDialog(getActivity());
    dialog.show();
    dialog.setDialogTitle("自定义原发病");
    dialog.setInputHint("请输入原发病");
    dialog.setClickListener(
            tag -> {
              if (tag == 1) {
                showAddDieaseDialog(typeBeans);
              } else if (tag == 2) {
                if (TextUtils.isEmpty(dialog.getInputContent())) {
                  showTextHint("请输入原发病");
                  return;
                }
                // Whitespace-only input is also rejected. The name that is stored later is the
                // untrimmed input.
                if (TextUtils.isEmpty(dialog.getInputContent().trim())) {
                  showTextHint("请输入原发病");
                  return;
                }
                // The duplicate check is an exact, case-sensitive match against every existing
                // name, using the untrimmed input.
                for (ProtopathyDataBean bean : typeBeans) {
                  if (dialog.getInputContent().equals(bean.getName())) {
                    showTextHint(bean.getName() + "已存在");
                    return;
                  }
                }
                ProtopathyDataBean bean = new ProtopathyDataBean();
                // The new entry starts selected, so it is included when the list dialog's sure
                // button joins names.
                bean.setSelected(true);
                bean.setName(dialog.getInputContent());
                bean.setDescription(dialog.getInputContent());
                if (data == null) {
                  // An entry added with no anchor gets the fixed parent and pro ids shown here and
                  // goes to the top of the list.
                  bean.setParent_id("0");
                  bean.setProId("23");
                  typeBeans.add(0, bean);
                } else {
                  bean.setParent_id(data.getParent_id());
                  bean.setProId(data.getProId());

                  // Inserts at the anchor's index, which puts the new entry just before the anchor
                  // and pushes the anchor down one place.
                  typeBeans.add(typeBeans.indexOf(data), bean);
                }
                showAddDieaseDialog(typeBeans);
              }
              // Reached after tag 1 or a successful tag 2. The validation returns above skip it
              // and keep the input dialog open.
              dialog.cancel();
            });
  }

  private DateSelectDialog dieaseDateDialog;

  //選擇日期
  private void showSelectDateDialog() {
    // Onset date picker. Created once, and it reads its default from the onset row's current text.
    if (dieaseDateDialog == null) {
      dieaseDateDialog = new DateSelectDialog(getActivity());
    }
    dieaseDateDialog.show();
    dieaseDateDialog.setDialogTitle("请选择时间");
    if (!TextUtils.isEmpty(dialysisDate.getRightTextContent()))
      dieaseDateDialog.setDefaultDate(
              dialysisDate.getRightTextContent().substring(0, 4),
              dialysisDate.getRightTextContent().substring(5, 7),
              dialysisDate.getRightTextContent().substring(8, 10));
    dieaseDateDialog.setClickListener((year, month, day, time) -> {
      // Accepts any date up to today. It has no lower bound, unlike the dialysis date.
      if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
        dialysisDate.setRightText(time);
        dieaseDateDialog.cancel();
      } else {
        showTextHint("发病时间不能大于当前日期");
      }
    });
  }
  /**
   * Ensures the initial record request in onResume runs only on the first resume.
   */
  boolean firstIn = true;

  @Override
  public void onResume() {
    super.onResume();
    if(firstIn){
      if(presenter!=null) {
        // A preselected stage skips loading the stored record, so the form keeps the blank layout
        // built in initView.
        if(selectType==-1) {
          presenter.requestOperationData(getPatientId(), true);
        }
      }
      firstIn = false;
    }
  }

  @Override
  public String getPatientId() {
    // The id comes from the locally stored user, not from the fragment arguments.
    return DBManager.getInstance().getUserInfo().getUserId();
  }

  @Override
  public String getStageType() {
    // Returns the stage's position in getTypeList as a string, or "-1" when the text matches no
    // entry (for example an empty stage).
    return getTypeList().indexOf(stageItem.getRightTextContent()) + "";
  }

  @Override
  public String getStageTypeName() {
    return stageItem.getRightTextContent();
  }


  @Override
  public String getBloodType() {
    return bloodItem.getRightTextContent();
  }

  @Override
  public String getTranType() {
    return typeItem.getRightTextContent();
  }

  @Override
  public String getDisable() {
    // Hidden rows report "", so values left on screen from another stage are not returned.
    return dieaseContainer.getVisibility() == View.VISIBLE ? dieaseContent.getText().toString() : "";
  }

  //发病时间
  @Override
  public String getDisableDate() {
    return dialysisDate.getVisibility() == View.VISIBLE ? dialysisDate.getRightTextContent() : "";
  }
  //是否有移植意愿
  @Override
  public String getWilltransplant() {
    return willTransplantItem.getVisibility() == View.VISIBLE ? willTransplantItem.getRightTextContent() : "";
  }
  //透析方式
  @Override
  public String getDialysisway() {
    return dialysisWayItem.getVisibility() == View.VISIBLE ? dialysisWayItem.getRightTextContent() : "";
  }
  //透析时间
  @Override
  public String getDialysisDate() {
    return dialysisDurationItem.getVisibility() == View.VISIBLE ? dialysisDurationItem.getRightTextContent() : "";
  }

  //登记时间
  @Override
  public String getRegisterDate() {
    return dialysisRegisterDateItem.getVisibility() == View.VISIBLE ? dialysisRegisterDateItem.getRightTextContent() : "";
  }


  @Override
  public void finishResult() {
    // Sets RESULT_OK first so the calling activity sees the result when the back press finishes
    // it.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().onBackPressed();
  }

  @Override
  public Context getContext() {
    // Overridden to return the host activity, so callers get the activity rather than the
    // fragment's context.
    return getActivity();
  }

  /**
   * Rebuilds the whole form for one stage. It first hides every optional row except stage and
   * blood, then writes all fourteen texts, then reveals rows for the matching stage.
   * bloodTransfusionItem and hepatitisitem are not reset in this first block, so they keep their
   * previous visibility unless a branch below sets them.
   */
  private void changeUiStatus(String state,String blood,String stage,String disable,String diseable_date,
                              String isTransplant,String dialysisway,String dialysisDuration,String registerDate,
                              String bloodTransfusion,String hepatitis,String liasion,String contact,String address){
    stageItem.setVisibility(View.VISIBLE);
    bloodItem.setVisibility(View.VISIBLE);
    typeItem.setVisibility(View.GONE);
    dieaseContainer.setVisibility(View.GONE);
    dialysisDate.setVisibility(View.GONE);
    willTransplantItem.setVisibility(View.GONE);
    dialysisWayItem.setVisibility(View.GONE);
    dialysisDurationItem.setVisibility(View.GONE);
    dialysisRegisterDateItem.setVisibility(View.GONE);
    viewAdd.setVisibility(View.GONE);
    operationListView.setVisibility(View.GONE);
    contactNameItem.setVisibility(View.GONE);
    contactPhoneItem.setVisibility(View.GONE);
    addressItem.setVisibility(View.GONE);
    dialysisRegisterDateItem.setVisibility(View.GONE);
    List<String> list = getTypeList();

    // All fourteen texts are written whatever the stage, so rows hidden above still hold their
    // values and reappear filled in if a later rebuild shows them.
    stageItem.setRightText(state);
    bloodItem.setRightText(blood);
    typeItem.setRightText(stage);
    // Null or empty inputs become "", so a missing record field clears the row instead of leaving
    // old text.
    dieaseContent.setText(TextUtils.isEmpty(disable)?"":disable);
    dialysisDate.setRightText(TextUtils.isEmpty(diseable_date)?"":diseable_date);
    willTransplantItem.setRightText(TextUtils.isEmpty(isTransplant)?"":isTransplant);
    dialysisWayItem.setRightText(TextUtils.isEmpty(dialysisway)?"":dialysisway);
    dialysisDurationItem.setRightText(TextUtils.isEmpty(dialysisDuration)?"":dialysisDuration);
    dialysisRegisterDateItem.setRightText(TextUtils.isEmpty(registerDate)?"":registerDate);
    bloodTransfusionItem.setRightText(TextUtils.isEmpty(bloodTransfusion)?"":bloodTransfusion);
    hepatitisitem.setRightText(TextUtils.isEmpty(hepatitis)?"":hepatitis);
    contactNameItem.setRightText(TextUtils.isEmpty(liasion)?"":liasion);
    contactPhoneItem.setRightText(TextUtils.isEmpty(contact)?"":contact);
    addressItem.setRightText(!TextUtils.isEmpty(address)?address:"");
    // Each branch compares the stage with getTypeList entries. A stage that matches none leaves
    // only the rows set in the first block, plus the two rows kept at their previous visibility.
    if (list.get(0).equals(state)) {
      //慢性肾脏病
      dieaseContainer.setVisibility(View.VISIBLE);
      dialysisDate.setVisibility(View.VISIBLE);
      typeItem.setVisibility(View.GONE);
      bloodTransfusionItem.setVisibility(View.VISIBLE);
      hepatitisitem.setVisibility(View.VISIBLE);
    } else if (list.get(1).equals(state)) {
      //慢性肾功能不全（尿毒症期）
      dieaseContainer.setVisibility(View.VISIBLE);
      dialysisDate.setVisibility(View.VISIBLE);
      willTransplantItem.setVisibility(View.VISIBLE);
      dialysisWayItem.setVisibility(View.VISIBLE);
      viewAdd.setVisibility(View.VISIBLE);
      operationListView.setVisibility(View.VISIBLE);
      typeItem.setVisibility(View.GONE);
      // The four contact and registration rows appear only for the exact text "是", the first
      // option in the transplant wish dialog.
      if("是".equals(isTransplant)){
        //有移植意愿时显示联系人、联系电话、地址和登记日期
        contactNameItem.setVisibility(View.VISIBLE);
        contactPhoneItem.setVisibility(View.VISIBLE);
        addressItem.setVisibility(View.VISIBLE);
        dialysisRegisterDateItem.setVisibility(View.VISIBLE);
      }else {
        dialysisRegisterDateItem.setVisibility(View.GONE);
        contactNameItem.setVisibility(View.GONE);
        contactPhoneItem.setVisibility(View.GONE);
        addressItem.setVisibility(View.GONE);
      }
      // The dialysis duration row needs a chosen way that is not "未透析". An empty way keeps it
      // hidden.
      if(!TextUtils.isEmpty(dialysisway)&&!"未透析".equals(dialysisway)){
        dialysisDurationItem.setVisibility(View.VISIBLE);
      }else {
        dialysisDurationItem.setVisibility(View.GONE);
      }

      bloodTransfusionItem.setVisibility(View.VISIBLE);
      hepatitisitem.setVisibility(View.VISIBLE);

    } else if (list.get(2).equals(state)) {
      //移植术后
      typeItem.setVisibility(View.VISIBLE);
      dieaseContainer.setVisibility(View.VISIBLE);
      dialysisDate.setVisibility(View.VISIBLE);

      viewAdd.setVisibility(View.VISIBLE);
      operationListView.setVisibility(View.VISIBLE);
      bloodTransfusionItem.setVisibility(View.VISIBLE);
      hepatitisitem.setVisibility(View.VISIBLE);
    } else if (list.get(3).equals(state)) {
      //亲属活体移植供者
      viewAdd.setVisibility(View.VISIBLE);
      typeItem.setVisibility(View.GONE);
      operationListView.setVisibility(View.VISIBLE);
      bloodTransfusionItem.setVisibility(View.GONE);
      hepatitisitem.setVisibility(View.GONE);
    } else {
      if (TextUtils.isEmpty(state)) {

      }
    }
  }

  @Override
  public String getLiaison() {
    return contactNameItem.getVisibility() == View.VISIBLE ? contactNameItem.getRightTextContent() : "";
  }

  @Override
  public String getContact() {
    return contactPhoneItem.getVisibility() == View.VISIBLE ? contactPhoneItem.getRightTextContent() : "";
  }

  @Override
  public String getCurrentAddress() {
    return addressItem.getVisibility() == View.VISIBLE ? addressItem.getRightTextContent() : "";
  }

  @Override
  public String getTransfusionHistory() {
    return bloodTransfusionItem.getVisibility() == View.VISIBLE ? bloodTransfusionItem.getRightTextContent() : "";
  }

  @Override
  public String getHepatitis() {
    return hepatitisitem.getVisibility() == View.VISIBLE ? hepatitisitem.getRightTextContent() : "";
  }

  /**
   * A single listener shared by every row, which dispatches on the clicked view's id.
   */
  private ClickProxy onClick = new ClickProxy(v -> {
    int id =v.getId();
    if(id == R.id.item_stage){
      showStageSelectDialog(stageItem.getRightTextContent());
    }else  if(id == R.id.item_diease_container){
      // Both paths reload the list from DBManager. When the row already has text, setSelect is
      // called with it after the dialog is shown.
      if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
        showAddDieaseDialog(DBManager.getInstance().getProtoData());
      } else {
        showAddDieaseDialog(DBManager.getInstance().getProtoData());
        typeSelectDialog.setSelect(dieaseContent.getText().toString());
      }
    } else if(id == R.id.item_blood){
      showBloodDialog();
    }else if(id == R.id.item_type){//移植类型
      // The transplant type picker writes its value straight to the row without a form rebuild.
      // That row is visible only for stage index 2.
      SingleWheelPicker.getInstance()
              .setTitle("移植类型")
              .setGravity(Gravity.BOTTOM)
              .setPlaySound(true)
              .setResource(com.valroza.wheelpicker.R.raw.picker_type)
              .setPickerListener((title, values) -> typeItem.setRightText(values[0]))
              .build()
              .show(getChildFragmentManager(), "移植类型");
    }else if(id == R.id.item_will_transplant){
      //是否有移植意愿
      showWillTypeDialog();
    }else if(id == R.id.item_blood_transfusion){
      //输血史
      showBloodTransfusionSelectDialog();
    }else if(id ==R.id.item_hepatitis){
      //乙丙肝
      showHepatitisDialogSelectDialog();
    }else if(id ==R.id.item_dialysis_way){
      //透析方式
      showDialtsisTypeSelectDialog();
    }else if(id ==R.id.dialysis_duration){
      //透析时间
      showDateSelectDialog(dialysisDurationItem.getRightTextContent());
    }else if(id ==R.id.dialysis_register_date){
      //国家cotrs系统登记日期
      showDateSelectDialog2(dialysisRegisterDateItem.getRightTextContent());
    }else if( id==R.id.item_disable_date){
      // Both paths open the onset date picker. When the disease text is non-empty and the disease
      // dialog has been created, setSelect is also called with that text.
      if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
        showSelectDateDialog();
      } else {
        showSelectDateDialog();
        if(typeSelectDialog!=null) {
          typeSelectDialog.setSelect(dieaseContent.getText().toString());
        }
      }
    }
  });

}
