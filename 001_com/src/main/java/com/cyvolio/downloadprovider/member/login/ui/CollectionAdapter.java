package com.cyvolio.downloadprovider.member.login.ui;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.CinemaItem;
import com.cyvolio.downloadprovider.model.SitcomItem;

import java.util.List;

/**
 * The user center's booked movies or followed series: each title (a series with new episodes
 * marked) and a cancel button; a row opens its page, the button cancels the booking. The rows are
 * TabListAdapter's.
 */
class CollectionAdapter extends TabListAdapter {

    CollectionAdapter(UserCenterActivity activity) {
        super(activity);
    }

    void setCinemaList(List list) {
        this.list = list;
    }

    void setSitcomList(List list) {
        this.list = list;
    }

    @Override
    String titleOf(Object item) {
        if (item instanceof CinemaItem) {
            return ((CinemaItem) item).title;
        }
        SitcomItem sitcom = (SitcomItem) item;
        return sitcom.updated ? activity.getString(R.string.frame_channels_uc_updated, sitcom.title) : sitcom.title;
    }

    @Override
    void open(Object item) {
        if (item instanceof CinemaItem) {
            UserCenterActivity.openCinema(activity, (CinemaItem) item);
        } else {
            UserCenterActivity.openSitcom(activity, (SitcomItem) item);
        }
    }

    @Override
    void cancel(Object item) {
        if (item instanceof CinemaItem) {
            UserCenterActivity.cancelCinemaCollect(activity, (CinemaItem) item);
        } else {
            UserCenterActivity.cancelSitcomCollect(activity, (SitcomItem) item);
        }
    }
}
