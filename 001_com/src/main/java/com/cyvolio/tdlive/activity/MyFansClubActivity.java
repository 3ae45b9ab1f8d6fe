/*
 * Shows the user's fan-club badges in a swipeable list fetched from the server, and lets the user
 * wear or take off a badge, leave a club, or open a club's detail page. onResume calls
 * adapter.refresh, which leads to loadData. The response is stored in the static fansClubList,
 * which the adapter, the item-click handler and the delete dialog all read, and onDestroy clears
 * it. The loading dialog shown at the end of onCreate is dismissed by the list callback, whether
 * the request succeeds or fails. Row buttons send wear, take-off or exit requests and update the
 * row from the reply.
 */
package com.cyvolio.tdlive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.adapter.JsonListAdapter;
import com.cyvolio.tdlive.base.BaseActivity;
import com.cyvolio.tdlive.base.LoadingDialog;
import com.cyvolio.tdlive.base.ToastHelper;
import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.dialog.ConfirmDialog;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveGetFansClubListRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.protocol.XLLiveTakeOffFansClubCardRequest;
import com.cyvolio.tdlive.protocol.XLLiveUserExitFansClubRequest;
import com.cyvolio.tdlive.protocol.XLLiveWearFansClubCardRequest;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ContextChecker;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.ViewUtils;
import com.cyvolio.tdlive.view.SwipeListView;

