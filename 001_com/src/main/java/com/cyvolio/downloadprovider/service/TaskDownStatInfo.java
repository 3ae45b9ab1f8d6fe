package com.cyvolio.downloadprovider.service;

/** A task's download statistics since the last report (times in ms, sizes in bytes). */
public class TaskDownStatInfo {
    public long createTime;
    public long beginTime;
    public long firstByteArriveTime;
    public long downloadTime;
    public long zeroSpeedTime;
    public long checksumTime;
    public long totalDownloadSize;
    public int percent;
    public long orisrvDownloadSize;
    public long altsrvDownloadSize;
    public long hscDownloadSize;
    public long p2pDownloadSize;
    public long lixianDownloadSize;
    public String etVersion;
    public String etmVersion;
}
