/*
 * Holds a POST body in one of three forms: a text string, a file path, or a list of byte arrays.
 */
package com.cyvolio.downloadprovider.net.control.entity;

import java.util.List;

public class PostParamPackage {

    // Post方式内容
    public String mPostContent;
    // Post的文件数据
    public String mPostFilePath;
    /**
     * Body given as several byte-array chunks.
     */
    public List<byte[]> mPostContentByteList;

    public PostParamPackage (String mPostContent, String mPostFilePath, List<byte[]> mPostContentByteList) {
        this.mPostContent = mPostContent;
        this.mPostFilePath = mPostFilePath;
        this.mPostContentByteList = mPostContentByteList;
    }
    
    /**
     * Each factory fills exactly one form and leaves the other two null; the constructor allows
     * any mix.
     */
    public static PostParamPackage buildPostParamByContent(String content) {
        return new PostParamPackage(content, null, null);
    }
    
    public static PostParamPackage buildPostParamByFilepath(String filepath) {
        return new PostParamPackage(null, filepath, null);
    }

    public static PostParamPackage buildPostParamByByteList(List<byte[]> byteList) {
        return new PostParamPackage(null, null, byteList);
    }
}
