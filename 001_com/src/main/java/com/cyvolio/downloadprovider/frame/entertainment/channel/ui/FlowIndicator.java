package com.cyvolio.downloadprovider.frame.entertainment.channel.ui;

/** Told by its ViewFlow which view it shows. */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
}
