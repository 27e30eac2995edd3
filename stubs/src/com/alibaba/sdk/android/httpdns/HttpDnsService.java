/*
 * Stand-in for Alibaba HttpDNS's service: resolves the host for real; null when it cannot.
 */
package com.alibaba.sdk.android.httpdns;

import java.net.InetAddress;

public class HttpDnsService {
    private final String accountId;

    HttpDnsService(String accountId) {
        this.accountId = accountId;
    }

    public String getIpByHostAsync(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
