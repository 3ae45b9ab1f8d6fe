package com.cyvolio.downloadprovider.download.freetrial;

/** Where a trial button or tip stands: on a row of the task list, or on a task's details. */
public enum TrailFrom {
    TASK_LIST,
    TASK_DETAIL
}
