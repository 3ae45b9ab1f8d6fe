// Stand-in for LuaJava (not served by a registry): a native Lua engine, not rebuilt. With no
// interpreter every global is nil.
package org.keplerproject.luajava;

public class LuaObject {

    public boolean isTable() {
        return false;
    }

    public String getString() {
        return null;
    }
}
