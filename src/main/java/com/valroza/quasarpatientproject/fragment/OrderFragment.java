/*
 * Shows one list of orders, chosen by a numeric type string, and reacts to the order actions its
 * presenter reports back through OrderView. Creation stores the type and edit flag. onCreate
 * builds an OrderPresenter and binds this view, onCreateView inflates the layout once and hands
 * the RecyclerView and edit flag to the presenter, and onResume reloads the orders. The presenter
 * calls back to open the pay-type, cancel and delete dialogs, and each dialog's confirm button
 * calls the presenter again. A payment result code left in a static field on WXPayEntryActivity is
 * read and reset in onResume, and the presenter then moves on to the order detail.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.OrderBean;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseSettingNetBean;
import com.valroza.quasarpatientproject.presenter.OrderPresenter;
import com.valroza.quasarpatientproject.view.OrderView;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.OneMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.PayTypeDialog;
import com.allaria.transplant.wxapi.WXPayEntryActivity;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Order fragment.
 */
public class OrderFragment extends BaseFragment implements OrderView {
    private View view;

    private OrderPresenter presenter;
    private String type;
    private RecyclerView rvOrder;
    private boolean canEdit;

    // Handles the payment result status delivered in the message map
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultStatus = (String) ((Map) msg.obj).get("resultStatus");
            if (resultStatus == null) {
                showTextHint("取消支付");
                return;
            }
            switch (resultStatus) {
                case "6001":
                    showTextHint("取消支付");
                    break;
                case "9000":
                    showTextHint("支付成功");
                    break;
                default:
                    showTextHint("支付失败");
                    break;
            }
            presenter.goOrderDetail();
        }
    };

    /**
     * type and canEdit are stored in fields and also in fragment arguments.
     */
    public static OrderFragment getInstance(String type, boolean canEdit) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("canEdit", canEdit);
        orderFragment.setArguments(args);
        orderFragment.setType(type);
        orderFragment.setCanEdit(canEdit);
        return orderFragment;
    }

    /**
     * Instantiates a new Order fragment.
     */
    public OrderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // type is null only when the values were not set on this instance, as after a recreation.
        // canEdit is restored together with type, so once type is set, canEdit keeps whatever the
        // setter gave.
        if (type == null && args != null) {
            type = args.getString("type");
            canEdit = args.getBoolean("canEdit");
        }
        // The presenter must exist before onCreateView, because initData hands it the list, and
        // onResume and refreshData call it too.
        presenter = new OrderPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so initView and initData run only the first time.
        // Later calls return the same view, and the list is not set up again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order, container, false);
            initView();
            initData();
        }

        return view;
    }

    private void initData() {
        presenter.initList(rvOrder, canEdit);
    }

    private void initView() {
        rvOrder = view.findViewById(R.id.rv_order);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets can edit.
     *
     * @param canEdit the can edit
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // -10000 is the value written back at the end of this method, so any other code was set
        // since the last resume. -2 gives the cancel toast, -1 the configuration-error toast, and
        // 0 the success toast plus showHintView(39). Other codes skip the toasts and go straight
        // to the order detail.
        int payResult = WXPayEntryActivity.wxPayResultCode;
        if (payResult != -10000) {
            switch (payResult) {
                case -2:
                    ToastUtils.showTextToast(getContext(), "取消支付");
                    break;
                case -1:
                    ToastUtils.showTextToast(getContext(), "配置错误，请联系开发者");
                    break;
                case 0:
                    ToastUtils.showTextToast(getContext(), "支付成功");
                    showHintView(39);
                    break;
                default:
                    break;
            }
            presenter.goOrderDetail();
        }

        // The reset sits outside the if, so each result is reported only once.
        WXPayEntryActivity.wxPayResultCode = -10000;
    }

    /**
     * Refresh data.
     */
    public void refreshData() {
        // presenter is null before onCreate, so a call that early does nothing. type must parse as
        // a decimal int: "2" requests list 2, while a non-numeric or null type throws
        // NumberFormatException.
        if (presenter != null) {
            presenter.requestOrderData(Integer.parseInt(type));
        }
    }

    @Override
    public void requestAlipaySDK(final String orderInfo) {

    }

    @Override
    public void requestWxSDK(HashMap<String, String> hashMap) {


    }

    @Override
    public void showPayTypeDialog(final OrderBean orderBean) {
        final PayTypeDialog dialog = new PayTypeDialog(getActivity());
        dialog.show();
        dialog.setClickListener(index -> {
            dialog.cancel();
            // The dialog's first option (index 0) pays with method 1, and every other index pays
            // with method 0.
            if (index == 0) {
                presenter.payOrder(1, orderBean.getId());
            } else {
                presenter.payOrder(0, orderBean.getId());
            }
        });
    }

    @Override
    public void deleteOrderSuccess() {
        showTextHint("删除成功");
        presenter.requestOrderData(Integer.parseInt(type));
    }

    @Override
    public void showCancelOrderDialog(OrderBean orderBean, final int pageType) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(getActivity());
        dialog.show();
        // pageType 0 asks to cancel and any other value asks to delete. Both confirm through the
        // same presenter call, which receives pageType and the list type to tell them apart.
        if (pageType == 0) {
            dialog.setDialogContent("您确定取消订单吗？");
        } else {
            dialog.setDialogContent("您确定删除订单吗？");
        }
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSurelText(getString(R.string.sure));
        dialog.setClickAgreeListener(v -> {
            dialog.cancel();
            presenter.cancelOrder(pageType, orderBean, type);
        });

    }

    @Override
    public void getSettingResut(VideoDiagnoseSettingNetBean videoDiagnoseSettingBean) {
        // Shows the no-service dialog when the setting is missing, its sign is empty, or its sign
        // is "0"; any other sign leaves the screen unchanged. The doctor name comes from the order
        // the presenter recorded as last clicked, so that order must be set before this callback
        // arrives.
        if (videoDiagnoseSettingBean == null || TextUtils.isEmpty(videoDiagnoseSettingBean.getSign()) || "0".equals(videoDiagnoseSettingBean.getSign())) {
            showNoDiagnoseDialog(presenter.getLastClickOrder().getReal_name());
        }
    }

    /**
     * Show no diagnose dialog.
     *
     * @param doctorName the doctor name
     */
    private void showNoDiagnoseDialog(String doctorName) {
        OneMenuDialog oneMenuDialog = new OneMenuDialog(getActivity());
        oneMenuDialog.show();
        oneMenuDialog.setSurelText("知道了");
        oneMenuDialog.setDialogContent(doctorName + "医生暂未开通视频诊疗服务!");
    }
}
