package com.cyvolio.downloadprovider.cooperation.data;

/** A cooperation dialog's texts: title, content and its two buttons. */
public class CooperationPrompt {
    public String title;
    public String content;
    public String leftButtonText;
    public String rightButtonText;
}
