package com.cyvolio.shortvideolib.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.duanqu.qupaiui.common.XunleiAlertDialog;
import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.video.ShortVideo;

/**
 * Publish screen for a freshly recorded video; leaving it first asks the user to confirm.
 */
public class VideoPublishRecord2Activity
        extends VideoPublishLocal3Activity
{
    final void initViews() {}

    /**
     * The extras "short_video", "project" and "topic" are the keys this screen is started with.
     */
    public static void startActivityForResult(Activity paramActivity, ShortVideo paramShortVideo, Uri paramUri, String paramString, int paramInt)
    {
        Intent localIntent = new Intent(paramActivity, VideoPublishRecord2Activity.class);
        localIntent.putExtra("short_video", paramShortVideo);
        localIntent.putExtra("project", paramUri);
        localIntent.putExtra("topic", paramString);
        paramActivity.startActivityForResult(localIntent, paramInt);
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes the MV panel, then lets a fragment handle it, and only then shows the
        // leave dialog.
        if (isMVMode())
        {
            hideMV();
            return;
        }
        if ((this.onFragmentBackListener != null) && (this.onFragmentBackListener.onBack())) {
            return;
        }
        updateTitleText();
    }

    /**
     * Shows the confirm dialog: cancel only closes it, and confirm ends the screen.
     */
    private void updateTitleText()
    {
        XunleiAlertDialog localXunleiAlertDialog = new XunleiAlertDialog(this);
        localXunleiAlertDialog.setOnClickCancelButtonListener(new LeaveCancelListener(this));
        localXunleiAlertDialog.setOnClickConfirmButtonListener(new LeaveConfirmListener(this));
        localXunleiAlertDialog.setTitle(R.string.xlshortvideo_tip);
        localXunleiAlertDialog.setMessage(R.string.xlshortvideo_video_publish_record_hint);
        localXunleiAlertDialog.show();
    }
}
