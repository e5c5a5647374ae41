/*
 * Drives a feedback form: it fills one grid with six fixed feedback categories and another with
 * picked or uploaded pictures, then posts the text, phone, category and picture urls. The picture
 * list picBeans is shared by the grid adapter, the upload callback and saveData, and it keeps a
 * blank-url bean at the end that acts as the add tile. initPicList must run before any other
 * picture method, because it creates picBeans and picAdapter. setPictureListChangeListener must be
 * called before pictures change, because consumer is invoked whenever the picture count changes.
 */
package com.valroza.quasarpatientproject.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.FeedBackPicAdapter;
import com.valroza.quasarpatientproject.adapter.FeedbackAdapter;
import com.valroza.quasarpatientproject.bean.FeedbackItem;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.FeedbackView;
import com.valroza.quasarpatientproject.widget.GridItemDecoration;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

public class FeedbackPresenter extends BaseUploadFilePresenter<FeedbackView> {

    /**
     * Picture beans shown in the picture grid; a bean with an empty url is the add placeholder,
     * kept last because new pictures are inserted at size() - 1.
     */
    private List<BaseFileUploadBean> picBeans;
    private FeedBackPicAdapter picAdapter;

    /**
     * Upper limit on pictures; it is used both to trim picBeans after an upload and to work out
     * how many more pictures the picker may add.
     */
    private final int MOST_PIC_COUNT = 9;

    /**
     * Six fixed categories built with an instance initializer; getClassify later reads the
     * selection state from these same objects after they are handed to the adapter.
     */
    private ArrayList<FeedbackItem> list = new ArrayList<FeedbackItem>() {
        {
            add(new FeedbackItem("功能异常", "功能故障或不可用", R.drawable.recycleview_feedback_select_one));
            add(new FeedbackItem("产品建议","用的不爽，我有建议", R.drawable.recycleview_feedback_select_two));
            add(new FeedbackItem("安全问题","密码、隐私及欺诈等", R.drawable.recycleview_feedback_select_three));
            add(new FeedbackItem("支付问题","无法支付、支付慢等", R.drawable.recycleview_feedback_select_four));
            add(new FeedbackItem("升级问题","无法升级，登录闪退", R.drawable.recycleview_feedback_select_five));
            add(new FeedbackItem("其他问题","其他问题和建议", R.drawable.recycleview_feedback_select_six));
        }
    };

    /**
     * 初始化图片列表
     */
    public void initPicList(RecyclerView fileRv, RecyclerView itemRv) {
        // Start with only the blank placeholder, so the grid shows just the add tile.
        picBeans = new ArrayList<>();
        //添加空白的选择器
        picBeans.add(new BaseFileUploadBean());

        picAdapter = new FeedBackPicAdapter(picBeans);
        // Both grids use three columns.
        itemRv.setLayoutManager(new CrashGridLayoutManager(fileRv.getContext(), 3));
        fileRv.setLayoutManager(new CrashGridLayoutManager(fileRv.getContext(), 3));

        fileRv.addItemDecoration(new GridItemDecoration.Builder(fileRv.getContext())
                .setColor(Color.WHITE)
                .setShowLastLine(false)
                .setHorizontalSpan(R.dimen.d5)
                .setVerticalSpan(R.dimen.d5)
                .build());

        itemRv.addItemDecoration(new GridItemDecoration.Builder(fileRv.getContext())
                .setColor(fileRv.getContext().getColor(R.color.gray_f5))
                .setShowLastLine(false)
                .setHorizontalSpan(R.dimen.d10)
                .setVerticalSpan(R.dimen.d16)
                .build());

        fileRv.setAdapter(picAdapter);

        FeedbackAdapter adapter = new FeedbackAdapter();
        itemRv.setAdapter(adapter);
        adapter.setList(list);
        // Tapping a category only calls back the view; the selected item is read later through
        // getClassify.
        adapter.setItemClickListener(() -> getView().selectFeedTop());

        // A tap at any position other than 1 removes the tapped bean; a tap at position 1 opens
        // the picker when the bean has no url, or the preview otherwise.
        picAdapter.setItemListener((bean, position) -> {
            if(position != 1) {
                picBeans.remove(bean);
                //检测是否含有空白的选择器
                boolean hasEmpty = false;
                // After a removal the placeholder may be gone (for example after the list was
                // trimmed to nine pictures), so one is re-added when no blank-url bean remains.
                for(BaseFileUploadBean uploadBean : picBeans) {
                    if(TextUtils.isEmpty(uploadBean.url)) {
                        hasEmpty = true;
                        break;
                    }
                }
                if(!hasEmpty) {
                    picBeans.add(new BaseFileUploadBean());
                }
                picAdapter.notifyDataSetChanged();
                // The placeholder is present at this point, so size() - 1 is the picture count:
                // three pictures plus the placeholder report 3.
                consumer.accept(picBeans.size() - 1);
            } else {
                if(TextUtils.isEmpty(bean.url)) {
                    // Passes the number of free slots: with three pictures plus the placeholder, 9
                    // - (4 - 1) = 6.
                    getView().addPic(MOST_PIC_COUNT - (picBeans.size() - 1));
                } else {
                    // The preview gets only beans that have a url, so the placeholder is left out.
                    List<BaseFileUploadBean> data = picAdapter.getData();
                    List<BaseFileUploadBean> file = new ArrayList<>();
                    for (BaseFileUploadBean uploadBean : data) {
                        if (!TextUtils.isEmpty(uploadBean.url)) {
                            file.add(uploadBean);
                        }
                    }
                    getView().showPicDetail(bean, file);
                }
            }
        });
    }

