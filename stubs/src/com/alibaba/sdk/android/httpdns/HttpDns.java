/*
 * Stand-in for Alibaba HttpDNS: one service per account, resolving through the system resolver.
 */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    public static HttpDnsService getService(Context context, String accountId) {
        return new HttpDnsService(accountId);
    }
}
