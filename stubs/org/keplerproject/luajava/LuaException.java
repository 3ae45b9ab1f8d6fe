// Stand-in for LuaJava (not served by a registry): a native Lua engine, not rebuilt.
package org.keplerproject.luajava;

public class LuaException extends Exception {

    public LuaException(String message) {
        super(message);
    }
}
