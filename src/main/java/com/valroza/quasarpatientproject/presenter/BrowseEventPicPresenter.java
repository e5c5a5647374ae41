/*
 * Shows chat pictures and videos in a pager and handles saving them. initPager gives the chats to
 * an adapter that is linked back to this presenter, and the presenter passes long presses and taps
 * on to the view. A picture can be filed on the server as an inspection record, or decoded with
 * Glide and written as a PNG under external storage. A video is downloaded to the same folder, and
 * a Handler carries the start and finish signals so that the loading dialog, the media scan and
 * the hint all run on the handler's thread.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valroza.quasarpatientproject.adapter.BrowseEventPicAdapter;
import com.valroza.quasarpatientproject.cos.ChatFileUploadBean;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.http.DownloadListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.BrowseEventPicView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrowseEventPicPresenter extends BaseUploadFilePresenter<BrowseEventPicView> {

    private BrowseEventPicAdapter picAdapter;
    /**
     * Message 0 shows the loading dialog. Message 1 carries the saved file path in obj, dismisses
     * the dialog and shows the success hint. Returning false lets the Handler's own handleMessage
     * run as well.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 0:
                LoadingManager.showAutoDismissDialog(getView().getContext());
                break;
            case 1:
                String path = String.valueOf(msg.obj);
                //下载成功，将文件添加到数据库，否则相册不显示
                getView().getContext().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(path))));
                LoadingManager.calcelLoading();
                getView().showTextHint("保存成功");
                break;
        }
        return false;
    });

    /**
     * Builds the adapter over the given chats and registers this presenter with it, so the adapter
     * can call back into the presenter.
     */
    public void initPager(ViewPager pager, List<Chat> list) {
        picAdapter = new BrowseEventPicAdapter(getView().getContext(), list);
        picAdapter.setPresenter(this);
        pager.setAdapter(picAdapter);
    }

    /**
     * 长按图片
     *
     * @param chat
     */
    public void onLongClickPic(Chat chat) {
        getView().showLongPressPicDialog(chat);
    }

    /**
     * 长按视频
     *
     * @param chat
     */
    public void onLongClickVideo(Chat chat) {
        getView().showLongPressVideoDialog(chat);
    }

    /**
     * The chat's JSON content is parsed as an InspectionFileUploadBean, and its id, module, date,
     * patient, group, type, status and timestamps are overwritten here. Only the parsed fields
     * that are not overwritten carry over from the message. The bean is sent as a one-item JSON
     * list.
     */
    public void savePicToInspection(Chat chat, String eventCreatTime) {
        HashMap<String, Object> map = new HashMap<>();
        // A null or empty creation time falls back to CalendarUtil.getDate(). Whichever value is
        // used must hold at least ten characters, or both substring(0,10) calls throw.
        if (TextUtils.isEmpty(eventCreatTime)){
            eventCreatTime = CalendarUtil.getDate();
        }
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        map.put("inspection_date",eventCreatTime.substring(0,10));
        map.put("patient_id",userId);
        List<InspectionFileUploadBean> list = new ArrayList<>();
        InspectionFileUploadBean inspectionFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(InspectionFileUploadBean.class,chat.getJson_message_content());
        inspectionFileUploadBean.file_id = null;
        inspectionFileUploadBean.belongto_model = "4";
        inspectionFileUploadBean.inspection_date = eventCreatTime.substring(0,10);
        inspectionFileUploadBean.patient_id = userId;
        inspectionFileUploadBean.group_name = null;
        inspectionFileUploadBean.type = "2";
        inspectionFileUploadBean.status= "1";
        inspectionFileUploadBean.create_datetime = CalendarUtil.getTime();
        inspectionFileUploadBean.update_datetime = CalendarUtil.getTime();
        list.add(inspectionFileUploadBean);
        map.put("json_pic",GsonConvertUtil.getInstance().beanConvertJson(list));
        // Only errCode "0" gives feedback. Any other code, or a failed request, shows nothing to
        // the user.
        HttpModel.requestData("https://api.patient.example/files/modifyPic", map, (jsonElement, errCode) -> {
            if ("0".equals(errCode)){
                getView().showTextHint("保存成功");
            }
        });
    }

    /**
     * Glide loads the path the view resolves from the message URL and decodes it as a Bitmap.
     * onResourceReady saves it as a PNG named by the current millisecond time under ark/chat on
     * external storage. The success hint is shown after saveBitmapToLocal returns. onLoadFailed is
     * not overridden.
     */
    public void savePicToLocal(Chat chat) {
        ChatFileUploadBean chatUpdoadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, chat.getJson_message_content());
        Glide.with(getView().getContext())
                .asBitmap()
                .load(getView().getImagePath(chatUpdoadBean.url))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        BrowseEventPicPresenter.this.saveBitmapToLocal(bitmap,
                                Environment.getExternalStorageDirectory() + "/ark/chat/",
                                System.currentTimeMillis() + ".png", null, true);
                        getView().showTextHint("保存成功");
                    }
                });
    }

    public void saveVideoToLocal(Chat chat) {
        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, chat.getJson_message_content());
        // The extension is the text after the last dot of the URL. For example, "a/b/clip.mp4"
        // splits into ["a/b/clip", "mp4"], which gives "mp4". A URL with no dot yields the whole
        // URL as the extension.
        String[] array = chatFileUploadBean.url.split("\\.");
        // Shows the loading dialog through the handler before the download starts.
        handler.sendEmptyMessage(0);
        saveNetFileToLocal(getView().getImagePath(chatFileUploadBean.url), Environment.getExternalStorageDirectory() + "/ark/chat/" + System.currentTimeMillis() + "." + array[array.length - 1], new DownloadListener() {
            // Hands the path to the handler as message 1 rather than touching the view directly
            // from the listener.
            @Override
            public void onFinish(String path) {
                Message message = Message.obtain();
                message.obj = path;
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onStart() {

            }

            // onFail posts no message, so the dialog shown by message 0 is not dismissed from this
            // method.
            @Override
            public void onFail(String errMsg) {
            }
        });
    }


    /**
     * Forwards the tap straight to the view.
     */
    public void clickImgs() {
        getView().clickImgs();
    }

}
