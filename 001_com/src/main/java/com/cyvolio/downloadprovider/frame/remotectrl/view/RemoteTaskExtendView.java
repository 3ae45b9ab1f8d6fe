/*
 * Draws the expanded action row under a remote task: a left item, a middle item and a right item,
 * each an icon with a label. bindTask stores the task and passes it to bindLeftItem, bindMidItem
 * and updateRightWidth in that order. The first two set icon, text colour, label and enabled state
 * from the task's status and its nested info. The last one widens the right item when the other
 * two are hidden. The views are looked up in onFinishInflate, so bindTask and the listener setters
 * only work after inflation.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;

public class RemoteTaskExtendView extends LinearLayout {
    private View leftLayout;
    private View midLayout;
    private View rightLayout;
    
    private ImageView leftIcon;
    private TextView leftText;
    private ImageView midIcon;
    private TextView midText;
    private ImageView rightIcon;
    private TextView rightText;
    
    /**
     * Last bound task; it is only used as the value handed to the three bind steps.
     */
    private RemoteControlConfig task;
    

    public RemoteTaskExtendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteTaskExtendView(Context context) {
        super(context, null);
    }


    /**
     * Runs once the XML children exist; until then every view field is null, so binding or
     * attaching listeners earlier would throw. The casts assume these ids name an ImageView and a
     * TextView in the inflated layout.
     */
    @Override
    protected void onFinishInflate() {
        leftLayout = findViewById(R.id.remote_task_extend_bottom_left);
        midLayout = findViewById(R.id.remote_task_extend_bottom_middle);
        rightLayout = findViewById(R.id.remote_task_extend_bottom_right);
        
        leftIcon = (ImageView) findViewById(R.id.remote_task_extend_bottom_left_icon);
        leftText = (TextView) findViewById(R.id.remote_task_extend_bottom_left_text);
        midIcon = (ImageView) findViewById(R.id.remote_task_extend_bottom_middle_icon);
        midText = (TextView) findViewById(R.id.remote_task__extend_bottom_middle_text);
        rightIcon = (ImageView) findViewById(R.id.remote_task_extend_bottom_right_icon);
        rightText = (TextView) findViewById(R.id.remote_task_extend_bottom_right_text);
    }
    
    /**
     * Needs a non-null task: the two bind methods do nothing for null, but updateRightWidth reads
     * task.status with no check. Each call rewrites visibility, labels and enabled state, so a
     * recycled view shows the new task's state rather than the old one's.
     */
    public void bindTask(RemoteControlConfig task) {
        this.task = task;
        
        bindLeftItem(this.task);
        bindMidItem(this.task);
        updateRightWidth(this.task);
    }


    private void bindLeftItem(RemoteControlConfig task) {
        if(task != null){
            // The label is reset to the plain string first; only the accelerating branch below
            // replaces it with bt.getAccelerateText().
            leftText.setText(R.string.remote_download_highspeed);
            // status 11: finished task, only the right item is shown
            if (task.status == 11) {
                leftLayout.setVisibility(View.GONE);
                midLayout.setVisibility(View.GONE);
                rightLayout.setVisibility(View.VISIBLE);
            } else {
                leftLayout.setVisibility(View.VISIBLE);
                midLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
                
                // Any status other than 0 (11 is handled above) greys the item out and returns
                // before task.bt is read.
                if (task.status != 0) {
                    leftIcon.setImageResource(R.drawable.remote_high_speed_disable);
                    leftIcon.setEnabled(false);
                    leftLayout.setEnabled(false);
                    leftText.setTextColor(getResources().getColor(R.color.remote_task_list_disable));
                    return;
                }
                
                RemoteControlConfig.BtTaskInfo bt = task.bt;
                // The item is live only when accelerateId is not -1 and accelerateSupport is 1;
                // otherwise control falls through to the disabled state at the end. Inside,
                // available acceleration with accelerateStatus 0 shows the in-progress icon and
                // text, any other accelerateStatus is disabled, and not-available is the one
                // branch in this method that enables the item. A disabled view does not perform
                // clicks, so this is the only case where the left listener fires.
                if (bt.accelerateId != -1 && bt.accelerateSupport == 1) {
                    if (bt.isAccelerateAvailable()) { 
                        if (bt.accelerateStatus == 0) {
                            leftIcon.setImageResource(R.drawable.remote_high_speed_ing); 
                            leftText.setTextColor(getResources().getColor(R.color.remote_task_list_accelerating)); 
                            leftText.setText(bt.getAccelerateText());
                            leftIcon.setEnabled(false);
                            leftIcon.setClickable(false);
                            leftLayout.setEnabled(false);
                        } else {
                            leftIcon.setImageResource(R.drawable.remote_high_speed_disable);
                            leftIcon.setEnabled(false);
                            leftText.setTextColor(getResources().getColor(R.color.remote_task_list_disable));
                            leftLayout.setEnabled(false);
                        }
                    } else {
                        leftIcon.setImageResource(R.drawable.remote_high_speed_normal); 
                        leftText.setTextColor(getResources().getColor(R.color.remote_task_list_normal));
                        leftIcon.setEnabled(true);
                        leftLayout.setEnabled(true);
                    }
                    // Returning here keeps the state chosen above from being overwritten by the
                    // disabled fallback below.
                    return;
                }
                leftIcon.setImageResource(R.drawable.remote_high_speed_disable);
                leftIcon.setEnabled(false);
                leftText.setTextColor(getResources().getColor(R.color.remote_task_list_disable));
                leftLayout.setEnabled(false);
            }    
        }
    }

    /**
     * Repeats the visibility choice of bindLeftItem, so the outcome is the same whichever of the
     * two runs last.
     */
    private void bindMidItem(RemoteControlConfig task) {
        if(task != null){
            midText.setText(R.string.remote_download_lixian);
            if(task.status == 11){
                leftLayout.setVisibility(View.GONE);
                midLayout.setVisibility(View.GONE);
                rightLayout.setVisibility(View.VISIBLE);
            }else{
                leftLayout.setVisibility(View.VISIBLE);
                midLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
                
                // A status other than 0 disables the item before task.lixian is read.
                if (task.status != 0) {
                    midIcon.setImageResource(R.drawable.remote_lixian_disable);
                    midText.setTextColor(getResources().getColor(R.color.remote_task_list_disable));
                    midIcon.setEnabled(false);
                    midLayout.setEnabled(false);
                    return;
                }
                
                RemoteControlConfig.LixianTaskInfo lixian = task.lixian;
                // lixian.status 0 is the only enabled state. Values 1 and 3 show the running icon
                // and use getDownloadText() as the label; 4 and every other value are shown
                // disabled. Example: lixian.status 3 gives the remote_lixian_ing icon, the
                // accelerating colour, a replaced label and no clicks.
                if (lixian.status == 0) {
                    midIcon.setImageResource(R.drawable.remote_lixian_normal); 
                    midText.setTextColor(getResources().getColor(R.color.remote_task_list_normal)); 
                    midIcon.setEnabled(true);
                    midLayout.setEnabled(true);
                } else if (lixian.status == 3 || lixian.status == 1) {
                    midIcon.setImageResource(R.drawable.remote_lixian_ing);
                    midText.setTextColor(getResources().getColor(R.color.remote_task_list_accelerating));
                    midText.setText(lixian.getDownloadText());
                    midIcon.setEnabled(false);
                    midLayout.setEnabled(false);
                } else if (lixian.status == 4) {
                    midIcon.setImageResource(R.drawable.remote_lixian_disable);
                    midText.setTextColor(getResources().getColor(R.color.remote_task_list_disable));
                    midIcon.setEnabled(false);
                    midLayout.setEnabled(false);
                } else {
                    midIcon.setImageResource(R.drawable.remote_lixian_disable);
                    midText.setTextColor(getResources().getColor(R.color.remote_task_list_disable));
                    midIcon.setEnabled(false);
                    midLayout.setEnabled(false);
                }
            }    
        } 
    }
    
    /**
     * For status 11 the bind methods have hidden left and middle, so the right item takes the
     * whole row with MATCH_PARENT. Otherwise its width is 0, the form in which a horizontal
     * LinearLayout hands out space by layout_weight. The cast needs rightLayout's parent to be a
     * LinearLayout.
     */
    private void updateRightWidth(RemoteControlConfig task) {
        if (task.status == 11) {
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) rightLayout.getLayoutParams();
            lp1.width = LayoutParams.MATCH_PARENT;
            rightLayout.setLayoutParams(lp1);
        } else {
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) rightLayout.getLayoutParams();
            lp1.width = 0;
            rightLayout.setLayoutParams(lp1);
        }
    }
    
    
    /**
     * A listener set here fires only while its item is visible and enabled, as the bind methods
     * decide on each bindTask.
     */
    public void setLeftLayoutOnClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }
    
    public void setMidLayoutOnclickListener(View.OnClickListener listener) {
        midLayout.setOnClickListener(listener);
    }
    
    public void setRightLayoutOnclickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

}
