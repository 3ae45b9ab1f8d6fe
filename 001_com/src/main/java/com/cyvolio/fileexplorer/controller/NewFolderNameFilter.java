/*
 * Dialog path filter that accepts a typed folder name only when the hub's static createNewFolder,
 * given this hub and that name, returns true.
 */
package com.cyvolio.fileexplorer.controller;

import com.cyvolio.fileexplorer.view.TextInputDialog;

final class NewFolderNameFilter
  implements TextInputDialog.PathFilter
{
  final FileViewInteractionHub hub;
  
  NewFolderNameFilter(FileViewInteractionHub hub)
  {
    this.hub = hub;
  }
  
  @Override
  public final boolean accept(String folderName)
  {
    return FileViewInteractionHub.createNewFolder(hub, folderName);
  }
}
