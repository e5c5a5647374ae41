/*
 * Drives a screen that edits a list of operation records for the logged-in user, shown in a
 * RecyclerView built over the operationBeans list. initOperationList must run first, because it
 * sets recyclerView and operationBeans, and every other method uses them. The list is changed in
 * place and the adapter is then notified. showInitOperationData loads server records into both the
 * editable list and the netBeans snapshot. clickSubmitData checks each row in order and stops at
 * the first bad field with a hint; saveOperationInfo then posts the rows, plus any snapshot record
 * no longer in the list, marked status "0". Doctor choice goes out through selectDoctor and comes
 * back through showSelectDoctor.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.activity.OperationDoctorActivity;
import com.valroza.quasarpatientproject.adapter.PerfectOperationListAdapter;
import com.valroza.quasarpatientproject.bean.DoctorBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PerfectMoreOperationView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.OperationBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 完善多的手术
 */
public class PerfectMoreOperationPresenter extends BasePresenter<PerfectMoreOperationView> {
    /**
     * Set in initOperationList. setHospitalId casts its adapter to PerfectOperationListAdapter, so
     * the adapter must stay of that type.
     */
    private RecyclerView recyclerView;
    /**
     * Rows to edit. It is created once in initOperationList, and later clear, addAll and remove
     * calls change it in place rather than replacing it.
     */
    private List<OperationBean> operationBeans;
    //网络返回的数据
    private List<OperationBean> netBeans = new ArrayList<>();

