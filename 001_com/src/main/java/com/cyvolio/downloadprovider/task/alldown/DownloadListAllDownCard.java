/*
 * Looks up the six TextViews of the download-list card by resource id, once, when the card is
 * built. Callers can then bind an entry to each view without searching the layout again.
 */
package com.cyvolio.downloadprovider.task.alldown;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class DownloadListAllDownCard {
    /**
     * Each field stays null if its id is missing from the layout it was built from, and
     * AllDownInfo.update then skips that slot.
     */
    public TextView mOne = null;
    public TextView mTwo = null;
    public TextView mThree = null;
    public TextView mFour = null;
    public TextView mFive = null;
    public TextView mSix = null;

    /**
     * The six slots match the six entries of the default list, one view per entry.
     */
    public DownloadListAllDownCard(View view) {
        this.mOne = (TextView) view.findViewById(R.id.downloadlist_alldown_one);
        this.mTwo = (TextView) view.findViewById(R.id.downloadlist_alldown_two);
        this.mThree = (TextView) view.findViewById(R.id.downloadlist_alldown_three);
        this.mFour = (TextView) view.findViewById(R.id.downloadlist_alldown_four);
        this.mFive = (TextView) view.findViewById(R.id.downloadlist_alldown_five);
        this.mSix = (TextView) view.findViewById(R.id.downloadlist_alldown_six);
    }

    /**
     * ViewGroup is a subclass of View, so this overload is chosen when the argument's static type
     * is ViewGroup. It does the same lookups as the View constructor.
     */
    public DownloadListAllDownCard(ViewGroup parent) {
        this.mOne = (TextView) parent.findViewById(R.id.downloadlist_alldown_one);
        this.mTwo = (TextView) parent.findViewById(R.id.downloadlist_alldown_two);
        this.mThree = (TextView) parent.findViewById(R.id.downloadlist_alldown_three);
        this.mFour = (TextView) parent.findViewById(R.id.downloadlist_alldown_four);
        this.mFive = (TextView) parent.findViewById(R.id.downloadlist_alldown_five);
        this.mSix = (TextView) parent.findViewById(R.id.downloadlist_alldown_six);
    }
}
