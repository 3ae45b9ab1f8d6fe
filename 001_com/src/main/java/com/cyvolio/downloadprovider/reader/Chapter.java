package com.cyvolio.downloadprovider.reader;

import java.io.Serializable;

/**
 *  章节信息
 *
 */
public class Chapter implements Serializable{
	public String mTitle;//章节名
	public String mDownUrl;//下载地址
	public String mSavePath;//章节的存储路径
    public String mReferUrl;//refer地址
    /**
     * Byte offset of this chapter's start within the whole book. Catalog lookups depend on
     * ascending order.
     */
    public long mOffset;//章节起始字节偏移
    public long mCid;//章节id
}
