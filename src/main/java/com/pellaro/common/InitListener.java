/*
 * Callback for the outcome of SDK initialization, success or failure, with a message.
 */
package com.pellaro.common;

public interface InitListener {
	void Success(String result);

	void fail(String result);
}
