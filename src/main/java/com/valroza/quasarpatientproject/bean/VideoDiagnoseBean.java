package com.valroza.quasarpatientproject.bean;

import java.io.Serializable;

/**
 * Video consultation booking. It is Serializable and every field is a String.
 */
public class VideoDiagnoseBean implements Serializable {

	/**
	 * begin_time : 2020-11-28 15:29
	 * end_time : 2020-11-28 16:29
	 * type : 2
	 * operation_type : 1
	 */

	private String begin_time;
	private String end_time;
	private String type;//预约医生，对方类型: 0营养专员 1健康管家 2医生
	private String other_icon;
	private String other_name;
	private String operation_type;//操作类型0=开始,1=结束,2=取消
	//订单id
	private String order_id;
	//订单状态 -1:患者关闭(取消订单) 0:订单取消(超时) 1:已预约 2:等待视频 3 :问诊中  4:已完成
	private String order_sign;
	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOther_icon() {
		return other_icon;
	}

	public void setOther_icon(String other_icon) {
		this.other_icon = other_icon;
	}

	public String getOther_name() {
		return other_name;
	}

	public void setOther_name(String other_name) {
		this.other_name = other_name;
	}

	public String getOperation_type() {
		return operation_type;
	}

	public void setOperation_type(String operation_type) {
		this.operation_type = operation_type;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_sign() {
		return order_sign;
	}

	public void setOrder_sign(String order_sign) {
		this.order_sign = order_sign;
	}



	/**
	 * True only when order_id is set and order_sign is none of "1", "2" or "3". So -1, 0, 4 and a
	 * null order_sign all count as ended.
	 */
	public boolean orderIsEnd(){
		return order_id != null && !"1".equals(order_sign) && !"2".equals(order_sign) && !"3".equals(order_sign);
	}

}
