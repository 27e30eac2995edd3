/*
 * Callback for the outcome of an exit request, success or failure, with a message.
 */
package com.pellaro.common;

public interface ExitListener {
	void ExitSuccess(String result);

	void fail(String result);
}
