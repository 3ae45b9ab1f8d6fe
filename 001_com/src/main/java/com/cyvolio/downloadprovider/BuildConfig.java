package com.cyvolio.downloadprovider;

public final class BuildConfig {
   public final static boolean DEBUG = true;
}
