/*
 * Immutable wrapper for the queryId that a successful order creation in PoolPayCreateOrder
 * returns.
 */
package com.sybevio.app.sdk.framework;

/**
 * 游戏服务器创建的订单
 */
public class PoolPayOrderInfo {
    private final String queryId;

    public PoolPayOrderInfo(String queryId) {
        this.queryId = queryId;
    }

    public String getQueryId() {
        return queryId;
    }
}
