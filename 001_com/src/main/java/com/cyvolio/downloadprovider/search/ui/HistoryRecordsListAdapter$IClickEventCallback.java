package com.cyvolio.downloadprovider.search.ui;

/**
 * Callback taking an int status, stored by HistoryRecordsListAdapter.setCallback.
 */
public abstract interface HistoryRecordsListAdapter$IClickEventCallback
{
  public abstract void onClickEvent(int status);
}
