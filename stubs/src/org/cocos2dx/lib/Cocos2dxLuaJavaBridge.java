/*
 * Stand-in for the Lua side of the Cocos2d-x Lua bridge: it prints each call, so a run shows
 * what Lua received, and keeps the reference counts of the Lua functions it was handed.
 */
package org.cocos2dx.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Cocos2dxLuaJavaBridge {
    private static final Map<Integer, Integer> references = new ConcurrentHashMap<>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("[lua] function " + luaFunctionId + " <- " + value);
        return 0;
    }

    public static int retainLuaFunction(int luaFunctionId) {
        int count = references.merge(luaFunctionId, 1, Integer::sum);
        System.out.println("[lua] retain " + luaFunctionId + " (" + count + ")");
        return count;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        int count = references.merge(luaFunctionId, -1, Integer::sum);
        System.out.println("[lua] release " + luaFunctionId + " (" + count + ")");
        return count;
    }
}
