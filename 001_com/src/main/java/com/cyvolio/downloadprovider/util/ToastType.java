package com.cyvolio.downloadprovider.util;

/** The kinds of toast: the kind picks the mark shown before the text. */
public enum ToastType {
    XLTOAST_TYPE_NONE,
    XLTOAST_TYPE_NORMAL,
    XLTOAST_TYPE_ALARM,
    XLTOAST_TYPE_SMILE,
    XLTOAST_TYPE_SUC,
    XLTOAST_TYPE_ACC
}
