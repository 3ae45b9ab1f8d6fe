package com.cyvolio.downloadprovider.reader.ui;

/** Whether the reader's menus are being shown or hidden right now (a toggle then waits). */
class MenuState {
    boolean isBusy;
}
