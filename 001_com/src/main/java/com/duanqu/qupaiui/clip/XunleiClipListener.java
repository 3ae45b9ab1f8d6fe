/*
 * Callbacks for one clip run, each given its ShortVideo: progress, the project URI on completion,
 * or an import return code.
 */
package com.duanqu.qupaiui.clip;

import android.net.Uri;

import com.duanqu.qupai.importsdk.QupaiImportTask;
import com.cyvolio.shortvideolib.video.ShortVideo;

public interface XunleiClipListener {
    void onProgress(ShortVideo shortVideo ,int progress);
    void onCompletion(ShortVideo shortVideo,Uri uri);
    void onError(ShortVideo shortVideo,QupaiImportTask.ReturnCode code);

}
