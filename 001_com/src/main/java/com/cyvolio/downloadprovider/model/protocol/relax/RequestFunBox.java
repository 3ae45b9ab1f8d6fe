package com.cyvolio.downloadprovider.model.protocol.relax;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/**
 * Fetches one block of the relax feed from its server. A block that came goes to the handler, when
 * there is one, as message 1000, for the screen (DownloadJsonData.REQUEST_FOR_UI) and for the
 * offline download alike; every answer (null when the request failed) goes to the SendFinishListener.
 */
public class RequestFunBox extends BpBox {
	private static final String URL = "http://m.relax.example/cgi-bin/funresource?";

	public interface SendFinishListener {
		void onSendFinish(RequestFunResourceResponse response);
	}

	public RequestFunBox(Handler listener, Object userData) {
		super(listener, userData);
	}

	public int getResponseFromServer(final String category, final long block, final int requestFor,
			final SendFinishListener finishListener) {
		StringBuilder url = new StringBuilder(URL);
		url.append("category=").append(category).append("&block=").append(block)
			.append("&product_id=").append(FunResourceUtil.getProductId())
			.append("&version=").append(FunResourceUtil.getApkVersion())
			.append("&peer_id=").append(FunResourceUtil.getPeerId());
		BpDataLoader loader = new BpDataLoader(url.toString(), "GET", null, new FunResourceParser());
		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader l) {
				RequestFunResourceResponse response = errCode == 0 ? (RequestFunResourceResponse) result : null;
				setStatus(response != null ? 3 : 4);
				if (response != null) {
					response.mRequestCateGory = category;
					response.mRequestBlock = block;
					if (mListener != null) {
						mListener.obtainMessage(1000, response).sendToTarget();
					}
				}
				if (finishListener != null) {
					finishListener.onSendFinish(response);
				}
			}
		});
		setBpFuture(loader);
		return runBox(this);
	}
}
