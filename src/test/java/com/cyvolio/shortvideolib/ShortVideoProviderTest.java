package com.cyvolio.shortvideolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.shortvideolib.provider.AppInfoDataUtils;
import com.cyvolio.shortvideolib.provider.UploadItemDataUtils;
import com.cyvolio.shortvideolib.provider.VideoItemDataUtils;
import com.cyvolio.shortvideolib.provider.dao.UploadItem;
import com.cyvolio.shortvideolib.provider.dao.VideoItem;
import com.cyvolio.shortvideolib.provider.dao.scan.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * ShortVideoNewProvider (registered in the manifest) keeps the rows its data classes send it:
 * videos and uploads in the short-video database, app infos in the scan database; they are read
 * back by path and gcid, updated and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoProviderTest {

    @Test
    public void storesReadsUpdatesAndDeletesRows() {
        VideoItemDataUtils videos = new VideoItemDataUtils(VideoItem.class);
        videos.insert(new VideoItem(null, "G1", "Cam", "com.cam", "a.mp4", "/v/a.mp4", 10L, 100L, 5000L));
        videos.insert(new VideoItem(null, "G2", "Cam", "com.cam", "b.mov", "/v/b.mov", 20L, 200L, 900000L));
        List<VideoItem> byPath = videos.loadByPath("/v/a.mp4");
        assertEquals("G1", byPath.get(0).getGcid());
        // mp4 or mov, at most 150 MB, 3 s to 10 min: b.mov is too long
        List<VideoItem> listed = videos.loadVideo(150L << 20, Arrays.asList("mp4", "mov"), 3000, 600000);
        assertEquals(1, listed.size());

        UploadItemDataUtils uploads = new UploadItemDataUtils(UploadItem.class);
        uploads.insert(new UploadItem(null, "G1", "", "/v/a.mp4", "#tag title", "title", "#tag", 1L, 0, 1));
        UploadItem stored = uploads.loadByGcid("G1").get(0);
        stored.setUploadProgress(100);
        stored.setUploadState(8);
        uploads.update(stored);
        UploadItem updated = uploads.loadByPath("/v/a.mp4").get(0);
        assertEquals(Integer.valueOf(100), updated.getUploadProgress());
        assertEquals(Integer.valueOf(8), updated.getUploadState());
        assertEquals("title", updated.getTitle());

        videos.deleteVideoItems(byPath);
        assertTrue(videos.loadByPath("/v/a.mp4").isEmpty());
        assertEquals(1, videos.countAll());

        AppInfoDataUtils apps = new AppInfoDataUtils(AppInfo.class);
        apps.insert(new AppInfo(7L, "com.cam", "Cam", "", "camera"));
        assertEquals("com.cam", apps.loadAll().get(0).getPackageName());
    }
}
