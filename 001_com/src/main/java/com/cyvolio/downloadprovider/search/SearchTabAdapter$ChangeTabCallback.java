/*
 * Callback type whose one method receives a tab tag string.
 */
package com.cyvolio.downloadprovider.search;

public abstract interface SearchTabAdapter$ChangeTabCallback
{
  public abstract void changeToTab(String tag);
}
