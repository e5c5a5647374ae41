/*
 * Runs two medicine searches against the same service call, searchAddMedicne. They differ in
 * whether "type" = "3" is sent and in the response type parsed: loadData expects
 * CommonlyUsedMedicineBeanData, and loadDataAdd expects a List<AddMediniceBean>. Start, failure
 * and completion are only logged. On success the body goes straight to the matching view callback
 * without checking the code, so the view receives whatever body came back, including one from a
 * non-zero code.
 */
package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.bean.AddMediniceBean;
import com.valroza.quasarpatientproject.bean.CommonlyUsedMedicineBeanData;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.SearchMedicineView;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class SearchMedicinePresent extends BasePresenter<SearchMedicineView> {

    /**
     * 加载有结果数据
     */
    public void loadData(String content) {
        // These parameters are typed String to String, unlike the Object-valued maps of the other
        // presenters; createParams turns them into the request body.
        HashMap<String, String> singMap = new HashMap<>();
        // Only this search sends "type" = "3"; loadDataAdd sends just the search string.
        singMap.put("type", "3");
        singMap.put("str", content);
        RequestBody params = HttpModel.createParams(singMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().searchAddMedicne(params),
                new OnModelAcceptChangeListener<CommonlyUsedMedicineBeanData>() {
                    @Override
                    public void modelStart() {
                        LogUtil.e("DEBUG_LOG", "modelStart");
                    }

                    @Override
                    public void modelFail() {
                        LogUtil.e("DEBUG_LOG", "modelFail");
                    }

                    @Override
                    public void modelSucc(CommonlyUsedMedicineBeanData bean, String code) {
                        LogUtil.e("DEBUG_LOG", "清空消息:"+bean);
                        getView().onLoadDataSuccess(bean);
                    }

                    @Override
                    public void modelComplete() {
                        LogUtil.e("DEBUG_LOG", "modelComplete");
                    }
                });
    }

    /**
     * 加载是否搜到结果
     * @param content
     */
    public void loadDataAdd(String content) {
        // Identical to loadData except that "type" is omitted and the response is read as a list.
        HashMap<String, String> singMap = new HashMap<>();
        singMap.put("str", content);
        RequestBody params = HttpModel.createParams(singMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().searchAddMedicne(params),
                new OnModelAcceptChangeListener<List<AddMediniceBean>>() {
                    @Override
                    public void modelStart() {
                        LogUtil.e("DEBUG_LOG", "modelStart");
                    }

                    @Override
                    public void modelFail() {
                        LogUtil.e("DEBUG_LOG", "modelFail");
                    }

                    @Override
                    public void modelSucc(List<AddMediniceBean> bean, String code) {
                        LogUtil.e("DEBUG_LOG", "清空消息:"+bean);
                        getView().onLoadAddDataSuccess(bean);
                    }

                    @Override
                    public void modelComplete() {
                        LogUtil.e("DEBUG_LOG", "modelComplete");
                    }
                });
    }

}
