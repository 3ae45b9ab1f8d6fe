package com.cyvolio.xluagc;

public final class BuildConfig {
}
