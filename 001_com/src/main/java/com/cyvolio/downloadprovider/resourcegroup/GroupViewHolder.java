package com.cyvolio.downloadprovider.resourcegroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one group row: its picture and texts, and the join / joined buttons with the
 * progress shown while a join or leave request runs.
 */
public class GroupViewHolder {
    /** The row (opens the group). */
    View contentLayout;
    ImageView iconView;
    TextView nameView;
    TextView introView;

    /** Join (not joined yet). */
    View joinButton;
    /** Joined (leaves the group). */
    View joinedButton;
    /** Shown while the join or leave request runs. */
    View loadingView;

    /** The square's join button parts (ResourceGroupFragment). */
    View progress;
    ImageView joinIcon;
    View joinContent;
    TextView joinText;
}
