package com.cyvolio.downloadprovider.cooperation.model;

/** The texts of a cooperation dialog (a scene's offer). */
public class CooperationDialogInfo {
    public String title;
    public String message;
    public String cancelText;
    public String confirmText;
}
