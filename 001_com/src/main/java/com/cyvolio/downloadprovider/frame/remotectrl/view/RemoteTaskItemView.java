/*
 * Stacks one remote task row: a normal view that is always bound, and an extend view below it. The
 * extend view's visibility is set on each bind or flipped by toggleExtendView. onFinishInflate
 * finds both children and then wires five click listeners, each built with this item. Both
 * children must therefore be in the inflated layout before any listener is attached.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;

public class RemoteTaskItemView extends LinearLayout {

    private RemoteTaskNormalView normalView;
    private RemoteTaskExtendView extendView;
    
    /**
     * Package-private, like remoteTaskViewListener, so classes in the same package can read the
     * current task and callback.
     */
    RemoteControlConfig task;
    
    private int position;

    RemoteTaskViewListener remoteTaskViewListener;

    public RemoteTaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteTaskItemView(Context context) {
        super(context, null);
    }

    private void initListeners() {
        normalView.setOperateClickListener(new TaskOperateClickListener(this));
        normalView.setOnClickListener(new TaskItemClickListener(this));
        extendView.setLeftLayoutOnClickListener(new ExtendLeftClickListener(this));
        extendView.setMidLayoutOnclickListener(new ExtendMidClickListener(this));
        extendView.setRightLayoutOnclickListener(new ExtendRightClickListener(this));
    }

    @Override
    protected void onFinishInflate() {
        normalView = (RemoteTaskNormalView) findViewById(R.id.remote_layout_download_list_normal_task);
        extendView = (RemoteTaskExtendView) findViewById(R.id.layout_item_extend_layout);

        initListeners();
    }

    /**
     * The extend view is bound even when hidden, so toggling it open later shows the current
     * task's state without another bind. position is kept for toggleExtendView.
     */
    public void bindTask(RemoteControlConfig task, boolean selected, int position, boolean changeShadow, boolean isExtend) {
        this.task = task;
        this.position = position;
        normalView.bindTask(task, selected, position, changeShadow);
        if(isExtend){
            extendView.setVisibility(View.VISIBLE);
        }else{
            extendView.setVisibility(View.GONE);
        }
        extendView.bindTask(task);
    }
    
    public void setRemoteTaskViewListener(RemoteTaskViewListener l) {
        remoteTaskViewListener = l;
    }
    
    /** Toggles the extend view; returns this item's position when expanded, -1 when collapsed. */
    final int toggleExtendView() {
        int currentPosition = -1;
        if (extendView.getVisibility() == View.VISIBLE) {
            extendView.setVisibility(View.GONE);
        } else {
            extendView.setVisibility(View.VISIBLE);
            currentPosition = position;
        }
        return currentPosition;
    }
    
    
    /**
     * Callbacks for a row's actions; the At variants also carry the row position.
     */
    public interface RemoteTaskViewListener {
        void onTaskOperate(View v, RemoteControlConfig task);

        void onTaskClick(View v, RemoteControlConfig task);

        void onTaskOperateAt(View v, RemoteControlConfig task, int position);
        
        void onTaskClickAt(View v, RemoteControlConfig task, int position);
        
        void onTaskExtendToggle(View v, RemoteControlConfig task);

    }

}
