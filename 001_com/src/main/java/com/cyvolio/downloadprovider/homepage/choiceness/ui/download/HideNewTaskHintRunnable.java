package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

/** Ends the "new task" hint: the title bar shows the task counts again. */
final class HideNewTaskHintRunnable implements Runnable {
    final ChoicenessDownloadTaskTitleView titleView;

    HideNewTaskHintRunnable(ChoicenessDownloadTaskTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void run() {
        ChoicenessDownloadTaskTitleView.clearNewTaskHint(titleView);
        titleView.updateDownloadInfo();
    }
}
