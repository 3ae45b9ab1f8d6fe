/*
 * Shows a horizontal row with the user's fan medal, this month's intimacy, and the intimacy still
 * needed for the next level, all read from fans_info.level in a JSON object. The child views are
 * bound in onFinishInflate, so the view must be inflated from XML before loadData runs. Vertical
 * padding is set in every constructor, and loadData skips its work while the row is GONE.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.CountFormatter;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.ImageLoader;

public class FansClubSubInfoView extends LinearLayout {

	private TextView guardValueText;
	private TextView upgradeValueText;
	private ImageView medalImage;

	public FansClubSubInfoView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		// This runs after the superclass constructor has read the XML attributes, so it replaces
		// any padding given in XML with 10dp top and bottom and none at the sides.
		applyPadding();
	}

	public FansClubSubInfoView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		applyPadding();
	}

	public FansClubSubInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);
		applyPadding();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.xllive_fansclub_subinfo, this, true);
		bindViews(view);
	}

	public void loadData(JsonWrapper myInfo) {
		// Only GONE skips the update. An INVISIBLE row still loads, so a hidden row shows current
		// data once shown.
		if (getVisibility() == GONE) {
			return;
		}
		// Missing objects default to empty ones, so the medal URL falls back to "" and both counts
		// to 0.
		JsonWrapper fansInfo = myInfo.getObject("fans_info", "{}");
		JsonWrapper levelInfo = fansInfo.getObject("level", "{}");

		String skinUrl = levelInfo.getString("image", "");
		// The user medal drawable is passed in the display config, which is used while the medal
		// URL loads.
		ImageLoader.getInstance(getContext()).displayWithConfig(medalImage, skinUrl, ImageLoader.createDisplayConfig(getContext(), R.drawable.ic_usermedal));

		// The texts read "this month's intimacy: X" and "still needed to upgrade: X", with X
		// formatted by CountFormatter.
		guardValueText.setText(String.format("本月亲密度:%s", CountFormatter.format(levelInfo.getLong("intimacy", 0))));
		upgradeValueText.setText(String.format("升级还需:%s", CountFormatter.format(levelInfo.getLong("upnext_intimacy", 0))));

	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private void bindViews(View parent) {
		medalImage = (ImageView) parent.findViewById(R.id.img_medal);
		guardValueText = (TextView) parent.findViewById(R.id.tv_guard_value);
		upgradeValueText = (TextView)parent.findViewById(R.id.tv_upgrade_value);
	}

	private void applyPadding() {
		int padding = (int) DisplayUtils.dp2px(getContext(), 10);
		setPadding(0, padding, 0, padding);
	}
}
