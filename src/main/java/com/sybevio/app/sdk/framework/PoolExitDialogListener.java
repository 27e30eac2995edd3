/*
 * Callback reporting which exit dialog choice was made, with a message.
 */
package com.sybevio.app.sdk.framework;

public interface PoolExitDialogListener {
    void onDialogResult(int which, String msg);
}
