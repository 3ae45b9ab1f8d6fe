package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvolio.downloadprovider.frame.MainTabActivity;

/**
 * The main screen of the older pages: a group that shows one page at a time (the page its intent
 * names in EXTRA_PAGE, else the metro home), so a page's parent is this group. A page shown from
 * a page of the group takes its place; shown from elsewhere, it opens the group on it. Sub pages
 * open on top of the page that opens them and close back to it; "back to main" returns to the
 * app's main screen, MainTabActivity.
 */
public class MainActivity extends BaseActivityGroup {
	/** The class name of the page to show. */
	public static final String EXTRA_PAGE = "main_page";
	/** The page of PageIndexActivity to show next (2 or 3), -1 none. */
	public static int targetPage = -1;
	/** Where the last scanned download came from. */
	public static String sourceId;
	public static String sourceName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String page = getIntent().getStringExtra(EXTRA_PAGE);
		show(page == null ? MetroHomeActivity.class.getName() : page, getIntent());
	}

	private void show(String page, Intent intent) {
		setContentView(getLocalActivityManager().startActivity(page, new Intent(intent).setClassName(this, page)).getDecorView());
	}

	/** Shows page in the group that holds activity, or opens the group on it; true when shown in place. */
	private static boolean show(Activity activity, Class<?> page, Intent intent) {
		Intent target = intent == null ? new Intent() : intent;
		if (activity.getParent() instanceof MainActivity) {
			((MainActivity) activity.getParent()).show(page.getName(), target);
			return true;
		}
		activity.startActivity(new Intent(target).setClass(activity, MainActivity.class).putExtra(EXTRA_PAGE, page.getName()));
		return false;
	}

	/** Opens the main screen. */
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, MainTabActivity.class));
	}

	public static void launch(Activity activity, Class<?> page) {
		show(activity, page, null);
	}

	/** Whether the app has a screen open (the pages run inside it). */
	public static boolean isRunning() {
		Activity top = BrothersApplication.getInstance() == null ? null
				: BrothersApplication.getInstance().getCurrentTopActivity();
		return top != null && !top.isFinishing();
	}

	public static void showPage(Activity activity, Class<?> page) {
		show(activity, page, null);
	}

	public static void showPageWithIntent(Activity activity, Class<?> page, Intent intent) {
		show(activity, page, intent);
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
		if (!show(activity, page, intent)) {
			activity.finish();
		}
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