public class MyFansClubActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Starts the screen with a plain intent that carries no extras, because the list is fetched
	 * once the activity resumes.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, MyFansClubActivity.class);
		context.startActivity(intent);
	}

	FansClubAdapter adapter;
	SwipeListView listView;
	/**
	 * Static, so it outlives one instance until onDestroy nulls it; an adapter built while it is
	 * still set starts with the earlier list.
	 */
	static JsonWrapper fansClubList;
	/**
	 * Hidden at first; loadData shows it only when the fetched list has 10 or more entries.
	 */
	TextView countTips;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xllive_activity_myfansclub);
		setTitleText("粉丝名牌");
		setLeftVisible(true);
		setLeftClickListener(this);
		setLeftIcon(ViewUtils.getDrawable(this, R.drawable.xllive_ic_back));
		setRightIcon(ViewUtils.getDrawable(this, R.drawable.xllive_ic_qrdark));
		setRightVisible(true);
		setRightClickListener(this);
		countTips = (TextView) findViewById(R.id.tv_fansclub_count_tips);
		countTips.setVisibility(View.GONE);
		adapter = new FansClubAdapter();
		listView = (SwipeListView) findViewById(R.id.ls_fansclub);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps are ignored while the list reports it is in edit mode.
				if (listView.isInEdit()) {
					return;
				}
				// The position indexes straight into the shared list. fg_info defaults to an empty
				// object, so a row without it gives an empty playerid and no page opens.
				JsonWrapper jsonWrapper = fansClubList.getObject(position);
				if (jsonWrapper != null) {
					String playerid = jsonWrapper.getObject("fg_info", "{}").getString("playerid", "");
					if (!TextUtils.isEmpty(playerid)) {
						WebBrowserActivity.start(
								MyFansClubActivity.this, String.format("http://live.example/appactive/fansgang/fansuser.html?playerid=%s", playerid), "粉丝团详情",
								false);
					}
				}
			}
		});

		// Stays up until the first list response arrives; loadData dismisses it in both the
		// success and error branches.
		LoadingDialog.show(this, "请稍等", false, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is re-fetched each time the screen comes back to the foreground, including when
		// a web page opened from here closes.
		adapter.refresh("");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared static list so a later instance does not start from this instance's
		// data.
		fansClubList = null;
	}

	@Override
	public void onClick(View v) {
		// The left and right ids are the title-bar buttons set up in onCreate: back closes the
		// screen, and the right icon opens the intro page.
		if (v.getId() == R.id.left) {
			finish();
		} else if (v.getId() == R.id.right) {
			WebBrowserActivity.start(this, "http://live.example/appactive/fansgang/fansintro.html", "粉丝团介绍", false);
		}
	}

	public class FansClubAdapter extends JsonListAdapter {

		public FansClubAdapter() {
			// Seeds the rows with a list left by an earlier instance if onDestroy has not yet
			// cleared it; otherwise the adapter stays empty until loadData answers.
			if (fansClubList != null) {
				super.setData(fansClubList);
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xllive_fansclube_item, parent, false);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.img_head);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_fansclub_name);
				holder.medalView = (ImageView) convertView.findViewById(R.id.img_fansclub_medal);
				holder.honorValue = (TextView) convertView.findViewById(R.id.tv_honor_value);
				holder.wearMedalButton = (TextView) convertView.findViewById(R.id.tv_wearmedal);
				holder.intimacyValue = (TextView) convertView.findViewById(R.id.tv_intimacy);
				holder.userMedal = (ImageView) convertView.findViewById(R.id.img_user_medal);
				holder.userMedalContent = (TextView) convertView.findViewById(R.id.tv_usermedal_content);
				holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JsonWrapper wrapper = getItemData(position);
			bindView(position, wrapper, holder);
			// The delete listener is set on every bind because recycled views still hold the
			// previous row's listener; this one captures the current position and row data.
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showExitDialog(position, wrapper);
				}
			});
			return convertView;
		}

		/**
		 * Fills one row from the fg_info (club) and fans_info (user's membership) objects. Each
		 * defaults to empty, so missing fields show empty text, zero counts or default images.
		 */
		private void bindView(int position, final JsonWrapper wrapper, final ViewHolder holder) {
			final JsonWrapper fgInfo = wrapper.getObject("fg_info", "{}");
			final JsonWrapper fansInfo = wrapper.getObject("fans_info", "{}");
			ImageLoader.with(MyFansClubActivity.this).display(holder.avatar, fgInfo.getString("avatar", ""),
					ImageLoader.getDrawable(MyFansClubActivity.this, R.drawable.xllive_avatar_default));
			holder.nameView.setText(fgInfo.getString("name", ""));
			String medalUrl = "";
			JsonWrapper rewards = fgInfo.getArray("reward", "[]");
			int length = rewards.getLength();
			// The scan does not stop at the first match: if several rewards have reward_type 1,
			// the last one's img is used. If none match, medalUrl stays empty.
			for (int i = 0; i < length; i++) {
				JsonWrapper w = rewards.getObject(i, "{}");
				if (w.getInt("reward_type", 0) == 1) {
					medalUrl = w.getString("img", "");
				}
			}
			// The load result decides visibility. INVISIBLE keeps the medal's layout space, so the
			// row does not shift when the image fails.
			ImageLoader.with(MyFansClubActivity.this).display(holder.medalView, medalUrl, new ImageLoader.LoadCallback<ImageView>() {
				@Override
				public void onLoadSuccess(ImageView data, String filePath, Bitmap bitmap, ImageLoader.LoadInfo info) {
					holder.medalView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadFailed(ImageView data, String src, Drawable drawable) {
					holder.medalView.setVisibility(View.INVISIBLE);
				}
			});
			holder.honorValue.setText(String.format("本月荣耀值:%s", ContextChecker.formatCount(fgInfo.getObject("level_info", "{}").getLong("glory", 0L))));

			// is_wear is compared as a string. Any value other than "1", including a missing
			// field, shows the wear label.
			if (TextUtils.equals(fansInfo.getString("is_wear", "0"), "1")) {
				holder.wearMedalButton.setText("取消佩戴");
			} else {
				holder.wearMedalButton.setText("佩戴");
			}
			holder.wearMedalButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The action is chosen from the button's current text, not from the row data,
					// so the label set after the last successful request decides what the next tap
					// does.
					if (TextUtils.equals(holder.wearMedalButton.getText(), "佩戴")) {
						// Disabled until the reply arrives, so repeated taps cannot send a second
						// request for the same club.
						holder.wearMedalButton.setEnabled(false);
						XLLiveWearFansClubCardRequest request = new XLLiveWearFansClubCardRequest(fgInfo.getString("playerid", ""));
						request.send(new XLLiveRequest.JsonCallBack() {

							@Override
							public void onResponse(int errno, String msg, JsonWrapper data) {
								holder.wearMedalButton.setEnabled(true);
								if (errno == 0) {
									holder.wearMedalButton.setText("取消佩戴");
									// Only the wear path re-fetches the whole list; take-off just
									// flips this row's label.
									adapter.refresh("");
								}
							}
						});
					} else if (TextUtils.equals(holder.wearMedalButton.getText(), "取消佩戴")) {
						holder.wearMedalButton.setEnabled(false);
						XLLiveTakeOffFansClubCardRequest request = new XLLiveTakeOffFansClubCardRequest(fgInfo.getString("playerid", ""));
						request.send(new XLLiveRequest.JsonCallBack() {

							@Override
							public void onResponse(int errno, String msg, JsonWrapper data) {
								holder.wearMedalButton.setEnabled(true);
								if (errno == 0) {
									holder.wearMedalButton.setText("佩戴");
								}
							}
						});
					}
				}
			});
			holder.intimacyValue.setText(String.format("亲密度:%s", ContextChecker.formatCount(fansInfo.getLong("total_intimacy", 0L))));
			ImageLoader.with(MyFansClubActivity.this).display(holder.userMedal, fansInfo.getObject("level", "{}").getString("image", ""),
					ImageLoader.getDrawable(MyFansClubActivity.this, R.drawable.ic_usermedal));
		}

		/**
		 * Asks for confirmation before leaving a club. The title shows the club name in the
		 * highlight colour.
		 */
		final void showExitDialog(final int position, final JsonWrapper wrapper) {
			final ConfirmDialog dialog = new ConfirmDialog(MyFansClubActivity.this, Html.fromHtml("<font color='#ff2c55'>"
					+ wrapper.getObject("fg_info", "{}").getString("name", "") + "</font>的粉丝名牌"), Html.fromHtml("<font color='#ff2c55'>删除以后等级清零</font>"), "取消",
					"确认");
			dialog.setCancelClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setConfirmClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					listView.closeEditView();
					// The row leaves the local list and the adapter before the exit request is
					// sent. The reply only decides whether the success toast appears.
					setData(fansClubList.remove(position));
					XLLiveUserExitFansClubRequest request = new XLLiveUserExitFansClubRequest(wrapper.getObject("fg_info", "{}").getString("playerid", ""));
					request.send(new XLLiveRequest.JsonCallBack() {

						@Override
						public void onResponse(int errno, String msg, JsonWrapper data) {
							if (errno == 0) {
								ToastHelper.show(MyFansClubActivity.this, "删除成功");
							}
						}

					});
				}
			});
			dialog.show();
		}

		@Override
		public void loadData(Object param, boolean loadCache, boolean first) {
			XLLiveGetFansClubListRequest request = new XLLiveGetFansClubListRequest();
			request.send(new XLLiveRequest.JsonCallBack() {

				@Override
				public void onResponse(int errno, String msg, JsonWrapper data) {
					LoadingDialog.dismiss();
					if (errno == 0) {
						fansClubList = data.getArray("data", "[]");
						// Example: 12 clubs show the count hint, 9 hide it.
						if (fansClubList.getLength() >= 10) {
							countTips.setVisibility(View.VISIBLE);
						} else {
							countTips.setVisibility(View.GONE);
						}
						// Reads the same array from the response again, assigns it to the shared
						// field, and hands it to the adapter.
						FansClubAdapter.this.setData(fansClubList = data.getArray("data", "[]"));
					} else {
						ToastHelper.show(MyFansClubActivity.this, "网络错误");
					}
				}
			});
		}

		/**
		 * Holds the row's views, looked up once at inflate time and reused through the view tag
		 * when a row is recycled.
		 */
		public class ViewHolder {
			RoundImageView avatar;
			TextView nameView;
			ImageView medalView;
			TextView honorValue;
			TextView wearMedalButton;
			TextView intimacyValue;
			ImageView userMedal;
			TextView userMedalContent;
			TextView deleteButton;
		}
	}
}
