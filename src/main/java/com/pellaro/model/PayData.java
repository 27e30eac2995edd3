/*
 * PayChannel with differently named getters that return the same code and name.
 */
package com.pellaro.model;

/**
 * PaymethodAdapter 使用的支付渠道，同 PayChannel
 */
public class PayData extends PayChannel {

	public PayData(String paychar, String payname) {
		super(paychar, payname);
	}

	public String getPaychar() {
		return getPayChar();
	}

	public String getPayname() {
		return getName();
	}
}
