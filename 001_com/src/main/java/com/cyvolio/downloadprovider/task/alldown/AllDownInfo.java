/*
 * Holds one entry's title, target URL and action string, and binds the entry to a TextView by
 * setting the text and a click listener that carries the entry, the channel and the task.
 */
package com.cyvolio.downloadprovider.task.alldown;

import android.widget.TextView;

import com.cyvolio.downloadprovider.task.ThunderTask;

public class AllDownInfo 
{
	/**
	 * The four possible action values; the parser copies the action string unchecked from the
	 * response, so other values may appear.
	 */
	public static final String BROWSER = "browser";
	public static final String SNIFFING = "sniffing";
	public static final String DOWNLOAD = "download";
	public static final String DETAIL = "detail";
	
	/**
	 * Fields start as empty strings rather than null, so update can show a blank title on a new
	 * entry.
	 */
	public String title = "";
	public String url = "";
	public String action = "";
	
	public void update(TextView view, ThunderTask task, String channel)
	{
		// A null view is skipped quietly, so a card slot whose id was not found does not throw
		// here.
		if(view != null)
		{
			view.setText(this.title);
			view.setOnClickListener(new AllDownItemClickListener(this, channel, task));
		}
	}
}
