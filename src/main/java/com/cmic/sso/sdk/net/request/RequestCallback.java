/*
 * Callback for a network request outcome: a result code, its message and the response JSON.
 */
package com.cmic.sso.sdk.net.request;

import org.json.JSONObject;

public interface RequestCallback {
    void onResult(String resultCode, String resultString, JSONObject json);
}
