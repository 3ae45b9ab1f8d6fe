package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;

/** Message ids no other caller gets. */
public class IdGenerator {

    public static int nextId() {
        return HandlerUtil.generateId();
    }
}
