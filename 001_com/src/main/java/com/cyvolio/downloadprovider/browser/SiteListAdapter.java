/*
 * Feeds a list of site navigation entries to a list view, plus one extra trailing row that shows a
 * button instead of a site. Site rows show the entry's icon scaled to the size of the default icon
 * drawable, and a delete button whose visibility follows isIs_show. Deleting goes through the
 * shared SiteSuggestion store first and drops the entry from the in-memory list only when that
 * store reports success. The trailing button sends message 103 through the constructor's handler.
 */
package com.cyvolio.downloadprovider.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.SiteNavigation;
import com.cyvolio.downloadprovider.provider.statistics.SiteSuggestion;

import java.util.List;

public class SiteListAdapter extends BaseAdapter  {

	private LayoutInflater inflater;
	List<SiteNavigation> siteNavigationList;
	/**
	 * Default icon, kept for its dimensions; createScaleBitmap sizes every site icon to match it.
	 */
	private Bitmap jidongBitmap;

	private boolean isChanged = false;

	public class NeighborListHolder {
		public ImageView site_Icon;
		public Button site_delete;
	}

	SiteSuggestion mSiteSuggestion;
	Handler mHandler;
	Context mContext;

	public SiteListAdapter(Context context, List<SiteNavigation> list,
			Handler h) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		jidongBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.xunlei_lx);
		this.siteNavigationList = list;
		this.mHandler = h;
		mSiteSuggestion = SiteSuggestion.getInstance(context);
	}

	@Override
	public int getCount() {
		// One more than the list size to make room for the trailing button row, e.g. 5 sites give
		// 6 rows; a null list gives just that row.
		return siteNavigationList != null ? siteNavigationList.size() + 1 : 1;
	}

	@Override
	public SiteNavigation getItem(int position) {
		if (siteNavigationList != null) {
			int size = siteNavigationList.size();
			// Positions at or past the list size, including the button row, map to null, and
			// getView uses that null to pick the button layout.
			if (position < size) {
				return siteNavigationList.get(position);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Put two item exchange position
	 * 
	 * @param startPosition
	 *            The item need to move
	 * @param endPosition
	 *            The item the start position be exchanged with
	 */
	public void exchange(int startPosition, int endPosition) {
		// Both positions must index real entries, because list.set is used directly, so the button
		// row position cannot take part in a swap. Records the target in holdPosition and flags
		// isChanged before refreshing.
		holdPosition = endPosition;
		Object startObject = getItem(startPosition);
		Object endObject = getItem(endPosition);
		siteNavigationList.set(startPosition, (SiteNavigation) endObject);
		siteNavigationList.set(endPosition, (SiteNavigation) startObject);
		isChanged = true;
		notifyDataSetChanged();
	}

	public void showDropItem(boolean showItem) {
	}

	private int holdPosition;

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NeighborListHolder n;
		// Only a recycled view tagged with a holder is reused. The button row's view carries no
		// tag, so it is never reused as a site row.
		if (convertView != null
				&& (convertView.getTag() instanceof NeighborListHolder)) {
			n = (NeighborListHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.site_suggest, null);
			n = new NeighborListHolder();
			n.site_Icon = (ImageView) convertView.findViewById(R.id.site_icon);
			n.site_delete = (Button) convertView.findViewById(R.id.delete_site);
			convertView.setTag(n);
		}

		if (getItem(position) != null) {
			if (getItem(position).getIcon() != null) {
				n.site_Icon.setImageBitmap(createScaleBitmap(getItem(position)
						.getIcon()));
			} else {
				n.site_Icon.setImageResource(R.drawable.xunlei_lx);
			}
			if (getItem(position).isIs_show()) {
				n.site_delete.setVisibility(View.VISIBLE);
			} else {
				n.site_delete.setVisibility(View.INVISIBLE);
			}
			n.site_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SiteNavigation site = getItem(position);
					if (site != null) {
						// Entries with isweb 0 are soft-deleted by setting isdel and updating the
						// store; others are deleted by id. Either way the row is removed only if
						// the store call succeeds.
						if (site.getIsweb() == 0) {
							site.setIsdel(1);
							if (mSiteSuggestion.updateData(site)) {
								siteNavigationList.remove(position);
								notifyDataSetChanged();
							}
						} else {
							if (mSiteSuggestion.deleteSite(getItem(position)
									.getId())) {
								siteNavigationList.remove(position);
								notifyDataSetChanged();
							}
						}
					}
				}
			});
		} else {
			// The button row always inflates a fresh view, discarding convertView, and leaves it
			// untagged.
			convertView = inflater.inflate(R.layout.button, null);
			Button mButton = (Button) convertView.findViewById(R.id.button1);
			mButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Message msg = mHandler.obtainMessage();
					msg.what = 103;
					msg.sendToTarget();
				}
			});
		}

		return convertView;
	}

	private Bitmap createScaleBitmap(Bitmap bit) {
		// Decoded again here if the field is null, so scaling always has a reference size.
		if (jidongBitmap == null) {
			jidongBitmap = BitmapFactory.decodeResource(
					mContext.getResources(), R.drawable.xunlei_lx);
		}
		return Bitmap.createScaledBitmap(bit, jidongBitmap.getWidth(),
				jidongBitmap.getHeight(), true);
	}

}
