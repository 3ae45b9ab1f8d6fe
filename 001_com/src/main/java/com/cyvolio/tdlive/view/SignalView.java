/*
 * Shows an uplink-quality indicator. The host reports a speed in kB/s with a level constant and,
 * separately, a channel state, and each update redraws the icon and tip text from both. The view
 * is hidden at the idle level and at the strong level with channel state 2. Medium and low levels
 * are also written to the Logger.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.Logger;

public class SignalView extends LinearLayout {

    public static final int LEVEL_STRONG = 3;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_IDLE = 0;

    private ImageView signalIcon;
    private TextView speedText;
    private TextView tipText;

    /**
     * Indexes the status suffix array in updateView, so it must be 0, 1 or 2; state 2 adds an
     * empty suffix.
     */
    private int channelState;
    private int signalLevel;

    public SignalView(Context context) {
    	super(context);
	}
    
    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        signalIcon = (ImageView) findViewById(R.id.img_signal_level);
        speedText = (TextView) findViewById(R.id.txt_upd);
        tipText = (TextView) findViewById(R.id.txt_tip);
        // The child views exist only after inflation, so the idle reset happens here; a
        // setSignalLevel call before this point would reach null views.
        setSignalLevel(0f, LEVEL_IDLE);
    }

    public void setSignalLevel(float kps, int level) {
        signalLevel = level;
        // e.g. 12.345f is shown as "12.3kB/s"; the log lines reuse this formatted text.
        speedText.setText(String.format("%.1fkB/s", kps));
        updateView();
    }
    
    public void setChannelState(int channelState) {
    	this.channelState = channelState;
    	updateView();
    }

	private void updateView() {
		String statusStrs[] = {"-[通道丢失]", "-[通道连接中]", ""};
		
		switch (signalLevel) {
		case LEVEL_IDLE: {
			setVisibility(View.GONE);
			tipText.setText("");
		}
		break;

		case LEVEL_MEDIUM: {
			setVisibility(View.VISIBLE);
			signalIcon.setImageResource(R.drawable.xllive_signal_level_medium);
			tipText.setText("网络环境不佳" + statusStrs[channelState]);
			Logger.log("ROOM-PUBLISH", "SignalView", "网络环境不佳"
					+ statusStrs[channelState] + ", 上行：" + speedText.getText(), true);
		}
		break;

		case LEVEL_LOW: {
			setVisibility(View.VISIBLE);
			signalIcon.setImageResource(R.drawable.xllive_signal_level_low);
			tipText.setText("网络环境差" + statusStrs[channelState]);
			Logger.log("ROOM-PUBLISH", "SignalView", "网络环境差"
					+ statusStrs[channelState] + ", 上行：" + speedText.getText(), true);
		}
		break;

		// The strong level reuses the medium icon and hides the whole view when channel state is
		// 2.
		case LEVEL_STRONG: {
			if(channelState == 2){
				setVisibility(View.GONE);
				tipText.setText("");
			}else{
				setVisibility(View.VISIBLE);
				signalIcon.setImageResource(R.drawable.xllive_signal_level_medium);
				tipText.setText("网络环境好" + statusStrs[channelState]);
			}
		}
		break;
		}
	}
}
