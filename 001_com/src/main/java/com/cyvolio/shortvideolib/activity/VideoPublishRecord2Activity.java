/*
 * Record-flow variant of the local publish activity, launched with the video, project URI and
 * topic as intent extras, which asks for confirmation before the user leaves. Back first leaves MV
 * mode through hideMV, then lets a registered fragment listener consume it, and only then shows
 * the leave dialog.
 */
package com.cyvolio.shortvideolib.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.duanqu.qupaiui.common.XunleiAlertDialog;
import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.video.ShortVideo;

public class VideoPublishRecord2Activity
        extends VideoPublishLocal3Activity
{
    final void initViews() {}

    /**
     * The caller receives the outcome in its onActivityResult under the given requestCode.
     */
    public static void startActivityForResult(Activity activity, ShortVideo video, Uri project, String topic, int requestCode)
    {
        Intent intent = new Intent(activity, VideoPublishRecord2Activity.class);
        intent.putExtra("short_video", video);
        intent.putExtra("project", project);
        intent.putExtra("topic", topic);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed()
    {
        if (isMVMode())
        {
            hideMV();
            return;
        }
        // A listener that returns true has handled back itself, so the leave dialog is not shown.
        if ((this.onFragmentBackListener != null) && (this.onFragmentBackListener.onBack())) {
            return;
        }
        showLeaveDialog();
    }

    private void showLeaveDialog()
    {
        XunleiAlertDialog dialog = new XunleiAlertDialog(this);
        dialog.setOnClickCancelButtonListener(new LeaveCancelListener(this));
        dialog.setOnClickConfirmButtonListener(new LeaveConfirmListener(this));
        dialog.setTitle(R.string.xlshortvideo_tip);
        dialog.setMessage(R.string.xlshortvideo_video_publish_record_hint);
        dialog.show();
    }
}
