package com.cyvolio.downloadprovider.app.ui.metro;

import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.resource.ResourceInfo;
import com.cyvolio.downloadprovider.web.BrowserUtil;

/** A site of the resources tile opens in the browser (each site view shows the item of its tag). */
final class SiteClickListener implements View.OnClickListener {
	final XLMetroViewResoures view;

	SiteClickListener(XLMetroViewResoures view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		int index = v.getTag() instanceof Integer ? (Integer) v.getTag() : (v.getId() == R.id.mr_site0 ? 0 : 1);
		if (index < view.resourceList.size()) {
			ResourceInfo site = (ResourceInfo) view.resourceList.get(index);
			BrowserUtil.openUrl(view.getContext(), site.url, site.name);
		}
	}
}