    /**
     * 设置手术信息列表
     */
    public void initOperationList(RecyclerView recyclerView,FragmentManager fragmentManager) {
        this.recyclerView = recyclerView;
        // Starts with one empty record so the screen shows a single blank row before any server
        // data arrives.
        operationBeans = new ArrayList<>();
        operationBeans.add(new OperationBean());
        PerfectOperationListAdapter operationListAdapter = new PerfectOperationListAdapter(operationBeans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        recyclerView.setAdapter(operationListAdapter);
        operationListAdapter.setPresenter(this);
        operationListAdapter.setFragmentManager(fragmentManager);
    }


    /**
     * Expects at least three fields: index 1 holds an ID number and index 2 a phone number. Empty
     * fields pass. On the first failure, if isUpdateUI is true, the two other fields are locked
     * with setNotEdit, a hint is shown and false is returned.
     */
    public boolean verifyData(boolean isUpdateUI,EditText...editText){
        // A non-empty ID value must pass PatternUtil.isIDNumber. Both length branches apply that
        // same test.
        if (!TextUtils.isEmpty(editText[1].getText().toString())) {
            if (editText[1].getText().toString().length() == 18) {
                if (!PatternUtil.isIDNumber(editText[1].getText().toString())) {
                    if(isUpdateUI){
                        setNotEdit(editText[0],editText[2]);
                    }
                    getView().showTextHint("身份证号码格式不正确");
                    return false;
                }
            } else {
                if (!PatternUtil.isIDNumber(editText[1].getText().toString())) {
                    if(isUpdateUI){
                        setNotEdit(editText[0],editText[2]);
                    }
                    getView().showTextHint("身份证号码格式不正确");
                    return false;
                }
            }
        }

        if (!TextUtils.isEmpty(editText[2].getText().toString())) {
            if (!PatternUtil.isPhoneNum(editText[2].getText().toString())) {
                if(isUpdateUI){
                    setNotEdit(editText[0],editText[1]);
                }
                getView().showTextHint("请输入正确手机号");
                return false;
            }
        }

        // Reached only when both checks pass, so all three fields are unlocked again.
        setEdit(editText[0],editText[1],editText[2]);
        return true;
    }

    /**
     * Clearing the cursor and both focus flags stops the field taking focus by key or by touch.
     */
    public void setNotEdit(EditText...editText){
        for(int i = 0;i < editText.length;i++){
            editText[i].setCursorVisible(false);
            editText[i].setFocusable(false);
            editText[i].setFocusableInTouchMode(false);
        }
    }

    public void setEdit(EditText...editText){
        for(int i = 0;i < editText.length;i++){
            editText[i].setCursorVisible(true);
            editText[i].setFocusable(true);
            editText[i].setFocusableInTouchMode(true);
        }
    }

    /**
     * position indexes the adapter's data list. A value outside it throws
     * IndexOutOfBoundsException.
     */
    public void setHospitalId(String hospitalId,int position){
        ((PerfectOperationListAdapter)recyclerView.getAdapter()).getData().get(position).setHospital_id(hospitalId);
    }

    /**
     * 选择手术医生、上级医生
     * @param doctorId
     */
    public void selectDoctor(int doctorId,int position){
        // doctorId acts as a selector: 0 picks the operating-doctor type, and any other value the
        // supervisor type. The row position goes along with request code
        // SELECT_DOCTOR_MORE_OPERATION, and showSelectDoctor takes the same doctorId and position
        // pair.
        Intent intent = new Intent(getView().getContext(), OperationDoctorActivity.class);
        if(doctorId == 0){//手术医生(SELCT_DOCTOR_OPERATION_TYPE)
            intent.putExtra("SELCT_DOCTOR_TYPE","SELCT_DOCTOR_OPERATION_TYPE");
            intent.putExtra("SELCT_DOCTOR_POSITION",position);
            intent.putExtra("SELCT_DOCTOR_ID",operationBeans.get(position).getSuprevisor_doctor_id());
        }else{//上级医生(SELCT_DOCTOR_SUPREVISOR_TYPE)
            intent.putExtra("SELCT_DOCTOR_TYPE","SELCT_DOCTOR_SUPREVISOR_TYPE");
            intent.putExtra("SELCT_DOCTOR_POSITION",position);
            intent.putExtra("SELCT_DOCTOR_ID",operationBeans.get(position).getOperation_doctor_id());
        }
        getView().goNextResult(intent, AppConstants.IntentConstants.SELECT_DOCTOR_MORE_OPERATION);
    }

    /**
     * 显示手术医生
     * @param doctorId
     * @param bean
     */
    public void showSelectDoctor(int doctorId,DoctorBean bean,int position) {
        // Writes both the id and the real name to the chosen row, then redraws only that row.
        if (doctorId == 0) {
            operationBeans.get(position).setOperation_doctor_id(bean.getDoctor_id());
            operationBeans.get(position).setOperation_doctor_name(bean.getReal_name());
        } else {
            operationBeans.get(position).setSuprevisor_doctor_id(bean.getDoctor_id());
            operationBeans.get(position).setSuprevisor_doctor_name(bean.getReal_name());
        }
        recyclerView.getAdapter().notifyItemChanged(position);
    }

    /**
     * 删除手术信息
     * @param bean
     * @param position
     */
    public void deleteOperation(OperationBean bean,int position){
        // Deletion takes two steps: this only shows the confirm dialog, and deleteOperationData
        // does the removal.
        getView().showDeleteOperationDialog(bean,position);
    }

    public void deleteOperationData(OperationBean bean,int position){
        // Once removed here, a record that came from the server is missing from operationBeans but
        // still in netBeans, so saveOperationInfo sends it with status "0".
        operationBeans.remove(position);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 添加新的手术信息记录
     * @param position
     */
    public void addNewOperationData(int position) {
        // The new row is always appended at the end. The scroll target is the position the caller
        // passes.
        operationBeans.add(operationBeans.size(), new OperationBean());
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(position);
    }


    public void showInitOperationData(List<OperationBean> operationBeans){
        // Both lists receive their own copy of the server records. A later remove on
        // operationBeans therefore leaves netBeans whole for spotting deletions.
        netBeans.clear();
        netBeans.addAll(operationBeans);
        this.operationBeans.clear();
        this.operationBeans.addAll(operationBeans);

        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * All rows must pass before anything is sent. The first empty required field or failed check
     * shows one hint and returns, with no request made.
     */
    public void clickSubmitData(){
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        for(int i = 0; i < operationBeans.size() ;i++){
            OperationBean operationBean = operationBeans.get(i);
            if (TextUtils.isEmpty(operationBean.getPatient_type())) {
                getView().showTextHint("请选择供受体");
                return;
            }

            if (TextUtils.isEmpty(operationBean.getTransplant_type())) {
                getView().showTextHint("请选择移植类型");
                return;
            }

            if (TextUtils.isEmpty(operationBean.getSource_type())) {
                getView().showTextHint("请选择器官来源");
                return;
            }

            if (TextUtils.isEmpty(operationBean.getOperation_date())) {
                getView().showTextHint("请选择手术日期");
                return;
            }

            // Compares the first 10 characters of the operation date and the birthday. Any
            // exception, such as a null birthday or a shorter string, is caught and the check is
            // skipped.
            try{
                String opertionDate = operationBean.getOperation_date();
                String birthday = userInfo.getBirthday();
                if(!DateUtil.compareIsBig(opertionDate.substring(0,10),birthday.substring(0,10))){
                    getView().showTextHint("手术日期不能早于出生日期");
                    return;
                }
            }catch (Exception e){}

            // Donor details are required when the row's type is donor, or when it is not a donor
            // and source_type is "2". The other presenter sends "2" for a living related source.
            if (operationBean.getPatientTypeStr().equals("供体")||(!operationBean.getPatientTypeStr().equals("供体")&&"2".equals(operationBean.getSource_type()))) {

                if (TextUtils.isEmpty(operationBean.getKinship_name())) {
                    getView().showTextHint("请填写供者姓名");
                    return;
                }

                if (!PatternUtil.isIDNumber(operationBean.getKinship_idcard())) {
                    if (!PatternUtil.isIDNumber(operationBean.getKinship_idcard())) {
                        getView().showTextHint("请输入正确身份证号");
                        return;
                    }
                }

                // The donor's ID number must differ from the user's own ID card.
                if (operationBean.getKinship_idcard().equals(userInfo.getId_card())) {
                    getView().showTextHint("供受者身份证号不能相同");
                    return;
                }

                if (TextUtils.isEmpty(operationBean.getKinship_relation())) {
                    getView().showTextHint("请选择与受者的关系");
                    return;
                }

                if (!PatternUtil.isPhoneNum(operationBean.getKinship_phone())) {
                    getView().showTextHint("请输入正确手机号");
                    return;
                }
            }

            // The create time is set only once, when it is empty. The update time is stamped on
            // every submit.
            if(TextUtils.isEmpty(operationBeans.get(i).getCreate_datetime())){
                operationBeans.get(i).setCreate_datetime(CalendarUtil.getTime());
            }
            operationBeans.get(i).setUpdate_datetime(CalendarUtil.getTime());
        }

        saveOperationInfo(operationBeans);
    }

    /**
     * Every row currently in the field is marked status "1" with the user's id. The request
     * carries user_id, user_type "2" and patient_operation_info.
     */
    public void saveOperationInfo(List<OperationBean> operationBeans) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        map.put("user_type", "2");

        for(OperationBean bean:this.operationBeans){
            bean.setStatus("1");
            bean.setPatient_id(DBManager.getInstance().getUserInfo().getUserId());
        }

        // A copy, so that adding deleted records for sending does not add them to the rows on
        // screen.
        List<OperationBean> submitBeans = new ArrayList<>(operationBeans);
        // Records are matched by getId. Example: the snapshot holds A and B, and the user deleted
        // B and added C. The request then carries A and C with status "1" and B with status "0".
        for(OperationBean operationBean: netBeans){//判断删除的输入框数据
            boolean isHave = false;
            for(OperationBean operationBean1:this.operationBeans){
                if(operationBean.getId().equals(operationBean1.getId())){
                    isHave = true;
                    break;
                }
            }

            if(!isHave){//本地已删除的记录, 以状态0一并提交
                operationBean.setStatus("0");
                operationBean.setPatient_id(DBManager.getInstance().getUserInfo().getUserId());
                submitBeans.add(operationBean);
            }
        }

        map.put("patient_operation_info", submitBeans);

        HttpModel.requestData("https://patient-service.example/user/postinfoall", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The loading dialog is opened here and closed in onComplete. A resultCode of "0"
                // means success, and any other code shows hint view 6.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement o , String resultCode) {
                if("0".equals(resultCode)){
                    getView().submitSuccess();
                }else{
                    getView().showHintView(6);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

        });
    }
}
