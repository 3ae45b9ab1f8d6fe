/*
 * Shows the download tile, which flips between a cover and a detail panel: speed and progress
 * while a download runs, and the task count otherwise. Figures come from the DownloadService
 * passed to setDownloadService; with no service, the fields keep their last values. startPlaying
 * posts a refresh and a first flip to DownTaskHandler, and flips go through rotateOut with the
 * animation listeners. onRotateOutStart and onRotateInStart swap which panel is visible, and
 * stopPlaying removes the queued messages and clears the animation.
 */
package com.cyvolio.downloadprovider.app.ui.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.LogUtil;

/**
 * 显示下载任务的当前信息（速度、进度、任务数量）
 */
public class XLMetroViewDownTask extends XLMetroViewRotateBase {
    private View coverLayout;// 封面
    private View detailLayout1;// 下载速度等信息
	private TextView speedValue;
	private TextView speedUnit;
	private long speedBytes;
	private TextView progressValue;
	private float progressRatio;
    private View detailLayout2;
    private TextView numValue;// 任务数量
    private int taskCount;// 任务数量

	private DownloadService downloadService;
	
	Animation.AnimationListener firstAnimListener = new FirstAnimListener(this);
	Animation.AnimationListener secondAnimListener = new SecondAnimListener(this);

    public XLMetroViewDownTask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XLMetroViewDownTask(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void inflateViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.metro_downtask, null);
        coverLayout = view.findViewById(R.id.metro_downtask_cover_ly); //封面显示
        detailLayout1 = view.findViewById(R.id.metro_downtask_detail1_ly);//下载速度等信息
        // speed
        speedValue = (TextView) view.findViewById(R.id.metro_downtask_speed_value);
        speedUnit = (TextView) view.findViewById(R.id.metro_downtask_speed_unit);
        // Fills the speed and progress texts with the initial zero values before any service data
        // arrives.
        updateSpeedText();
        progressValue = (TextView) view.findViewById(R.id.metro_downtask_progress_value);
        updateProgressText();
        detailLayout2 = view.findViewById(R.id.metro_downtask_detail2_ly);
        numValue = (TextView) view.findViewById(R.id.metro_downtask_num_v);
        addView(view);
    }

    /**
     * 创建消息处理的Handler
     */
    private void initHandler() {
        handler = new DownTaskHandler(this);
    }

    /**
     * 开始翻转
     */
    final void startFlip() {
    	rotateDuration = 250;
        rotateOut(firstAnimListener);
    }

    /**
     * 判断是否可以更新显示
     *
     * @return
     */
    private boolean isDownloadActive() {
        // Through canRotate, this also reloads taskCount from the service, but because of
        // short-circuit evaluation only in automatic mode with no download running.
        return canRotate() && !isPaused;
    }

    final boolean isCoverVisible() {
        return coverLayout.getVisibility() == VISIBLE;
    }

    private boolean isDetailVisible() {
        return detailLayout1.getVisibility() == VISIBLE || detailLayout2.getVisibility() == VISIBLE;
    }


    private void updateSpeedText() {
        String sizeStr = LogUtil.formatSize(speedBytes, 1);
        String value;
        String unit;
        // The first of B, K and M found in the formatted size is stripped to leave the number and
        // mapped to a unit. A string with none of them is taken as G.
        if (sizeStr.contains("B")) {
            value = sizeStr.replace("B", "");
            unit = "B";
        } else if (sizeStr.contains("K")) {
            value = sizeStr.replace("K", "");
            unit = "KB";
        } else if (sizeStr.contains("M")) {
            value = sizeStr.replace("M", "");
            unit = "MB";
        } else {
            value = sizeStr.replace("G", "");
            unit = "GB";
        }
        speedValue.setText(value);
        speedUnit.setText(unit + "/s");
    }

    private void updateProgressText() {
        String progressStr = LogUtil.formatDecimal(progressRatio, 1, "0.0");
        progressValue.setText(progressStr);
    }

    private void updateNumText() {
        numValue.setText(String.valueOf(taskCount));
    }

    /**
     * 是否正在下载
     *
     * @return
     */
    private boolean isDownloadRunning() {
        return downloadService != null ? downloadService.isDownloading() : false;
    }

    /**
     * 取得下载速度
     */
    private void refreshSpeed() {
        if (downloadService != null) {
            speedBytes = downloadService.getDownloadSpeed();
        }
    }

    /**
     * 取得下载任务的最新进度
     */
    private void refreshProgress() {
        if (downloadService != null) {
            progressRatio = downloadService.getDownloadProgress();
        }
    }

    /**
     * 取得任务数量
     *
     * @return
     */
    private int refreshTaskCount() {
        if (downloadService != null) {
            taskCount = downloadService.getTaskCount();
        }
        // With no service, the last stored count is returned unchanged.
        return taskCount;
    }

    final void refreshData() {
        // Nothing updates unless the tile is in automatic mode, not paused, and either downloading
        // or holding tasks. Only the figures of the panel that onRotateInStart would pick are
        // refreshed.
        if (isDownloadActive()) {
            if (isDownloadRunning()) {
                refreshSpeed();
                updateSpeedText();
                refreshProgress();
                updateProgressText();
            } else {
                refreshTaskCount();// 记录总的下载任务数
                updateNumText();
            }
        }
    }

    @Override
    protected void init() {
        // 1.inflate views
        setViewType(1);
        inflateViews();
        // 2.init handler
        initHandler();
    }

    @Override
    public void startPlaying(int delay) {
        super.startPlaying(delay);
        // Without a service, nothing is posted.
        if (downloadService != null) {
            // start INTERVAL
            setMode(MODE_AUTOMATIC);
            // Mode is set first, so canRotate's automatic-mode check passes. The refresh goes out
            // at once, and the first flip follows after delay milliseconds, or at once when delay
            // is zero or less.
            if (canRotate()) {
                handler.sendEmptyMessage(DownTaskHandler.MSG_REFRESH);
                if (delay > 0) {
                    handler.sendEmptyMessageDelayed(DownTaskHandler.MSG_FIRST_FLIP, delay);
                } else {
                    handler.sendEmptyMessage(DownTaskHandler.MSG_FIRST_FLIP);
                }
            }
        }
    }

    public void setDownloadService(DownloadService service) {
        this.downloadService = service;
    }

	@Override
	public void refresh() {
		refreshData();
	}

	/** On a small screen the tile's numbers take the smaller sizes. */
	public void useCompactLayout() {
		resetTextSizes();
	}

	public void resetTextSizes() {
        speedValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
        speedUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        // progressValue keeps its size; only the speed and count texts change.
        numValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
	}

	@Override
	public void stopPlaying() {
		super.stopPlaying();
		if (mode == MODE_AUTOMATIC) {
			handler.removeMessages(DownTaskHandler.MSG_FIRST_FLIP);
			handler.removeMessages(DownTaskHandler.MSG_REFRESH);
			handler.removeMessages(DownTaskHandler.MSG_NEXT_FLIP);
			// clearAnimation stops a flip in progress before the mode is reset.
			clearAnimation();
			mode = MODE_NONE;
		}
	}

    @Override
    protected void onFirstRotate() {
        // Puts pivotX at the left edge and pivotY at half height; for example, 100 for a 200-pixel
        // tile.
        pivotX = 0;
        pivotY = getHeight() / 2.0f;
        rotated = true;
    }

    /**
     * 详情页都未显示时切换到封面
     */
    @Override
    protected void onRotateOutStart() {
        // Only when no panel at all is showing does this restore the cover with the black
        // background, so a detail panel stays visible while rotating out.
        if (!isDetailVisible() && coverLayout.getVisibility() != VISIBLE) {
            setBackgroundResource(R.drawable.metro_home_blacks_selector);
            coverLayout.setVisibility(VISIBLE);
            detailLayout1.setVisibility(GONE);
            detailLayout2.setVisibility(GONE);
        }
    }

    /**
     * 翻转时显示
     */
    @Override
    protected void onRotateInStart() {
        // Alternates on each rotate-in. A visible detail panel gives way to the cover. A visible
        // cover gives way, on the speed background, to the speed panel when a download runs, or to
        // the task-count panel otherwise.
        if (isDetailVisible()) {
            if (coverLayout.getVisibility() != VISIBLE) {
                setBackgroundResource(R.drawable.metro_home_blacks_selector);
                coverLayout.setVisibility(VISIBLE);
                detailLayout1.setVisibility(GONE);
                detailLayout2.setVisibility(GONE);
            }
        } else if (coverLayout.getVisibility() != GONE) {
            coverLayout.setVisibility(GONE);
            setBackgroundResource(R.drawable.metro_downtask_speed_selector);
            if (isDownloadRunning()) {
                detailLayout1.setVisibility(VISIBLE);
                detailLayout2.setVisibility(GONE);
            } else {
                detailLayout2.setVisibility(VISIBLE);
                detailLayout1.setVisibility(GONE);
            }
        }
    }

    /**
     * 判断自动播放的条件
     */
    @Override
    protected boolean canRotate() {
        // 正在下载时也可以切换
        return mode == MODE_AUTOMATIC && (isDownloadRunning() || refreshTaskCount() > 0);
    }
}
