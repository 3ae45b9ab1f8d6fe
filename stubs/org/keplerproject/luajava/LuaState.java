// Stand-in for LuaJava (not served by a registry): a native Lua engine, not rebuilt. The app's
// script calls run through it, but no interpreter is here: running a chunk answers LUA_ERRRUN and
// every global read back is nil.
package org.keplerproject.luajava;

public class LuaState {
    public static final int LUA_GLOBALSINDEX = -10002;
    public static final int LUA_ERRRUN = 2;

    public void openLibs() {
    }

    public int LdoString(String chunk) {
        return LUA_ERRRUN;
    }

    public void pushJavaObject(Object object) {
    }

    public void pushObjectValue(Object object) throws LuaException {
    }

    public void pushNumber(double number) {
    }

    public void pushString(String string) {
    }

    public void setGlobal(String name) {
    }

    public void getField(int index, String key) {
    }

    public void setField(int index, String key) {
    }

    public void call(int nArgs, int nResults) {
    }

    public LuaObject getLuaObject(String globalName) {
        return new LuaObject();
    }
}
