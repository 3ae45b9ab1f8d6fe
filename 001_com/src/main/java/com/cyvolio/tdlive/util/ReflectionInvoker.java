package com.cyvolio.tdlive.util;

import java.lang.reflect.Method;

/** Calls a static method of a class named at run time (a part that may not be in the app). */
public final class ReflectionInvoker {

    /** An argument with the parameter type it is passed as. */
    public static final class Arg {
        final Class<?> type;
        final Object value;

        Arg(Class<?> type, Object value) {
            this.type = type;
            this.value = value;
        }
    }

    private ReflectionInvoker() {
    }

    public static Arg wrapArg(Class<?> type, Object value) {
        return new Arg(type, value);
    }

    /** The method's result, or null when the class or method is not there or it throws. */
    public static Object invokeStatic(String className, ClassLoader loader, String method, Arg... args) {
        try {
            Class<?> type = loader == null ? Class.forName(className) : Class.forName(className, true, loader);
            Class<?>[] types = new Class<?>[args.length];
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                types[i] = args[i].type;
                values[i] = args[i].value;
            }
            Method m = type.getMethod(method, types);
            return m.invoke(null, values);
        } catch (Throwable e) {
            XLog.w("ReflectionInvoker", className + "." + method + ": " + e);
            return null;
        }
    }
}
