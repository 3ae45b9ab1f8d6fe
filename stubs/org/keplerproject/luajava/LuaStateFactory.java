// Stand-in for LuaJava (not served by a registry): a native Lua engine, not rebuilt.
package org.keplerproject.luajava;

public class LuaStateFactory {

    public static LuaState newLuaState() {
        return new LuaState();
    }
}
