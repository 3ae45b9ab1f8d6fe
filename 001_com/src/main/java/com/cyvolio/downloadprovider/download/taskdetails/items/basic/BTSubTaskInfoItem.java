package com.cyvolio.downloadprovider.download.taskdetails.items.basic;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;

/**
 * Row model for one BT sub-task in the task details list. It adds selection, file category, video
 * timing and missing-file state to BtTaskItemFileInfo (a BT sub-task).
 */
public class BTSubTaskInfoItem extends BtTaskItemFileInfo {
    public boolean mSelected;
    public XLFileTypeUtil.EFileCategoryType mFileCategoryType;
    public int mVideoDuration;
    public int mVideoPlayedTime;
    public boolean mIsFileMissing;
    public BTSubTaskInfoItem() {
        this.mSelected = false;
        this.mIsFileMissing = false;
    }

}
