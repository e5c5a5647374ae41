/*
 * Presenter for the user's friend list screen. It fetches all friends, sorts them by the pinyin of
 * each patient name, and keeps the full result in allInfoBeans. From that it rebuilds two things:
 * the shown list infoBeans, holding only entries flagged as friends and optionally filtered by a
 * name fragment, and the letter index on the ContactBar. A header row holds a second list of
 * pending friend requests. Taps in either list open chat, profile or advisory screens, or post a
 * relation status change. initList must run first, because every later method uses the adapter,
 * recyclerView or topRecycler it sets up.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;
import com.valroza.quasarpatientproject.activity.ToPassFriendActivity;
import com.valroza.quasarpatientproject.adapter.PatientMineAdapter;
import com.valroza.quasarpatientproject.adapter.PatientMineTopAdapter;
import com.valroza.quasarpatientproject.bean.PatientBaseBean;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.bean.ToPassFriendBean;
import com.valroza.quasarpatientproject.callback.ClickPatientItemListener;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.quasarpatientproject.callback.UserImgAsyncTask;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PatientMineView;
import com.valroza.quasarpatientproject.widget.ContactBar;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MinePatientPresenter extends BasePresenter<PatientMineView> {


    private PatientMineAdapter adapter;
    private RecyclerView recyclerView;
    private PatientMineTopAdapter topAdapter;
    private RecyclerView topRecycler;
    private View footView;

    /**
     * Full server result after sortPatientData; both the letter index and the visible list are
     * filtered from it, so it is the only place the unfiltered data survives a search.
     */
    private List<PatientInfoBean> allInfoBeans=new ArrayList<>();
    /**
     * initList hands this instance to the adapter, and later code only clears and refills it
     * rather than replacing it, so the adapter and notifyDataSetChanged keep working on the same
     * list.
     */
    private List<PatientInfoBean> infoBeans=new ArrayList<>();
    /**
     * Pending requests shown in the header's top list; setNewFriendHint refills it in place for
     * topAdapter.
     */
    private List<PatientInfoBean> topInfoBeans=new ArrayList<>();

    /**
     * Type 3 posts status "22" and type 4 posts status "2" for the patient id. Type 2 opens chat.
     * Any other type opens a detail screen chosen by user_type. The default label sits before case
     * 2, but Java matches labels by value, so type 2 still reaches the chat branch.
     */
    private ClickPatientItemListener itemListener=new ClickPatientItemListener() {
        @Override
        public void onItemClick(PatientInfoBean infoBean, int type) {
            switch (type){
                case 3:
                    changeRelationType("22",infoBean.getPatient_id());
                    break;
                case 4:
                    changeRelationType("2",infoBean.getPatient_id());
                    break;
                default:
                    // user_type must be non-null here; "1" goes to an advisory screen with
                    // advisory_id, anything else to a personal home page with ext_user_type "2".
                    if (infoBean.getUser_type().equals("1")){
                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putString("advisory_id", infoBean.getFriend_id());
                        intent.putExtras(bundle);
                        // The target is named by a class-name string under this app's package
                        // name, so it is resolved only at launch time and there is no compile-time
                        // reference to it.
                        intent.setClassName(getView().getContext().getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity");
                        getView().goNext(intent);
                    }else {

                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putString("ext_user_id", infoBean.getFriend_id());
                        bundle.putString("ext_user_type", "2");
                        intent.putExtras(bundle);
                        intent.setClassName(getView().getContext().getPackageName(), "com.allaria.share.business.personal.ui.PersenalHomeActivity");
                        getView().goNext(intent);
                    }
                    break;
                case 2:
                    Intent intent=new Intent(getView().getContext(), ChatActivity.class);
                    intent.putExtra("otherId",infoBean.getFriend_id());
                    // Chat needs the logged-in user's id from the local database as well as the
                    // friend's id, which doubles as the message id.
                    intent.putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId());
                    intent.putExtra("MESSAGE_ID", infoBean.getFriend_id());
                    intent.putExtra("MESSAGE_NAME", infoBean.getReal_name());
                    intent.putExtra("intentType", infoBean.getUser_type());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getView().goNext(intent);
                    break;
            }
        }

        @Override
        public void onItemLongClick(PatientInfoBean info) {

        }
    };

    /**
     * clickType[0] "1" maps to status "22" and "2" to status "2", matching item types 3 and 4
     * above; any other value does nothing.
     */
    private ListItemClickListener topItemClickListener=(item,position,clickType)->{
        PatientInfoBean infoBean= (PatientInfoBean) item;

        switch (clickType[0]){
            case "1":
                changeRelationType("22",infoBean.getPatient_id());
                break;
            case "2":
                changeRelationType("2",infoBean.getPatient_id());
                break;
        }
    };


    View header = null;

    /**
     * The ContactBar is read from the view rather than from the parameter. Order matters: the
     * adapter must exist before the header is added and before setFooterData runs, since both use
     * it. One empty PatientInfoBean is added as a blank row until data arrives, the same
     * placeholder showSuccessPatient uses when nothing matches.
     */
    public void initList(RecyclerView recyclerView, ContactBar contactBar){

        this.recyclerView=recyclerView;

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        infoBeans=new ArrayList<>();
        adapter=new PatientMineAdapter(infoBeans);
        recyclerView.setAdapter(adapter);


        header = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_patient_mine_top_new,recyclerView,false);
        initListHeader(header);
        adapter.addHead(header);
        setFooterData(0);
        adapter.setContactBar(getView().getContactBar());
        adapter.setItemListener(itemListener);

        ArrayList<String> letterData=new ArrayList<>();
        // An empty letter list clears the index bar until requestMinePatient supplies real
        // letters.
        getView().getContactBar().setLetter(letterData);
        adapter.addData(new PatientInfoBean());
    }

    /**
     * All three header rows share one ClickProxy, but only the new-friends row navigates; taps on
     * the other two rows fall through with no action.
     */
    private void initListHeader(View view){
        LineLinearLayout lllNew=view.findViewById(R.id.lll_new_friends);
        LineLinearLayout lllWait=view.findViewById(R.id.lll_wait_patient);
        LineLinearLayout lllDoctor=view.findViewById(R.id.lll_doctor_friends);
        topRecycler =view.findViewById(R.id.rv_top_patient);
        topAdapter=new PatientMineTopAdapter(topInfoBeans);
        topRecycler.setLayoutManager(new LinearLayoutManager(topRecycler.getContext()));
        topRecycler.setAdapter(topAdapter);
        topAdapter.setItemListener(topItemClickListener);

        ClickProxy clickProxy=new ClickProxy(v->{
            if (v.getId()==R.id.lll_new_friends){
                //新的好友
                getView().goNext(ToPassFriendActivity.class);
            }
        });

        lllNew.setOnClickListener(clickProxy);
        lllWait.setOnClickListener(clickProxy);
        lllDoctor.setOnClickListener(clickProxy);
    }

    /**
     * For num > 0 the old footer is removed and a freshly inflated count row is added, e.g. 12
     * shows "12位好友". For 0 or less any footer is just removed, so there is never more than one
     * footer.
     */
    private void setFooterData(int num){
        if (num>0){
            adapter.removeAllFoot();
            footView= LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_mine_patient_bottom,recyclerView,false);
            adapter.addFoot(footView);
            TextView tvCount=footView.findViewById(R.id.tv_count_patient);
            tvCount.setText(num+"位好友");
        }else {
            adapter.removeAllFoot();
        }
    }

    /**
     * The badge shows the total number of requests, but the top list only takes those whose
     * otherData is a PatientInfoBean, so the two counts can differ. Any exception, such as a null
     * list, is shown as a toast instead of crashing.
     */
    public void setNewFriendHint(List<ToPassFriendBean> friendData){
           try {
               TextView tvNewHint=adapter.getHead().findViewById(R.id.tv_new_hint);
               // Skips silently when the header has no badge view or initListHeader has not set up
               // topRecycler yet.
               if (tvNewHint!=null&&topRecycler!=null){
                   topInfoBeans.clear();
                   if (friendData.size()<=0){
                       tvNewHint.setVisibility(View.GONE);
                       // With no requests the badge is hidden and the top list is left empty after
                       // the clear above.
                       tvNewHint.setText("0");
                   }else {
                       tvNewHint.setVisibility(View.VISIBLE);
                       tvNewHint.setText(""+friendData.size());
                       for (ToPassFriendBean passFriend : friendData) {
                           if (passFriend.getOtherData() instanceof PatientInfoBean) {
                               topInfoBeans.add((PatientInfoBean) passFriend.getOtherData());
                           }
                       }
                   }
                   topAdapter.notifyDataSetChanged();
               }
           }catch (Exception e){
               ToastUtils.showTextToast(getView().getContext(),e.getLocalizedMessage());
           }
    }

    /**
     * infoBeans is sorted, so the first bean with the given letter starts that section; with no
     * match the target stays 0. The scroll adds 1 to skip the header at adapter position 0, e.g.
     * letter "C" first at list index 3 scrolls to adapter position 4.
     */
    public void barScroll(String letter){
        RecyclerView.LayoutManager layout=recyclerView.getLayoutManager();

        if(layout instanceof LinearLayoutManager){
            int scrollToPosition=0;
            for (PatientInfoBean str : infoBeans) {
                if (str.getLetter().equals(letter)) {
                    scrollToPosition = infoBeans.indexOf(str);
                    break;
                }
            }

            int firstPosition = ((LinearLayoutManager) layout).findFirstVisibleItemPosition();

            if(firstPosition == scrollToPosition) {
                return;
            }
            // A synthetic ACTION_CANCEL ends an ongoing drag or fling so it does not carry on
            // after the jump and move the list away from the target.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                MotionEvent cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_CANCEL, 0, 0, 0);
                recyclerView.dispatchTouchEvent(cancelEvent);
            }
            ((LinearLayoutManager) layout).scrollToPositionWithOffset(scrollToPosition+1,0);
        }
    }

    /**
     * Only code "0" changes anything. It clears both lists, parses and sorts the friends, and
     * rebuilds the index and visible list with no search key. It then passes sex, name, icon and
     * doctor id of each shown entry to UserImgAsyncTask in the background. Other codes leave the
     * current list untouched.
     */
    public void requestMinePatient(){
        HttpModel.requestDataNew("user/getAllFriends", new HashMap<>(), (json, code) -> {

               if ("0".equals(code)){
                   infoBeans.clear();
                   allInfoBeans.clear();
                   PatientBaseBean patientBean = GsonConvertUtil.getInstance().jsonConvertObj(PatientBaseBean.class,json);
                   allInfoBeans.addAll(patientBean.getDatas());
                   sortPatientData(allInfoBeans);
                   showCheckData("");
                   showSuccessPatient("");

                   List<UserImg> userImgList=new ArrayList<>();

                   for (PatientInfoBean patient : infoBeans) {
                       UserImg userImg=new UserImg();
                       userImg.setSex(patient.getSex());
                       userImg.setReal_name(patient.getReal_name());
                       userImg.setIcon(patient.getIcon());
                       userImg.setDoctor_id(patient.getDoctor_id());
                       userImgList.add(userImg);
                   }
                   UserImgAsyncTask async=new UserImgAsyncTask();
                   // AsyncTask.execute takes varargs, so the one list is wrapped in a
                   // single-element array.
                   async.execute(new List[]{userImgList});
                }
        });
    }

    /**
     * user_type "1" becomes a request of type 1 and "2" a request of type 0; any other user type
     * is dropped. Each request's time is copied from update_datetime, and the sorted list goes to
     * the view's setNewFriendHint.
     */
    public void requestNewFriend(){
        HttpModel.requestDataNew("https://server.example/user/getNewFriends", new HashMap<>(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onNext(JsonElement otherData, String code) {


                if ("0".equals(code)){
                    List<ToPassFriendBean> friendData=new ArrayList<>();
                    List<PatientInfoBean> friendBeans= GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class,otherData);
                    for (PatientInfoBean friendBean : friendBeans) {
                        if (friendBean.getUser_type().equals("1")){
                            ToPassFriendBean passFriendBean=new ToPassFriendBean();
                            passFriendBean.setOtherData(friendBean);
                            passFriendBean.setSubmit_datetime(friendBean.getUpdate_datetime());
                            passFriendBean.setType(1);
                            friendData.add(passFriendBean);
                        }else if (friendBean.getUser_type().equals("2")){
                            ToPassFriendBean friend=new ToPassFriendBean();
                            friend.setOtherData(friendBean);
                            friend.setSubmit_datetime(friendBean.getUpdate_datetime());
                            friend.setType(0);
                            friendData.add(friend);
                        }
                    }
                    //好友时间排序
                    Collections.sort(friendData, (o1, o2) -> {

                        long time = DateUtil.str2TimeStemp(o1.getSubmit_datetime(), "yyyy-MM-dd HH:mm:ss");
                        long time2 = DateUtil.str2TimeStemp(o2.getSubmit_datetime(), "yyyy-MM-dd HH:mm:ss");
                        if (time==time2){
                            return 0;
                        }else if(time<time2){
                            return 1;
                        }else if(time>time2){
                            return -1;
                        }
                        return 0;

                    });
                    getView().setNewFriendHint(friendData);
                }


            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Collects distinct letters of matching friend entries in allInfoBeans order, so the bar
     * follows the list's sort order. The indexOf check drops duplicates, e.g. three "Z" names
     * yield one "Z".
     */
    private void showCheckData(String searchKey){

        List<String> letterPatient=new ArrayList<>();

        for (PatientInfoBean allInfoBean : allInfoBeans) {
            if (allInfoBean.isFriends()){
                // An empty key matches everything; otherwise matching is a case-sensitive
                // substring test on real_name.
                if (TextUtils.isEmpty(searchKey)||allInfoBean.getReal_name().contains(searchKey)){
                    if (letterPatient.indexOf(allInfoBean.getLetter())<0){
                        letterPatient.add(allInfoBean.getLetter());
                    }
                }
            }
        }
        getView().getContactBar().setLetter(letterPatient);
    }

    public void showAuditPatient(){
        topRecycler.setVisibility(View.VISIBLE);
    }

    private void hideAuditView(){
        topRecycler.setVisibility(View.GONE);
    }

    /**
     * Uses the same friend flag and name filter as showCheckData, so the list and its letter index
     * always agree. No match leaves one placeholder bean and no footer. The count footer appears
     * only without a search key, e.g. 5 friends and key "" show a 5-friend footer, while any key
     * shows none.
     */
    public void showSuccessPatient(String searchKey){
        List<PatientInfoBean> searchItem=new ArrayList<>();
        for (PatientInfoBean allInfoBean : allInfoBeans) {
            if (allInfoBean.isFriends()){
                if (TextUtils.isEmpty(searchKey)||allInfoBean.getReal_name().contains(searchKey)){
                    searchItem.add(allInfoBean);
                }
            }
        }
        infoBeans.clear();
        if (searchItem.size()==0){
            infoBeans.add(new PatientInfoBean());
            if (TextUtils.isEmpty(searchKey)){
                setFooterData(0);
            }else {
                setFooterData(0);
            }
        }else {
            infoBeans.addAll(searchItem);
            if (TextUtils.isEmpty(searchKey)){
                setFooterData(infoBeans.size());
            }else {
                setFooterData(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the infoBeans field; the list passed in is sorted in place. Letters
     * come from patient_name while search matches real_name. getPingYin must return at least one
     * character or charAt(0) throws. Comparison uses an English Collator on the full pinyin
     * string.
     */
    public void sortPatientData(List<PatientInfoBean> infoBeans){
        for (PatientInfoBean infoBean : infoBeans) {
            String letter= PinYinUtil.getPingYin(infoBean.getPatient_name());
            infoBean.setAllLetter(letter);
            infoBean.setLetter(letter.charAt(0)+"");
        }
        Collections.sort(infoBeans, (o1, o2) -> Collator.getInstance(Locale.ENGLISH).compare(o1.getAllLetter(), o2.getAllLetter()));
    }

    /**
     * The pending-request list is hidden while a key is active and shown again when the key is
     * cleared.
     */
    public void searchKeyPatient(String key){
        showCheckData(key);
        showSuccessPatient(key);
        if (TextUtils.isEmpty(key)){
            showAuditPatient();
        }else {
            hideAuditView();
        }
    }

    /**
     * Posts user_id, friend_id and status. A loading dialog shows on start and is cancelled on
     * completion. The hint depends only on the requested status, not the response code: "2" and
     * "1" get a hint, while "22", which both listeners send, shows none.
     */
    public void changeRelationType(String status,String friendId) {

        UserInfo userInfo = DBManager.getInstance().getUserInfo();

        HashMap<String, String> maps = new HashMap<>();
        maps.put("user_id", userInfo.getUserId());
        maps.put("friend_id",friendId);
        maps.put("status", status);
        HttpModel.requestDataNew("https://server.example/user/relation", maps,new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement otherData, String code) {

                if ("2".equals(status)){
                    getView().showTextHint("已拒绝");
                }else if ("1".equals(status)){
                    getView().showTextHint("已通过");
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    private void adapterNot(){
        int position;
        int fristPostion;
        LinearLayoutManager layoutManager= ((LinearLayoutManager) recyclerView.getLayoutManager());
        fristPostion = layoutManager.findFirstVisibleItemPosition();
        position = layoutManager.findFirstVisibleItemPosition();
        for (int i=position;i<fristPostion;i++){
            if (header!=null){
                adapter.notifyItemChanged(i+1);
            }else {
                adapter.notifyItemChanged(i);
            }
        }
    }

}
