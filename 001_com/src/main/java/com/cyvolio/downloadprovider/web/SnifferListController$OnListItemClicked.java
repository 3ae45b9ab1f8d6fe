/*
 * Listener told the view, position and item of a clicked list row.
 */
package com.cyvolio.downloadprovider.web;

import android.view.View;

public interface SnifferListController$OnListItemClicked
{
	void onListItemClicked(View view, int position, Object item);
}
