/*
 * Backs the review-reminder list. initList wires a RecyclerView to an adapter over this
 * presenter's own beans list, and requestReviewHis fetches the reminders for a patient and
 * replaces that list's contents. initList must run before a successful response arrives, because
 * onNext uses the adapter it creates. Tapping a row passes its ReviewHintBean to the view's
 * doctor-detail navigation.
 */
package com.valroza.quasarpatientproject.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.ReviewHintAdapter;
import com.valroza.quasarpatientproject.bean.ReviewHintBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ReviewHintView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewHintPresenter extends BasePresenter<ReviewHintView> {

    /**
     * This one list instance is given to the adapter and is only changed in place (clear and
     * addAll), so the adapter keeps seeing the current data.
     */
    private List<ReviewHintBean> beans = new ArrayList<>();
    private ReviewHintAdapter adapter;


    /**
     * 初始化列表
     * @param recyclerView
     */
    public void initList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        recyclerView.setAdapter(adapter = new ReviewHintAdapter(beans));
        // The view is inflated against recyclerView for its layout params but not attached,
        // because the adapter owns it as the empty view.
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_review_empty, recyclerView, false);
        adapter.setNullView(emptyView);
        //添加列表底部间距
        View footView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_list_bottom_view, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(20));
        footView.setLayoutParams(params);
        adapter.addFoot(footView);
        adapter.setClickListener((item, position, extra) ->{
            // The cast assumes every clickable item is a ReviewHintBean.
            ReviewHintBean reviewHintBean = (ReviewHintBean) item;
            getView().goDoctorDetail(reviewHintBean);

        });
    }

    /**
     * 获取复查历史
     * @param patientId
     */
    public void requestReviewHis(String patientId) {
        // Starts from the base presenter's request parameters and adds patient_id.
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", patientId);
        HttpModel.requestDataNew("https://api.patient.example/patient/getRemind", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement responseBean, String code) {
                // Any code other than "0" leaves the current list and adapter untouched.
                if ("0".equals(code)){
                    List<ReviewHintBean> msgBean = GsonConvertUtil.getInstance().jsonConvertArray(ReviewHintBean.class, responseBean);
                    beans.clear();
                    beans.addAll(msgBean);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
