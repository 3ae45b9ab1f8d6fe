/*
 * Single-method callback that is handed a user id and a session id.
 */
package com.cyvolio.downloadprovider.member.login;

public interface LoginUtil$LoginWithoutGuiListener{
	public void onLoginWithoutGui(String uid, String sessionId);
}
