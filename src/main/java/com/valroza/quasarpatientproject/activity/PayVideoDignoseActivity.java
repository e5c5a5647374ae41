/*
 * Confirms and pays for a video consultation order. Setup fills in the price (converted by
 * AmountUtils.changeF2Y), the current time and the order number from intent extras. The network
 * phase asks the presenter for the doctor's details, which come back through refreshDoctorView.
 * The pay button opens a payment-type dialog and calls payOrder. A result arrives either through
 * WXPayEntryActivity's static result code, read in onResume, or through a Handler message carrying
 * a resultStatus map; both paths end by opening the order screen for this order and finishing.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.presenter.PayVideoDignosePresenter;
import com.valroza.quasarpatientproject.view.PayVideoDignoseView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.PayTypeDialog;
import com.allaria.transplant.wxapi.WXPayEntryActivity;
import com.valroza.utils.AmountUtils;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付视频问诊
 */
public class PayVideoDignoseActivity extends BaseActivity implements PayVideoDignoseView {

	private ImageView doctorHeader, doctorGender;
	private TextView doctorName, doctorHospital, doctorOffice, tvPrice;
	private ItemDataView idvOrder, idvCreateTime, idvDoctorName;

	private PayVideoDignosePresenter presenter;
	/**
	 * All three are read once in initDataLocal. intentOrderId is the value used both for payment
	 * and for the order screen that opens afterwards.
	 */
	private String intentDoctorId, intentOrderId, intentOrderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The presenter is built and bound to this view before the superclass runs, so any
		// callback reached during super.onCreate finds it already set.
		presenter = new PayVideoDignosePresenter();
		presenter.setView(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int initView() {
		return R.layout.activity_pay_video_dignose;
	}

	@Override
	protected void initDataLocal() {
		intentDoctorId = getIntent().getStringExtra("doctor_id");
		intentOrderId = getIntent().getStringExtra("order_id");
		String priceF2 = getIntent().getStringExtra("price");
		intentOrderNo = getIntent().getStringExtra("order_no");

		doctorHeader = findViewById(R.id.doctor_header);
		doctorGender = findViewById(R.id.doctor_gender);
		doctorName = findViewById(R.id.doctor_name);
		doctorHospital = findViewById(R.id.doctor_hospital);
		doctorOffice = findViewById(R.id.doctor_office);
		tvPrice = findViewById(R.id.tv_price);

		idvOrder = findViewById(R.id.tdv_order);
		idvCreateTime = findViewById(R.id.tdv_create_time);
		idvDoctorName = findViewById(R.id.tdv_name);

		TextToolBarLayout tbl_toolbar = findViewById(R.id.toolbar);
		tbl_toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
			@Override
			public void onBackClick() {
				onBackPressed();
			}
		});

		// The price label is left as laid out when the price extra is null or empty.
		if (!TextUtils.isEmpty(priceF2))
			tvPrice.setText("¥" + AmountUtils.changeF2Y(priceF2));

		// Shows the time at which this screen was set up, not a time taken from the order.
		idvCreateTime.setRightText(CalendarUtil.getTime());
		// Prefixing an empty string turns a missing order number into the text null rather than
		// passing null.
		idvOrder.setRightText("" + intentOrderNo);

		findViewById(R.id.star_view).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_apply_btn).setOnClickListener(new ClickProxy(v -> showPayTypeDialog()));
	}


	@Override
	protected void initDataNet() {
		super.initDataNet();
		presenter.getDoctorDetail(intentDoctorId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 支付回调处理
		int wxPayResultCode = WXPayEntryActivity.wxPayResultCode;
		// -10000 means no pending result. Only 0, -1 and -2 produce a toast, but any other value
		// still opens the order screen. For example, -2 shows the cancel toast and then navigates
		// away.
		if (wxPayResultCode != -10000) {
			switch (wxPayResultCode) {
				case 0:
					ToastUtils.showTextToast(this, "支付成功");
					showHintView(39);
					break;
				case -1:
					ToastUtils.showTextToast(this, "支付失败");
					break;
				case -2:
					ToastUtils.showTextToast(this, "取消支付");
					break;
			}
			goOrderDetailActivity();
		}
		// Resetting on every resume makes sure one stored result is acted on only once.
		WXPayEntryActivity.wxPayResultCode = -10000;
	}

	/**
	 * Expects msg.obj to be a Map of String to String. A missing resultStatus is treated as a
	 * cancel, 6001 as a cancel, and any code not listed as a failure.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Map<String, String> result = (Map<String, String>) msg.obj;
			String resultStatus = result.get("resultStatus");
			if (resultStatus == null) {
				showTextHint("取消支付");
			} else {
				// 判断resultStatus 为9000则代表支付成功
				switch (resultStatus) {
					case "9000":
						showTextHint("支付成功");
						break;
					case "6001":
						showTextHint("取消支付");
						break;
					default:
						showTextHint("支付失败");
						break;
				}
			}
			// The 500 ms delay leaves the hint visible briefly before the order screen replaces
			// this activity.
			doctorHeader.postDelayed(() -> runOnUiThread(() -> goOrderDetailActivity()), 500);
		}
	};

	/**
	 * Finishing removes this payment screen from the back stack, so Back from the order screen
	 * does not return here.
	 */
	private void goOrderDetailActivity() {
		Intent intent = new Intent(this, UserOrderActivity.class);
		intent.putExtra("orderId", intentOrderId);
		startActivity(intent);
		finish();
	}

	/**
	 * The dialog is cancelled before the request starts. Dialog type 0 calls payOrder with 1, and
	 * every other type calls it with 0.
	 */
	private void showPayTypeDialog() {
		PayTypeDialog payTypeDialog = new PayTypeDialog(this);
		payTypeDialog.show();
		payTypeDialog.setClickListener(type -> {
			payTypeDialog.cancel();
			if (type == 0) {
				presenter.payOrder(1, intentOrderId);
			} else {
				presenter.payOrder(0, intentOrderId);
			}
		});
	}

	@Override
	public void refreshDoctorView(DoctorInfoBean doctorBean) {
		// The operation container becomes visible only once a non-null doctor has been received.
		if (doctorBean == null) return;
		findViewById(R.id.ll_operation_container).setVisibility(View.VISIBLE);
		GlideUtil.loadRoundPic(doctorHeader,
				presenter.getView().getImagePath(doctorBean.getIcon()),
				R.mipmap.doctor_public_circle,
				R.mipmap.doctor_public_circle,
				360);
		// Sex "1" gets the boy icon; any other value, including null, gets the girl icon.
		if ("1".equals(doctorBean.getSex())) {
			doctorGender.setImageResource(R.mipmap.homepage_icon_boy);
		} else {
			doctorGender.setImageResource(R.mipmap.homepage_icon_girl);
		}
		// A null name, hospital or office is shown as an empty string rather than passed to
		// setText.
		doctorName.setText((doctorBean.getReal_name() == null) ? "" : doctorBean.getReal_name());
		idvDoctorName.setRightText((doctorBean.getReal_name() == null) ? "" : doctorBean.getReal_name());

		doctorHospital.setText((doctorBean.getHospital_name() == null) ? "" : doctorBean.getHospital_name());
		doctorOffice.setText((doctorBean.getOfficed_name() == null) ? "" : doctorBean.getOfficed_name());
	}

	@Override
	public void requestAlipaySDK(String orderInfo) {
		Runnable payRunnable = () -> {
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	public void requestWxSDK(HashMap<String, String> resultHash) {
	}

	@Override
	public Context getContext() {
		return this;
	}
}
