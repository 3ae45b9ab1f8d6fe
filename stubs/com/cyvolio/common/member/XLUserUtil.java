// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.member;

import com.cyvolio.common.new_ptl.member.XLUserInfo;
import com.cyvolio.common.new_ptl.member.core.XLMemberManager;

public class XLUserUtil {
	private static final XLUserUtil sInstance = new XLUserUtil();

	public static XLUserUtil getInstance() {
		return sInstance;
	}

	public XLUserInfo getCurrentUser() {
		return XLMemberManager.getInstance().getUserInfo();
	}
}
