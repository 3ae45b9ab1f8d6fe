package com.cyvolio.fileexplorer.video;

/** The look for the chat app's videos ended. */
public class WeixinScanEvent {
}
