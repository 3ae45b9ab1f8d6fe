package com.cyvolio.xiazaibao.shoulei;

/**
 * Where new downloads go: the phone, the download box, or both (stored by ordinal: 0, 1, 2).
 */
public enum DownloadPathType {
    MOBILE, XZB, MOBILE_XZB
}
