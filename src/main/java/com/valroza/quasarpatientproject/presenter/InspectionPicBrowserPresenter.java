/*
 * Shows a patient's inspection pictures in a ViewPager and lets the user upload an edited picture,
 * save the shown picture to device storage, or delete one, reporting results to
 * InspectionBrowserView. intiViewPager must run first, because every other method reads the
 * picture list and current image through the adapter it creates. An upload goes from uploadPic to
 * CosFileManager, whose callbacks arrive on fileLoadListener; a finished upload goes to
 * loadFileSuccess, which resaves the whole list through saveCurrentImg.
 */
package com.valroza.quasarpatientproject.presenter;

import android.os.Environment;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.adapter.BrowseInspectionPicAdapter;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.InspectionBrowserView;
import com.valroza.quasarpatientproject.widget.RoutePhotoView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionPicBrowserPresenter extends BaseUploadFilePresenter<InspectionBrowserView> {

    private BrowseInspectionPicAdapter inspectionPicAdapter;

    /**
     * Index given to the latest uploadPic and read by loadFileSuccess when the upload ends, so a
     * second uploadPic before the first finishes sends the first result to the second index.
     */
    private int uploadItem;

    /**
     * A null list is replaced by an empty one so the adapter always has a list, and the start page
     * is set only when index is below the list size.
     */
    public void intiViewPager(ViewPager vp, List<InspectionFileUploadBean> infoIncector, int index) {
        try {
            if (infoIncector == null) {
                infoIncector = new ArrayList<>();
            }
            vp.setAdapter(inspectionPicAdapter = new BrowseInspectionPicAdapter(getView().getContext(), infoIncector));
            inspectionPicAdapter.setPresenter(this);
            if (index < infoIncector.size()){
                vp.setCurrentItem(index);
            }
        } catch (Exception e) {

        }
    }

    public BrowseInspectionPicAdapter getInspectionPicAdapter() {
        return inspectionPicAdapter;
    }

    public void showPicMenuDialog(int position) {
        getView().showMenuDialog(position);
    }

    public void deletePic(int position) {
        getView().showDeleteDialog(position);
    }

    /**
     * The bitmap comes from the adapter's current image view while the bean comes from
     * currentItem, so both must refer to the same page; the bitmap is written as a PNG named by
     * the current time in milliseconds.
     */
    public void uploadPic(int currentItem) {
        RoutePhotoView img = getInspectionPicAdapter().getCurrentImageView();
        uploadItem = currentItem;

        CosFileManager.getInstance(BaseApplication.instance).createFileFromBitmap(
                img.getBitmap(),
                Environment.getExternalStorageDirectory() + "/ark/compress/",
                System.currentTimeMillis() + ".png",
                (BaseFileUploadBean) getInspectionPicAdapter().getImgDatas().get(currentItem),
                fileLoadListener);
    }

    /**
     * Used by both uploadPic and savePicToLocal; saveLocalFinish turns off the drawing cache that
     * savePicToLocal turned on.
     */
    private CosFileLoadListener fileLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> files) {
            loadFileSuccess(files);
        }

        @Override
        public <T extends BaseFileUploadBean> void saveLocalFinish(BaseFileUploadBean file) {
            getView().showHintView(32);
            getInspectionPicAdapter().getCurrentImageView().setDrawingCacheEnabled(false);

        }
    };
    /**
     * Sends the date cut to its first 10 characters, so a "yyyy-MM-dd HH:mm:ss" value becomes
     * "yyyy-MM-dd" and a shorter date makes substring throw; when the view has no date, getDate()
     * supplies one.
     */
    public void saveCurrentImg(boolean isDelete, int deletePosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", getView().getPatientId());
        String date = getView().getCurrentInspectionDate();
        if (TextUtils.isEmpty(date)) {
            date = getDate();
        }

        List<InspectionFileUploadBean> uploadBeanList = new ArrayList<>();
        // The picture and its status are captured before the status is set to "0", so onComplete
        // can put the old status back; a deletePosition outside the list gives null and nothing is
        // restored.
        final InspectionFileUploadBean deletedBean = isDelete && deletePosition >= 0 && deletePosition < getInspectionPicAdapter().getImgDatas().size()
                ? getInspectionPicAdapter().getImgDatas().get(deletePosition) : null;
        final String oldStatus = deletedBean == null ? null : deletedBean.status;
        // 判断是否删除
        if (isDelete) {
            for (int i = 0; i < getInspectionPicAdapter().getImgDatas().size(); i++) {
                if (i == deletePosition) {
                    InspectionFileUploadBean fileUploadBean = getInspectionPicAdapter().getImgDatas().get(i);
                    fileUploadBean.status = "0";
                    uploadBeanList.add(fileUploadBean);
                    break;
                }
            }
        } else {
            uploadBeanList.addAll(getInspectionPicAdapter().getImgDatas());
        }
        map.put("inspection_date", date.substring(0, 10));
        map.put("patient_id", getView().getPatientId());
        map.put("json_pic", uploadBeanList);
        HttpModel.requestDataNew("https://api.quasar.example/files/modifyPic", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only code "0" counts as success; on a delete, the picture leaves the adapter's
                // list and the view hears either that none remain or that the delete finished.
                if ("0".equals(code)) {
                    if (!isDelete) {
                        getView().showHintView(32);
                    } else {
                        getView().showHintView(33);
                        inspectionPicAdapter.getImgDatas().remove(deletePosition);
                        inspectionPicAdapter.notifyDataSetChanged();
                        if (inspectionPicAdapter.getImgDatas().size() == 0) {
                            getView().picNoData();
                        } else {
                            getView().deletePicResult();
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                if (deletedBean != null) deletedBean.status = oldStatus;
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * The URL goes to the item at the index passed to uploadPic. After
     * that the whole list is saved again and the temporary PNG is deleted. An empty result list
     * does nothing.
     */
    private <T extends BaseFileUploadBean> void loadFileSuccess(List<T> files) {
        if (files.size() <= 0) return;
        int currentItem = uploadItem;
        getInspectionPicAdapter().getImgDatas().get(currentItem).url = files.get(0).url;
        getInspectionPicAdapter().getImgDatas().get(currentItem).editStatus = false;
        getView().hideSaveBtn();
        saveCurrentImg(false, -1);
        String localPath = files.get(0).localPath;
        if (!TextUtils.isEmpty(localPath)){
            File file = new File(localPath);
            if (file.exists()) file.delete();
        }
    }

    /**
     * Enabling the drawing cache lets getDrawingCache return the view's rendered bitmap, which is
     * written as a time-named PNG.
     */
    public void savePicToLocal() {
        PhotoView img = getInspectionPicAdapter().getCurrentImageView();
        img.setDrawingCacheEnabled(true);
        CosFileManager.getInstance(BaseApplication.instance).saveBitmapToLocal(
                img.getDrawingCache(),
                Environment.getExternalStorageDirectory() + "/ark/inspection/",
                System.currentTimeMillis() + ".png",
                null,
                true,
                fileLoadListener
        );
    }

    public void clickImgs(){
        getView().clickImgs();
    }
}
