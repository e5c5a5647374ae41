/*
 * Backs a pager that browses chat images and videos: it sets the pager's adapter, forwards clicks
 * and long presses to the view, and saves a shown item either to the patient's inspection records
 * on the server or into "ark/chat" on external storage. Each item's json_message_content is parsed
 * into an upload bean to get its url or file fields. Video downloads report back through a
 * Handler, which shows and dismisses the loading dialog, asks the media scanner to index the saved
 * file and shows the saved hint.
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
import com.valroza.quasarpatientproject.adapter.BrowseChatPicAdapter;
import com.valroza.quasarpatientproject.cos.ChatFileUploadBean;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.http.DownloadListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.BrowseChatPicView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.MsgContent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrowseChatPicPresenter extends BaseUploadFilePresenter<BrowseChatPicView> {
    private BrowseChatPicAdapter picAdapter;
    /**
     * Created without a Looper argument, so messages are handled on the thread that built the
     * presenter; what 0 shows the loading dialog and what 1 carries the saved file path in obj.
     * Returning false lets the Handler's own empty handleMessage run as well.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what){
            case 0:
                LoadingManager.showAutoDismissDialog(getView().getContext());
                break;
            case 1:
                String path = String.valueOf(msg.obj);
                // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file so
                // media apps can list it.
                getView().getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                LoadingManager.calcelLoading();
                getView().showTextHint("保存成功");
                break;
            default:
                break;
        }
        return false;
    });


    public void initPager(ViewPager pager, List<MsgContent.MessagesBean.MsgItemBean> imgListSelectList) {
        // The adapter is built on the given list and receives this presenter through setPresenter.
        picAdapter = new BrowseChatPicAdapter(getView().getContext(), imgListSelectList);
        picAdapter.setPresenter(this);
        pager.setAdapter(picAdapter);
    }

    /**
     * 长按图片
     * @param itemBean
     */
    public void onLongClickPic(MsgContent.MessagesBean.MsgItemBean itemBean){
        getView().showLongPressPicDialog(itemBean);
    }

    public void onLongClickVideo(MsgContent.MessagesBean.MsgItemBean itemBean){
        getView().showLongPressVideoDialog(itemBean);
    }

    /**
     * 保存图片到检查记录
     */
    public void savePicToInspection(MsgContent.MessagesBean.MsgItemBean itemBean, String selectDate){
        HashMap<String, Object> params = new HashMap<>();
        // An empty date falls back to CalendarUtil.getDate(); in both cases only the first ten
        // characters are used, for the request and the bean.
        if (TextUtils.isEmpty(selectDate)){
            selectDate = CalendarUtil.getDate();
        }
        String patientId = DBManager.getInstance().getUserInfo().getUserId();
        params.put("inspection_date", selectDate.substring(0, 10));
        params.put("patient_id", patientId);
        List<InspectionFileUploadBean> pics = new ArrayList<>();
        // The chat message JSON is reused as the inspection picture: file_id and group_name are
        // cleared, and owner, date, module "4", type "2", status "1" and both timestamps are set
        // before it goes out as a one-element json_pic list.
        InspectionFileUploadBean uploadBean = GsonConvertUtil.getInstance().strConvertObj(InspectionFileUploadBean.class, itemBean.getJson_message_content());
        uploadBean.file_id=null;
        uploadBean.belongto_model = "4";
        uploadBean.inspection_date = selectDate.substring(0, 10);
        uploadBean.patient_id= patientId;
        uploadBean.group_name = null;
        uploadBean.type = "2";
        uploadBean.status = "1";
        uploadBean.create_datetime = CalendarUtil.getTime();
        uploadBean.update_datetime = CalendarUtil.getTime();
        pics.add(uploadBean);
        params.put("json_pic", pics);

        HttpModel.requestDataNew("https://patient-api.example/files/modifyPic", params, (data, status) -> {
            // Only status "0" gives feedback; no loading dialog is shown for this request.
            if ("0".equals(status)) {
                getView().showTextHint("保存成功");
            }
        });
    }

    public void savePicToLocal(MsgContent.MessagesBean.MsgItemBean itemBean){
        ChatFileUploadBean uploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, itemBean.getJson_message_content());
        // The save runs once Glide has the bitmap, under a millisecond-timestamp png name, and the
        // saved hint follows that call.
        Glide.with(getView().getContext()).asBitmap()
                .load(getView().getImagePath(uploadBean.url)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                saveBitmapToLocal(resource, Environment.getExternalStorageDirectory() + "/ark/chat/", System.currentTimeMillis()+".png", null,true);
                getView().showTextHint("保存成功");
            }
        });
    }


    public void saveVideoToLocal(MsgContent.MessagesBean.MsgItemBean itemBean){
        ChatFileUploadBean uploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, itemBean.getJson_message_content());
        // The extension is the text after the last dot of the url, e.g. "clip.mp4" gives "mp4".
        String[] split = uploadBean.url.split("\\.");
        // The loading dialog is raised through the handler before the download starts.
        handler.sendEmptyMessage(0);
        saveNetFileToLocal(getView().getImagePath(uploadBean.url), Environment.getExternalStorageDirectory() + "/ark/chat/"+ System.currentTimeMillis()+"."+split[split.length-1], new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int currentLength) {

            }

            @Override
            public void onFinish(String path) {
                // The path goes to the handler as a what-1 message, so the scan broadcast, dialog
                // dismissal and hint run on the handler's thread.
                Message message = Message.obtain();
                message.obj = path;
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String errorInfo) {

            }
        });

    }

    public void clickImgs() {
        getView().clickImgs();
    }
}
