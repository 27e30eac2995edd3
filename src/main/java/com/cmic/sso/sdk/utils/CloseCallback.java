/*
 * Single-method callback run when something is closed.
 */
package com.cmic.sso.sdk.utils;

public interface CloseCallback {
    void onClose();
}
