/*
 * Callback for an authentication outcome: a result code, its message, an extra Bundle and optional
 * JSON.
 */
package com.cmic.sso.sdk.auth;

import android.os.Bundle;

import org.json.JSONObject;

public interface AuthListener {
    void onResult(String resultCode, String resultString, Bundle bundle, JSONObject json);
}
