/*
 * Drives a folder-picking list for moving pictures into a patient's file folders. requestGroupData
 * fetches the folders, sorts them and refills the folderBeans list that initList gave to the
 * adapter. initList must run first, because the callbacks call notifyDataSetChanged on that
 * adapter. Tapping a row selects only that folder. moveData then adds the selected folder to each
 * picture's comma-separated group_name and posts the pictures with that folder's id. addNewFolder
 * rejects a name already in the list, creates the folder on the server and refetches the list when
 * the call succeeds.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.ProfileFolderAdapter;
import com.valroza.quasarpatientproject.bean.ProfileFolderBean;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ChooseClassView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * desc : 选择了档案袋
 */

public class ChooseClassPresenter extends BasePresenter<ChooseClassView> {
    /**
     * Folder rows shown by the adapter. requestGroupData clears and refills this same list object,
     * and each row's select flag marks the chosen folder.
     */
    private List<ProfileFolderBean> folderBeans = new ArrayList<>();

    private ProfileFolderAdapter adapter;


    /**
     * Single-choice selection: every row is compared with the tapped one through equals, so only
     * matching rows end up selected and all others are cleared. The whole list is then redrawn.
     */
    public ProfileFolderAdapter.ItemClickListener itemClickListener = new ProfileFolderAdapter.ItemClickListener() {
        @Override
        public void onItemClick(ProfileFolderBean folderBean) {
            for (int i = 0; i < folderBeans.size(); i++) {
                ProfileFolderBean bean = folderBeans.get(i);
                if (bean.equals(folderBean)){
                    bean.setSelect(true);
                }else{
                    bean.setSelect(false);
                }
            }

            adapter.notifyDataSetChanged();
        }
    };

    /** 初始化列表*/
    public void initList(RecyclerView recyclerView){
        // Built once over folderBeans. Later changes to that list are followed by
        // notifyDataSetChanged on this adapter rather than by building a new one.
        adapter = new ProfileFolderAdapter(folderBeans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setListener(itemClickListener);

        //设置空布局
        View nullView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_profile_class_empty,recyclerView,false);
        adapter.setNullView(nullView);
    }

    /** 获取选择的目录*/
    public List<ProfileFolderBean> getSelectFolderData(){
        // Collects every row whose select flag is set. Callers use only element 0 of the result.
        List<ProfileFolderBean> data = new ArrayList<>();
        for (int i = 0; i < folderBeans.size(); i++) {
            ProfileFolderBean oldFolderBean = folderBeans.get(i);
            if (oldFolderBean.isSelect()){
                data.add(oldFolderBean);
            }
        }
        return data;
    }

    /**
     * 将图片移动到其他的袋子里
     */
    public void moveData(List<InspectionFileUploadBean> datas){
        // Guards the get(0) calls that follow. With nothing selected, the view shows a hint and no
        // request is made.
        if (getSelectFolderData().size() == 0){
            getView().showTextHint("请选择分类");
            return;
        }
        movePicFolderToNet(datas);
    }

