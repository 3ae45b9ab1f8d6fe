package com.cyvolio.fileexplorer.controller;

import com.cyvolio.fileexplorer.view.TextInputDialog;

final class NewFolderNameFilter
  implements TextInputDialog.PathFilter
{
  final FileViewInteractionHub this$0;
  
  /**
   * Holds the hub so accept can delegate to it; the dialog filter has no state of its own.
   */
  NewFolderNameFilter(FileViewInteractionHub paramFileViewInteractionHub)
  {
    this$0 = paramFileViewInteractionHub;
  }
  
  @Override
  public final boolean accept(String paramString)
  {
    // Whether the path is accepted is decided entirely by the hub's accessor.
    return FileViewInteractionHub.createNewFolder(this$0, paramString);
  }
}
