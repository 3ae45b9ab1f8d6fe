package com.cyvolio.downloadprovider.share.tencent.oauth;

import java.io.Serializable;

/**
 * One OAuth 2 sign-in for sharing to Tencent Weibo: what the authorize page is asked for (the
 * page's address, the app's client id, the redirect address) and what it answers (the access
 * token, its lifetime in seconds and the user's open id).
 */
public class OAuthInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String authorizeUrl;
	public String clientId;
	public String redirectUri;

	public String accessToken;
	public long expiresIn;
	public String openId;

	public boolean isAuthorized() {
		return accessToken != null && accessToken.length() > 0;
	}
}
