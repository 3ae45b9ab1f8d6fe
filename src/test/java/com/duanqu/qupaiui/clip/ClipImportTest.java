package com.duanqu.qupaiui.clip;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.cyvolio.shortvideolib.video.ShortVideo;
import com.duanqu.qupai.importsdk.QupaiImportTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A picked video is imported for editing: its size and length are read from the file, the trim
 * and scale are set, and the import starts only with a licence: the SDK's licence stand-in
 * refuses, so the listener hears the refusal and nothing is transcoded.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipImportTest {

    @Test
    public void importOfAPickedVideoStopsAtTheLicence() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        new FileOutputStream(video).close();
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShortVideo picked = new ShortVideo();
        picked.path = video.getPath();
        picked.length = 8000;

        final QupaiImportTask.ReturnCode[] heard = new QupaiImportTask.ReturnCode[1];
        new XunleiClipHelper().startClipShortVideo(picked, new XunleiClipListener() {
            public void onProgress(ShortVideo v, int progress) {
            }

            public void onCompletion(ShortVideo v, Uri uri) {
            }

            public void onError(ShortVideo v, QupaiImportTask.ReturnCode code) {
                heard[0] = code;
            }
        });
        assertEquals(QupaiImportTask.ReturnCode.ERROR_LICENSE_INVALID, heard[0]);
    }
}
