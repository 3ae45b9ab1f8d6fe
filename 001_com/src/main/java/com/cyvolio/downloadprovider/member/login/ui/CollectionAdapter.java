package com.cyvolio.downloadprovider.member.login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.CinemaItem;
import com.cyvolio.downloadprovider.model.SitcomItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The user center's booked movies or followed series: each title (a series with new episodes
 * marked) and a cancel button; a row opens its page, the button cancels the booking.
 */
class CollectionAdapter extends BaseAdapter {
    private final UserCenterActivity activity;
    private List cinemas;
    private List sitcoms;

    CollectionAdapter(UserCenterActivity activity) {
        this.activity = activity;
    }

    void setCinemaList(List list) {
        cinemas = list;
    }

    void setSitcomList(List list) {
        sitcoms = list;
    }

    private List items() {
        return cinemas != null ? cinemas : sitcoms != null ? sitcoms : new ArrayList();
    }

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.frame_channels_uc_item, parent, false);
        }
        final Object item = getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.frame_channels_uc_title);
        if (item instanceof CinemaItem) {
            title.setText(((CinemaItem) item).title);
        } else {
            SitcomItem sitcom = (SitcomItem) item;
            title.setText(sitcom.updated ? activity.getString(R.string.frame_channels_uc_updated, sitcom.title) : sitcom.title);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof CinemaItem) {
                    UserCenterActivity.openCinema(activity, (CinemaItem) item);
                } else {
                    UserCenterActivity.openSitcom(activity, (SitcomItem) item);
                }
            }
        });
        convertView.findViewById(R.id.frame_channels_uc_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof CinemaItem) {
                    UserCenterActivity.cancelCinemaCollect(activity, (CinemaItem) item);
                } else {
                    UserCenterActivity.cancelSitcomCollect(activity, (SitcomItem) item);
                }
            }
        });
        return convertView;
    }
}
