/*
 * Passes a JSON object to a Lua function in its string form, either at once or posted to the GL
 * thread through the running Cocos2dxActivity.
 */
package com.meldelia.lua;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

/**
 * 以JSON字符串回调Lua函数
 */
public class Cocos2dxLuaJavaBridgeEx {

    public static void callLuaFunction(int luaFunctionId, JSONObject params) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, params.toString());
    }

    // Lua只能在GL线程调用
    public static void callLuaFunctionOnGLThread(final int luaFunctionId, final JSONObject params) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                callLuaFunction(luaFunctionId, params);
            }
        });
    }
}
