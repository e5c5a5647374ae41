/*
 * Main inspection screen contract, built on the upload file view. The screen exposes its data
 * ViewPager, pager adapter, top and bottom tab RecyclerViews and tab beans. It keeps the current
 * inspection date through a getter and setter. Callbacks cover loaded or scanned files, the OCR
 * list, doctor and submit dialogs, temporary saves, crisis and missing-data notices, page data,
 * user and diagnose status refreshes, picture browsing and a full reload.
 */
package com.valroza.quasarpatientproject.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.adapter.InspectionStatePagerAdapter;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.InspectionAllInfoNetBean;
import com.valroza.quasarpatientproject.bean.InspectionUserBean;
import com.valroza.quasarpatientproject.bean.OrcInspectionDataBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.fragment.InspectionDataFragment;
import com.valroza.quasarpatientproject.test.TabBean;

import java.util.List;

public interface InspectionView extends BaseUploadFileView {
    <T extends BaseFileUploadBean> void loadFileSuccess(List<T> fileUrls);

    void showSubmitDoctorDialog();

    void showSubmitNotDataDialog();

    /**
     * The doctor list arrives with an int enforce value and a yuNo string, the same yuNo that
     * showCrisisDialog takes.
     */
    void showDoctorListDialog(List<DoctorInfoBean> mDoctorInfoBeans, int enforce, String yuNo);

    void showSubmitSuccess(String msg);

    void tempSaveSuccess(String msg);

    ViewPager getDataPager();

    InspectionStatePagerAdapter getPageAdapter();

    RecyclerView getBottomTab();

    RecyclerView getTopTab();

    List<TabBean> getTabBeans();

    /**
     * Fragments and their tab beans arrive as two lists in one call.
     */
    void showPageDatas(List<InspectionDataFragment> datas, List<TabBean> tabBeans);

    void refreshUserBean(InspectionUserBean inspectionUserBean);

    void showOcrListDialog(List<OrcInspectionDataBean> ocrDatas);

    void showNotDoctorDialog();

    void changeDiagnoseSuggestStatus(InspectionAllInfoNetBean netBean);

    void showCrisisDialog(String yuNo, boolean checkedStatus);

    String getCurrentInspectionDate();

    void setCurrentInspectionDate(String currentInspectionDate);

    void showNoMedicineOrDaily(String title, int type, List<String> msgs);

    <T extends BaseFileUploadBean> void loadScanSuccess(List<T> baseFileUploads);

    void lookPicBrowser(List<InspectionFileUploadBean> inspectionFileUploadBeans, int position);

    /**
     * 刷新当前页面
     */
    void reloadData();
}
