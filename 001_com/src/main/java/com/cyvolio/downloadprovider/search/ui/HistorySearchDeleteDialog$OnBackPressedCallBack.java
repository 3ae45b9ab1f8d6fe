package com.cyvolio.downloadprovider.search.ui;

/**
 * Notified by HistorySearchDeleteDialog after its superclass's back handling has run.
 */
public abstract interface HistorySearchDeleteDialog$OnBackPressedCallBack
{
  public abstract void OnDlgBackPressed();
}
