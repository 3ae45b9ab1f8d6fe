/*
 * Recognises intents whose business extra is "shortcut_search". When handled, it opens
 * BigSearchIndexActivity with an empty string and all of the intent's extras, and does nothing if
 * the context or the intent is null.
 */
package com.cyvolio.downloadprovider.search.shortcut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvolio.downloadprovider.search.BigSearchIndexActivity;
import com.cyvolio.downloadprovider.thirdpart.IntentHandler;

public class SearchShortcutIntentHandler
  extends IntentHandler
{
  public SearchShortcutIntentHandler(Context context, Intent intent)
  {
    super(context, intent);
  }
  
  public static Bundle buildExtra()
  {
    return new Bundle();
  }
  
  public static boolean isFromSearchShortcut(Intent intent)
  {
    if (intent == null) {
      return false;
    }
    // Calling equals on the literal gives false when the extra is missing, instead of throwing.
    return "shortcut_search".equals(intent.getStringExtra(IntentHandler.EXTRA_BUSINESS));
  }
  
  public void handle()
  {
    if ((this.context == null) || (this.intent == null)) {
      return;
    }
    BigSearchIndexActivity.start(this.context, "", this.intent.getExtras());
  }
}
