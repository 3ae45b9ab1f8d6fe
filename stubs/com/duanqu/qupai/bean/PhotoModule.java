// Stand-in for the Qupai video SDK (outside code that no registry serves): a photo of a photo movie: its file.
package com.duanqu.qupai.bean;

public class PhotoModule {
    public String path;

    public PhotoModule(String path) {
        this.path = path;
    }
}
