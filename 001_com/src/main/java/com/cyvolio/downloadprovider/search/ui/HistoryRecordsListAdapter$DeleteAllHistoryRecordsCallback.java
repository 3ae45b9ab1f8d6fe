package com.cyvolio.downloadprovider.search.ui;

/**
 * Callback with one no-argument method, stored by HistoryRecordsListAdapter.setCallback.
 */
public abstract interface HistoryRecordsListAdapter$DeleteAllHistoryRecordsCallback
{
  public abstract void onDeleteAllHistoryRecord();
}
