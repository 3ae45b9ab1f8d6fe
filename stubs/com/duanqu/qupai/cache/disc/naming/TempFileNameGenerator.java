// Stand-in for the Qupai video SDK (outside code that no registry serves): names the temporary files of the video cache by their URL's hash.
package com.duanqu.qupai.cache.disc.naming;

public class TempFileNameGenerator {
    public String generate(String url) {
        return Integer.toHexString(url.hashCode()) + ".tmp";
    }
}
