/*
 * Drives a medicine list screen: it builds a RecyclerView over a shared list, with a head spacer,
 * a foot spacer and an empty-state view, then fetches the patient's prescriptions and forwards
 * item taps to the attached view. initMedicineList must run before requestMedicineList, because
 * the response handler clears and refills the list and notifies the adapter created there. The
 * list handed to the adapter is also exposed through getMedicineBans, and the response handler
 * changes it in place, so both always see the same rows.
 */
package com.valroza.quasarpatientproject.presenter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.CurrentMedicineVerAdapter;
import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.quasarpatientproject.bean.MedicineBaseBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.CurrentMedicineView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrentMedicinePresenter extends BasePresenter<CurrentMedicineView> {

    /**
     * Read once in the constructor; its user id is sent as patient_id on every request.
     */
    private UserInfo userInfo;
    private List<CurrentMedicineBean> medicineBans;
    private RecyclerView recyclerView;
    private CurrentMedicineVerAdapter medicineVerAdapter;
    /**
     * Stored only so the adapter can query it through getIsChoose.
     */
    private boolean isChoose;

    public CurrentMedicinePresenter() {
        this.userInfo = DBManager.getInstance().getUserInfo();
    }


    /**
     * Needs an attached view, since getView().getContext() is used. Calling it again creates a new
     * list and adapter, so any list obtained earlier from getMedicineBans stops being updated.
     */
    public void initMedicineList(RecyclerView recyclerView, boolean isChoose) {
        this.recyclerView = recyclerView;
        this.isChoose = isChoose;
        medicineBans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        medicineVerAdapter = new CurrentMedicineVerAdapter(medicineBans);
        medicineVerAdapter.setPresenter(this);
        //添加顶部与底部的尾巴
        View footView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_list_bottom_view, null);
        // Head and foot use the same spacer layout and differ only in height: 20dp at the bottom,
        // 15dp at the top.
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(20)));
        medicineVerAdapter.addFoot(footView);

        View headView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_list_bottom_view, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(15)));
        medicineVerAdapter.addHead(headView);

        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_medicine_empty, null);
        medicineVerAdapter.setNullView(emptyView);

        recyclerView.setAdapter(medicineVerAdapter);

    }


    /**
     * Plain tap path: the view gets the whole list plus the tapped bean, and the position is not
     * used.
     */
    public void clickMedicineItem(CurrentMedicineBean bean, int position) {
        getView().goEditMedicine(medicineBans, bean);
    }

    public boolean getIsChoose() {
        return isChoose;
    }


    /**
     * Check path: the view gets the adapter and the position instead, so it can refresh that
     * single row.
     */
    public void clickMedicineItemCheck(CurrentMedicineBean bean, int position) {
        getView().goEditMedicine(medicineVerAdapter, bean, position);
    }

    public List<CurrentMedicineBean> getMedicineBans() {
        return medicineBans;
    }

    public void requestMedicineList(boolean isFirst) {
        Map<String, String> map = new HashMap<>();
        map.put("patient_id", userInfo.getUserId());
        // Keeps the first ten characters, e.g. a value shaped "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd". A shorter string throws StringIndexOutOfBoundsException.
        map.put("prescription_date", getDate().substring(0, 10));
        HttpModel.requestDataNew("https://patient-api.example/prescription/get", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Runs for any response code, before the code is checked.
                getView().changeAddBtnStyle(true);
                switch (code) {
                    case "0":
                        // Cleared before parsing, so if parsing throws, the list stays empty and
                        // the finally block shows the empty view.
                        medicineBans.clear();
                        try {
                            List<MedicineBaseBean> tempBeanList = GsonConvertUtil.getInstance().jsonConvertArray(MedicineBaseBean.class, jsonElement);
                            List<CurrentMedicineBean> tempCurrentList = new ArrayList<>();
                            for (int i = 0; i < tempBeanList.size(); i++) {
                                // Each server item is flattened: its nested prescription becomes
                                // the row, and the item's use_detail is copied onto it.
                                CurrentMedicineBean temp = tempBeanList.get(i).getPrescription();
                                temp.setUse_detail(tempBeanList.get(i).getUse_detail());
                                tempCurrentList.add(temp);
                            }
                            medicineBans.clear();
                            medicineBans.addAll(tempCurrentList);
                        } catch (Exception e) {
                            Log.e("s", e.getMessage());
                        } finally {
                            // In finally so the adapter refreshes on both success and parse
                            // failure.
                            medicineVerAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

            @Override
            public void onComplete() {
                // Dismisses the loading dialog shown in onStart.
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Only a first load switches the add button to the disabled style on error. A
                // refresh keeps whatever style the last response set.
                if (isFirst) {
                    getView().changeAddBtnStyle(false);
                }
            }

        });

    }


}
