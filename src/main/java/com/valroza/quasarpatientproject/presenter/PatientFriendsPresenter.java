/*
 * Presenter for a friend picker used to forward a name card and to change friend relations.
 * initList stores the forward target id and type plus the host activity, and binds the adapter to
 * infoBeans. requestMinePatient loads every friend into allInfoBeans and sorts them by pinyin.
 * showCheckData then builds the letter index bar from that master list, and showSuccessPatient
 * copies the matching rows into infoBeans, the list the adapter shows. searchKeyPatient reruns
 * both with a search key. Clicking a row opens a confirm dialog that sends the card.
 * changeRelationType posts a new status and reloads the list.
 */
package com.valroza.quasarpatientproject.presenter;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.InstantMessenger;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.PatientFriendsAdapter;
import com.valroza.quasarpatientproject.bean.ForwardAvatarBean;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.callback.ClickPatientItemListener;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.callback.UserImgAsyncTask;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PatientMineView;
import com.valroza.quasarpatientproject.widget.ContactBar;
import com.valroza.quasarpatientproject.widget.dialog.ForwardDialog;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

public class PatientFriendsPresenter extends BasePresenter<PatientMineView> {

    private RecyclerView recyclerView;
    private PatientFriendsAdapter adapter,topAdapter;
    private View footView;

    private List<PatientInfoBean> allInfoBeans = new ArrayList<>();

    private UserInfo userInfo = DBManager.getInstance().getUserInfo();

    private List<PatientInfoBean> infoBeans = new ArrayList<>();
    private List<PatientInfoBean> topInfoBeans = new ArrayList<>();

    /**
     * Kept from initList so the success callback of sendForwardCard can finish the screen.
     */
    private Activity activity;

