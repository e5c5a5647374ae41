/*
 * Lists the pictures of one folder, grouped into date sections. requestAllPic fetches the folder's
 * files, sorts them, and folds consecutive files with the same inspection_date into one
 * ProfileFileBean, so fileBeans holds one group per date in sorted order. The adapter renders
 * fileBeans directly, so every change ends in notifyDataSetChanged. Edit state and selection are
 * stored on each InspectionFileUploadBean; getAllPicData flattens the groups, and the selection
 * methods walk that flat list. initList must run before requestAllPic or changeAllDataEditStatus,
 * because both use fileAdapter.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.adapter.ProfileFileAdapter;
import com.valroza.quasarpatientproject.bean.ProfileFileBean;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ProfileClassDetailView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The pictures of one document folder, grouped by date (newest first), as the all-pictures page
 * (ProfileFilePresenter) shows them.
 */
public class ProfileClassDetailPresenter extends BasePresenter<ProfileClassDetailView> {
    private ProfileFileAdapter fileAdapter;
    /**
     * Shared with the adapter by reference; it is cleared and refilled in place and never
     * replaced, so the adapter always sees the current groups.
     */
    private final List<ProfileFileBean> fileBeans = new ArrayList<>();

    public void initList(RecyclerView fileList) {
        fileList.setLayoutManager(new CrashLinearLayoutManager(fileList.getContext()));
        fileAdapter = new ProfileFileAdapter(fileBeans);
        fileList.setAdapter(fileAdapter);
        // In edit mode a tap toggles the picture's selection; otherwise it opens the browser.
        fileAdapter.setListener((data, view) -> {
            if (data.editStatus) {
                data.select = !data.select;
                view.notifyDataSetChanged();
                getView().refreshSelectStatus();
            } else {
                getView().showBrowserPicData(data);
            }
        });
    }

    public void requestAllPic(String patientId, String folderId) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientId);
        params.put("folder_id", folderId);
        HttpModel.requestDataNew("https://api.example/files/getFiles", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement element, String code) {
                // Any code other than "0" leaves the current groups as they are.
                if (!"0".equals(code)) return;
                List<InspectionFileUploadBean> pics = GsonConvertUtil.getInstance().jsonConvertArray(InspectionFileUploadBean.class, element);
                // Cleared even when conversion yields null, so a null list shows an empty page.
                fileBeans.clear();
                if (pics != null) {
                    // Grouping only merges neighbours, so the sort (InspectionFileUploadBean's own
                    // ordering) must place equal dates next to each other; otherwise one date
                    // would appear in several groups.
                    Collections.sort(pics);
                    for (InspectionFileUploadBean pic : pics) {
                        ProfileFileBean last = fileBeans.isEmpty() ? null : fileBeans.get(fileBeans.size() - 1);
                        // Dates are compared as strings, String.valueOf(inspection_date) against
                        // the group's getDate; for example, sorted dates A, A, B give a group A
                        // with 2 pictures and a group B with 1.
                        if (last == null || !String.valueOf(pic.inspection_date).equals(last.getDate())) {
                            last = new ProfileFileBean();
                            last.setDate(pic.inspection_date);
                            last.setPicBeanList(new ArrayList<>());
                            fileBeans.add(last);
                        }
                        // The picture joins the newest group, whether it was just opened or
                        // matched the date.
                        last.getPicBeanList().add(pic);
                    }
                }
                fileAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Builds a new list on each call from the flattened groups, in group order.
     */
    public List<InspectionFileUploadBean> getCurrentSelectDatas() {
        List<InspectionFileUploadBean> selected = new ArrayList<>();
        for (InspectionFileUploadBean bean : getAllPicData()) {
            if (bean.select) selected.add(bean);
        }
        return selected;
    }

    /**
     * The list is new, but its elements are the adapter's own bean objects, so setting their
     * fields changes what the adapter shows.
     */
    public List<InspectionFileUploadBean> getAllPicData() {
        List<InspectionFileUploadBean> all = new ArrayList<>();
        for (ProfileFileBean group : fileBeans) all.addAll(group.getPicBeanList());
        return all;
    }

    /** Selection is cleared on entering and on leaving edit mode. */
    public void changeAllDataEditStatus(boolean editMode) {
        // Applies to every picture in every group, not only the visible ones.
        for (InspectionFileUploadBean bean : getAllPicData()) {
            bean.editStatus = editMode;
            bean.select = false;
        }
        fileAdapter.notifyDataSetChanged();
    }
}
