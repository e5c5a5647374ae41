/*
 * Presenter behind the refund form. picBeans backs a four-column picture grid: uploaded pictures,
 * each with a url, followed by one placeholder bean with an empty url that acts as the add tile
 * unless the grid is full. A tap on the grid either deletes a picture or, through the view, opens
 * the picker or the browser. Uploads started by uploadFiles come back in newLoadListener, which
 * inserts the results before the placeholder and caps the list at MOST_PIC_COUNT. saveData sends
 * the reason, the order and user ids and the picture urls in one request.
 */
package com.allaria.transplant.ui.activity.order;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.presenter.BaseUploadFilePresenter;
import com.valroza.quasarpatientproject.widget.GridItemDecoration;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.share.common.ShareConstKt;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.adapter.order.RefundApplyPicAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefundApplyPresent extends BaseUploadFilePresenter<RefundApplyView> {
    private RefundApplyPicAdapter picAdapter;
    private List<BaseFileUploadBean> picBeans;
    /**
     * This is the cap on pictures; the placeholder is dropped once the list reaches it.
     */
    private final int MOST_PIC_COUNT = 6;

    public void initPicList(RecyclerView rvFeedPic) {
        // Must run before any upload, because fileLoadFinish inserts at size - 1 and needs the
        // list to exist and hold the placeholder.
        picBeans = new ArrayList<>();
        picBeans.add(new BaseFileUploadBean());
        picAdapter = new RefundApplyPicAdapter(picBeans);
        rvFeedPic.setLayoutManager(new CrashGridLayoutManager(rvFeedPic.getContext(), 4));
        rvFeedPic.addItemDecoration(new GridItemDecoration.Builder(rvFeedPic.getContext())
                .setColor(Color.WHITE)
                .setShowLastLine(false)
                .setHorizontalSpan(R.dimen.d5)
                .setVerticalSpan(R.dimen.d5)
                .build());
        rvFeedPic.setAdapter(picAdapter);
        picAdapter.setItemListener((baseFileUploadBean, clickType) -> {
            // Any click type other than 1 is a delete.
            if (clickType != 1) {
                //删除
                picBeans.remove(baseFileUploadBean);
                // After a removal, a placeholder is added back only if none is left. For example,
                // deleting one of six pictures leaves five plus a new add tile, while deleting
                // from a grid that is not full keeps the existing tile.
                boolean hasAdd = false;
                for (BaseFileUploadBean picBean : picBeans) {
                    if (TextUtils.isEmpty(picBean.url)) {
                        hasAdd = true;
                    }
                }
                if (!hasAdd) {
                    picBeans.add(new BaseFileUploadBean());
                }
                picAdapter.notifyDataSetChanged();
            } else {
                //查看大图
                if (TextUtils.isEmpty(baseFileUploadBean.url)) {
                    // An empty url marks the add tile. The allowed count is the cap minus the real
                    // pictures: three pictures plus the tile give size 4, so 6 - 3 = 3.
                    getView().addPic(MOST_PIC_COUNT - (picBeans.size() - 1));
                } else {
                    // Only beans with a url go to the browser, so the placeholder is never shown
                    // as a picture.
                    List<BaseFileUploadBean> data = picAdapter.getData();
                    List<BaseFileUploadBean> temp = new ArrayList<>();
                    for (BaseFileUploadBean data1 : data) {
                        if (!TextUtils.isEmpty(data1.url))
                            temp.add(data1);
                    }
                    getView().showPicDetail(baseFileUploadBean, temp);
                }
            }
        });
    }


    public void saveData(String orderId, String reason) {
        // An empty reason shows a hint and sends nothing.
        if (TextUtils.isEmpty(reason)){
            getView().showTextHint("请填写您的退款原因");
            return;
        }
        HashMap<String, Object> requestParams = getRequestParams();
        requestParams.put("reason", reason);
        requestParams.put("order_id", orderId);
        requestParams.put("user_id", ShareConstKt.getUSER_ID());

        // Collects the urls of uploaded pictures only; with none, the request carries an empty
        // list.
        List<String> pics = new ArrayList<>();
        for (BaseFileUploadBean picBean : picBeans) {
            if (!TextUtils.isEmpty(picBean.url)) {
                pics.add(picBean.url);
            }
        }
        requestParams.put("refund_pic", pics);
        HttpModel.requestDataNew("https://api.example/order/applyRefund", requestParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                // The loading dialog opened here is closed in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String error_code) {
                // "0" means success and 1004010 gets its own hint. Any other code shows a general
                // failure hint.
                if ("0".equals(error_code)) {
                    getView().saveSuccess();
                } else {
                    if ("1004010".equals(error_code)) {
                        getView().showTextHint("非支付订单，无法退款!");
                    } else {
                        getView().showTextHint("退款申请失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public int getPicSize() {
        // Counts real pictures by subtracting one when any bean has an empty url. For example, two
        // pictures plus the add tile give 2, and a full grid of six gives 6.
        boolean hasAdd = false;
        for (BaseFileUploadBean picBean : picBeans) {
            if (TextUtils.isEmpty(picBean.url)) {
                hasAdd = true;

            }
        }
        return hasAdd ? picBeans.size() - 1 : picBeans.size();
    }

    public void uploadFiles(List<BaseFileUploadBean> baseFiles) {

        // Progress and results come back through newLoadListener.
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(baseFiles, newLoadListener);
    }

    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> filedList) {
            LoadingManager.calcelLoading();
            //上传成功
            for (int i = 0; i < filedList.size(); i++) {
                BaseFileUploadBean bean = filedList.get(i);
                // Inserting at size - 1 keeps the last bean, normally the placeholder, at the end
                // and keeps the uploads in order.
                picBeans.add(picBeans.size() - 1, bean);
            }
            List<BaseFileUploadBean> temp = new ArrayList<>();
            // Keeps only the first six beans. For example, five pictures and the tile plus two
            // uploads make eight, and the cut keeps the five old pictures and the first new one,
            // dropping the second upload and the tile.
            if (picBeans.size() > MOST_PIC_COUNT) {
                temp.addAll(picBeans);
                picBeans.clear();
                picBeans.addAll(temp.subList(0, MOST_PIC_COUNT));
            }

            picAdapter.notifyDataSetChanged();
        }


    };
}
