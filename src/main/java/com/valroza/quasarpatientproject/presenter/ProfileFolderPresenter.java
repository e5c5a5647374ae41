/*
 * Loads a patient's folders, shows them in a RecyclerView and lets the user select, add, delete
 * and rename them. The folderBeans list is the same instance the adapter holds, so each change
 * mutates it in place and then notifies the adapter; initList must run first. Add, delete and
 * rename all post to the same endpoint and differ only in which parameters they send. Delete and
 * rename end by calling requestGroupData, so the list is rebuilt from the server's data. In edit
 * mode a click selects a single folder, and the selected folder feeds deleteGroup.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.valroza.quasarpatientproject.adapter.ProfileFolderAdapter;
import com.valroza.quasarpatientproject.bean.ProfileFolderBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ProfileFolderView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ProfileFolderPresenter extends BasePresenter<ProfileFolderView> {
    private ProfileFolderAdapter adapter;
    private List<ProfileFolderBean> folderBeans = new ArrayList<>();

    public void initList(RecyclerView folderList) {
        adapter = new ProfileFolderAdapter(folderBeans);
        folderList.setLayoutManager(new CrashLinearLayoutManager(folderList.getContext()));
        folderList.setAdapter(adapter);
        adapter.setListener(itemClickListener);
    }

    /**
     * In edit mode exactly the clicked folder becomes selected and all others are cleared, giving
     * single selection; outside edit mode the click opens the folder's detail.
     */
    public ProfileFolderAdapter.ItemClickListener itemClickListener = bean -> {
        if (bean.isEditStatus()) {
            for (ProfileFolderBean folderBean : folderBeans) {
                folderBean.setSelect(folderBean.equals(bean));
            }
            adapter.notifyDataSetChanged();
        } else {
            getView().goFolderDetail(bean);
        }
    };

    /**
     * 改变编辑样式
     *
     * @param enablePicEditMode
     */
    public void changeEditStatus(boolean enablePicEditMode) {
        // Only the edit flag changes; existing select flags are left as they are.
        for (ProfileFolderBean bean : folderBeans) {
            bean.setEditStatus(enablePicEditMode);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取到档案袋数据
     *
     * @param patient_id
     */
    public void requestGroupData(String patient_id) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patient_id);
        HttpModel.requestDataNew("https://api.example/files/getFileBag", params, (element, code) -> {
            // Only code "0" touches the list; a JSON null result empties it.
            if ("0".equals(code)) {
                if (element instanceof JsonNull) {
                    folderBeans.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    List<ProfileFolderBean> folderBeanList = GsonConvertUtil.getInstance().jsonConvertArray(ProfileFolderBean.class, element);
                    // Folders are ordered by getAllLetter using an English-locale Collator, so the
                    // comparison follows that locale's rules rather than raw character codes.
                    Collections.sort(folderBeanList, (o1, o2) -> Collator.getInstance(Locale.ENGLISH).compare(o1.getAllLetter(), o2.getAllLetter()));
                    folderBeans.clear();
                    // The first folder named "未分类" is moved to the front, ahead of the sorted
                    // rest; removing it inside the for-each works only because the loop breaks
                    // straight after.
                    for (ProfileFolderBean bean : folderBeanList) {
                        if ("未分类".equals(bean.getFolderName())) {
                            folderBeans.add(bean);
                            folderBeanList.remove(bean);
                            break;
                        }
                    }
                    folderBeans.addAll(folderBeanList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 添加新的档案
     *
     * @param inputContent
     * @param patientID
     */
    public void addNewFolder(String inputContent, String patientID) {
        boolean isExitsFolder = false;

        // The duplicate check compares names exactly against what is currently loaded, so it sees
        // only folders already in folderBeans.
        for (ProfileFolderBean bean : folderBeans) {
            if (inputContent.equals(bean.getFolderName())) {
                isExitsFolder = true;
                break;
            }
        }

        if (isExitsFolder) {
            getView().showTextHint(inputContent + "档案袋已经存在");
        } else {
            HashMap<String, Object> params = getRequestParams();
            params.put("patient_id", patientID);
            params.put("folder_name", inputContent);

            params.put("user_type", "2");

            // The loading dialog opened in onStart is closed in onComplete; the list changes only
            // on code "0".
            HttpModel.requestDataNew("https://api.example/files/postFileBag", params, new OnHttpChangeListener<JsonElement>() {
                @Override
                public void onStart(Disposable d) {
                    LoadingManager.showAutoDismissDialog(getView().getContext());
                }

                @Override
                public void onNext(JsonElement element, String code) {
                    if ("0".equals(code)) {
                        //添加成功，添加数据到集合中，并且刷新界面
                        ProfileFolderBean bean = new ProfileFolderBean();
                        bean.setCount("0");
                        bean.setFolderName(inputContent);
                        bean.setEditStatus(true);
                        bean.setSelect(false);
                        folderBeans.add(bean);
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

    /**
     * Returns the selected folders in list order; when selection comes only from the click
     * handler, this holds at most one folder.
     */
    public List<ProfileFolderBean> getSelectFolderData() {
        List<ProfileFolderBean> beans = new ArrayList<>();
        for (ProfileFolderBean bean : folderBeans) {
            if (bean.isSelect()) {
                beans.add(bean);
            }
        }
        return beans;
    }

    public void deleteGroup(String patient_id) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patient_id);
        // At least one folder must be selected, since get(0) throws on an empty list; only the
        // first selected folder is sent.
        List<ProfileFolderBean> beans = getSelectFolderData();
        params.put("folder_name", beans.get(0).getFolderName());
        params.put("folder_id", beans.get(0).getFolder_id());
        params.put("type", 0);

        HttpModel.requestDataNew("https://api.example/files/postFileBag", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement element, String code) {
                if ("0".equals(code)) {
                    getView().showHintView(38);
                    for (ProfileFolderBean bean : folderBeans) {
                        // The local copy is removed by name for an immediate redraw, and
                        // requestGroupData then reloads the full list from the server.
                        if (bean.getFolderName().equals(beans.get(0).getFolderName())) {
                            folderBeans.remove(bean);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    requestGroupData(patient_id);
                    getView().deleteGroupSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 编辑档案袋的名称
     *
     * @param folder_id
     * @param folderName
     * @param patient_id
     */
    public void editFolderName(String folder_id, String folderName, String patient_id) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patient_id);
        params.put("folder_name", folderName);
        // The request carries the folder_id and the new name, without the type parameter that
        // deleteGroup sends.
        params.put("folder_id", folder_id);

        HttpModel.requestDataNew("https://api.example/files/postFileBag", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement element, String code) {
                if ("0".equals(code)) {
                    getView().showHintView(3);
                    for (ProfileFolderBean bean : folderBeans) {
                        if (bean.getFolderName().equals(folder_id)) {
                            bean.setFolderName(folderName);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // After a successful rename, the reload rebuilds folderBeans from the server's
                    // response.
                    requestGroupData(patient_id);
                    getView().editGroupSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
