/*
 * Shows up to four privilege icons taken from a JSON array, each icon loaded with a default
 * privilege drawable in its display config. The four image slots are bound in onFinishInflate, so
 * the view must be inflated from XML before loadData runs. Every icon that gets data becomes
 * clickable. Any tap sends the same introduction page URL to the listener, whichever icon was
 * tapped.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;

public class FansClubPrivilegeView extends LinearLayout implements View.OnClickListener {

	/**
	 * A fixed four slots, filled in onFinishInflate in the order of the layout's four privilege
	 * ids.
	 */
	private ImageView[] privilegeImages;
	private OnPrivilegeClickListener listener;

	public FansClubPrivilegeView(Context context) {
		super(context);
		privilegeImages = new ImageView[4];
	}

	public FansClubPrivilegeView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		privilegeImages = new ImageView[4];
	}

	public FansClubPrivilegeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		privilegeImages = new ImageView[4];
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View privilegeLayout = inflater.inflate(R.layout.xllive_fansclub_privilege, this, true);
		privilegeImages[0] = (ImageView) privilegeLayout.findViewById(R.id.img_privilege_one);
		privilegeImages[1] = (ImageView) privilegeLayout.findViewById(R.id.img_privilege_two);
		privilegeImages[2] = (ImageView) privilegeLayout.findViewById(R.id.img_privilege_three);
		privilegeImages[3] = (ImageView) privilegeLayout.findViewById(R.id.img_privilege_four);
	}

	public void loadData(JsonWrapper privileges) {
		// Loops up to the smaller of the array length and 4, and ignores any extra entries. Slots
		// without an entry keep their layout image and get no click listener, so they do nothing
		// when tapped.
		for (int i = 0; i < privileges.getLength() && i < 4; i++) {
			final JsonWrapper privilege = privileges.getObject(i);
			ImageLoader.getInstance(getContext()).displayWithConfig(privilegeImages[i],
					privilege.getString("img", ""), ImageLoader.createDisplayConfig(getContext(), R.drawable.xllive_fansprivilege));
			privilegeImages[i].setOnClickListener(this);
		}
	}

	public void setFansClubPrivilegeItemClickListener(OnPrivilegeClickListener listener) {
		this.listener = listener;
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onPrivilegeClick("http://live.example/appactive/fansgang/fansintro.html");
		}
	}

	public interface OnPrivilegeClickListener {
		void onPrivilegeClick(String url);
	}
}