    public void initList(RecyclerView recyclerView, ContactBar contactBar,String id,String type,Activity activity) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.forwardId = id;
        this.forwardType = type;
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        // This fresh list is what the adapter holds. Later code only clears and refills it;
        // reassigning it would detach the adapter.
        infoBeans = new ArrayList<>();
        recyclerView.setAdapter(adapter = new PatientFriendsAdapter(infoBeans));
        // Starts with no footer, because no friends are loaded yet.
        setFooterData(0);
        adapter.setContactBar(getView().getContactBar());
        adapter.setItemListener(itemListener);
        List<String> letterList = new ArrayList<>();
        // The letter bar starts empty until showCheckData fills it after loading.
        getView().getContactBar().setLetter(letterList);
    }

    /**
     * Existing footers are removed in both branches, so at most one footer exists. For a count of
     * 5 the footer reads "5位好友"; zero or a negative count leaves no footer.
     */
    private void setFooterData(int count) {
        if (count <= 0){
            adapter.removeAllFoot();
        }else {
            adapter.removeAllFoot();
            footView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_mine_patient_bottom, recyclerView, false);
            adapter.addFoot(footView);
            ((TextView) footView.findViewById(R.id.tv_count_patient)).setText(count +"位好友");
        }
    }

    /**
     * forwardId becomes the sole recipient in user_array when a card is sent; forwardType goes
     * into the dialog header avatar.
     */
    private String forwardId,forwardType;
    private ClickPatientItemListener itemListener = new ClickPatientItemListener() {
        @Override
        public void onItemClick(PatientInfoBean item, int position) {
            // The second argument selects the action: 2 does nothing, 3 posts status "2", 4 posts
            // status "1", and any other value opens the forward confirmation dialog.
            switch (position){
                case 2:
                    break;
                case 3:
                    changeRelationType("2",item.getPatient_id());
                    break;
                case 4:
                    changeRelationType("1",item.getPatient_id());
                    break;
                default:

                    ForwardDialog dialog = new ForwardDialog(getView().getContext());
                    dialog.setText(item.getPatient_name());
                    dialog.addHeaderItem(new ForwardAvatarBean(forwardType,item.getAllIcon()));
                    dialog.setClickListener(position1 -> {
                        // Button 0 only dismisses the dialog; any other button sends the card for
                        // this row, then dismisses.
                        if(position1 == 0){
                            dialog.cancel();
                        }else {
                            sendForwardCard(item);
                            dialog.cancel();
                        }
                    });
                    dialog.show();

                    break;
            }
        }

        @Override
        public void onItemLongClick(PatientInfoBean item) {

        }
    };

    private ListItemClickListener topItemClickListener = (item, position, args) -> {
        // args[0] "1" posts status "22", which carries a refusal message, and "2" posts status
        // "2"; any other value is ignored.
        switch (args[0]){
            case "1":
                changeRelationType("22",((PatientInfoBean)item).getPatient_id());
                break;
            case "2":
                changeRelationType("2",((PatientInfoBean)item).getPatient_id());
                break;
        }
    };

    public void sendForwardCard(PatientInfoBean infoBean){

        Map<String, Object> params = new HashMap<>();

        List<String> list = new ArrayList<>();
        // Only one target is ever added, so the comma-joined user_array holds just forwardId.
        list.add(forwardId);

        MsgContent.MessagesBean.MsgItemBean itemBean = new MsgContent.MessagesBean.MsgItemBean();
        Map<String,Object> jsonMessageMap = new HashMap<>();
        jsonMessageMap.put("user_name",infoBean.getReal_name());
        jsonMessageMap.put("user_type",infoBean.getUser_type());
        jsonMessageMap.put("user_icon",infoBean.getIcon());
        jsonMessageMap.put("user_id",infoBean.getFriend_id());
        jsonMessageMap.put("user_sub",infoBean.getHospital());
        // The card fields are nested as a JSON string inside the message item, which is typed
        // "nameCard".
        itemBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(jsonMessageMap));
        itemBean.setMessage_type("nameCard");
        itemBean.setMessage("[个人名片]");
        String json = GsonConvertUtil.getInstance().beanConvertJson(itemBean);

        // The item is serialized to JSON and parsed back into a Map so that its fields become
        // top-level request parameters next to client_id and user_array.
        params.putAll(new Gson().fromJson(json,Map.class));
        params.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        params.put("user_array",StringUtils.INSTANCE.listToString(list,','));
        RequestBody requestBody = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().postManyMassage(requestBody), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String data, String code) {
                // On success the chat screen is notified through InstantMessenger, the loading
                // dialog closes and the picker activity finishes.
                InstantMessenger.get().with("ChatActivity").postValue("DoctorFriendPresenter名片已发送");
                LoadingManager.calcelLoading();
                getActivity().finish();
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG","modelStart");
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG","modelComplete");
                LoadingManager.calcelLoading();
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG","modelFail");
            }
        });
    }

    /**
     * This finds the first displayed row whose letter equals s. If none matches, position stays 0.
     */
    public void barScroll(String s) {
        int position = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        for (PatientInfoBean user : infoBeans) {
            if (user.getLetter().equals(s)) {
                position = infoBeans.indexOf(user);
                break;
            }
        }
        // If the target is already the first visible item, nothing moves.
        if (((LinearLayoutManager) (layoutManager)).findFirstVisibleItemPosition() == position) return;
        // A non-idle scroll (state 0 is SCROLL_STATE_IDLE) is interrupted with a synthetic
        // ACTION_CANCEL touch before jumping.
        if (recyclerView.getScrollState() != 0)
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        ((LinearLayoutManager) (layoutManager)).scrollToPositionWithOffset(position +1, 0);
    }

    public void requestMinePatient(){
        HashMap<String, Object> params = new HashMap<>();
        // Friends are requested with type "2".
        params.put("type", "2");
        HttpModel.requestDataNew("https://api.server.example/user/getAllFriends", params, (data, code) -> {
            if ("0".equals(code)) {
                JsonObject object = data.getAsJsonObject();
                JsonArray array = object.getAsJsonArray("datas");
                // Both lists are cleared before the null check, so a response without "datas"
                // leaves an empty list.
                infoBeans.clear();
                allInfoBeans.clear();
                if (array != null){
                    List<PatientInfoBean> infoBeans = GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class, array);
                    allInfoBeans.addAll(infoBeans);
                    sortPatientData(allInfoBeans);
                }
                // An empty key rebuilds the full letter index and shows every loaded friend.
                showCheckData("");
                showSuccessPatient("");
                List<UserImg> images = new ArrayList<>();
                // Here infoBeans is the field, because the converted list above is out of scope.
                // It holds the rows just shown, which is one blank placeholder bean when no
                // friends came back.
                for (PatientInfoBean info : infoBeans) {
                    UserImg image = new UserImg();
                    image.setSex(info.getSex());
                    image.setReal_name(info.getReal_name());
                    image.setIcon(info.getIcon());
                    image.setDoctor_id(info.getDoctor_id());
                    images.add(image);
                }
                // Icon records for the shown rows are handed to UserImgAsyncTask.
                new UserImgAsyncTask().execute(images);
            }
        });
    }

    /**
     * Only beans with isFriends true, whose patient name contains the key, add a letter. Letters
     * are unique and follow the sorted order of allInfoBeans.
     */
    private void showCheckData(String key) {
        List<String> letterList = new ArrayList<>();
        for (PatientInfoBean user : allInfoBeans) {
            if (user.isFriends() && (TextUtils.isEmpty(key) || user.getPatient_name().contains(key)))
             {
                if (letterList.indexOf(user.getLetter()) < 0) {
                    letterList.add(user.getLetter());
                }
            }
        }
        getView().getContactBar().setLetter(letterList);
    }

    public void showSuccessPatient(String key) {
        List<PatientInfoBean> users = new ArrayList<>();
        for (PatientInfoBean user : allInfoBeans) {
            // Rows are matched on real name with no isFriends filter, so this list can include
            // entries the letter index omits.
            if (TextUtils.isEmpty(key) || user.getReal_name().contains(key)) {
                users.add(user);
            }
        }

        infoBeans.clear();
        // An empty result inserts one blank bean so the list still has a row. The footer count
        // appears only for an unfiltered, non-empty list: 12 friends with an empty key show
        // "12位好友", while a key matching 3 shows 3 rows and no footer.
        if (users.size() == 0) {
            infoBeans.add(new PatientInfoBean());
            if (TextUtils.isEmpty(key)) {
                setFooterData(0);
            } else {
                setFooterData(0);
            }
        } else {
            infoBeans.addAll(users);
            if (TextUtils.isEmpty(key)) {
                setFooterData(infoBeans.size());
            } else {
                setFooterData(0);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Each bean gets its full pinyin and a first-letter key, then the list is sorted in place with
     * an English Collator on the full pinyin. charAt(0) requires getPingYin to return a non-empty
     * string.
     */
    public void sortPatientData(List<PatientInfoBean> beans) {
        for (PatientInfoBean bean : beans) {
            bean.setAllLetter(PinYinUtil.getPingYin(bean.getReal_name()));
            String pinYin = bean.getAllLetter();
            bean.setLetter(pinYin.charAt(0) + "");
        }
        Collections.sort(beans, (o1, o2) -> Collator.getInstance(Locale.ENGLISH).compare(o1.getAllLetter(), o2.getAllLetter()));
    }

    /**
     * The index is rebuilt before the rows so the bar and the list use the same key.
     */
    public void searchKeyPatient(String key) {
        showCheckData(key);
        showSuccessPatient(key);
    }


    public void changeRelationType(String status,String friend_id){
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String,Object> params = new HashMap<>();
        params.put("user_id", userInfo.getUserId());
        params.put("friend_id", friend_id);
        // Only status "22" carries a message, the refuse_msg string formatted with the current
        // user's real name; other statuses send an empty message.
        if ("22".equals(status)){
            params.put("relation_message", BaseApplication.instance.getString(R.string.refuse_msg,DBManager.getInstance().getUserInfo().getReal_name()));
        }else {
            params.put("relation_message","");
        }
        params.put("status", status);
        HttpModel.requestData("https://api.server.example/user/relation", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String msg) {
                // Any successful change reloads the whole friend list. Statuses "2" and "1" also
                // refresh the view's new-friend data.
                requestMinePatient();
                if ("2".equals(status))
                    getView().refreshNewFriend();
                else if ("1".equals(status))
                    getView().refreshNewFriend();
            }

            @Override
            public void onComplete() {
                // This closes the loading dialog shown in onStart.
                LoadingManager.calcelLoading();
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }
}
