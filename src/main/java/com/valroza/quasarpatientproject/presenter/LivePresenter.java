/*
 * Backs the live-room screen: it asks the server for room details, viewer count, follow state and
 * list counts, sets the room's status, and passes successful results (code "0") to the LiveView.
 * Each request handler reacts only to code "0", so any other code leaves the view as it was. A
 * follow request is followed by a new follow-state query, so the view shows what the server
 * reports. File uploads go through the CosFileManager singleton, and one listener handles every
 * upload: it shows a loading dialog at the start, cancels it at the end, and passes image URLs to
 * the view.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.bean.ListNumsBean;
import com.valroza.quasarpatientproject.bean.LiveRoomBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.LiveView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LivePresenter extends BaseUploadFilePresenter<LiveView> {

    /**
     * These are the values passed as status to setRoom.
     */
    public static final String LIVE_STATUS_START = "1";
    public static final String LIVE_STATUS_END = "2";
    private boolean mIsFrontCamere = false;

    /**
     * Fetches the room and passes the response to psdRegisterResult, which turns it into a
     * LiveRoomBean for showLiveRoomInfo; a null or empty roomId returns without sending a request.
     */
    public void getLiveRoomDetail(String roomId) {
        if (TextUtils.isEmpty(roomId)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        HttpModel.requestDataNew("https://service.example/room/getRoom", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                psdRegisterResult(jsonElement, code);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取直播间数据 (刷新观看人数)
     *
     * @param roomId
     */
    public void getLiveRoomLookNum(String roomId) {
        // Calls the same endpoint as getLiveRoomDetail but passes only looked_num from the parsed
        // bean to the view, so a count refresh does not redraw the full room info.
        if (TextUtils.isEmpty(roomId)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        HttpModel.requestDataNew("https://service.example/room/getRoom", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0": {
                        LiveRoomBean data = GsonConvertUtil.getInstance().jsonConvertObj(LiveRoomBean.class, jsonElement);
                        getView().showLookedNum(data.getLooked_num());
                        break;
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Turns a code "0" response into a LiveRoomBean and passes the whole bean to showLiveRoomInfo;
     * any other code does nothing.
     */
    public void psdRegisterResult(JsonElement jsonElement, String code) {
        switch (code) {
            case "0": {
                LiveRoomBean data = GsonConvertUtil.getInstance().jsonConvertObj(LiveRoomBean.class, jsonElement);
                getView().showLiveRoomInfo(data);
                break;
            }
        }
    }


    /**
     * Unlike the other requests here, roomId is not checked for emptiness, so the request is sent
     * with whatever values are given; the result is not passed to the view.
     */
    public void setRoom(String roomId, String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("status", status);
        /*
         * status   直播间状态(1: 直播开始中, 2:直播结束)
         * */
        HttpModel.requestDataNew("https://service.example/room/setRoom", map, (jsonElement, code) -> {
            switch (code) {
                case "0": {
                    break;
                }
            }
        });
    }

    /**
     * The success body is read with getAsBoolean, so it must be a bare JSON boolean and not an
     * object wrapping one.
     */
    public void getIsFollow(String ask_user) {
        if (TextUtils.isEmpty(ask_user)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("ask_user", ask_user);
        HttpModel.requestDataNew("https://service.example/user/isFollow", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0": {
                        getView().showIsFollow(jsonElement.getAsBoolean());
                        break;
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The user id is sent under the key follow_id; on success the follow state is fetched again
     * through getIsFollow rather than assumed to have flipped.
     */
    public void userFollow(String ask_user) {
        if(TextUtils.isEmpty(ask_user)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("follow_id", ask_user);
        HttpModel.requestDataNew("https://service.example/article/follow", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0": {
                        getIsFollow(ask_user);
                        break;
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the room's list counts; a null or empty roomId sends nothing, and a code "0" body
     * is parsed into ListNumsBean.
     */
    public void getListNums(String roomId) {
        if (TextUtils.isEmpty(roomId)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        HttpModel.requestDataNew("https://service.example/room/getListNums", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0": {
                        ListNumsBean data = GsonConvertUtil.getInstance().jsonConvertObj(ListNumsBean.class, jsonElement);
                        break;
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private List<BaseFileUploadBean> picBeans = new ArrayList<>();
    /**
     * Every uploadFiles call shares this one listener, so the loading dialog it opens on start is
     * the one it cancels on finish.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            //显示上传中
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> uploadBean) {
            LoadingManager.calcelLoading();
            // The dialog is cancelled before this check, so an empty result still closes it.
            if (uploadBean.size() == 0) return;
            // The first bean's file_type decides how the whole batch is handled; only type "1" is
            // acted on, with each URL passed to showUploadImg in list order, e.g. three beans give
            // three showUploadImg calls.
            switch (uploadBean.get(0).file_type) {
                case "1": {
                    for (int i = 0; i < uploadBean.size(); i++) {
                        BaseFileUploadBean bean = uploadBean.get(i);
                        getView().showUploadImg(bean.url);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Results come back through newLoadListener rather than to the caller.
     */
    public void uploadFiles(List<BaseFileUploadBean> listPic) {
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(listPic, newLoadListener);
    }
}
