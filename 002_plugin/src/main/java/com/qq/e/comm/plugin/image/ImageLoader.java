/*
 * Queues image loads onto one shared single-thread executor, so ImageLoadTask instances run one
 * after another in the order they were submitted. An empty URL never reaches the executor and
 * reports failure code 406 to the listener instead, if one was given. getInstance lazily creates
 * one shared instance using double-checked locking on the class.
 */
package com.qq.e.comm.plugin.image;

import android.widget.ImageView;

import com.qq.e.comm.util.StringUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader
{

	protected ImageLoader()
	{
		super();
	}

	private static volatile ImageLoader instance;
	private static ExecutorService executor = Executors.newSingleThreadExecutor();

	public final void load(final String url, final ImageView v)
	{
		load(url, v, null);
	}

	public static void load(final String url, final ImageView v, final ImageLoadListener listener)
	{
		if (StringUtil.isEmpty(url))
		{
			if (listener != null)
			{
				listener.onFail(406);
			}
		}
		else
		{
			executor.submit(new ImageLoadTask(url, v, listener));
		}
	}

	public static ImageLoader getInstance()
	{
		if (instance == null) synchronized (ImageLoader.class)
		{
			if (instance == null)
			{
				instance = new ImageLoader();
			}
		}
		return instance;
	}
}
