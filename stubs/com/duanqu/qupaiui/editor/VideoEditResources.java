// Stand-in for the Qupai video SDK (outside code that no registry serves): a downloaded resource (MV, music) as the resource store keeps it.
package com.duanqu.qupaiui.editor;

public class VideoEditResources {
    public long ID;
    public String name;
    public int resourceType;
    public int recommend;
    public int isLocal;
    public String localPath;
    public String url;
}
