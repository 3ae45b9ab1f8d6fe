// Stand-in for the Qupai video SDK (outside code that no registry serves): an MV's resource for one aspect (1: 1:1, 2: 4:3, 3: 16:9).
package com.duanqu.qupaiui.editor.mv;

public class AspectResource {
    public int aspect;
    public String download;

    public int getAspect() {
        return aspect;
    }

    public String getDownload() {
        return download;
    }
}
