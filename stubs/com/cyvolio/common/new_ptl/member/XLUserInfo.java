// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.new_ptl.member;

import java.util.EnumMap;
import java.util.Map;

/** The signed-in user's values; empty (user 0, no session) here. */
public class XLUserInfo {
	public enum USERINFOKEY {
		UserID, SessionID, UserName, NickName
	}

	private final Map<USERINFOKEY, Object> mValues = new EnumMap<USERINFOKEY, Object>(USERINFOKEY.class);

	public String getStringValue(USERINFOKEY key) {
		Object v = mValues.get(key);
		return v == null ? "" : String.valueOf(v);
	}

	public long getLongValue(USERINFOKEY key) {
		Object v = mValues.get(key);
		return v instanceof Number ? ((Number) v).longValue() : 0L;
	}
}
