/*
 * Resolves host names through a static HTTPDNS service that initialize creates, so initialize must
 * be called first. getTargetUrlAsync swaps the URL's host for the resolved IP.
 */
package com.meldelia.httpDns;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.net.MalformedURLException;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HttpDnsImp {

    static HttpDnsService httpDnsService;

    public HttpDnsImp() {
    }

    public static String getIpByHostAsync(String host) {
        return httpDnsService.getIpByHostAsync(host);
    }

    public static String getTargetUrlAsync(String targetUrl) {
        URL url = null;

        try {
            url = new URL(targetUrl);
            String ip = httpDnsService.getIpByHostAsync(url.getHost());
            return null != ip ? targetUrl.replaceFirst(url.getHost(), ip) : "";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void initialize(String accountId) {
        httpDnsService = HttpDns.getService(Cocos2dxActivity.getContext(), accountId);
    }
}
