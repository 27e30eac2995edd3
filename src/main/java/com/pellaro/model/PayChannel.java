/*
 * Holds a payment channel's code and display name, set in the constructor and only read
 * afterwards.
 */
package com.pellaro.model;

/**
 * 支付渠道：付费代码和名称
 */
public class PayChannel {
	private String payChar;
	private String name;

	public PayChannel(String payChar, String name) {
		this.payChar = payChar;
		this.name = name;
	}

	public String getPayChar() {
		return payChar;
	}

	public String getName() {
		return name;
	}
}
