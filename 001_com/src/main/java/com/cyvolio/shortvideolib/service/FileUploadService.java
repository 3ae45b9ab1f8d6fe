/*
 * Runs as a started, unbound Android service that turns upload-state changes into status-bar
 * notifications and EventBus PublishStateEvent posts. Static helpers put an action string and an
 * "_id" or "progress" extra into an explicit Intent and call startService, so each state change is
 * handled in onStartCommand on the main thread. An "add_notification" command creates and starts
 * an UploadMonitorHandler for one upload id. Its handle callback maps the monitored state back
 * onto one of the static senders, and end states stop the handler and drop it from the map.
 * Notification ids come from NotificationType ordinals, so there is one notification slot per kind
 * rather than per upload, and each kind's builder is cached and reused.
 */
package com.cyvolio.shortvideolib.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.push.NotifyUtils;
import com.cyvolio.shortvideolib.upload.PublishStateEvent;
import com.cyvolio.shortvideolib.upload.monitor.IMonitorContent;
import com.cyvolio.shortvideolib.upload.monitor.UploadMonitorContent;
import com.cyvolio.shortvideolib.upload.monitor.UploadMonitorHandler;
import com.cyvolio.shortvideolib.user.UserInfoManager;
import com.cyvolio.shortvideolib.utils.AppUtils;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.shortvideolib.utils.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class FileUploadService extends Service {
	private static final String	TAG	= FileUploadService.class.getSimpleName();

	/**
	 * Each constant's ordinal is both the id passed to notify and the key in notificationBuilders,
	 * so reordering constants changes posted notification ids; for example, update is ordinal 2.
	 */
	private enum NotificationType {
		invalid, compress, update, success, failure, external_update, external_success, external_failure
	}

	/**
	 * Upload kind per id, written on every monitor callback: 2 when the extras' "type" is
	 * "external", otherwise 1.
	 */
	HashMap<String, Integer> uploadTypes;

	/**
	 * Each sender below follows the same pattern: it starts this service with an explicit Intent,
	 * whose action selects a branch in onStartCommand.
	 */
	static void sendExternalUpdate(Context context, String _id) {
		Intent intent = new Intent(context, FileUploadService.class);
		intent.setAction("external_upload_update");
		intent.putExtra("_id", _id);
		context.startService(intent);
	}

	public static void notifyExternalSuccess(Context context, String _id) {
		Intent intent = new Intent(context, FileUploadService.class);
		intent.setAction("external_upload_success");
		intent.putExtra("_id", _id);
		context.startService(intent);
	}

	public static void notifyExternalFailure(Context context, String _id) {
		Intent intent = new Intent(context, FileUploadService.class);
		intent.setAction("external_upload_failure");
		intent.putExtra("_id", _id);
		context.startService(intent);
	}

	/**
	 * progress is a percentage, drawn against a fixed maximum of 100.
	 */
	static void sendProgressUpdate(Context context, int progress) {
		Intent intent = new Intent(context, FileUploadService.class);
		intent.setAction("upload_progress_update");
		intent.putExtra("progress", progress);
		context.startService(intent);
	}

	static void sendUploadSuccess(Context context, String _id) {
		Intent intent = new Intent(context, FileUploadService.class);
		intent.setAction("upload_success");
		intent.putExtra("_id", _id);
		context.startService(intent);
	}

	static void sendUploadFailure(Context context, String _id) {
		Intent intent = new Intent(context, FileUploadService.class);
		intent.setAction("upload_failure");
		intent.putExtra("_id", _id);
		context.startService(intent);
	}

	static void sendUploadBlacklisted(Context context, String _id) {
		Intent intent = new Intent(context, FileUploadService.class);
		intent.setAction("upload_blacklisted");
		intent.putExtra("_id", _id);
		context.startService(intent);
	}

	/**
	 * The id must be non-empty, or onStartCommand ignores the request and no monitoring starts.
	 */
	public static void addNotification(Context context, String _id) {
		Intent intent = new Intent(context, FileUploadService.class);
		intent.setAction("add_notification");
		intent.putExtra("_id", _id);
		context.startService(intent);
	}

	/**
	 * The "remove" branch only drops the handler from uploadHandlers and reads uploadTypes; it
	 * doesn't call stop on the handler the way stopHandler does.
	 */
	public static void cancel(Context context, String _id) {
		Intent intent = new Intent(context, FileUploadService.class);
		intent.setAction("remove");
		intent.putExtra("_id", _id);
		context.startService(intent);
	}

	private NotificationManager							notificationManager;
	/**
	 * Builders are created lazily, one per NotificationType, and kept for the life of the service,
	 * so later events only change the text, progress or timestamp.
	 */
	private SparseArray<NotificationCompat.Builder>	notificationBuilders;
	/**
	 * Keyed by upload id; an entry exists from add_notification until a terminal state or a remove
	 * command.
	 */
	private HashMap<String, UploadMonitorHandler> uploadHandlers;

	@Override
	public void onCreate() {
		super.onCreate();
		DebugLog.d(TAG, "onCreate");
		// onCreate runs before any onStartCommand, so both maps exist by the time commands arrive.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationBuilders = new SparseArray<NotificationCompat.Builder>();
		uploadHandlers = new HashMap<String, UploadMonitorHandler>();
		uploadTypes=new HashMap<String, Integer>();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// A sticky service restarted by the system can receive a null intent; nothing is done in
		// that case.
		if (intent != null) {
			String action = intent.getAction();
			if (null != action) {
				// The checks are separate ifs rather than else-ifs, but action is a single string,
				// so at most one branch runs.
				if (action.equals("upload_progress_update")) {
					int progress = intent.getIntExtra("progress", 0);

					// The first update builds and caches the builder; later updates mutate it. For
					// progress 40, the bar is set to 40 of 100 and the text is formatted with 40.
					NotificationCompat.Builder builder = notificationBuilders.get(NotificationType.update.ordinal());
					if (builder == null) {
						builder = buildProgressNotification(progress);
						notificationBuilders.put(NotificationType.update.ordinal(), builder);
					} else {
							builder.setContentText(String.format(getResources().getString(R.string.xlshortvideo_upload_notification_progress), progress));
							builder.setProgress(100, progress, false);
							builder.setWhen(System.currentTimeMillis());
						}
					// Notifying again with the same id replaces the shown notification instead of
					// adding another.
					notificationManager.notify(NotificationType.update.ordinal(), builder.build());
					// The progress intent carries no upload id, so the event uses 0L as its id.
					EventBus.getDefault().post(new PublishStateEvent(0L, PublishStateEvent.State.PUBLISHING, progress));
				}
				// Follows the upload progress path, but uses the compress slot and posts no
				// EventBus event.
				if (action.equals("compress_progress_update")) {
					int progress = intent.getIntExtra("progress", 0);

					NotificationCompat.Builder builder = notificationBuilders.get(NotificationType.compress.ordinal());
					if (builder == null) {
						builder = buildCompressNotification(progress);
						notificationBuilders.put(NotificationType.compress.ordinal(), builder);
					} else {
						builder.setContentText(String.format(getResources().getString(R.string.xlshortvideo_upload_notification_compress_progress), progress));
						builder.setProgress(100, progress, false);
						builder.setWhen(System.currentTimeMillis());
					}
					notificationManager.notify(NotificationType.compress.ordinal(), builder.build());
				}
				if (action.equals("upload_success")) {
					NotificationCompat.Builder builder = notificationBuilders.get(NotificationType.success.ordinal());
					String _id = intent.getStringExtra("_id");
					if (builder == null) {
						builder = buildSuccessNotification();
						notificationBuilders.put(NotificationType.success.ordinal(), builder);
					}
						// Only the timestamp is refreshed on reuse; the content intent stays the
						// one chosen when the builder was first made.
						builder.setWhen(System.currentTimeMillis());
					notificationManager.notify(NotificationType.success.ordinal(), builder.build());

					// Long.valueOf needs a numeric id; a null or non-numeric id throws
					// NumberFormatException here.
					EventBus.getDefault().post(new PublishStateEvent(Long.valueOf(_id), PublishStateEvent.State.SUCCESS, 100));
					// Monitoring ends after the event is posted, and then the user's upload count
					// is incremented.
					stopHandler(_id);
					UserInfoManager.getInstance(getApplicationContext()).increaseUploadVideoCount();
				}
				if (action.equals("upload_failure")) {
					NotificationCompat.Builder builder = notificationBuilders.get(NotificationType.failure.ordinal());
					String _id = intent.getStringExtra("_id");
					if (builder == null) {
						// The builder is made with the id of the first failing upload and cached,
						// so later failures reuse that upload's mission intent.
						builder = buildFailureNotification(_id);
						notificationBuilders.put(NotificationType.failure.ordinal(), builder);
					}
						builder.setWhen(System.currentTimeMillis());
					notificationManager.notify(NotificationType.failure.ordinal(), builder.build());
					EventBus.getDefault().post(new PublishStateEvent(Long.valueOf(_id), PublishStateEvent.State.FAILURE, 100));
					stopHandler(_id);
					NetworkUtils.hasInternet(this);
				}
				// No notification is shown for this state; it only posts the event and stops
				// monitoring.
				if (action.equals("upload_blacklisted")) {
					String _id = intent.getStringExtra("_id");
					EventBus.getDefault().post(new PublishStateEvent(Long.valueOf(_id), PublishStateEvent.State.FAILURE_BLACKLIST, 100));
					stopHandler(_id);
				}
				if (action.equals("external_upload_failure")) {
					NotificationCompat.Builder builder = notificationBuilders.get(NotificationType.external_failure.ordinal());
					String _id = intent.getStringExtra("_id");
					if (builder == null) {
						builder = buildExternalFailureNotification(_id);
						notificationBuilders.put(NotificationType.external_failure.ordinal(), builder);
					}
					builder.setWhen(System.currentTimeMillis());
					notificationManager.notify(NotificationType.external_failure.ordinal(), builder.build());
					EventBus.getDefault().post(new PublishStateEvent(Long.valueOf(_id), PublishStateEvent.State.EXTERNAL_FAILURE, 100));
					stopHandler(_id);
				}
				if (action.equals("external_upload_success")) {
					NotificationCompat.Builder builder = notificationBuilders.get(NotificationType.external_success.ordinal());
					String _id = intent.getStringExtra("_id");
					if (builder == null) {
						builder = buildExternalSuccessNotification();
						notificationBuilders.put(NotificationType.external_success.ordinal(), builder);
					}
					builder.setWhen(System.currentTimeMillis());
					notificationManager.notify(NotificationType.external_success.ordinal(), builder.build());

					EventBus.getDefault().post(new PublishStateEvent(Long.valueOf(_id), PublishStateEvent.State.EXTERNAL_SUCCESS, 100));
					stopHandler(_id);
					UserInfoManager.getInstance(getApplicationContext()).increaseUploadVideoCount();
				}
				if (action.equals("external_upload_update")) {
					NotificationCompat.Builder builder = notificationBuilders.get(NotificationType.external_update.ordinal());
					String _id = intent.getStringExtra("_id");
					if (builder == null) {
						builder = buildExternalUpdateNotification();
						notificationBuilders.put(NotificationType.external_update.ordinal(), builder);
					}
					builder.setWhen(System.currentTimeMillis());
					notificationManager.notify(NotificationType.external_update.ordinal(), builder.build());
					// External uploads report no percentage, so the event carries -1 and the
					// handler keeps running.
					EventBus.getDefault().post(new PublishStateEvent(Long.valueOf(_id), PublishStateEvent.State.PUBLISHING, -1));
				}
				if (action.equals("add_notification")) {
					String _id = intent.getStringExtra("_id");
					if (!TextUtils.isEmpty(_id)) {
						// The handler is started before it is stored; a second add for the same id
						// replaces the map entry.
						UploadMonitorHandler handler = createMonitorHandler(_id);
						handler.start();
						uploadHandlers.put(_id, handler);
					}
				}
				if (action.equals("remove")) {
					String _id = intent.getStringExtra("_id");
					uploadHandlers.remove(_id);
							int notifyType = 0;
							if (uploadTypes.get(_id) != null) {
								notifyType = uploadTypes.get(_id);
							}

				}
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed, which is how
		// the null intent handled above can arrive.
		return Service.START_STICKY;
	}

	/**
	 * Returns an anonymous handler whose callback doesn't touch notifications itself. It routes
	 * each state back through startService, choosing the external sender when the extras' "type"
	 * is "external"; for example, an external upload in state committed calls
	 * notifyExternalSuccess.
	 */
	private UploadMonitorHandler createMonitorHandler(final String _id) {
		UploadMonitorHandler handler=new UploadMonitorHandler(_id) {

			@Override
			public void handle(Context context, IMonitorContent content) {
				UploadMonitorContent uploadContent = (UploadMonitorContent) content;
				String type=uploadContent.getExtra().getString("type");

				// Writes on every callback, so uploadTypes always reflects the latest type seen
				// for this id.
				if(!TextUtils.isEmpty(type)&&type.equals("external")){
					uploadTypes.put(_id,2);
				}else{
					uploadTypes.put(_id,1);
				}
				switch (uploadContent.getState()) {
					case ready:
					case created:
					case uploading:
						if(!TextUtils.isEmpty(type)&&type.equals("external")){
							sendExternalUpdate(context, _id);
						}else {
							// The progress is taken from the content's extras; a missing key
							// yields the Bundle default of 0.
							sendProgressUpdate(context, uploadContent.getExtra().getInt("progress"));
						}
						break;
					case failed:
						if(!TextUtils.isEmpty(type)&&type.equals("external")){
							notifyExternalFailure(context, _id);
						}else {
							sendUploadFailure(context, _id);
						}
						break;
					case failedBlackList:
						// Blacklisting is reported the same way whether or not the upload is
						// external.
						sendUploadBlacklisted(context, _id);
						break;
					case committed:
						if(!TextUtils.isEmpty(type)&&type.equals("external")){
							notifyExternalSuccess(context, _id);
						}else {
							sendUploadSuccess(context, _id);
						}
						break;
					// Any other state produces no command.
					default:
						break;
				}
			}

		};
		return handler;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients talk to the service only through startService intents.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugLog.d(TAG, "onDestroy");
		// Passing true also removes any notification shown while the service was in the
		// foreground.
		stopForeground(true);
	}

	/**
	 * Removing is done unconditionally, so an id with no handler leaves the map unchanged.
	 */
	private void stopHandler(String _id) {
		UploadMonitorHandler handler = uploadHandlers.get(_id);
		if (handler != null) {
			handler.stop();
		}
		uploadHandlers.remove(_id);
	}

	/**
	 * Uses no content intent, so tapping the compress progress notification opens nothing.
	 */
	private NotificationCompat.Builder buildCompressNotification(int progress) {
		NotificationCompat.Builder builder = buildNotification(this, getResources().getString(R.string.xlshortvideo_upload_notification_compress_title), String.format(getResources()
																																						 .getString(R.string.xlshortvideo_upload_notification_compress_progress),
																																				progress), null);
		builder.setProgress(100, progress, false);
		return builder;
	}

	private NotificationCompat.Builder buildProgressNotification(int progress) {
		NotificationCompat.Builder builder = buildNotification(this, getResources().getString(R.string.xlshortvideo_upload_notification_title), String.format(getResources()
																																				  .getString(R.string.xlshortvideo_upload_notification_progress),
																																		 progress), null);
		builder.setProgress(100, progress, false);
		return builder;
	}

	private NotificationCompat.Builder buildFailureNotification(String _id) {

		// Long.parseLong throws on a non-numeric id before any builder is made.
		return buildNotification(this,
				getResources().getString(R.string.xlshortvideo_upload_notification_failed),
				getResources().getString(R.string.xlshortvideo_upload_notification_failed_content),
				createMissionIntent(this, Long.parseLong(_id)),
				true,
				true
		);
	}

	private NotificationCompat.Builder buildSuccessNotification() {
		return buildNotification(
				this,
				getResources().getString(R.string.xlshortvideo_upload_notification_success),
				getResources().getString(R.string.xlshortvideo_upload_notification_success_content),
				createMainIntent(this),
				true,
				true
		);
	}


	/**
	 * Uses a title with empty text, no tap action, and neither autoUpdate nor autoCancel.
	 */
	private NotificationCompat.Builder buildExternalUpdateNotification() {
		return buildNotification(this,
				getResources().getString(R.string.xlshortvideo_upload_external_notification_title),
				"",
				null);
	}

	private NotificationCompat.Builder buildExternalSuccessNotification() {
		return buildNotification(
				this,
				getResources().getString(R.string.xlshortvideo_upload_external_notification_success),
				getResources().getString(R.string.xlshortvideo_upload_notification_success_content),
				createMainIntent(this),
				true,
				true
		);
	}

	private NotificationCompat.Builder buildExternalFailureNotification(String _id) {

		return buildNotification(this,
				getResources().getString(R.string.xlshortvideo_upload_external_notification_failed),
				getResources().getString(R.string.xlshortvideo_upload_notification_failed_content),
				createMissionIntent(this, Long.parseLong(_id)),
				true,
				true
		);
	}

	/**
	 * Shorthand with autoUpdate and autoCancel both false, as used for ongoing progress
	 * notifications.
	 */
	private NotificationCompat.Builder buildNotification(Context context, String title, String text, Intent intent) {
		return buildNotification(context, title, text, intent, false, false);
	}

	private NotificationCompat.Builder buildNotification(Context context, String title, String text, Intent intent, boolean autoUpdate, boolean autoCancel) {
		if (null != intent) {
			// PendingIntent matching compares actions, so a time-based action keeps each intent
			// distinct. With request code 0 and FLAG_UPDATE_CURRENT, this stops one notification's
			// extras from overwriting another's.
			intent.setAction(String.valueOf(System.currentTimeMillis()));
		}
		// Without an intent, no content PendingIntent is attached and the notification does
		// nothing when tapped.
		return null == intent ? NotifyUtils.buildNotification(
				context, NotifyUtils.getSmallIcon(),
				R.drawable.ic_launcher,
				title, text, title,
				null, null, null, null, null, autoUpdate, autoCancel) : NotifyUtils.buildNotification(
				context, NotifyUtils.getSmallIcon(),
				R.drawable.ic_launcher,
				title, text, title,
				PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT), null, null, null, null, autoUpdate, autoCancel
		);
	}


	private static Intent createMainIntent(Context context) {
		// A mission value of 0 marks a plain launch that is not tied to any upload.
		return createMissionIntent(context, 0);
	}

	private static Intent createMissionIntent(Context context, long _id) {
		// The "mission" extra carries the upload id to the app's launch activity.
		Intent intent = AppUtils.getMainLaunchIntent(context);
		intent.putExtra("mission", _id);
		return intent;
	}

}
