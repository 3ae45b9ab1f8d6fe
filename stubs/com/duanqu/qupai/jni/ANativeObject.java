// Stand-in for the Qupai video SDK (outside code that no registry serves): the base of Java objects backed by a native one (the handle).
package com.duanqu.qupai.jni;

public abstract class ANativeObject {
    protected long _Handle;
}
