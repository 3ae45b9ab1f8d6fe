package com.cyvolio.tdlive.route.util;

import android.net.Uri;

/** Builds a route URI: scheme://path?name=value&... */
public class UriBuilder {

    private final Uri.Builder builder;

    public UriBuilder(String scheme, String path) {
        builder = new Uri.Builder().scheme(scheme).authority(path);
    }

    public UriBuilder addParam(String name, Object value) {
        builder.appendQueryParameter(name, value == null ? "" : String.valueOf(value));
        return this;
    }

    public Uri build() {
        return builder.build();
    }

    @Override
    public String toString() {
        return builder.build().toString();
    }
}
