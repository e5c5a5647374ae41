/*
 * Drives an order list screen: it loads orders, reacts to row buttons, pays, cancels or deletes
 * orders and fetches a doctor's video diagnosis settings. initList must run before
 * requestOrderData, since the request callback refreshes the adapter that initList builds over
 * orderBeanList. Row clicks go through itemClickListener, which records the order as
 * lastClickOrder and then either asks the OrderFragment to show a dialog or starts a request.
 * Requests that show a loading dialog in onStart dismiss it in onComplete, and results go back to
 * the fragment through its callbacks.
 */
package com.valroza.quasarpatientproject.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.OrderAdapter;
import com.valroza.quasarpatientproject.bean.OrderBean;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseSettingNetBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.quasarpatientproject.fragment.OrderFragment;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderFragment> {

    private List<OrderBean> orderBeanList = new ArrayList<>();
    private OrderAdapter adapter;
    private OrderBean lastClickOrder;

    /**
     * type[0] holds the action code: 0 and 6 open the cancel dialog in mode 0 or 1, 1 opens the
     * pay type dialog, and 5 requests the doctor's video settings; a code with no case only
     * updates lastClickOrder.
     */
    private ListItemClickListener itemClickListener = (data, position, type) -> {
        String value = type[0];
        lastClickOrder = (OrderBean) data;
        switch (value) {
            case "0":
                getView().showCancelOrderDialog((OrderBean) data, 0);
                break;
            case "1":
                getView().showPayTypeDialog((OrderBean) data);
                break;
            case "2":
                goRefund();
                break;
            case "5":
                // 重新问诊,请求该医生音视频问诊设置
                requestDoctorDiagnoseSetting(((OrderBean) data).getDoctor_id());
                break;
            case "6":
                getView().showCancelOrderDialog((OrderBean) data, 1);
                break;
            case "7":
                goOrderDetail();
                break;
        }
    };

    public void initList(RecyclerView recyclerView, boolean isUnfinished) {
        // 初始化订单列表
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        // isUnfinished is handed to the adapter, which shares orderBeanList with this presenter.
        adapter = new OrderAdapter(orderBeanList, isUnfinished);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(itemClickListener);
        adapter.notifyDataSetChanged();

        // Both inflated views use the same bottom layout and both are added as footers.
        View headView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        View footView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        adapter.addFoot(headView);
        adapter.addFoot(footView);
    }

    public void requestOrderData(int position) {
        Map<String, Object> hashMap = new HashMap<>();
        // Converts the list position to sign_type, e.g. position 1 sends 0; every call sends page
        // 0 with page_num 50.
        hashMap.put("sign_type", (position - 1));
        hashMap.put("page_num", 50);
        hashMap.put("page", 0);
        HttpModel.requestData("https://order-api.example/videodiagnoseorder/getorders", hashMap, (data, status) -> {
            // code 0,成功
            if ("0".equals(status)) {
                JsonElement videoDiagnoseOrder = data.getAsJsonObject().get("videoDiagnoseOrder");
                List<OrderBean> list;
                // A missing or JSON null videoDiagnoseOrder becomes an empty list, so the filter
                // and sort below still run.
                if (null == videoDiagnoseOrder || "null".equals(videoDiagnoseOrder.toString())) {
                    list = new ArrayList<>();
                } else {
                    list = GsonConvertUtil.getInstance().jsonConvertArray(OrderBean.class, videoDiagnoseOrder.getAsJsonArray());
                }
                // Drops orders whose sign is "6"; i-- keeps the element that shifts into slot i
                // from being skipped, e.g. after removing index 2 of five, the old index 3 is
                // checked next at index 2.
                for (int i = 0; i < list.size(); i++) {
                    if ("6".equals(list.get(i).getSign())) {
                        list.remove(i);
                        i--;
                    }
                }

                // 根据创建时间排序
                Collections.sort(list, (o1, o2) -> {
                    // Sorts newest first: for timestamps 100 and 200 the comparator returns 1, so
                    // the order created at 200 comes before the one at 100.
                    long l = DateUtil.str2TimeStemp(o1.getCreate_datetime(), "yyyy-MM-dd HH:mm:ss");
                    long l2 = DateUtil.str2TimeStemp(o2.getCreate_datetime(), "yyyy-MM-dd HH:mm:ss");
                    if (l > l2) return -1;
                    else if (l < l2) return 1;
                    return 0;
                });

                // The same list object is refilled because the adapter holds a reference to it.
                orderBeanList.clear();
                orderBeanList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void payOrder(int payType, String order_id) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("pay_type", payType + "");
        hashMap.put("order_id", order_id);
        HttpModel.requestData("https://order-api.example/pay/addpay", hashMap, (data, status) -> {
            if ("0".equals(status)) {
                // payType 0 passes the nested wx_pay object as a string map to requestWxSDK; any
                // other value reads the pay field of the whole response and passes it to
                // requestAlipaySDK.
                if (payType == 0) {
                    // 微信支付
                    JsonObject jsonObject = data.getAsJsonObject().getAsJsonObject("wx_pay");
                    HashMap<String, String> wxPayParams = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, jsonObject);
                    getView().requestWxSDK(wxPayParams);
                } else {
                    // 支付宝支付
                    JsonObject jsonObject = data.getAsJsonObject();
                    HashMap<String, String> wxPayParams = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, jsonObject);
                    String alipayStr = wxPayParams.get("pay");
                    getView().requestAlipaySDK(alipayStr);
                }
            }
        });
    }

    private void goRefund() {
    }

    public void goOrderDetail() {
    }

    /**
     * 取消或删除订单
     *
     * @param flag     0取消订单，1删除订单
     * @param position 当前列表类型
     */
    public void cancelOrder(int flag, OrderBean orderBean, String position) {
        // 取消订单
        Map<String, Object> videoDiagnoseOrderMap = new HashMap<>();
        // The body nests the order id with status 0 under videoDiagnoseOrder for either flag; flag
        // only chooses which success hint is shown.
        Map<String, Object> videoDiagnoseOrder = new HashMap<>();
        videoDiagnoseOrder.put("id", orderBean.getId());
        videoDiagnoseOrder.put("status", 0);
        videoDiagnoseOrderMap.put("videoDiagnoseOrder", videoDiagnoseOrder);
        HttpModel.requestData("https://order-api.example/videodiagnoseorder/order", videoDiagnoseOrderMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // code 0,请求成功
                if ("0".equals(status)) {
                    // position must parse as an int or parseInt throws; on success the list for
                    // the same tab is reloaded before the hint appears.
                    requestOrderData(Integer.parseInt(position));
                    if (flag == 0) {
                        getView().showTextHint("取消订单成功");
                    } else if (flag == 1) {
                        getView().showTextHint("删除订单成功");
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }

    /**
     * 根据医生ID，获取医生视频问诊设置
     *
     * @param doctor_id 医生ID
     */
    public void requestDoctorDiagnoseSetting(String doctor_id) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("doctor_id", doctor_id);
        HttpModel.requestData("https://order-api.example/videosetting/getsetting", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // code 0,请求成功
                if ("0".equals(status)) {
                    JsonElement jsonObject = data.getAsJsonObject().get("video_setting");
                    // A missing or JSON null video_setting is passed to the view as null, so the
                    // fragment still receives a result.
                    if (null == jsonObject || "null".equals(jsonObject.toString())) {
                        getView().getSettingResut(null);
                        return;
                    }
                    VideoDiagnoseSettingNetBean videoDiagnoseSettingNetBean = GsonConvertUtil.getInstance().jsonConvertObj(VideoDiagnoseSettingNetBean.class, jsonObject.getAsJsonObject());
                    getView().getSettingResut(videoDiagnoseSettingNetBean);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Holds the order from the most recent row click, or null before any click.
     */
    public OrderBean getLastClickOrder() {
        return lastClickOrder;
    }
}
