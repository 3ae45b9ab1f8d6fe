// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.new_ptl.member.core.host;

public class HostConfigManager {
	public static class Config {
		public String coreMainHost = "login.member.example";
	}

	private static final HostConfigManager sInstance = new HostConfigManager();
	private final Config mConfig = new Config();

	public static HostConfigManager getInstance() {
		return sInstance;
	}

	public Config getConfig() {
		return mConfig;
	}
}
