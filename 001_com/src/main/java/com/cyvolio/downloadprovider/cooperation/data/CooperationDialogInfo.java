package com.cyvolio.downloadprovider.cooperation.data;

/** A cooperation dialog's texts as the change-amount dialog shows them: content, tip and its buttons. */
public class CooperationDialogInfo extends com.cyvolio.downloadprovider.cooperation.model.CooperationDialogInfo {
    public int locationId;
    public String content;
    public String tips;
    public String firstButtonText;
    public String secondButtonText;
}
