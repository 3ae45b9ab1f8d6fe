// Stand-in for the Qupai video SDK (outside code that no registry serves): what a stage draws with: the resolvers of the bitmaps a scene names.
package com.duanqu.qupai.stage.android;

import java.util.ArrayList;
import java.util.List;

public class StageHost {
    private final List<Object> bitmapResolvers;

    StageHost(List<Object> bitmapResolvers) {
        this.bitmapResolvers = bitmapResolvers;
    }

    public List<Object> getBitmapResolvers() {
        return bitmapResolvers;
    }

    public static class Builder {
        private final List<Object> resolvers = new ArrayList<Object>();

        public Builder addBitmapResolver(Object resolver) {
            resolvers.add(resolver);
            return this;
        }

        public StageHost get() {
            return new StageHost(resolvers);
        }
    }
}
