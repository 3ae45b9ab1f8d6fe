package com.cyvolio.downloadprovider.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.database.core.DatabaseHelper;
import com.cyvolio.downloadprovider.database.greendao.CollectionFolderInfoDao;
import com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shared collection folder read from the server is cached in the greenDAO database and read back whole. */
@RunWith(RobolectricTestRunner.class)
public class CollectionFolderCacheTest {

    @Test
    public void aFolderCachedTwiceIsReadBackAsItsLatestCopy() throws Exception {
        CollectionFolderInfo folder = CollectionFolderInfo.fromJson(new JSONObject(
                "{\"share_details\":{\"id\":\"s1\",\"name\":\"Films\",\"creator_id\":\"u9\",\"creator_name\":\"Ann\","
                        + "\"allow_add\":true,\"is_share\":true,\"count\":2,\"resources\":\"[1,2]\","
                        + "\"create_time\":100,\"update_time\":200}}"));
        CollectionFolderInfoDao dao = DatabaseHelper.getInstance().getDaoSession().getCollectionFolderInfoDao();
        dao.insertOrReplace(folder);
        folder.name = "Films 2";
        dao.insertOrReplace(folder);
        dao.detachAll();

        assertEquals(1, dao.count());
        CollectionFolderInfo read = dao.load("s1");
        assertEquals("Films 2", read.name);
        assertEquals("u9", read.creatorId);
        assertEquals("Ann", read.creatorName);
        assertEquals(2, read.count);
        assertTrue(read.allowAdd && read.isShare);
        assertEquals(100L, read.createTime);
        assertEquals(200L, read.updateTime);
        assertEquals("[1,2]", read.resourcesJson);
        assertEquals(folder.cacheTime, read.cacheTime);
    }
}
