// Stand-in for the Qupai video SDK (outside code that no registry serves): a cache folder without a size limit.
package com.duanqu.qupai.cache.disc.impl;

import com.duanqu.qupai.cache.disc.naming.TempFileNameGenerator;

import java.io.File;

public class UnlimitedDiscCache {
    protected final File dir;
    protected final TempFileNameGenerator names;

    public UnlimitedDiscCache(File dir, TempFileNameGenerator names) {
        this.dir = dir;
        this.names = names;
    }

    public File get(String url) {
        return new File(dir, names.generate(url));
    }
}
