/*
 * Single-method callback that receives a result as a string.
 */
package com.pellaro.fusion;

public interface QYTXCallBack {
	void callback(String result);
}
