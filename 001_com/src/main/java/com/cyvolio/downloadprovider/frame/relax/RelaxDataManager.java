package com.cyvolio.downloadprovider.frame.relax;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.relax.dao.RelaxDb;
import com.cyvolio.downloadprovider.frame.relax.util.RelaxUtil;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;

/**
 * The relax feed's data: which kind of list is asked for (the feed or the favorites), which way the
 * user pulled it (TOP for newer, BOTTOM for older), the last item seen of each category (kept in
 * the preferences) and the favorites (the relax database's favorites table).
 */
public class RelaxDataManager {
    public enum RelaxDataType {
        RES,
        FAVOR
    }

    public enum GuestureType {
        TOP,
        BOTTOM
    }

    private static RelaxDataManager instance;

    public static synchronized RelaxDataManager getInstance() {
        if (instance == null) {
            instance = new RelaxDataManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return BrothersApplication.getInstance().getSharedPreferences("relax_last_seen", Context.MODE_PRIVATE);
    }

    public void setLastSeen(String category, long id) {
        prefs().edit().putLong(category, id).commit();
    }

    public long getLastSeen(String category) {
        return prefs().getLong(category, 0);
    }

    public boolean hasFavor(int category, long id) {
        return RelaxDb.getInstance().hasRelaxData(RelaxUtil.convertCategoryToTableIdx(FunInfo.CATEGORY_FAV), id);
    }

    /** Adds the item to the favorites, or takes it out when it is there; true when it is a favorite now. */
    public boolean toggleFavor(FunInfo info) {
        int table = RelaxUtil.convertCategoryToTableIdx(FunInfo.CATEGORY_FAV);
        if (RelaxDb.getInstance().hasRelaxData(table, info.mId)) {
            RelaxDb.getInstance().deleteRelaxData(table, info.mId);
            return false;
        }
        info.mFavorTime = System.currentTimeMillis();
        RelaxDb.getInstance().saveRelaxData(java.util.Collections.singletonList(info), table);
        return true;
    }
}
