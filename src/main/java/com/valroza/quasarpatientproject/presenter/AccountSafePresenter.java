/*
 * Presenter for the account security screen, which lists bound third-party accounts and binds or
 * unbinds them. initList wires a RecyclerView to an adapter over wxBindBeans. setListData with
 * type 0 refills that list in place. thirdBindInfo fetches the bindings and hands them to the
 * view's refreshThirdData. Bind and unbind post to the same endpoint with different user_type and
 * status values. A successful result shows a hint and calls thirdBindInfo again, so the bindings
 * are fetched again.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.ThirdAccountBindAdapter;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.AccountSafeView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountSafePresenter extends BaseUserInfoPresenter<AccountSafeView>{
    /**
     * The adapter holds this list by reference. setListData changes it in place instead of
     * replacing it, so notifyDataSetChanged sees the new rows.
     */
    private List<UserInfo.ThirdInfoBean> wxBindBeans = new ArrayList<>();
    private ThirdAccountBindAdapter wxBindAdapter;
    /**
     * Tapping a bound account asks the view to show the unbinding dialog for that entry.
     */
    private ThirdAccountBindAdapter.ItemClickListener itemClickListener = thridInfoBean -> getView().showUntyingDialog(thridInfoBean);

    /***
     * 界面初始化
     */
    public void initList(RecyclerView recyclerView){

        CrashLinearLayoutManager linearLayoutManager=new CrashLinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        wxBindAdapter=new ThirdAccountBindAdapter(wxBindBeans);
        wxBindAdapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(wxBindAdapter);

        // The adapter shows this placeholder while the list is empty. Tapping it calls
        // addNewAccount(0) on the view.
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_add_count_empty, recyclerView, false);
        wxBindAdapter.setNullView(emptyView);
        emptyView.setOnClickListener(view -> {getView().addNewAccount(0);});
    }

    /**
     * Parses the JSON object string passed as openid into a map and makes sure there is a "name"
     * key. Empty input, invalid JSON, or the text "null" (Gson returns null, so get throws and the
     * catch runs) all give {name: ""}. For example, {"open_id":"x"} becomes {open_id: x, name:
     * ""}. Gson parses JSON numbers in such a map as Double.
     */
    public Map<String, Object> getThirdDataInfo(String openid){
        if (TextUtils.isEmpty(openid)){
            Map<String, Object> mapTypes = new HashMap<>();
            mapTypes.put("name", "");
            return mapTypes;
        }
        Gson gson = new Gson();
        try {
            Map<String, Object> mapTypes = gson.fromJson(openid, Map.class);
            if (mapTypes.get("name") == null){
                mapTypes.put("name", "");
            }
            return mapTypes;
        } catch (Exception exception) {
            Map<String, Object> mapTypes = new HashMap<>();
            mapTypes.put("name", "");
            return mapTypes;
        }
    }

    /***
     * 绑定接口调用
     */
    public void thirdBindPhone(String third_type, Map mapTypes){
        // The phone number comes from the locally stored user, so a user record has to exist.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();

        // Binding starts from a new map, while unbinding starts from getRequestParams(). Bind
        // sends user_type "1" and status "1", and unbind sends "2" and "0".
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("phone", userInfo.getPhone());
        requestParams.put("user_type", "1");
        requestParams.put("third_type", third_type);
        // Keys missing from mapTypes are sent as null values. Its "name" is always present when
        // the map came from getThirdDataInfo.
        requestParams.put("open_id", mapTypes.get("open_id"));
        requestParams.put("u_id", mapTypes.get("u_id"));
        requestParams.put("status", "1");
        requestParams.put("regist", "1");
        requestParams.put("third_nick", mapTypes.get("name"));
        requestParams.put("third_icon", mapTypes.get("icon"));
        HttpModel.requestDataNew("https://service.example/user/thirdbind", requestParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String rspc) {

                // isBindPhone = true makes a success show hint 1 rather than 7.
                thirdBindResult(data, rspc, third_type, true);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /***
     *
     * 绑定结果
     */
    private void thirdBindResult(Object data, String rspc, String third_type, boolean isBindPhone){
        // Code "0" shows a success hint and calls thirdBindInfo again. Code "1001002" picks hint
        // 25, 26 or 27 for third_type "1", "2" or "3". Any other code or third_type does nothing,
        // and a null rspc throws in the string switch.
        switch (rspc) {
            case "0":
                if (isBindPhone) {
                    getView().showHintView(1);
                } else {
                    getView().showHintView(7);
                }
                thirdBindInfo();
                break;
            case "1001002":
                switch (third_type) {
                    case "1":
                        getView().showHintView(25);
                        break;

                    case "2":
                        getView().showHintView(26);
                        break;
                    case "3":
                        getView().showHintView(27);
                        break;
                }
                break;
        }
    }

    /***
     * 刷新绑定列表数据
     */
    public void setListData(int type, List<UserInfo.ThirdInfoBean> dataList){

        // Only type 0 is handled. initList must have run first, otherwise wxBindAdapter is null.
        if (type==0){
            wxBindBeans.clear();
            wxBindBeans.addAll(dataList);
            wxBindAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 解除绑定
     */
    public void thirdUnBind(String third_type, HashMap<String, Object> mapTypes){
        UserInfo userInfo = DBManager.getInstance().getUserInfo();

        // Unbinding sends the base request parameters along with the same account fields as
        // binding.
        HashMap<String, Object> requestParams = getRequestParams();
        requestParams.put("phone", userInfo.getPhone());
        requestParams.put("user_type", "2");
        requestParams.put("third_type", third_type);
        requestParams.put("open_id", mapTypes.get("open_id"));
        requestParams.put("u_id", mapTypes.get("u_id"));
        requestParams.put("status", "0");
        requestParams.put("regist", "1");
        requestParams.put("third_nick", mapTypes.get("name"));
        requestParams.put("third_icon", mapTypes.get("icon"));
        HttpModel.requestDataNew("https://service.example/user/thirdbind", requestParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String rspc) {

                thirdBindResult(data, rspc, third_type, false);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /***
     * 获取三方绑定信息
     */
    public void thirdBindInfo(){

        // Uses only the base request parameters; the result is not stored here but passed to the
        // view.
        HashMap<String, Object> requestParams = getRequestParams();
        HttpModel.requestDataNew("https://service.example/user/userThirdInfo", requestParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String rspc) {

                if ("0".equals(rspc)){
                    // Only response code "0" sends a list to the view; any other code leaves the
                    // current list shown.
                    List<UserInfo.ThirdInfoBean> dataList = GsonConvertUtil.getInstance().jsonConvertArray(UserInfo.ThirdInfoBean.class, data);

                    getView().refreshThirdData(dataList);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
