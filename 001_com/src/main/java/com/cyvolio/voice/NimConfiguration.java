/*
 * Calls NimInitialization.configNim(context) through reflection, so this class holds no direct
 * reference to that class or to the NIM SDK.
 */
package com.cyvolio.voice;

import android.content.Context;

import com.cyvolio.tdlive.util.ReflectionInvoker;

public class NimConfiguration {

    public static void configNim(Context context) {
        ReflectionInvoker.invokeStatic("com.cyvolio.voice.NimInitialization", null, "configNim",
                ReflectionInvoker.wrapArg(Context.class, context));

    }
}
