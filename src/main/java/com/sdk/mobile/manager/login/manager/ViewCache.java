/*
 * Lazily created process-wide singleton whose only state is one raw HashMap; getCache returns that
 * same map to every caller, so all callers share it.
 */
package com.sdk.mobile.manager.login.manager;

import java.util.HashMap;

public class ViewCache {
    private static volatile ViewCache instance;
    private HashMap cache = new HashMap();

    private ViewCache() {
    }

    /**
     * 获取单例
     */
    public static ViewCache getInstance() {
        // Double-checked locking; the volatile field stops another thread from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (ViewCache.class) {
                if (instance == null) {
                    instance = new ViewCache();
                }
            }
        }
        return instance;
    }

    public HashMap getCache() {
        return cache;
    }
}
