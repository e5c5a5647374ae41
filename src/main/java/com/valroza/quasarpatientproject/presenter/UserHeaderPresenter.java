/*
 * Uploads a new avatar image and saves its URL to the user's profile. uploadNewHeaderFile shows
 * loading and passes a one-file list to the inherited uploadFiles. The listener registered in the
 * constructor receives the uploaded URLs and submits the first one. submitHeaderData posts it as
 * user_info.icon, then stores it in the local user record and shows hint 32. The loading dialog
 * opened at upload is cancelled in submitHeaderData's onComplete.
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.callback.FileLoadListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.UserHeaderView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHeaderPresenter extends BaseUploadFilePresenter<UserHeaderView> {
    public UserHeaderPresenter(){
        // Field initializers run before the constructor body, so loadListener is already assigned
        // when it is registered here, before any upload can start.
        setLoadListener(loadListener);
    }
    public void uploadNewHeaderFile(String filePath){
        LoadingManager.showAutoDismissDialog(getView().getContext());
        List<File> fileList=new ArrayList<>();
        fileList.add(new File(filePath));

        uploadFiles(fileList,filePath);
    }


    public void submitHeaderData(String headerUrl) {

        HashMap<String,Object> params=new HashMap<>();
        Map<String,String> userInfo=new HashMap<>();
        userInfo.put("icon",headerUrl);
        params.put("user_info",userInfo);

        HttpModel.requestData("https://api.example/user/postinfoall",params,new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement data, String status) {
                // onNext does not check status; the local record's icon is overwritten and saved
                // whenever a reply arrives.
                UserInfo userInfo = DBManager.getInstance().getUserInfo();
                userInfo.setIcon(headerUrl);
                userInfo.save();
                getView().showHintView(32);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


    private FileLoadListener loadListener=new FileLoadListener() {
        @Override
        public void onMoreFileLoadSuccess(List<String> list, Object pathData) {
            // An empty result list submits nothing.
            if (list.size()>0){
                submitHeaderData(list.get(0));
            }

        }
    };
}
