/*
 * Collects numbered click-failure codes per thread. pushErrInfo lazily creates the current
 * thread's Stack and pushes onto it; takeStack returns that Stack and clears it, giving null when
 * nothing was pushed since the last take.
 */
package com.qq.e.comm.plugin.applink;

import java.util.Stack;

public final class ErrInfoStack {
    static final class ErrInfo {
        @Override
        public final String toString() {
            return "ErrInfo [code=" + code + "]";
        }

        private int code;

        public ErrInfo(int code) {
            this.code = code;
        }
    }

    private static final ThreadLocal<Stack<ErrInfo>> stackHolder = new ThreadLocal<Stack<ErrInfo>>();

    public static synchronized Stack<ErrInfo> takeStack() {
        Stack<ErrInfo> retVal = stackHolder.get();
        stackHolder.set(null);
        return retVal;
    }

    public static synchronized void pushErrInfo(ErrInfo errInfo) {
        Stack<ErrInfo> stack = stackHolder.get();
        if (stack == null) {
            stackHolder.set(stack = new Stack<ErrInfo>());
        }
        stack.push(errInfo);
    }
}
