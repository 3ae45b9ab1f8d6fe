// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.member;

import com.cyvolio.common.new_ptl.member.XLUserInfo;

import java.util.List;

/** The member SDK's user events. */
public interface XLOnUserListener {
	boolean onUserLogin(int errCode, XLUserInfo userInfo, Object userData, String reportParam, int sdkInnerFlag);

	boolean onUserSessionidLogin(int errCode, String loginkey, XLUserInfo userInfo, Object userData, int sdkInnerFlag);

	boolean onUserTokenLogin(int errCode, XLUserInfo userInfo, Object userData, String token, int sdkInnerFlag);

	boolean onUserThirdLogin(int errCode, XLUserInfo userInfo, int thirdTypeId, Object userData, String reportParam, int sdkInnerFlag);

	boolean onUserLogout(int errCode, XLUserInfo userInfo, Object userData, int sdkInnerFlag);

	boolean onUserInfoCatched(int errCode, List<XLUserInfo.USERINFOKEY> ukeys, XLUserInfo userInfo, Object userData, int sdkInnerFlag);

	boolean onUserActivated(int errCode, XLUserInfo userInfo, Object userData, String reportParam, int sdkInnerFlag);

	boolean onUserPing(int errCode, Object userData, String reportParam, int sdkInnerFlag);

	boolean onUserVerifyCodeUpdated(int errCode, String token, int width, byte[] imgData, Object userData, int state);

	boolean onUserPreVerifyedCode(int errCode, Object userData, String reportParam, int sdkInnerFlag);

	boolean onUserVerifyedCode(int errCode, Object userData, String reportParam, int sdkInnerFlag);

	boolean onHighSpeedCatched(int errCode, XLUserInfo userInfo, XLHspeedCapacity hspeedCapacity, Object userData, int sdkInnerFlag);

	boolean onLixianCatched(int errCode, XLUserInfo userInfo, XLLixianCapacity lixianCapacity, Object userData, int sdkInnerFlag);

	boolean onUserSuspended(int errCode);

	boolean onUserResumed(int errCode);
}