    /**
     *  将某个图片添加到某个文件袋里
     */
    private void movePicFolderToNet(List<InspectionFileUploadBean> picBean){
        // Only the first selected folder is used as the target.
        ProfileFolderBean newSelectFolderBean = getSelectFolderData().get(0);
        //添加到分类中去
        for (int i = 0; i < picBean.size(); i++) {
            //拆分照片原来的班子
            InspectionFileUploadBean old = picBean.get(i);
            // group_name is a comma-separated folder list that ends with a comma, e.g. "A,B,". The
            // steps below append the target folder unless it is already there. For example, "A,"
            // with target A is left unchanged, and with target B it becomes "A,B,".
            String oldPicGroupName = old.group_name;
            //如果图片没有被加入过分组的话，就在图片原来的后面加上分组，名称为本次选择的名称
            if (TextUtils.isEmpty(oldPicGroupName)){
                old.group_name = newSelectFolderBean.getFolderName() + ",";
            }else{
                //图片有被加入到分组中去，判断是否加入当前分组
                if (oldPicGroupName.endsWith(",")){
                    // Drops the trailing comma so that equals, contains and split see only names,
                    // e.g. "A,B," becomes "A,B".
                    oldPicGroupName = oldPicGroupName.substring(0, oldPicGroupName.length() - 1);
                }

                //如果已经加入这个分组，就不用加了
                if (oldPicGroupName.equals(newSelectFolderBean.getFolderName())){
                    //图片已经加入了此分组，不需要添加
                    continue;
                } else if (!oldPicGroupName.contains(",")){
                    //如果没有多个分组就直接添加就好
                    old.group_name = oldPicGroupName + "," + newSelectFolderBean.getFolderName() + ",";;
                } else{

                    // With several groups, the names are split and joined again. The target is
                    // appended only if no segment equals it. For example, "A,B," with target C
                    // becomes "A,B,C,", and with target B it becomes "A,B,".
                    String[] split = oldPicGroupName.split(",");
                    String lastGroupName = "";
                    for (String s : split) {
                        if (TextUtils.isEmpty(lastGroupName)){
                            lastGroupName = s;
                        }else{
                            lastGroupName = lastGroupName + "," + s;
                        }
                    }

                    lastGroupName.substring(0,lastGroupName.length() - 1);
                    old.group_name = Arrays.asList(split).contains(newSelectFolderBean.getFolderName())
                            ? lastGroupName + ","
                            : lastGroupName + "," + newSelectFolderBean.getFolderName() + ",";
                }
            }

        }


        // The pictures' group_name fields were changed in place above, so the posted pics carry
        // the updated groups.
        HashMap<String, Object> data = getRequestParams();
        data.put("patient_id",getView().getPatientId());
        data.put("pics",picBean);
        data.put("folder_id",getSelectFolderData().get(0).getFolder_id());
        // The loading dialog opens in onStart and is cancelled in onComplete. The view is told of
        // success only when the response code is "0".
        HttpModel.requestDataNew("https://api.service.example/files/postFiles", data, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)){
                    getView().moveSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /** 请求分组数据*/
    public void requestGroupData(String patient_id){
        HashMap<String, Object> data = getRequestParams();
        data.put("patient_id", patient_id);
        // Only a "0" code is handled. A JsonNull payload means the patient has no folders, so the
        // list is emptied and redrawn.
        HttpModel.requestDataNew("https://api.service.example/files/getFileBag", data, (data1, code) -> {
            if ("0".equals(code)) {
                if (data1 instanceof JsonNull) {
                    //数据为空
                    folderBeans.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }

                // This local list shadows the field. The field is cleared and refilled from it
                // below, so the field keeps the same list object.
                List<ProfileFolderBean> folderBeans = GsonConvertUtil.getInstance().jsonConvertArray(ProfileFolderBean.class, data1);

                for (int i = 0; i < folderBeans.size(); i++) {
                    ProfileFolderBean profileFolderBean = folderBeans.get(i);
                    profileFolderBean.setEditStatus(true);
                }

                //英文字母排序的集合
                Collections.sort(folderBeans, (profileFolderBean, t1) -> {
                    // Sorted by getAllLetter using an English-locale Collator, so the order
                    // follows that collation rather than raw character codes.
                    return Collator.getInstance(Locale.ENGLISH).compare(profileFolderBean.getAllLetter(), t1.getAllLetter());
                });
                this.folderBeans.clear();
                //将未分类放到首位
                for (ProfileFolderBean folderBean : folderBeans) {
                    // Moves the folder named 未分类 to the front, e.g. sorted [X, 未分类, Y] becomes
                    // [未分类, X, Y]. The break right after remove ends the for-each loop before its
                    // iterator advances again, which would otherwise throw
                    // ConcurrentModificationException.
                    if ("未分类".equals(folderBean.getFolderName())) {
                        this.folderBeans.add(folderBean);
                        folderBeans.remove(folderBean);
                        break;
                    }
                }
                this.folderBeans.addAll(folderBeans);
                //通知列表更新
                adapter.notifyDataSetChanged();
            }
        });

    }

    /** 添加文件分组
     * @param folderName 档案袋名称
     * @param patient_id 用户id
     * */
    public void addNewFolder(final String folderName, final String patient_id) {

        //判断档案袋是否已经存在
        for (ProfileFolderBean folderBean : folderBeans) {
            // The duplicate check is an exact name match against the folders currently loaded by
            // requestGroupData. folderName must be non-null whenever the list has rows.
            if (folderName.equals(folderBean.getFolderName())) {
                getView().showTextHint(folderName + "档案袋已经存在");
                return;
            }
        }

        HashMap<String, Object> data = getRequestParams();
        data.put("patient_id",patient_id);
        data.put("folder_name",folderName);
        data.put("user_type","2");
        HttpModel.requestDataNew("https://api.service.example/files/postFileBag", data, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)){
                    // On success the whole folder list is fetched again, which sorts the new
                    // folder into place.
                    requestGroupData(patient_id);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
