/*
 * Callback with an empty default that callers override to receive a result.
 */
package com.pellaro.common;

public class ApiListenerInfo {
	public void onSuccess(Object result) {
	}
}
