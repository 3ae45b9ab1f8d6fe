package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.frame.MainTabActivity;

/**
 * How the older screens move between pages: they were pages of one main screen; here each page
 * is an activity of its own, and the main screen is MainTabActivity. Sub pages open on top of
 * the page that opens them and close back to it; "back to main" returns to the main screen.
 */
public final class MainActivity {
	/** The page of PageIndexActivity to show next (2 or 3), -1 none. */
	public static int targetPage = -1;
	/** Where the last scanned download came from. */
	public static String sourceId;
	public static String sourceName;

	private MainActivity() {
	}

	/** Opens the main screen. */
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, MainTabActivity.class));
	}

	public static void launch(Activity activity, Class<?> page) {
		activity.startActivity(new Intent(activity, page));
	}

	/** Whether the app has a screen open (the pages run inside it). */
	public static boolean isRunning() {
		Activity top = BrothersApplication.getInstance() == null ? null
				: BrothersApplication.getInstance().getCurrentTopActivity();
		return top != null && !top.isFinishing();
	}

	public static void showPage(Activity activity, Class<?> page) {
		activity.startActivity(new Intent(activity, page));
	}

	public static void showPageWithIntent(Activity activity, Class<?> page, Intent intent) {
		startSubActivity(activity, page, intent);
	}

	public static void startSubActivity(Activity activity, Class<?> page, Intent intent) {
		Intent target = intent == null ? new Intent() : intent;
		target.setClass(activity, page);
		activity.startActivity(target);
	}

	public static void startChild(Activity activity, Class<?> page, Intent intent) {
		startSubActivity(activity, page, intent);
	}

	public static void startChildActivity(Context context, Class<?> page, Intent intent) {
		Intent target = intent == null ? new Intent() : intent;
		target.setClass(context, page);
		if (!(context instanceof Activity)) {
			target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(target);
	}

	/** Opens page in place of the current one. */
	public static void switchToActivity(Activity activity, Class<?> page, Intent intent) {
		startSubActivity(activity, page, intent);
		activity.finish();
	}

	public static void finishSubActivity(Activity activity) {
		activity.finish();
	}

	public static void finishChild(Activity activity) {
		activity.finish();
	}

	public static void backToPrevious(Activity activity) {
		activity.finish();
	}

	/** Closes the page and the pages above the main screen. */
	public static void backToMain(Activity activity) {
		Intent intent = new Intent(activity, MainTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	public static void returnToMain(Activity activity) {
		backToMain(activity);
	}

	public static void backToHome(Activity activity) {
		backToMain(activity);
	}
}