    /**
     * 获取反馈类型
     */
    public String getClassify() {
        // Returns the title of the first selected category, or null when none is selected.
        for(FeedbackItem item : list) {
            if(item.isSelect()) return item.getTitle();
        }
        return null;
    }

    /**
     * 保存数据
     */
    public void saveData(String content, String phone, String complaint_type) {
        // Empty or null content stops here with a hint, and no request is sent.
        if(TextUtils.isEmpty(content)){
            getView().showTextHint("请输入您宝贵的意见和建议");
            return;
        }

        HashMap<String, Object> param = getRequestParams();
        param.put("content", content);
        param.put("phone", phone);
        param.put("complaint_type", complaint_type);

        //拼接图片json数据
        List<HashMap<String, Object>> picList = new ArrayList<>();
        // Only uploaded beans (non-empty url) are sent; the same url goes under both the picture
        // and url keys.
        for(BaseFileUploadBean bean : picBeans) {
            if(!TextUtils.isEmpty(bean.url)) {
                HashMap<String, Object> pic = new HashMap<>();
                pic.put("picture", bean.url);
                pic.put("url", bean.url);
                pic.put("belongto_module", "6");
                picList.add(pic);
            }
        }
        param.put("pitchers", picList);

        HttpModel.requestDataNew("https://api.patient.example/feedback/post", param, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String s) {
                // Only code "0" reports success; any other code just ends with the loading dialog
                // closed in onComplete.
                if("0".equals(s)) {
                    getView().saveSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Receives the picture count whenever the list changes; it must be set before any removal or
     * upload.
     */
    private Consumer<Integer> consumer;
    public void setPictureListChangeListener(Consumer<Integer> mConsumer) {
        consumer = mConsumer;
    }

    /**
     * 返回图片数量
     */
    public int getPicSize() {
        // Counts pictures by subtracting one when any blank-url bean exists: nine pictures with no
        // placeholder give 9, and three pictures plus the placeholder give 3.
        boolean hasEmpty = false;
        for(BaseFileUploadBean bean : picBeans) {
            if(TextUtils.isEmpty(bean.url)) {
                hasEmpty = true;
            }
        }
        return hasEmpty ? picBeans.size() - 1 : picBeans.size();
    }

    /**
     * 上传文件
     */
    public void uploadFiles(List<BaseFileUploadBean> files) {
        // Uploads through the shared CosFileManager; the results arrive in newLoadListener, which
        // updates picBeans.
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(files, newLoadListener);
    }

    /**
     * 上传完毕，回调图片信息
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> list) {
            // The loading dialog is closed before the empty check, so an empty result still
            // dismisses it.
            LoadingManager.calcelLoading();
            if(list.size() <= 0)
                return;
            // The type of the first result decides how the whole batch is handled; an unmatched
            // type inserts nothing but still runs the trim and refresh below.
            switch (list.get(0).file_type) {
                case "1":
                    for(int i = 0; i < list.size(); i ++) {
                        BaseFileUploadBean bean = list.get(i);
                        // Inserting at size() - 1 keeps the placeholder last; the listener is told
                        // the count after each single insert.
                        picBeans.add(picBeans.size() - 1, bean);
                        consumer.accept(getPicSize());
                    }
                    break;

                case "2":
                    // A video result is used only when it comes as exactly two beans, the video
                    // and then its cover; only the video is inserted, carrying the cover url.
                    if(list.size() == 2) {
                        BaseFileUploadBean video = list.get(0);
                        BaseFileUploadBean cover = list.get(1);
                        video.video_pic = cover.url;//设置视频封面
                        picBeans.add(picBeans.size() - 1, video);
                        consumer.accept(getPicSize());
                    }
                    break;
            }

            //超出9张的进行截取
            List<BaseFileUploadBean> picTemp = new ArrayList<>();
            // Keeps the first nine entries, which drops the trailing placeholder: eight pictures
            // plus the placeholder plus one new picture gives ten, trimmed to nine pictures. A
            // copy is taken first because subList is a view of picBeans, which is cleared next.
            if(picBeans.size() > MOST_PIC_COUNT) {
                picTemp.addAll(picBeans);
                picBeans.clear();
                picBeans.addAll(picTemp.subList(0, MOST_PIC_COUNT));
            }

            picAdapter.notifyDataSetChanged();
        }
    };

}
