package com.cyvolio.downloadprovider.task.alldown;

import android.view.View;
import android.widget.TextView;

/** The six entries of the "all down" card, in slot order (the card's views as DownloadListAllDownCard finds them). */
public class AllDownViewHolder extends DownloadListAllDownCard {
    public final TextView item1;
    public final TextView item2;
    public final TextView item3;
    public final TextView item4;
    public final TextView item5;
    public final TextView item6;

    public AllDownViewHolder(View view) {
        super(view);
        item1 = mOne;
        item2 = mTwo;
        item3 = mThree;
        item4 = mFour;
        item5 = mFive;
        item6 = mSix;
    }
}
