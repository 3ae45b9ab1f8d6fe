package com.cyvolio.downloadprovider.model.protocol.resourcebox;

/** An app of the resource box's recommended row. */
public class RecommendApk {
    public String name;
    public String packageName;
    public String downloadUrl;
    public String iconUrl;
}
