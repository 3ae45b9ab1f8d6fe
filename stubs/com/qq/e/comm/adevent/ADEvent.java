// Stand-in for the GDT ad SDK's ad event (an ad service is not rebuilt): the event's type and its
// values, as the plug-in hands them to the app's listener.
package com.qq.e.comm.adevent;

public class ADEvent {
    private final int type;
    private final Object[] values;

    public ADEvent(int type) {
        this(type, new Object[0]);
    }

    public ADEvent(int type, Object[] values) {
        this.type = type;
        this.values = values;
    }

    public int getType() {
        return type;
    }

    public Object[] getValues() {
        return values;
    }
}
