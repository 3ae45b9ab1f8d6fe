package com.cyvolio.downloadprovider.download.collectionfolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import server.StubServer;

/** A collection folder lists its resources from the server; the chosen ones become download tasks. */
@RunWith(RobolectricTestRunner.class)
public class CollectionFolderDetailsTest {
    private StubServer server;

    @After
    public void stop() {
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void folderListsItsResourcesAndTheChosenOneIsDownloaded() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        CollectionFolderInfo folder = new CollectionFolderInfo();
        folder.shareId = "f1001";
        folder.name = "Weekend films";
        folder.resourcesJson = "[]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionFolderDetailsActivity.class)
                .putExtra("key_collection_folder_info", folder);
        CollectionFolderDetailsActivity activity = Robolectric.buildActivity(CollectionFolderDetailsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.downloadcenter_collection_folder_recyclerview);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Weekend films", ((TextView) activity.findViewById(R.id.downloadcenter_collection_folder_title_bar_title)).getText().toString());

        // A long press starts the edit mode; a tap chooses the resource; then "下载".
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已选中1个项目", ((TextView) activity.findViewById(R.id.downloadcenter_collection_folder_title_bar_title)).getText().toString());
        ((android.view.ViewGroup) activity.findViewById(R.id.downloadcenter_collection_folder_bottom_view)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(DownloadService.getInstance().getTaskId("http://files.example/film1.mkv") > 0);
    }
}
