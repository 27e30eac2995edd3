/*
 * Wraps one payment status string, set at construction and read back through its getter.
 */
package com.pellaro.model;

/**
 * 支付结果："paid" 或 "unpaid"
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String resultStatus) {
		this.resultStatus = resultStatus;
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
