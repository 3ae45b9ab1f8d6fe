/*
 * Receives an exists-check result code and the parsed items, which are null on error codes.
 */
package com.cyvolio.shortvideolib.upload.check;

import java.util.List;

public interface XunleiCheckCallback {
    void onCheckComplete(final int code, final List<FileExistsRespItem> items);
}
