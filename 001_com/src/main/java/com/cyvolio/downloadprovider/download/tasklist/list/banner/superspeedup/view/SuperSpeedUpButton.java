/*
 * A text view styled in code as a compact super speed-up button whose click sends two reports for
 * the task it was bound to. bindTask stores the task in the view tag and the origin in trailFrom.
 * The click listener reads both, picks the event id and sub module by origin, and then calls
 * SuperSpeedUpReporter and SuperSpeedUpTaskHelper.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpTaskHelper;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

public class SuperSpeedUpButton extends AppCompatTextView {
    private TrailFrom trailFrom;
    public SuperSpeedUpButton(Context context) {
        this(context, null);
    }

    public SuperSpeedUpButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperSpeedUpButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(getResources().getColor(R.color.super_speed_btn_text_color));
        // Plain setTextSize takes scaled pixels, so this is 11sp.
        setTextSize(11);
        setText(getResources().getString(R.string.super_speed_up_txt));
        setGravity(Gravity.CENTER_VERTICAL);
        Drawable imgLeft = getResources().getDrawable(R.drawable.download_item_speedup_icon);
        setCompoundDrawablesWithIntrinsicBounds(imgLeft, null, null, null);
        // Padding values are given in dip and converted to pixels for the current screen.
        setCompoundDrawablePadding(DipPixelUtil.dip2px(2));
        setPadding(DipPixelUtil.dip2px(5), 0, DipPixelUtil.dip2px(7), 0);
        setBackgroundResource(R.drawable.super_speedup_btn_bg);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventId = null;
                String subModule = null;
                // Origins other than task list and task detail, including a null trailFrom before
                // bindTask, leave both strings null.
                if (TrailFrom.TASK_LIST == trailFrom) {
                    eventId = "v_an_shoulei_hyzx_kt_ico";
                    subModule = "cjjs_list";
                } else if (TrailFrom.TASK_DETAIL == trailFrom) {
                    eventId = "v_an_shoulei_hytq_msion_detail";
                    subModule = "cjjs_detail";
                }
                // The last argument is true only when the button is shown in the task list.
                SuperSpeedUpReporter.report(getContext(), eventId, subModule, trailFrom == TrailFrom.TASK_LIST);
                // The tag is whatever bindTask last stored; it is null if no non-null task was
                // ever bound.
                SuperSpeedUpTaskHelper.reportTaskClick((DownloadTaskInfo)getTag(), trailFrom);
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public final void bindTask(DownloadTaskInfo task, TrailFrom trailFrom) {
        // A null task leaves the previous tag in place, while trailFrom is still replaced.
        if (task != null) {
            setTag(task);
        }
        this.trailFrom = trailFrom;
    }
}
