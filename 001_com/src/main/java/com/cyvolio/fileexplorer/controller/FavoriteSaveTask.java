/*
 * Runnable that, when run, saves one favorite entry by passing the stored path, name and value to
 * the FavoriteManager instance obtained from the hub's context.
 */
package com.cyvolio.fileexplorer.controller;

import com.cyvolio.fileexplorer.model.FavoriteManager;

final class FavoriteSaveTask
  implements Runnable
{
  final FileViewInteractionHub hub;
  final String path;
  final String name;
  final String value;
  
  FavoriteSaveTask(FileViewInteractionHub hub, String path, String name, String value)
  {
    this.hub = hub;
    this.path = path;
    this.name = name;
    this.value = value;
  }
  
  @Override
  public final void run()
  {
    FavoriteManager.getInstance(hub.context).save(path, name, value);
  }
}
