package com.cyvolio.downloadprovider.homepage.choiceness.ui.ad;

import android.widget.ImageView;
import android.widget.TextView;

/** The views every ad card has; each style's holder adds its own. */
class ItemHolder {
    TextView titleText;
    ImageView iconImage;
    TextView downloadStatusText;
    /** The same three views as the cards of styles "1" to "5" name them. */
    TextView titleTv;
    ImageView iconIv;
    TextView downloadStatusTv;
}
