/*
 * Receives PoolPayCreateOrder's outcome: an order with its queryId, or a failure message.
 */
package com.sybevio.app.sdk.framework;

public interface PoolPayOrderListener {
    void onCreateOrderSuccess(PoolPayOrderInfo info);

    void onCreateOrderFailed(String msg);
}
