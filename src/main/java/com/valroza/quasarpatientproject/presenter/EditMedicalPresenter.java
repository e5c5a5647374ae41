/*
 * Collects uploaded picture URLs in pics and sends them with the record's text fields when save
 * runs. uploadFiles wraps each local File as an upload bean; when the upload finishes, it appends
 * every returned URL and then tells the view to add a picture. pics is never cleared here, so it
 * grows across uploads for as long as the presenter lives.
 */
package com.valroza.quasarpatientproject.presenter;

import com.allaria.library.common.base.BaseApplication;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.EditMedicalView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Saves one medical record (patient/postMedical; the intent's id updates that record) and uploads
 * its pictures.
 */
public class EditMedicalPresenter extends BaseUploadFilePresenter<EditMedicalView> {
    private final List<String> pics = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so edits made by the view change what save sends.
     */
    public List<String> getPics() {
        return pics;
    }

    @Override
    public synchronized void uploadFiles(List<File> data, Object extra) {
        List<BaseFileUploadBean> beans = new ArrayList<>();
        for (File f : data) {
            BaseFileUploadBean b = new BaseFileUploadBean();
            // Only the local path is set here; fileLoadFinish reads url back from the beans.
            b.localPath = f.getAbsolutePath();
            beans.add(b);
        }
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(beans, new CosFileLoadListener() {
            @Override
            public void fileLoadStart() {
            }

            @Override
            public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> files) {
                LoadingManager.calcelLoading();
                for (T f : files) {
                    // Beans with no url are skipped, so three files where one has an empty url add
                    // two URLs.
                    if (f.url != null && !f.url.isEmpty()) pics.add(f.url);
                }
                getView().addPic(1);
            }
        });
    }

    public void save(String hospital, String title, String date, String content) {
        HashMap<String, Object> map = getRequestParams();
        String id = getView().getIntentDataId();
        // A null or empty id is left out of the request, so the record is sent as a new one.
        if (id != null && !id.isEmpty()) map.put("id", id);
        map.put("hospital_name", hospital);
        map.put("medical_title", title);
        map.put("medical_history_date", date);
        map.put("content", content);
        map.put("json_pic", pics);
        HttpModel.requestDataNew("https://api.transplant-care.example/patient/postMedical", map, (data, code) -> {
            // Any code other than "0" leaves the view unchanged.
            if ("0".equals(code)) getView().editSuccess();
        });
    }
}
