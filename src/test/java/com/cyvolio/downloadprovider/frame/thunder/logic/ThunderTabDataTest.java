package com.cyvolio.downloadprovider.frame.thunder.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.frame.thunder.DataDel;
import com.cyvolio.downloadprovider.frame.thunder.DataMovieDown;
import com.cyvolio.downloadprovider.frame.thunder.DataMovieOngoing;
import com.cyvolio.downloadprovider.frame.thunder.PluginData;
import com.cyvolio.downloadprovider.model.BookedChannel;
import com.cyvolio.downloadprovider.model.RelativeRecSqlHelper;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The home list's plugins are kept in the database as they are saved and read back grouped by
 * refresh, newest first, each group under its time stamp row; a plugin saved again replaces its
 * row; a dropped movie update leaves a delete record. A booked channel that lacks the optional
 * fields reads with the defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class ThunderTabDataTest {

    private static PluginData plugin(int type, Object data, long refreshTime) {
        PluginData p = new PluginData();
        p.mPlgType = type;
        p.mData = data;
        p.mRefreshTime = refreshTime;
        return p;
    }

    @Test
    public void savedPluginsAreReadBackNewestRefreshFirst() {
        ThunderTabDataCtrl ctrl = ThunderTabDataCtrl.getInstance();
        long now = System.currentTimeMillis();
        ctrl.savePlugin(plugin(11, new DataMovieOngoing("m1", "Coming", "http://127.0.0.1/m1.png", now), now - 60000));
        DataMovieDown down = new DataMovieDown("m2", "Out now", "site", "http://127.0.0.1/m2.png",
                "http://127.0.0.1/m2", "http://127.0.0.1/m2.mp4", DataMovieDown.TYPE_MAN, "");
        ctrl.savePlugin(plugin(12, down, now - 120000));
        down.mName = "Out now (HD)";
        ctrl.savePlugin(plugin(12, down, now));

        List<PluginData> list = ctrl.getData(10);
        int downAt = -1, ongoingAt = -1, downs = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).mPlgType == 12) {
                downAt = i;
                downs++;
            } else if (list.get(i).mPlgType == 11) {
                ongoingAt = i;
            }
        }
        assertEquals(1, downs);
        assertEquals("Out now (HD)", ((DataMovieDown) list.get(downAt).mData).mName);
        assertTrue(downAt < ongoingAt);
        assertEquals(16, list.get(downAt - 1).mPlgType);
        assertEquals(16, list.get(ongoingAt - 1).mPlgType);
        assertEquals("m1", ((DataMovieOngoing) list.get(ongoingAt).mData).mId);
    }

    @Test
    public void aDroppedMovieUpdateLeavesADeleteRecord() {
        DataMovieDown down = new DataMovieDown("m3", "Gone", "site", "", "", "", DataMovieDown.TYPE_MAN, "");
        down.mRecomtime = 1500;
        RelativeRecSqlHelper store = RelativeRecSqlHelper.getInstance();
        store.insertOrUpdateNetPluginData(plugin(12, down, 0));
        store.delMovieDown("m3");
        List<DataDel> dels = store.queryDelData(12);
        assertEquals(1, dels.size());
        assertEquals("m3", dels.get(0).id);
        assertEquals(1500, dels.get(0).recomTime);
    }

    @Test
    public void aBookedChannelWithoutTheOptionalFieldsGetsTheDefaults() throws Exception {
        List<BookedChannel> channels = (List<BookedChannel>) new ThunderTabParser(ThunderTabParser.TYPE_HOT_CH_DETAIL)
                .parseJson(new JSONObject("{\"main_list\":[{\"categoryStr\":\"movie\",\"code\":\"m\","
                        + "\"selection\":2,\"defaultSort\":\"hot\"},{\"name\":\"news\"}]}"));
        assertEquals("movie", channels.get(0).mCategoryStr);
        assertEquals("", channels.get(1).mCategoryStr);
        assertEquals("", channels.get(1).mCode);
        assertEquals(0, channels.get(1).mSelection);
    }
}
