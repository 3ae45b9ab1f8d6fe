/*
 * Keeps the download entrance badge in step with the download service. startTaskMonitor draws the
 * current state and then registers one handler as both the unseen-task listener and the task-state
 * listener. stopTaskMonitor unregisters that handler and drops its queued work. updateTaskNum
 * chooses between a number, a dot or nothing. Every service call is guarded, so while
 * DownloadService.getInstance() is null the monitor changes nothing and the badge keeps its last
 * state.
 */
package com.cyvolio.downloadprovider.frame.downloadentrance;

import android.view.View;

import com.cyvolio.downloadprovider.commonview.DownloadEntranceView;
import com.cyvolio.downloadprovider.service.DownloadService;

/**
 * 下载入口任务监视器
 */
public class TaskMonitor {

	DownloadEntranceView entranceView;

	public TaskMonitor(DownloadEntranceView entranceView) {
		this.entranceView = entranceView;
	}

	private TaskMonitorHandler monitorHandler;

	/**
	 * 开始监视
	 */
	public void startTaskMonitor() {
		if (DownloadService.getInstance() != null) {
			if (monitorHandler == null) {
				// The handler is created once and reused, so a start after a stop registers the
				// same object again.
				monitorHandler = new TaskMonitorHandler(this);
			}
			// Draws the current state without animation before listening, so the badge is right
			// even if no event arrives.
			updateTaskNum(false);
			DownloadService.getInstance().addUnseenTaskListener(monitorHandler);
			DownloadService.getInstance().addTaskStateChangedListener(
					monitorHandler);
		}
	}

	/**
	 * 停用监视
	 */
	public void stopTaskMonitor() {
		if (monitorHandler != null) {
			if (DownloadService.getInstance() != null) {
				DownloadService.getInstance().removeUnseenTaskListener(
						monitorHandler);
				DownloadService.getInstance().removeTaskStateChangedListener(
						monitorHandler);
			}
			// Passing null removes every pending callback and message, so nothing queued before
			// the stop can reach the view afterwards.
			monitorHandler.removeCallbacksAndMessages(null);
		}
		entranceView.cancelNewTaskAnimation();
	}

	/**
	 * 更新未完成任务数量的显示，没有未完成任务时按未查看任务显示小圆点
	 */
	public void updateTaskNum(boolean isAssignment) {
		if (DownloadService.getInstance() != null) {
			int unfinishCount = DownloadService.getInstance()
					.getUnfinishedTaskCount();
			// Example: 3 unfinished tasks show "3" and hide the dot; 0 unfinished with 2 unseen
			// show only the dot; 0 and 0 hide both. Unfinished tasks take priority over unseen
			// ones.
			if (unfinishCount > 0) {
				if (isAssignment) {
					entranceView.setNumTextAnimate(unfinishCount);
				} else {
					entranceView.setNumText(unfinishCount);
				}
				entranceView.mNumView.setVisibility(View.VISIBLE);
				entranceView.mDotView.setVisibility(View.INVISIBLE);
			} else if (DownloadService.getInstance().getUnseenTaskCount() > 0) {
				entranceView.mDotView.setVisibility(View.VISIBLE);
				entranceView.mNumView.setVisibility(View.INVISIBLE);
			} else {
				entranceView.mNumView.setVisibility(View.INVISIBLE);
				entranceView.mDotView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
