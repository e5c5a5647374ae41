/*
 * Backs the feedback and complaint forms. It manages a picture grid and a video grid, each of
 * whose lists ends with an empty-url bean that acts as the add button. It also sends requests that
 * post feedback, post a complaint or load a complaint by id. Picked pictures go through
 * uploadFiles, and the upload listener inserts the returned beans ahead of that add bean, capped
 * at nine entries. initPicList must run before saveData, saveComData, getById, getPicSize or the
 * end of an upload, since all of them use picBeans. setPictureListChangeListener must run before a
 * picture is deleted, because the delete path calls the consumer.
 */
package com.valroza.quasarpatientproject.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.FeedBackPicAdapter;
import com.valroza.quasarpatientproject.bean.ComplaintBean;
import com.valroza.quasarpatientproject.bean.FeedbackItem;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.FeedbackView;
import com.valroza.quasarpatientproject.widget.GridItemDecoration;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.ValidatorUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class ComplantPresenter extends BaseUploadFilePresenter<FeedbackView> {
    /**
     * Limit for both grids. The add request passes the remaining slots: for example, 3 pictures
     * plus the add bean give size 4, and 9 - (4 - 1) = 6.
     */
    private final int MOST_PIC_COUNT = 9;

    /**
     * Fixed feedback categories. getClassify returns the title of the first one whose select flag
     * is set.
     */
    private ArrayList<FeedbackItem> list = new ArrayList<FeedbackItem>() {
        {
            add(new FeedbackItem("功能异常", "功能故障或不可用", R.drawable.recycleview_feedback_select_one));
            add(new FeedbackItem("产品建议", "用的不爽，我有建议", R.drawable.recycleview_feedback_select_two));
            add(new FeedbackItem("安全问题", "密码、隐私及欺诈等", R.drawable.recycleview_feedback_select_three));
            add(new FeedbackItem("支付问题", "无法支付、支付慢等", R.drawable.recycleview_feedback_select_four));
            add(new FeedbackItem("升级问题", "无法升级，登录闪退", R.drawable.recycleview_feedback_select_five));
            add(new FeedbackItem("其他问题", "其他问题和建议", R.drawable.recycleview_feedback_select_six));
        }
    };


    private FeedBackPicAdapter picAdapter;
    private FeedBackPicAdapter videoAdapter;
    private List<BaseFileUploadBean> picBeans;
    private List<BaseFileUploadBean> videoFileBeans;
    /**
     * Receives the picture count after each deletion.
     */
    private Consumer<Integer> consumer;

    public void initPicList(RecyclerView recyclerView) {
        picBeans = new ArrayList<>();
        // The empty bean acts as the add button.
        picBeans.add(new BaseFileUploadBean());
        picAdapter = new FeedBackPicAdapter(picBeans);
        recyclerView.setLayoutManager(new CrashGridLayoutManager(recyclerView.getContext(), 3));

        RecyclerView.ItemDecoration decoration = new GridItemDecoration.Builder(recyclerView.getContext())
                .setColor(Color.WHITE)
                .setShowLastLine(false)
                .setHorizontalSpan(R.dimen.d5)
                .setVerticalSpan(R.dimen.d5)
                .build();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(picAdapter);

        // clickId 1 is a tap on the cell, and any other id deletes it.
        picAdapter.setItemListener((baseFileUploadBean, clickId) -> {
            if (clickId != 1) {
                //删除条目
                picBeans.remove(baseFileUploadBean);
                //判断是否已经有空的数据了
                boolean needAddEmptyBean = true;
                // After a removal, an add bean is re-added only if none exists. Deleting from a
                // full grid of nine pictures therefore leaves eight pictures and the add bean.
                for (BaseFileUploadBean imageBean : picBeans) {
                    if (TextUtils.isEmpty(imageBean.url)) {
                        needAddEmptyBean = false;
                        break;
                    }
                }
                if (needAddEmptyBean) {
                    //显示添加按钮
                    picBeans.add(new BaseFileUploadBean());
                }
                picAdapter.notifyDataSetChanged();
                // One add bean is always present at this point, so size - 1 is the number of real
                // pictures.
                consumer.accept(picBeans.size() - 1);
            } else {
                //点击条目
                if (TextUtils.isEmpty(baseFileUploadBean.url)) {
                    //添加
                    getView().addPic(MOST_PIC_COUNT - (picBeans.size() - 1));
                } else {
                    // The preview gets only beans that have a url, so the add bean never appears
                    // among the large images.
                    List<BaseFileUploadBean> data = picAdapter.getData();
                    List<BaseFileUploadBean> loadData = new ArrayList<>();
                    for (BaseFileUploadBean datum : data) {
                        if (!TextUtils.isEmpty(datum.url)) {
                            loadData.add(datum);
                        }
                    }
                    //大图显示
                    getView().showPicDetail(baseFileUploadBean, loadData);
                }
            }
        });
    }

    /**
     * Uses the same add-bean scheme as the picture grid, in four columns and without the count
     * consumer. The video limit reuses MOST_PIC_COUNT.
     */
    public void initVideoList(RecyclerView recyclerView) {
        videoFileBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new CrashGridLayoutManager(recyclerView.getContext(), 4));
        RecyclerView.ItemDecoration decoration = new GridItemDecoration.Builder(recyclerView.getContext())
                .setColor(Color.WHITE)
                .setShowLastLine(false)
                .setHorizontalSpan(R.dimen.d11)
                .setVerticalSpan(R.dimen.d11)
                .build();
        recyclerView.addItemDecoration(decoration);
        videoFileBeans.add(new BaseFileUploadBean());
        videoAdapter = new FeedBackPicAdapter(videoFileBeans);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setItemListener((baseFileUploadBean, clickId) -> {
            if (clickId != 1) {
                //删除条目
                videoFileBeans.remove(baseFileUploadBean);
                //判断是否已经有空的数据了
                boolean needAddEmptyBean = true;
                for (BaseFileUploadBean imageBean : videoFileBeans) {
                    if (TextUtils.isEmpty(imageBean.url)) {
                        needAddEmptyBean = false;
                        break;
                    }
                }
                if (needAddEmptyBean) {
                    videoFileBeans.add(new BaseFileUploadBean());
                }
                videoAdapter.notifyDataSetChanged();
            } else {
                if (TextUtils.isEmpty(baseFileUploadBean.url)) {
                    //添加
                    getView().addVideo(MOST_PIC_COUNT - (videoFileBeans.size() - 1));
                } else {
                    // A filled cell opens the detail for that single bean rather than a gallery.
                    getView().showVoiceDetail(baseFileUploadBean);
                }
            }
        });
    }

    /**
     * Returns null when no category is selected.
     */
    public String getClassify() {
        for (FeedbackItem bean : list) {
            if (bean.isSelect()) {
                return bean.getTitle();
            }
        }
        return null;
    }

    /**
     * Only content is required. phone and classify are sent as given, including null.
     */
    public void saveData(String content, String phone, String classify) {
        if (TextUtils.isEmpty(content)) {
            getView().showTextHint("请输入您宝贵的意见和建议");
            return;
        }
        HashMap<String, Object> data = getRequestParams();
        // Feedback fields go in their own map, built by getRequestParams like the outer map, and
        // are nested under userFeedbackInfo.
        HashMap<String, Object> userFeedback = getRequestParams();
        userFeedback.put("content", content);
        userFeedback.put("phone", phone);
        userFeedback.put("classify", classify);
        List<Map<String, String>> imgData = new ArrayList<>();
        for (BaseFileUploadBean imageBean : picBeans) {
            // Add beans are skipped. Each uploaded picture is sent with its url under both the
            // picture and url keys.
            if (!TextUtils.isEmpty(imageBean.url)) {
                Map<String,String> map = new HashMap<>();
                map.put("picture",imageBean.url);
                map.put("url",imageBean.url);
                map.put("belongto_module", "6");
                imgData.add(map);
            }
        }
        userFeedback.put("json_feedback_pic",imgData);

        data.put("userFeedbackInfo", userFeedback);
        // The view hears of success only on code "0". The loading dialog is shown on start and
        // cancelled on complete.
        HttpModel.requestData("https://api.service.example/feedback/post", data, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code))
                    getView().saveSuccess();
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public void saveComData(String complaintType,
                            String reason,
                            String content,
                            String phone) {
        // Checks run in this order and stop at the first failure with a matching hint: type,
        // reason, content, phone present, then phone format by ValidatorUtil.isMobile.
        if (TextUtils.isEmpty(complaintType)){
            getView().showTextHint("请选择投诉类型");
            return;
        }
        if (TextUtils.isEmpty(reason)){
            getView().showTextHint("请选择投诉原因");
            return;
        }

        if (TextUtils.isEmpty(content)){
            getView().showTextHint("请输入投诉内容");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            getView().showTextHint("请输入联系人电话");
            return;
        }
        if (!ValidatorUtil.INSTANCE.isMobile(phone)){
            getView().showTextHint("电话格式不正确");
            return;
        }
        HashMap<String, Object> data = getRequestParams();
        data.put("complaint_type",complaintType);
        data.put("reason",reason);
        data.put("content",content);
        data.put("phone",phone);

        // Unlike saveData, complaint pictures are sent as a plain list of url strings under
        // pitchers.
        List<Object> picArr = new ArrayList<>();
        for (BaseFileUploadBean imageBean : picBeans) {
            if (!TextUtils.isEmpty(imageBean.url)) {
                picArr.add(imageBean.url);
            }
        }
        data.put("pitchers",picArr);

        HttpModel.requestDataNew("https://api.service.example/feedback/postComplaint", data, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code))
                    getView().saveSuccess();
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }

    /** 根据id查询反馈的信息*/
    public void getById(String id){
        // An empty id shows a hint and sends nothing.
        if (TextUtils.isEmpty(id)){
            getView().showTextHint("请选择投诉类型");
            return;
        }
        HashMap<String, Object> data = getRequestParams();
        data.put("id",id);
        HttpModel.requestDataNew("https://api.service.example/feedback/getDetail", data, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)) {
                    // showDetail is called even when the conversion yields null. The picture list
                    // is replaced only when the bean has a non-null pitchers list. Only non-empty
                    // paths are kept, each with file_type "1", and no add bean is added.
                    ComplaintBean complaintBean = GsonConvertUtil.getInstance().jsonConvertObj(ComplaintBean.class, data);
                    if (complaintBean != null) {
                        List<String> pitchers = complaintBean.getPitchers();
                        if (pitchers != null) {
                            picBeans.clear();
                            for (String path : pitchers) {
                                if (!TextUtils.isEmpty(path)) {
                                    BaseFileUploadBean imageBean = new BaseFileUploadBean(path);
                                    imageBean.file_type = "1";
                                    picBeans.add(imageBean);
                                }
                            }
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                    getView().showDetail(complaintBean);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public void setPictureListChangeListener(Consumer<Integer> consumer) {
        this.consumer = consumer;
    }

    /** 获取已添加的图片数量*/
    public int getPicSize() {
        //减去那个+号
        boolean has = false;
        // Counts real pictures whether or not an add bean is present, e.g. [p1, p2, add] gives 2
        // and nine filled beans give 9.
        for (BaseFileUploadBean imageBean : picBeans) {
            if (TextUtils.isEmpty(imageBean.url)) {
                has = true;
            }
        }
        if (has) {
            return picBeans.size() - 1;
        } else {
            return picBeans.size();
        }
    }

    public void uploadFiles(List<BaseFileUploadBean> data){
        // Progress and results come back through newLoadListener below.
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(data,newLoadListener);
    }

    /**
     * Shows the loading dialog when the upload starts and cancels it when the upload finishes.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> backData) {
            LoadingManager.calcelLoading();
            for (int i = 0; i < backData.size(); i++) {
                BaseFileUploadBean baseFileUploadBean = backData.get(i);
                // Each result is inserted before the last element, which is the add bean when one
                // is present, so [p1, add] plus u1 becomes [p1, u1, add]. picBeans must be
                // non-empty here, since index size - 1 would otherwise be -1.
                picBeans.add(picBeans.size() - 1, baseFileUploadBean);
            }
            List<BaseFileUploadBean> showList = new ArrayList<>();
            // More than nine entries are cut to the first nine, which drops the add bean and any
            // overflow. For example, seven pictures plus the add bean plus three uploads make
            // eleven entries, which leaves p1..p7, u1 and u2.
            if (picBeans.size() > 9) {
                showList.addAll(picBeans);
                picBeans.clear();
                picBeans.addAll(showList.subList(0, 9));
            }

            picAdapter.notifyDataSetChanged();
        }
    };
}
