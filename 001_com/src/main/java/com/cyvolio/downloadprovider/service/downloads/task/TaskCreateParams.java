package com.cyvolio.downloadprovider.service.downloads.task;

/** What a new task is made with beyond its link: its name, its file's name and whether it starts at once. */
public class TaskCreateParams {
    public String taskName;
    public String fileName;
    public boolean autoStart;
}
