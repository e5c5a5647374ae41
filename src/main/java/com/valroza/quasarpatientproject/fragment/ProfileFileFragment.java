/*
 * Lists a patient's uploaded files and opens a picture browser on them. The presenter builds the
 * RecyclerView once and reloads every file for the host ProfileActivity's patient id on each
 * resume. Selection changes come back through refreshSelectStatus, which reports the selected
 * count to the activity. Opening a file passes only the entries that have a url, serialized to
 * JSON in the application object, together with the tapped entry's position.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.InspectionPicBrowserActivity;
import com.valroza.quasarpatientproject.activity.ProfileActivity;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.presenter.ProfileFilePresenter;
import com.valroza.quasarpatientproject.view.ProfileFileView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 患者档案--文件查看详情
 */
public class ProfileFileFragment extends BaseFragment implements ProfileFileView {

    private View view;
    private RecyclerView fileList;
    private static final int REQUEST_CODE = 10001;
    private ProfileFilePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter and the layout are created once per fragment instance. The list is
        // re-initialized on every onCreateView.
        if (view == null){
            presenter = new ProfileFilePresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.fragment_profile_file,container,false);
            fileList = view.findViewById(R.id.profile_file_list);
        }
        presenter.initList(fileList);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the browser shows current data.
        presenter.requestAllPic(((ProfileActivity)getActivity()).getPatientId());
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void refreshSelectStatus() {
        ((ProfileActivity)getActivity()).changeFileSelectCount(presenter.getCurrentSelectDatas().size());
    }

    @Override
    public void showBrowserPicData(InspectionFileUploadBean pdfModel) {
        List<InspectionFileUploadBean> allDatas = presenter.getAllPicData();
        Intent intentPicBrowser = new Intent(getActivity(), InspectionPicBrowserActivity.class);
        intentPicBrowser.putExtra("fromType", 2);
        intentPicBrowser.putExtra("patient_id",((ProfileActivity)getActivity()).getPatientId());
        // only entries that already have a url are passed to the browser
        List<InspectionFileUploadBean> urlDatas = new ArrayList<>();
        for (InspectionFileUploadBean item : allDatas) {
            if (!TextUtils.isEmpty(item.url)) {
                urlDatas.add(item);
            }
        }
        // indexOf relies on equals. A tapped entry without a url is not in urlDatas and gives -1.
        intentPicBrowser.putExtra("BROWSER_INSPECTION_PIC_DEFAULT_POSITION",urlDatas.indexOf(pdfModel));
        BaseApplication.instance.setPicStr(GsonConvertUtil.getInstance().beanConvertJson(urlDatas));
        // Started through the activity, so the result reaches ProfileActivity's onActivityResult
        // rather than this fragment's.
        getActivity().startActivityForResult(intentPicBrowser, REQUEST_CODE);
    }

    /**
     * 修改全部文件选中状态
     * @param status
     */
    public void changeDataEditStatus(boolean status){
        // Before the first onCreateView the presenter is null and the call does nothing.
        if (presenter != null){
            presenter.changeAllDataEditStatus(status);
        }
    }

    public List<InspectionFileUploadBean> getSelectPicBeans(){
        // Returns an empty list until the presenter exists.
        return presenter != null ? presenter.getCurrentSelectDatas() : new ArrayList<>();
    }
}
