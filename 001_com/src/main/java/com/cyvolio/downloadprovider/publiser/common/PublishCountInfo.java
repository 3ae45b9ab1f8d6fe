package com.cyvolio.downloadprovider.publiser.common;

/** How many posts a user published. */
public class PublishCountInfo {
    public int count;

    public PublishCountInfo(int count) {
        this.count = count;
    }
}
