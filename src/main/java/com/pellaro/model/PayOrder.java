/*
 * Pair of order info and a detail string, set in the constructor and exposed through getters only.
 */
package com.pellaro.model;

/**
 * 服务器返回的订单：订单信息和要给用户确认的说明
 */
public class PayOrder {
	private String orderInfo;
	private String detail;

	public PayOrder(String orderInfo, String detail) {
		this.orderInfo = orderInfo;
		this.detail = detail;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public String getDetail() {
		return detail;
	}
}
