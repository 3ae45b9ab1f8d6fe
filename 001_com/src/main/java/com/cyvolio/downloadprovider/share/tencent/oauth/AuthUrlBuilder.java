package com.cyvolio.downloadprovider.share.tencent.oauth;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The OAuth 2 addresses of the Tencent Weibo sign-in: the authorize page (implicit grant, the token
 * comes back in the redirect's fragment) and reading the answer out of the redirect.
 */
public final class AuthUrlBuilder {

	private AuthUrlBuilder() {
	}

	public static String buildAuthorizeUrl(OAuthInfo info) {
		return Uri.parse(info.authorizeUrl).buildUpon()
				.appendQueryParameter("client_id", info.clientId)
				.appendQueryParameter("response_type", "token")
				.appendQueryParameter("redirect_uri", info.redirectUri)
				.build().toString();
	}

	/** Whether the address is the redirect that ends the sign-in. */
	public static boolean isRedirect(OAuthInfo info, String url) {
		return url != null && info.redirectUri != null && url.startsWith(info.redirectUri);
	}

	/**
	 * Fills the token, lifetime and open id from the redirect's fragment (or query); returns
	 * whether a token came back.
	 */
	public static boolean parseRedirect(OAuthInfo info, String url) {
		Uri uri = Uri.parse(url);
		String params = uri.getFragment() != null ? uri.getFragment() : uri.getQuery();
		Map<String, String> values = new HashMap<String, String>();
		if (params != null) {
			for (String pair : params.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
				}
			}
		}
		info.accessToken = values.get("access_token");
		info.openId = values.get("openid");
		try {
			info.expiresIn = Long.parseLong(values.get("expires_in"));
		} catch (NumberFormatException e) {
			info.expiresIn = 0;
		}
		return info.isAuthorized();
	}
}
