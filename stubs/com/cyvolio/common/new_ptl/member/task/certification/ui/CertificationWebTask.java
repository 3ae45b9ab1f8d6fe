// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.new_ptl.member.task.certification.ui;

import com.cyvolio.common.new_ptl.member.XLCertificateCustomText;
import com.cyvolio.common.new_ptl.member.core.XLMemberManager;
import com.cyvolio.common.new_ptl.member.task.webview.UserBaseWebViewTask;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.json.JSONObject;

/** The certification page in the screen's WebView; the page's operation result goes to the listener. */
public class CertificationWebTask extends UserBaseWebViewTask {
	private static final String PAGE_URL = "http://certification.member.example/h5/certificate.html";

	public interface H5CertificateListener {
		void onH5Certificate(int result, String subResult);
	}

	private H5CertificateListener mListener;
	private boolean mNeedShowCm = true;
	private boolean mPhoneNumInvalid;
	private XLCertificateCustomText mCustomText;

	public CertificationWebTask(XLMemberManager manager) {
		super(manager);
	}

	public void setListener(H5CertificateListener listener) {
		mListener = listener;
	}

	public void setNeedShowCm(boolean needShowCm) {
		mNeedShowCm = needShowCm;
	}

	public void setPhoneNumInvalid(boolean invalid) {
		mPhoneNumInvalid = invalid;
	}

	public void setCustomText(XLCertificateCustomText text) {
		mCustomText = text;
	}

	@Override
	public String getPageUrl() {
		return BpUrlLoader.toServerUrl(PAGE_URL + "?showCm=" + (mNeedShowCm ? 1 : 0) + "&phoneInvalid=" + (mPhoneNumInvalid ? 1 : 0));
	}

	/** {"result": n, "subResult": "..."} from the page. */
	@Override
	public void onOperationResult(String result) {
		int code = -1;
		String sub = "";
		try {
			JSONObject json = new JSONObject(result);
			code = json.optInt("result", -1);
			sub = json.optString("subResult", "");
		} catch (Exception e) {
			// an unreadable result is a failed one
		}
		if (mListener != null) {
			mListener.onH5Certificate(code, sub);
		}
	}
}
