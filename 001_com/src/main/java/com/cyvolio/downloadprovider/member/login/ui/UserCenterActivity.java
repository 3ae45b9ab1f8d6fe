/*
 * Shows the user's login header and four tabbed collection lists: channels, websites, cinemas and
 * sitcoms. From each list the user can open an entry or cancel its collection. onCreate asks
 * LoginNetManager for lists it does not yet hold, builds one adapter per list and wires a shared
 * click listener, a screen-change listener and four login listeners; onResume redraws the header
 * and copies any cached lists in. The static onXListLoaded helpers refill a list from a loaded
 * result but notify its adapter only while that tab is showing; a later tab switch catches up
 * through notifyCurrentAdapter. selectedTab (0 channel, 1 website, 2 cinema, 3 sitcom) is the
 * shared state that keeps the tab styling, the ScrollLayout screen and the adapter refresh in
 * step.
 */
package com.cyvolio.downloadprovider.member.login.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.common.DimensionUtil;
import com.cyvolio.downloadprovider.common.DrawableUtil;
import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.commonview.AnimationDot;
import com.cyvolio.downloadprovider.commonview.UserHeaderView;
import com.cyvolio.downloadprovider.frame.ActivityNavigator;
import com.cyvolio.downloadprovider.frame.MainFragmentActivity;
import com.cyvolio.downloadprovider.frame.entertainment.channel.ChannelListActivity;
import com.cyvolio.downloadprovider.frame.thunder.MovieActivity;
import com.cyvolio.downloadprovider.member.login.LoginListener;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.LoginStatusListener;
import com.cyvolio.downloadprovider.member.login.UserDataListener;
import com.cyvolio.downloadprovider.member.login.VipListener;
import com.cyvolio.downloadprovider.member.login.net.LoginNetManager;
import com.cyvolio.downloadprovider.member.register.ui.ActivityMobilephoneRegister;
import com.cyvolio.downloadprovider.model.ChannelItem;
import com.cyvolio.downloadprovider.model.CinemaItem;
import com.cyvolio.downloadprovider.model.SitcomItem;
import com.cyvolio.downloadprovider.model.WebsiteItem;
import com.cyvolio.downloadprovider.model.protocol.report.StatisticsReporter;
import com.cyvolio.downloadprovider.util.ImageUtil;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;
import com.cyvolio.downloadprovider.web.BrowserUtil;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.personal.user.account.ui.UserAccountInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity {
	/**
	 * Despite the name, onCreate binds this to the cinema list view and gives it cinemaAdapter.
	 */
	private ListView channelListView = null;

	private TextView tabCinema = null;

	private ImageView indicatorCinema = null;

	UserHeaderView headerView = null;

	private ImageView avatarView = null;

	View loggedInLayout = null;

	private TextView usernameText = null;

	private ImageView vipIcon = null;
	
	View loggedOutLayout = null;

	private View loginEntry = null;

	private TextView statusText = null;

	private AnimationDot loadingDot = null;

	private Button actionButton = null;
	
	private TextView tabChannel = null;

	private ImageView indicatorChannel = null;

	private TextView tabWebsite = null;

	private ImageView indicatorWebsite = null;
	
	private TextView tabSitcom = null;
	
	private ImageView indicatorSitcom = null;

	ScrollLayout scrollLayout = null;

	/**
	 * Holds the channel list view; it gets channelAdapter.
	 */
	private ListView channelListView2 = null;

	private ListView websiteListView = null;
	
	private ListView sitcomListView = null;
	
	private ImageView levelIcon = null;
	
	private View.OnClickListener viewClickListener = null;

	/**
	 * The four login listeners are kept in fields so that onDestroy can remove the same objects it
	 * added in onCreate.
	 */
	private LoginListener loginListener = null;

	private UserDataListener userDataListener = null;

	private VipListener vipListener = null;

	private LoginStatusListener loginStatusListener = null;

	final LoginManager loginManager = LoginManager.getInstance();

	/**
	 * Index of the visible tab: 0 channel, 1 website, 2 cinema, 3 sitcom. It doubles as the
	 * ScrollLayout screen index. Any other value makes updateTabs and notifyCurrentAdapter do
	 * nothing.
	 */
	int selectedTab = 0;

	/**
	 * Channel and website lists use TabListAdapter, and cinema and sitcom lists use
	 * CollectionAdapter; onCreate feeds each one through a different setter.
	 */
	TabListAdapter channelAdapter = null;

	TabListAdapter websiteAdapter = null;
	
	CollectionAdapter sitcomAdapter = null; 

	CollectionAdapter cinemaAdapter = null;

	/**
	 * These four lists are final and are only cleared and refilled in place, never replaced, so
	 * the object handed to each adapter in onCreate is always the one being changed.
	 */
	final ArrayList channelItems = new ArrayList();

	final ArrayList websiteItems = new ArrayList();

	final ArrayList cinemaItems = new ArrayList();
	
	final ArrayList sitcomItems = new ArrayList();

	
	/**
	 * The attach value is read back in onCreate and sent with report event 8001; a missing extra
	 * reads as 0.
	 */
	public static final Intent newIntent(Activity activity, int attach) {
		Intent intent = new Intent(activity, UserCenterActivity.class);
		intent.putExtra("attach", attach);
		return intent;
	}

	/**
	 * Removes the cinema item with the given id and returns its title, or the
	 * id itself when no item matches.
	 */
	static String removeCinemaItem(UserCenterActivity activity, String id) {
		// A null id is returned unchanged. Removing by index inside the loop is harmless because
		// the method returns right after the removal, so the cached size is never used again.
		// Example: for items [{id "7", title "News"}], id "7" empties the list and returns "News",
		// while id "9" returns "9".
		if (id != null) {
			List list = activity.cinemaItems;
			int size = list.size();
			for (int index = 0; index < size; index++) {
				CinemaItem item = (CinemaItem) list.get(index);
				if (id.equals(item.id)) {
					list.remove(index);
					id = item.title;
					activity.notifyCurrentAdapter();
					return id;
				}
			}
			return id;
		}
		return id;
	}

	static void handleLoginStatus(UserCenterActivity activity, int status) {
		// Status 0 runs the full three-way refresh in updateLoginState. Any other status only
		// switches to the logged-out layout, leaving the avatar, status text and action button as
		// they were.
		if (status == 0) {
			activity.updateLoginState();
		} else {
			activity.headerView.titleText.setText(2131231487);
			activity.loggedInLayout.setVisibility(View.GONE);
			activity.loggedOutLayout.setVisibility(View.VISIBLE);
		}
	}

	static void cancelChannelCollect(UserCenterActivity activity, ChannelItem item) {
		// Report event 8003 is sent before the network check, so it is made even offline. When
		// online, the delete is handed to LoginNetManager and the adapter redrawn, but
		// channelItems is not edited here. When offline, only a toast is shown.
		StatisticsReporter.getInstance().reportChannelAction(8003, item.id, item.getReportType());
		if (NetworkUtil.isNetworkAvailable(activity)) {
			LoginNetManager.getInstance().deleteChannel(item.id);
			activity.channelAdapter.notifyDataSetChanged();
		} else {
			ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
			ToastUtil.showToast(activity.getApplicationContext(),
					activity.getString(2131230904));
		}
	}

	static void cancelSitcomCollect(UserCenterActivity activity, SitcomItem item) {
		// The report's last argument is the text "true" or "false" from item.updated. After it,
		// the network check follows the same pattern as cancelChannelCollect.
		StatisticsReporter.getInstance().reportSitcomCollect(item.id, "notbook",
				"user_center", item.updated ? "true" : "false");
		if (NetworkUtil.isNetworkAvailable(activity)) {
			LoginNetManager.getInstance().deleteSitcom(item.id);
			activity.sitcomAdapter.notifyDataSetChanged();
		} else {
			ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
			ToastUtil.showToast(activity.getApplicationContext(),
					activity.getString(2131230904));
		}
	}

	static void cancelCinemaCollect(UserCenterActivity activity, CinemaItem item) {
		// A null item is allowed: the report and the delete are skipped, but the adapter is still
		// redrawn online or the toast is still shown offline.
		if (item != null) {
			StatisticsReporter.getInstance().reportCinemaCollect(item.id, "notbook", "user_center");
		}
		if (NetworkUtil.isNetworkAvailable(activity)) {
			if (item != null) {
				LoginNetManager.getInstance().deleteCinema(item.id);
			}
			activity.cinemaAdapter.notifyDataSetChanged();
		} else {
			ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
			ToastUtil.showToast(activity.getApplicationContext(),
					activity.getString(2131230904));
		}
	}

	static void cancelWebsiteCollect(UserCenterActivity activity, WebsiteItem item) {
		StatisticsReporter.getInstance().reportWebsiteAction(8005, item.url, item.getReportType());
		// item.state picks the path. At 0 the site is dropped from LoginNetManager's local store
		// and from websiteItems without any network check. Any other state needs the network for a
		// server delete.
		if (item.state == 0) {
			// not synced to the server, so it is only removed locally
			LoginNetManager.getInstance().removeLocalWebsite(item.url);
			activity.resolveWebsiteName(item.url);
		} else if (NetworkUtil.isNetworkAvailable(activity)) {
			LoginNetManager.getInstance().deleteWebsite(item.url);
			activity.websiteAdapter.notifyDataSetChanged();
		} else {
			ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
			ToastUtil.showToast(activity.getApplicationContext(),
					activity.getString(2131230904));
		}
	}

	static void onCinemaListLoaded(UserCenterActivity activity, Object result) {
		// A null result is ignored. The cast comes before clear(), so a result that is not a List
		// throws before any item is lost. The adapter is notified only when the cinema tab (2) is
		// showing, and selectCinemaTab notifies later otherwise.
		if (result != null) {
			try {
				List list = (List) result;
				activity.cinemaItems.clear();
				if (!list.isEmpty()) {
					activity.cinemaItems.addAll(list);
				}
				if (2 == activity.selectedTab) {
					activity.cinemaAdapter.notifyDataSetChanged();
				}
			} catch (ClassCastException e) {
				// the result is not a list, keep the current items
			}
		}
	}

	static String findCinemaName(UserCenterActivity activity, String id) {
		// Same search as removeCinemaItem, but it only maps an id to its title and leaves the list
		// alone. An unknown or null id comes back unchanged.
		if (id != null) {
			List list = activity.cinemaItems;
			int size = list.size();
			for (int index = 0; index < size; index++) {
				CinemaItem item = (CinemaItem) list.get(index);
				if (id.equals(item.id)) {
					id = item.title;
					return id;
				}
			}
			return id;
		}
		return id;
	}

	static void openChannel(UserCenterActivity activity, ChannelItem item) {
		// Nothing happens unless both the item and its channel are non-null. Report event 8002 is
		// sent before the channel list screen is launched with item.toChannel().
		if (item != null && item.channel != null) {
			StatisticsReporter.getInstance().reportChannelAction(8002, item.id, item.getReportType());
			ChannelListActivity.launch(activity, item.toChannel());
		}
	}

	static void openSitcom(UserCenterActivity activity, SitcomItem item) {
		// Needs a non-null url. The title is passed along as the browser page title.
		if (item != null && item.url != null) {
			StatisticsReporter.getInstance().reportSitcomClick(item.id, "user_center");
			BrowserUtil.getInstance();
			BrowserUtil.openUrl(activity, item.url, item.title);
		}
	}

	static void openCinema(UserCenterActivity activity, CinemaItem item) {
		if (item != null && !TextUtils.isEmpty(item.url)) {
			String url = item.url + "&collect=1";
			String title = activity.getString(2131231682);
			BrowserUtil.getInstance();
			BrowserUtil.openUrl(activity.getApplicationContext(), url, title);
			StatisticsReporter.getInstance().reportCinemaClick(item.id, "user_center");
		}
	}

	static void openWebsite(UserCenterActivity activity, WebsiteItem item) {
		// Report event 8004 carries the url and the item's report type. The page is opened with
		// BrowserFrom.unknow as its origin.
		if (item != null && item.url != null) {
			StatisticsReporter.getInstance().reportWebsiteAction(8004, item.url, item.getReportType());
			BrowserUtil.getInstance();
			BrowserUtil.openUrlFrom(activity, item.url, BrowserFrom.unknow);
		}
	}

	static void onChannelListLoaded(UserCenterActivity activity, Object result) {
		// Same refill rules as onCinemaListLoaded, but it redraws only while the channel tab (0)
		// is selected.
		if (result != null) {
			try {
				List list = (List) result;
				activity.channelItems.clear();
				if (!list.isEmpty()) {
					activity.channelItems.addAll(list);
				}
				if (activity.selectedTab == 0) {
					activity.channelAdapter.notifyDataSetChanged();
				}
			} catch (ClassCastException e) {
				// the result is not a list, keep the current items
			}
		}
	}

	static String removeChannelItem(UserCenterActivity activity, String id) {
		// Linear search by id in channelItems. The first match is removed, its title is returned
		// and the visible tab is redrawn. Null or unmatched ids come back unchanged.
		if (id != null) {
			List list = activity.channelItems;
			int size = list.size();
			for (int index = 0; index < size; index++) {
				ChannelItem item = (ChannelItem) list.get(index);
				if (id.equals(item.id)) {
					list.remove(index);
					id = item.title;
					activity.notifyCurrentAdapter();
					return id;
				}
			}
			return id;
		}
		return id;
	}

	static void sendStatusMessage(UserCenterActivity activity, int status) {
		// removeMessages clears any 3001 message still in the queue, so quick repeated calls leave
		// only the newest status waiting. The status travels as arg1.
		activity.messageHandler.removeMessages(3001);
		activity.messageHandler.obtainMessage(3001, status, 0).sendToTarget();
	}

	static void onWebsiteListLoaded(UserCenterActivity activity, Object result) {
		// Same refill rules as onCinemaListLoaded, but it redraws only while the website tab (1)
		// is selected.
		if (result != null) {
			try {
				List list = (List) result;
				activity.websiteItems.clear();
				if (!list.isEmpty()) {
					activity.websiteItems.addAll(list);
				}
				if (1 == activity.selectedTab) {
					activity.websiteAdapter.notifyDataSetChanged();
				}
			} catch (ClassCastException e) {
				// the result is not a list, keep the current items
			}
		}
	}

	static String findChannelName(UserCenterActivity activity, String id) {
		// Maps a channel id to its title without editing the list. Null or unmatched ids are
		// returned as given.
		if (id != null) {
			List list = activity.channelItems;
			int size = list.size();
			for (int index = 0; index < size; index++) {
				ChannelItem item = (ChannelItem) list.get(index);
				if (id.equals(item.id)) {
					id = item.title;
					return id;
				}
			}
			return id;
		}
		return id;
	}

	static void onSitcomListLoaded(UserCenterActivity activity, Object result) {
		// Same refill rules as onCinemaListLoaded, but it redraws only while the sitcom tab (3) is
		// selected.
		if (result != null) {
			try {
				List list = (List) result;
				activity.sitcomItems.clear();
				if (!list.isEmpty()) {
					activity.sitcomItems.addAll(list);
				}
				if (3 == activity.selectedTab) {
					activity.sitcomAdapter.notifyDataSetChanged();
				}
			} catch (ClassCastException e) {
				// the result is not a list, keep the current items
			}
		}
	}

	static String removeWebsiteItem(UserCenterActivity activity, String url) {
		// Unlike the other removeXItem helpers, the work is in the instance method
		// resolveWebsiteName, which cancelWebsiteCollect also calls for sites with state 0.
		return activity.resolveWebsiteName(url);
	}

	static String findWebsiteName(UserCenterActivity activity, String url) {
		// Websites are matched by url, not id. The matching title is returned, or the url itself
		// when nothing matches.
		if (url != null) {
			List list = activity.websiteItems;
			int size = list.size();
			for (int index = 0; index < size; index++) {
				WebsiteItem item = (WebsiteItem) list.get(index);
				if (url.equals(item.url)) {
					url = item.title;
					return url;
				}
			}
			return url;
		}
		return url;
	}

	static String removeSitcomItem(UserCenterActivity activity, String id) {
		// Same as removeChannelItem, applied to sitcomItems.
		if (id != null) {
			List list = activity.sitcomItems;
			int size = list.size();
			for (int index = 0; index < size; index++) {
				SitcomItem item = (SitcomItem) list.get(index);
				if (id.equals(item.id)) {
					list.remove(index);
					id = item.title;
					activity.notifyCurrentAdapter();
					return id;
				}
			}
			return id;
		}
		return id;
	}

	static void openUserInfo(UserCenterActivity activity) {
		activity.startActivity(new Intent(activity, UserAccountInfoActivity.class));
	}

	static void startLogin(UserCenterActivity activity) {
		activity.loginManager.login(activity, null, 1);
	}

	static void openRegister(UserCenterActivity activity) {
		activity.startActivity(new Intent(activity, ActivityMobilephoneRegister.class));
	}

	static void selectChannelTab(UserCenterActivity activity) {
		// selectedTab must be set before updateTabs and notifyCurrentAdapter, since both read it.
		// Choosing the tab that is already selected does nothing and sends no 8015 report.
		if (activity.selectedTab != 0) {
			activity.selectedTab = 0;
			activity.updateTabs();
			activity.notifyCurrentAdapter();
			activity.scrollLayout.snapToScreen(0);
			StatisticsReporter.getInstance().reportUserCenterEvent(8015, "channel", null);
		}
	}

	static void selectWebsiteTab(UserCenterActivity activity) {
		if (1 != activity.selectedTab) {
			activity.selectedTab = 1;
			activity.updateTabs();
			activity.notifyCurrentAdapter();
			activity.scrollLayout.snapToScreen(1);
			StatisticsReporter.getInstance().reportUserCenterEvent(8015, "website", null);
		}
	}

	static void selectSitcomTab(UserCenterActivity activity) {
		if (3 != activity.selectedTab) {
			activity.selectedTab = 3;
			activity.updateTabs();
			activity.notifyCurrentAdapter();
			activity.scrollLayout.snapToScreen(3);
			StatisticsReporter.getInstance().reportUserCenterEvent(8015, "sitcom", null);
		}
	}

	static void openMainFirstTab(UserCenterActivity activity) {
		// Both helpers open MainFragmentActivity at a numbered tab, 1 here and 2 in
		// openMainSecondTab, and neither finishes this activity.
		MainFragmentActivity.startAtTab(activity, 1);
	}

	static void openMainSecondTab(UserCenterActivity activity) {
		MainFragmentActivity.startAtTab(activity, 2);
	}

	static void openMovie(UserCenterActivity activity) {
		// Unlike the other navigation helpers, this one also finishes the user center, so it
		// leaves the back stack.
		activity.startActivity(new Intent(activity, MovieActivity.class));
		activity.finish();
	}

	static void openMain(UserCenterActivity activity) {
		MainFragmentActivity.start(activity);
	}

	static void sendRefreshMessage(UserCenterActivity activity) {
		// Clears any queued 3000 message before posting a new one, so at most one refresh message
		// waits at a time.
		activity.messageHandler.removeMessages(3000);
		activity.messageHandler.obtainMessage(3000).sendToTarget();
	}

	private String resolveWebsiteName(String s) {
		String s1;
		String s2;
		s1 = s;
		// Removes the first website whose url matches and returns its title, redrawing the visible
		// tab. The break gives the same result as the early return in the sibling helpers. A null
		// or unmatched url is returned as given.
		if (s1 != null) {
			List list = websiteItems;
			int size = list.size();
			for (int index = 0; index < size; index++) {
				WebsiteItem websiteText = (WebsiteItem) list.get(index);
				if (s1.equals(websiteText.url)) {
					list.remove(index);
					s1 = websiteText.title;
					notifyCurrentAdapter();
					break;
				}
			}
		}
		s2 = s1;
		return s2;
	}

	final void updateLoginState() {
		// Picks one of three header states from LoginManager: logged in, logging in, or logged
		// out. Each branch sets its own visibility and text, so every call fully redraws the
		// header from current state.
		boolean bMemberLogin = loginManager.isLoggedIn();
		Drawable drawable2;

		if (bMemberLogin) {
			headerView.titleText.setText(2131231487);
			loggedInLayout.setVisibility(View.VISIBLE);
			vipIcon.setVisibility(View.VISIBLE);
			statusText.setText(2131230781);
			loadingDot.stop();
			loggedOutLayout.setVisibility(View.GONE);

			String sUserName = loginManager.getUserName();
			usernameText.setText(sUserName);

			String avatarPath = loginManager.getAvatarPath();
			Bitmap avatarBitmap = BitmapFactory.decodeFile(avatarPath);
			// decodeFile returns null when the file can't be decoded, and a fixed background is
			// used instead. Otherwise the bitmap is merged with a resized frame drawable by
			// ImageUtil.createAvatar.
			if (avatarBitmap == null) {
				avatarView.setBackgroundResource(2130838555);
			} else {
				Drawable drawable1 = getResources().getDrawable(2130838551);
				drawable2 = DrawableUtil.resize(drawable1, 0, 0);
				Drawable drawable = ImageUtil.createAvatar(drawable2, avatarBitmap, getResources());
				avatarView.setBackgroundDrawable(drawable);
			}

			int nVipLevel;
			int nVipType = loginManager.getVipType();
			nVipLevel = loginManager.getVipLevel();
			boolean bXunleiVipFlag = loginManager.isXunleiVip();
			boolean bXlessDeadline = loginManager.isVipValid();
			// When both account checks just above return true, the type is forced to 3 whatever
			// getVipType returned. Example: type 1 at level 4 with both checks true shows
			// getSuperVipIcon(4).
			if (bXunleiVipFlag && bXlessDeadline) {
				nVipType = 3;
			}

			int vipIcon;
			// Types 3, 2 and 1 each choose a level-based icon from a different DrawableUtil
			// lookup. Any other type, including 0, shows one fixed drawable no matter the level.
			if (nVipType == 3) {
				vipIcon = DrawableUtil.getSuperVipIcon(nVipLevel);
			} else {
				if (nVipType == 2) {
					vipIcon = DrawableUtil.getPlatinumVipIcon(nVipLevel);
				} else {
					if (nVipType == 1) {
						vipIcon = DrawableUtil.getNormalVipIcon(nVipLevel);
					} else {
						vipIcon = 2130838546;
					}
				}
			}
			levelIcon.setImageResource(vipIcon);

		} else if (loginManager.isLoggingIn()) {
			// While a login is in progress the entry is disabled and the action button hidden, so
			// the user cannot start a second login. loadingDot animates until another state stops
			// it.
			headerView.titleText.setText(2131231487);
			loggedInLayout.setVisibility(View.GONE);
			avatarView.setBackgroundResource(2130838555);
			vipIcon.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
			loginEntry.setEnabled(false);
			statusText.setText(2131231504);
			loadingDot.start();
			actionButton.setVisibility(View.GONE);
		} else {
			// The logged-out state turns the entry and button back on and stops the dot the
			// logging-in branch may have started.
			avatarView.setBackgroundResource(2130838555);
			headerView.titleText.setText(2131231487);
			loggedInLayout.setVisibility(View.GONE);
			vipIcon.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
			loginEntry.setEnabled(true);
			statusText.setText(2131230781);
			loadingDot.stop();
			loggedOutLayout.setVisibility(View.VISIBLE);
		}
	}

	final void updateTabs() {
		// The selected tab gets 16sp text, its own indicator and the selected state; the other
		// three get 14sp, a hidden indicator and unselected. A value outside 0–3 leaves the tabs
		// as they were.
		if (0 == selectedTab) {

			tabChannel.setSelected(true);
			tabWebsite.setSelected(false);
			tabCinema.setSelected(false);
			tabSitcom.setSelected(false);

			tabChannel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tabWebsite.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tabCinema.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tabSitcom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

			indicatorChannel.setVisibility(View.VISIBLE);
			indicatorWebsite.setVisibility(View.GONE);
			indicatorCinema.setVisibility(View.GONE);
			indicatorSitcom.setVisibility(View.GONE);
			

		} else if (1 == selectedTab) {
			tabChannel.setSelected(false);
			tabWebsite.setSelected(true);
			tabCinema.setSelected(false);
			tabSitcom.setSelected(false);

			tabChannel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tabWebsite.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tabCinema.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tabSitcom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			
			indicatorChannel.setVisibility(View.GONE);
			indicatorWebsite.setVisibility(View.VISIBLE);
			indicatorCinema.setVisibility(View.GONE);
			indicatorSitcom.setVisibility(View.GONE);
			
		} else if (2 == selectedTab) {
			tabChannel.setSelected(false);
			tabWebsite.setSelected(false);
			tabCinema.setSelected(true);
			tabSitcom.setSelected(false);

			tabChannel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tabWebsite.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tabCinema.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tabSitcom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			
			indicatorChannel.setVisibility(View.GONE);
			indicatorWebsite.setVisibility(View.GONE);
			indicatorCinema.setVisibility(View.VISIBLE);
			indicatorSitcom.setVisibility(View.GONE);
			
			}else if (3 == selectedTab) {
				tabChannel.setSelected(false);
				tabWebsite.setSelected(false);
				tabCinema.setSelected(false);
				tabSitcom.setSelected(true);

				tabChannel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tabWebsite.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tabCinema.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tabSitcom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				
				indicatorChannel.setVisibility(View.GONE);
				indicatorWebsite.setVisibility(View.GONE);
				indicatorCinema.setVisibility(View.GONE);
				indicatorSitcom.setVisibility(View.VISIBLE);
				
				}
	}

	final void notifyCurrentAdapter() {
		// Only the adapter of the visible tab is notified. Lists changed while their tab was
		// hidden get redrawn when a select helper calls this after switching.
		BaseAdapter baseAdapter = null;
		if (0 == selectedTab) {
			baseAdapter = channelAdapter;
		} else if (1 == selectedTab) {
			baseAdapter = websiteAdapter;
		} else if (2 == selectedTab) {
			baseAdapter = cinemaAdapter;
		} else if (3 == selectedTab) {
			baseAdapter = sitcomAdapter;
		}else{
			baseAdapter = null;
		}
		if (baseAdapter != null)
			baseAdapter.notifyDataSetChanged();
	}

	final void exitToHome() {
		// The activity is finished before navigating home, and onBackPressed routes here too.
		finish();
		ActivityNavigator.backToHome(this);
	}

	public final void selectCinemaTab() {
		// Same steps as the static select helpers, but written as a public instance method.
		if (2 != selectedTab) {
			selectedTab = 2;
			updateTabs();
			notifyCurrentAdapter();
			scrollLayout.snapToScreen(2);
			StatisticsReporter.getInstance().reportUserCenterEvent(8015, "cinema", null);
		}
	}

	/**
	 * Field initializers run in text order and messageHandler reads messageCallback, so this
	 * declaration must stay above it or the handler would get null.
	 */
	private final MessageCallback messageCallback = new CenterMessageCallback(this);

	final MessageHandler messageHandler = new MessageHandler(messageCallback);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

			
			// The adapters are built before setContentView, and every findViewById call comes
			// after it, since lookups need the inflated layout.
			super.onCreate(savedInstanceState);

		int attach = 0;

		// One click listener object serves the header back button, the avatar, the login views,
		// every tab and every empty view.
		viewClickListener = new ViewClickListener(this);

		loginListener = new LoginListenerImpl(this);
		loginStatusListener = new UserDataObserver(this);
		userDataListener = new VipObserver(this);
		vipListener = new LoginStatusObserver(this);


		// The message handler is registered before any list request below is issued, and onDestroy
		// removes it.
		LoginNetManager.getInstance().init();
		LoginNetManager.getInstance().addHandler(messageHandler);

		// A missing channel list leads either to a request or, offline, to a toast. Website and
		// cinema lists are only requested when online, with no toast. Lists that are already
		// cached are copied in by onResume.
		if (!LoginNetManager.getInstance().hasChannelData()) {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
				ToastUtil.showToast(getApplicationContext(),
						getString(2131230904));
			} else {
				LoginNetManager.getInstance().requestChannelList();
			}
		}
		channelAdapter = new TabListAdapter(this);

		channelAdapter.setChannelList(channelItems);

		if (!LoginNetManager.getInstance().hasWebsiteData()
				&& NetworkUtil.isNetworkAvailable(this)) {
			LoginNetManager.getInstance().requestWebsiteList();
		}
		websiteAdapter = new TabListAdapter(this);
		websiteAdapter.setWebsiteList(websiteItems);
		if (!LoginNetManager.getInstance().hasCinemaData()
				&& NetworkUtil.isNetworkAvailable(this)) {
			LoginNetManager.getInstance().requestCinemaList();
			TextUtils.isEmpty("---------------get cinema from net ");
		}
		cinemaAdapter = new CollectionAdapter(this);
		cinemaAdapter.setCinemaList(cinemaItems);
		// Unlike the other lists, cached sitcoms are copied here, and the sitcom list is requested
		// whenever the network is up, even when cached data exists.
		if (LoginNetManager.getInstance().hasSitcomData()) {
			 sitcomItems.clear();
			List sitcomItemList = LoginNetManager.getInstance().getSitcomList();
			sitcomItems.addAll(sitcomItemList);
		}
		if (NetworkUtil.isNetworkAvailable(this))
			LoginNetManager.getInstance().requestSitcomList();
		sitcomAdapter = new CollectionAdapter(this);
		sitcomAdapter.setSitcomList(sitcomItems);

		setContentView(2130903282);

		// The header view is created only after the content view is set.
		headerView = new UserHeaderView(this);

		avatarView = (ImageView) findViewById(R.id.user_center_avatar_2131363351);
		loggedInLayout = findViewById(R.id.user_center_login_logged_in_2131363352);
		usernameText = (TextView) findViewById(R.id.user_center_username_2131363354);
		vipIcon = (ImageView) findViewById(R.id.user_center_viplevel_2131363355);
		loggedOutLayout = findViewById(R.id.user_center_login_logged_out_2131363356);
		actionButton = (Button) findViewById(R.id.user_center_retry_btn_2131363360);

		loginEntry = findViewById(R.id.user_center_login_entry_2131363357);
		statusText = (TextView) findViewById(R.id.user_center_login_status_2131363358);
		loadingDot = (AnimationDot) findViewById(R.id.user_center_ani_2131363359);

		tabChannel = (TextView) findViewById(R.id.tab_channel_2131363362);
		indicatorChannel = (ImageView) findViewById(R.id.tab_indicator_channel_2131363363);

		tabWebsite = (TextView) findViewById(R.id.tab_website_2131363364);
		indicatorWebsite = (ImageView) findViewById(R.id.tab_indicator_website_2131363365);

		tabCinema = (TextView) findViewById(R.id.tab_cinema_2131363366);
		indicatorCinema = (ImageView) findViewById(R.id.tab_indicator_cinema_2131363367);
		
		
		tabSitcom = (TextView) findViewById(R.id.tab_sitcom_2131363368);
		indicatorSitcom = (ImageView) findViewById(R.id.tab_indicator_sitcom_2131363369);

		scrollLayout = (ScrollLayout) findViewById(R.id.scroll_layout_2131363370);

		// Note the bindings: channelListView2 shows channels and channelListView shows cinemas.
		channelListView2 = (ListView) findViewById(R.id.channel_list_view_2131363372);
		websiteListView = (ListView) findViewById(R.id.website_list_view_2131363375);
		channelListView = (ListView) findViewById(R.id.cinema_list_view_2131363378);
		sitcomListView = (ListView) findViewById(R.id.sitcom_list_view_2131363381);
		

		levelIcon = (ImageView) findViewById(R.id.user_center_viplevel_inlogin_2131363353);

		// Fixes the dot view's width at the measured width of "..." in its own paint.
		int actionButtonLoadingDotWidth = (int) loadingDot.getPaint().measureText(
						"...");
		loadingDot.setWidth(actionButtonLoadingDotWidth);

		channelListView2.setAdapter(channelAdapter);
		websiteListView.setAdapter(websiteAdapter);
		channelListView.setAdapter(cinemaAdapter);
		sitcomListView.setAdapter(sitcomAdapter);
		
		// 160dp is turned into pixels once and used as the maximum width and height of all four
		// empty-state images.
		int dimension = DimensionUtil.dip2px(this, 160F);
		int color = getResources().getColor(2131165253);
		int color2 = getResources().getColor(2131165254);

		// Each of the four tabs gets an empty view built the same way, shown by its ListView while
		// the adapter is empty. Only the string resources and the highlight span's end differ
		// between the four copies.
		View emptyView = findViewById(R.id.empty_view_channel_2131363373);
		emptyView.setBackgroundResource(2130837831);
		ImageView image = (ImageView) emptyView.findViewById(2131363044);
		image.setMaxHeight(dimension);
		image.setMaxWidth(dimension);
		
		image.setImageResource(2130838076);
		
		TextView emptyTextView = (TextView) emptyView.findViewById(2131363046);
		SpannableString spannable = new SpannableString(getString(2131231499));
		ForegroundColorSpan highlightSpan = new ForegroundColorSpan(0xff1a4f7a);
		// Colors characters 2 up to 5 (indices 2, 3 and 4). The string resource must be at least 5
		// characters long, or setSpan throws IndexOutOfBoundsException.
		spannable.setSpan(highlightSpan, 2, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
		emptyTextView.setTextColor(color2);
		emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		emptyTextView.setText(spannable);
		  
		ViewGroup.LayoutParams layoutParams = emptyTextView.getLayoutParams();
		// This cast only works if the text view's parent gives it margin layout params.
		// setLayoutParams then reapplies the params with the 3dp top margin.
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
		marginLayoutParams.topMargin = DimensionUtil.dip2px(this, 3.0f);
		
		emptyTextView.setLayoutParams(marginLayoutParams);
		
		TextView textdesView = (TextView) emptyView.findViewById(2131363045);
		textdesView.setText(2131231498);
		textdesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		textdesView.setTextColor(color);
		
		emptyView.setOnClickListener(viewClickListener);
		channelListView2.setEmptyView(emptyView);

		View emptyView2 = findViewById(R.id.empty_view_website_2131363376);
		
		
		emptyView2.setBackgroundResource(2130837831);
		ImageView image2 = (ImageView) emptyView2.findViewById(2131363044);
		image2.setMaxHeight(dimension);
		image2.setMaxWidth(dimension);
		
		image2.setImageResource(2130838076);
		
		TextView emptyTextView2 = (TextView) emptyView2.findViewById(2131363046);
		SpannableString spannable2 = new SpannableString(getString(2131231501));
		ForegroundColorSpan highlightSpan2 = new ForegroundColorSpan(0xff1a4f7a);
		spannable2.setSpan(highlightSpan2, 2, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
		
		emptyTextView2.setTextColor(color2);
		emptyTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		emptyTextView2.setText(spannable2);
		
		ViewGroup.LayoutParams layoutParams2 = emptyTextView2.getLayoutParams();
		  ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
		  marginLayoutParams2.topMargin = DimensionUtil.dip2px(this, 3.0f);
		  
		  
		emptyTextView2.setLayoutParams(marginLayoutParams2);
		

		TextView textdesView2 = (TextView) emptyView2.findViewById(2131363045);
		textdesView2.setText(2131231500);
		textdesView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		textdesView2.setTextColor(color);
		
		emptyView2.setOnClickListener(viewClickListener);
		websiteListView.setEmptyView(emptyView2);

		View emptyView3 = findViewById(R.id.empty_view_cinema_2131363379);
		emptyView3.setBackgroundResource(2130837831);
		ImageView image3 = (ImageView) emptyView3.findViewById(2131363044);
		image3.setMaxHeight(dimension);
		image3.setMaxWidth(dimension);
		
		image3.setImageResource(2130838076);
		
		TextView emptyTextView3 = (TextView) emptyView3.findViewById(2131363046);
		SpannableString spannable3 = new SpannableString(getString(2131231503));
		ForegroundColorSpan highlightSpan3 = new ForegroundColorSpan(0xff1a4f7a);
		// The cinema empty text highlights indices 2 up to 6, one character longer than the
		// channel and website spans.
		spannable3.setSpan(highlightSpan3, 2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
		
		emptyTextView3.setTextColor(color2);
		emptyTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		emptyTextView3.setText(spannable3);
		

		ViewGroup.LayoutParams layoutParams3 = emptyTextView3.getLayoutParams();
		  ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) layoutParams3;
		  marginLayoutParams3.topMargin = DimensionUtil.dip2px(this, 3.0f);
		  
		emptyTextView3.setLayoutParams(marginLayoutParams3);

		TextView textdesView3 = (TextView) emptyView3.findViewById(2131363045);
		textdesView3.setText(2131231502);
		textdesView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		textdesView3.setTextColor(color);
		
		emptyView3.setOnClickListener(viewClickListener);
		channelListView.setEmptyView(emptyView3);
		
		View emptyView4 = findViewById(R.id.empty_view_sitcom_2131363382);
		emptyView4.setBackgroundResource(2130837831);
		ImageView image4 = (ImageView) emptyView4.findViewById(2131363044);
		image4.setMaxHeight(dimension);
		image4.setMaxWidth(dimension);
		
		image4.setImageResource(2130838076);
		
		TextView emptyTextView4 = (TextView) emptyView4.findViewById(2131363046);
		SpannableString spannable4 = new SpannableString(getString(2131231516));
		ForegroundColorSpan highlightSpan4 = new ForegroundColorSpan(0xff1a4f7a);
		// The sitcom empty text highlights indices 2 up to 7, so its string resource needs at
		// least 7 characters.
		spannable4.setSpan(highlightSpan4, 2, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
		
		emptyTextView4.setTextColor(color2);
		emptyTextView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		emptyTextView4.setText(spannable4);
		
		ViewGroup.LayoutParams layoutParams4 = emptyTextView4.getLayoutParams();
		  ViewGroup.MarginLayoutParams marginLayoutParams4 = (ViewGroup.MarginLayoutParams) layoutParams4;
		  marginLayoutParams4.topMargin = DimensionUtil.dip2px(this, 3.0f);
		  
		emptyTextView4.setLayoutParams(marginLayoutParams4);
		
		TextView textdesView4 = (TextView) emptyView4.findViewById(2131363045);
		textdesView4.setText(2131231515);
		textdesView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		textdesView4.setTextColor(color);
		
		emptyView4.setOnClickListener(viewClickListener);
		sitcomListView.setEmptyView(emptyView4);


		headerView.backButton.setOnClickListener(viewClickListener);
		avatarView.setOnClickListener(viewClickListener);
		loggedInLayout.setOnClickListener(viewClickListener);
		loginEntry.setOnClickListener(viewClickListener);
		actionButton.setOnClickListener(viewClickListener);
		tabChannel.setOnClickListener(viewClickListener);
		tabWebsite.setOnClickListener(viewClickListener);
		tabCinema.setOnClickListener(viewClickListener);
		
		tabSitcom.setOnClickListener(viewClickListener);

		// tab switching listener
		scrollLayout.setOnScreenChangeListener(new ScrollListener(this));
		// Applies the initial tab look for selectedTab 0 before any click or scroll can change it.
		updateTabs();

		// add the login listeners
		loginManager.addLoginListener(loginListener);
		// Each add here is matched by a remove in onDestroy with the same field, so the listeners
		// stop being called once the activity is gone.
		loginManager.addLoginStatusListener(loginStatusListener);
		loginManager.addUserDataListener(userDataListener);
		loginManager.addVipListener(vipListener);

		Intent intent = getIntent();
		// The attach extra defaults to 0 and is reported as text with event 8001 on every
		// creation.
		if (null != intent) {
			attach = intent.getIntExtra("attach", 0);
			StatisticsReporter.getInstance().reportUserCenterEvent(8001, null, String.valueOf(attach));
		}
	}

	@Override
	protected void onDestroy() {
		// release the resource
		LoginNetManager.getInstance().removeHandler(messageHandler);
		// The handler is removed before release, and the listeners are removed before
		// super.onDestroy runs last.
		LoginNetManager.getInstance().release();

		// remove the listeners
		loginManager.removeLoginListener(loginListener);
		loginManager.removeLoginStatusListener(loginStatusListener);
		loginManager.removeUserDataListener(userDataListener);
		loginManager.removeVipListener(vipListener);

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The header is redrawn on every return to the foreground, since login state may have
		// changed while the activity was hidden.
		updateLoginState();

		// Cached channel, website and cinema lists are copied in and their adapters notified
		// whatever tab is showing. Sitcoms are not reloaded here; they come from onCreate and
		// onSitcomListLoaded.
		if (LoginNetManager.getInstance().hasChannelData()) {
			channelItems.clear();
			channelItems.addAll(LoginNetManager.getInstance().getChannelList());
			channelAdapter.notifyDataSetChanged();
		}
		if (LoginNetManager.getInstance().hasWebsiteData()) {
			websiteItems.clear();
			websiteItems.addAll(LoginNetManager.getInstance().getWebsiteList());
			websiteAdapter.notifyDataSetChanged();
		}
		if (LoginNetManager.getInstance().hasCinemaData()) {
			TextUtils.isEmpty("---------------get cinema from db ");
			cinemaItems.clear();
			List cinemaItemList = LoginNetManager.getInstance().getCinemaList();
			cinemaItems.addAll(cinemaItemList);
			cinemaAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not simply pop this screen; it finishes it and goes home through exitToHome.
		exitToHome();
	}

	@Override
	public final void setBackListener(DialogInterface.OnClickListener onclicklistener) {
		// The given listener is not used; a DialogClickListener bound to this activity is passed
		// to the base class instead.
		super.setBackListener(new DialogClickListener(this));
		return;
	}
}
