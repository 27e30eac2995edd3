/*
 * Callback for a request's outcome: the response body on success, or a status and message on
 * failure.
 */
package com.pellaro.httpnew;

/**
 * 请求回调，在主线程执行
 */
public abstract class CallBackString {
	public abstract void onResponse(String result);

	public abstract void onFailure(int errno, String message);
}
