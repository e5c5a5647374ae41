/*
 * Shows incoming relation requests in a RecyclerView and lets the user approve or refuse each one.
 * initList attaches an adapter over friendBeans and wires itemClickListener. requestDatas fetches
 * the list, keeps entries whose user_type is "1" or "2", sorts them newest first and refills
 * friendBeans in place. A click picks one of the two changeRelationType overloads by the bean's
 * type; each posts a status to the relation endpoint and then calls requestDatas(false) to reload.
 * initList must run before any request, because the onNext callbacks notify friendAdapter.
 */
package com.valroza.quasarpatientproject.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.ToPassFriendAdapter;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.bean.ToPassFriendBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ToPassFriendView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToPassFriendPresenter extends BasePresenter<ToPassFriendView> {
    private ToPassFriendAdapter friendAdapter;
    /**
     * Never reassigned. requestDatas clears and refills this same instance, so the list handed to
     * the adapter in initList stays the one that gets updated.
     */
    private List<ToPassFriendBean> friendBeans=new ArrayList<>();


    public void initList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        // Until this line runs, friendAdapter is null, and requestDatas' notifyDataSetChanged
        // depends on it.
        friendAdapter=new ToPassFriendAdapter(friendBeans);

        // Inflated against the RecyclerView so it gets proper layout params, but with attachToRoot
        // false so it is not added as a child; the adapter receives it through setNullView.
        View nullView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_empty, recyclerView, false);
        friendAdapter.setNullView(nullView);
        recyclerView.setAdapter(friendAdapter);
        friendAdapter.setItemListener(itemClickListener);
    }

    /**
     * isShowLoading only decides whether onStart opens the dialog, and onComplete cancels loading
     * either way. Reloads triggered after a relation change pass false. The request itself sends
     * an empty parameter map.
     */
    public void requestDatas(boolean isShowLoading) {
        OnHttpChangeListener<JsonElement> changeListener=new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                if (isShowLoading){
                    LoadingManager.showAutoDismissDialog(getView().getContext());
                }
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // Any status other than "0" leaves the current list and adapter untouched.
                if ("0".equals(status)){
                    List<ToPassFriendBean> bean=new ArrayList<>();
                    List<PatientInfoBean> friendInfoBeans= GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class,data);
                    for (PatientInfoBean infoBean:friendInfoBeans){
                        // user_type "1" becomes type 1 and "2" becomes type 0; any other user_type
                        // is dropped. The type later decides which changeRelationType overload a
                        // click calls. update_datetime is copied as the sort key.
                        if (infoBean.getUser_type().equals("1")) {
                            ToPassFriendBean toPassFriendBean = new ToPassFriendBean();
                            toPassFriendBean.setOtherData(infoBean);
                            toPassFriendBean.setSubmit_datetime(infoBean.getUpdate_datetime());
                            toPassFriendBean.setType(1);
                            bean.add(toPassFriendBean);

                        }else {
                            if (infoBean.getUser_type().equals("2")) {
                                ToPassFriendBean toPassFriendBean = new ToPassFriendBean();
                                toPassFriendBean.setOtherData(infoBean);
                                toPassFriendBean.setSubmit_datetime(infoBean.getUpdate_datetime());
                                toPassFriendBean.setType(0);
                                bean.add(toPassFriendBean);
                            }
                        }
                    }
                    // newest first
                    Collections.sort(bean, (o1, o2) -> {
                        // Both strings are parsed with the same pattern. A later timestamp returns
                        // -1 and so sorts first: for times 2000 and 1000, o1=2000 gives -1. Ties
                        // return 0, and because Collections.sort is stable, tied entries keep the
                        // server's order.
                        long time1 = DateUtil.str2TimeStemp(o1.getSubmit_datetime(), "yyyy-MM-dd HH:mm:ss");
                        long time2 = DateUtil.str2TimeStemp(o2.getSubmit_datetime(), "yyyy-MM-dd HH:mm:ss");
                        if (time1 == time2) {
                            return 0;
                        }

                        if (time1 < time2) {
                            return 1;
                        }

                        if (time1 > time2) {
                            return -1;
                        }

                        return 0;
                    });
                    // The shared list is swapped only after the new list is fully built and
                    // sorted, so the adapter never sees a partial result.
                    friendBeans.clear();
                    friendBeans.addAll(bean);
                    friendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }


        };
        HttpModel.requestDataNew("https://api.example/user/getNewFriends",new HashMap<>(),changeListener);
    }

    /**
     * Overload for type-0 entries. It sends the logged-in user's id from the local DB, the friend
     * id and the new status. Its onNext reloads and shows a hint whatever status the server
     * returns.
     */
    public void changeRelationType(String type,String friendId) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String,String> params=new HashMap<>();
        params.put("user_id", userInfo.getUserId());
        params.put("friend_id",friendId);
        params.put("status", type);

        OnHttpChangeListener<JsonElement> changeListener=new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                requestDatas(false);
                // Type "2" shows the refused hint and "1" the approved hint; any other type shows
                // no hint but the list is still reloaded.
                if ("2".equals(type)){
                    getView().showTextHint("已拒绝");
                }else if ("1".equals(type)){
                    getView().showTextHint("已通过");
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        };

        HttpModel.requestDataNew("https://api.example/user/relation",params,changeListener);
    }

    /**
     * Overload for type-1 entries. It sends the bean's friend_id, the status and a content message
     * formatted from refuse_msg with the current user's real name, and no user_id. The reload and
     * hint happen only when the reply status is "0".
     */
    public void changeRelationType(String type,PatientInfoBean infoBean) {
        Map<String,String> params=new HashMap<>();
        params.put("friend_id",infoBean.getFriend_id());
        params.put("status",type);
        params.put("content", BaseApplication.instance.getString(R.string.refuse_msg,DBManager.getInstance().getUserInfo().getReal_name()));
        OnHttpChangeListener<JsonElement> changeListener=new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());

            }

            @Override
            public void onNext(JsonElement data, String status) {
                if ("0".equals(status)){
                    requestDatas(false);
                    if ("2".equals(type)){
                        getView().showTextHint("已拒绝");
                    }else if ("1".equals(type)){
                        getView().showTextHint("已通过");
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        };

        HttpModel.requestDataNew("https://api.example/user/relation",params,changeListener);
    }


    /**
     * args[0] is the clicked action and must be present. Action "2" sends status "1" and action
     * "1" sends status "2". Type-0 beans pass their patient id; type-1 beans pass the whole
     * PatientInfoBean. Any other action or type does nothing.
     */
    private ListItemClickListener itemClickListener=new ListItemClickListener() {
        @Override
        public void onItemClick(Object data, int position, String... args) {
            String type =args[0];
            ToPassFriendBean bean= (ToPassFriendBean) data;
            if (bean.getType()==0){
                PatientInfoBean infoBean=(PatientInfoBean)bean.getOtherData();

                switch (type){
                    case "2":
                        changeRelationType("1",infoBean.getPatient_id());
                        break;
                    case "1":
                        changeRelationType("2",infoBean.getPatient_id());
                        break;
                }
            }else {
                if (1==bean.getType()){
                    PatientInfoBean infoBean=(PatientInfoBean)bean.getOtherData();

                    switch (type){
                        case "2":
                            changeRelationType("1",infoBean);
                            break;
                        case "1":
                            changeRelationType("2",infoBean);
                            break;
                    }
                }
            }

        }
    };



}
