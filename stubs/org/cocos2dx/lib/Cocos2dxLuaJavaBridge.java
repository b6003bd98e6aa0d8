/*
 * Stand-in for the Cocos2d-x Lua VM's bridge, which is not rebuilt here: there is no Lua game, so a
 * call of a Lua global function is logged as "function value".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + " " + value);
    }
}
