// Stand-in for the register SDK (sign-up), which is not rebuilt: no registration task runs.
package com.cyvolio.common.register;

/** Hears the sign-up requests' outcome; errorCode 0 is success. */
public interface XLRegisterListener {
	void onSendPhoneMessage(int errorCode, String errorDesc);

	void onPhoneRegister(int errorCode, String errorDesc, int loginType, String loginToken);
}
