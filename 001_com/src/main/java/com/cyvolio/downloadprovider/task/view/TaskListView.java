/*
 * A ListView that installs its own ScrollListener when built and carries flags for scrolling, edit
 * mode, loading more and refreshing, plus an optional ScrollCallback. The flags are plain fields
 * flipped by paired start/stop or begin/end calls and read through getters. Nothing here ties them
 * to the list's real scroll state.
 */
package com.cyvolio.downloadprovider.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class TaskListView extends ListView {
	
	private boolean scrolling = false;
	ScrollCallback scrollCallback;
	
	public interface ScrollCallback{
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
		
		public void onScrollStateChanged(AbsListView view, int scrollState);
	}
	
	/**
	 * The one- and two-argument constructors chain to the three-argument one, so init runs once
	 * whichever way the view is built or inflated.
	 */
	public TaskListView(Context context) {
		this(context, null);
	}
	
	public TaskListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TaskListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		setDrawSelectorOnTop(false);
		setFadingEdgeLength(0);
		setOnScrollListener(new ScrollListener(this));
	}
	
	@Override
	protected void layoutChildren() {
		// Only Exception subclasses are swallowed; an Error thrown during the layout pass still
		// propagates.
		try {
			super.layoutChildren();
		} catch (Exception e) {
			// exceptions thrown while laying out children are ignored
		}
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}
	
	@Override
	public void setSelection(int position) {
		super.setSelection(position);
	}

	/**
	 * No method here sets these two flags, so they stay false unless code in the same package
	 * assigns them.
	 */
	boolean loadingMore = false;
	boolean refreshing = false;
	
	public boolean isScrolling() {
		return scrolling;
	}
	public void startScrolling() {
		scrolling = true;
	}
	public void stopScrolling() {
		scrolling = false;
	}
	
	public boolean isLoadingMore() {
		return loadingMore;
	}
	
	public boolean isRefreshing() {
		return refreshing;
	}
	
	public void setScrollCallback(ScrollCallback callback) {
		scrollCallback = callback;
	}
	
	public void clearScrollCallback() {
		scrollCallback = null;
	}

	/**
	 * This only stores the callback, exactly like setScrollCallback. It does not touch the
	 * framework's OnScrollListener, so the listener installed in init stays in place.
	 */
	public void setScrollListener(ScrollCallback callback) {
		setScrollCallback(callback);
	}

	/** In edit mode the rows are chosen instead of opened. */
	private boolean editMode = false;

	public boolean isEditMode() {
		return editMode;
	}

	public void beginEditMode() {
		editMode = true;
	}

	public void endEditMode() {
		editMode = false;
	}
}
