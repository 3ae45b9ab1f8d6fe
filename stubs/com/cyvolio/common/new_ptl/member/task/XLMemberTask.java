// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.new_ptl.member.task;

import com.cyvolio.common.new_ptl.member.core.XLMemberManager;

/** A task of the member SDK; the screens hand it their results. */
public abstract class XLMemberTask {
	private final XLMemberManager mManager;

	protected XLMemberTask(XLMemberManager manager) {
		mManager = manager;
	}

	public XLMemberManager getManager() {
		return mManager;
	}

	public boolean loadStartUrl() {
		return false;
	}

	public void onReview(int errorCode, String errorDesc, String returnData) {
	}
}
