package com.cyvolio.fileexplorer.controller;

import com.cyvolio.fileexplorer.model.FavoriteManager;

final class FavoriteSaveTask
  implements Runnable
{
  final FileViewInteractionHub val$hub;
  final String val$path;
  final String val$name;
  final String val$value;
  
  /**
   * The hub, path, name and value are captured at creation so the save can run later, for example
   * on another thread.
   */
  FavoriteSaveTask(FileViewInteractionHub paramFileViewInteractionHub, String paramString1, String paramString2, String paramString3)
  {
    val$hub = paramFileViewInteractionHub;
    val$path = paramString1;
    val$name = paramString2;
    val$value = paramString3;
  }
  
  @Override
  public final void run()
  {
    // The singleton is looked up through the hub's context each time the task runs.
    FavoriteManager.getInstance(val$hub.context).save(val$path, val$name, val$value);
  }
}
