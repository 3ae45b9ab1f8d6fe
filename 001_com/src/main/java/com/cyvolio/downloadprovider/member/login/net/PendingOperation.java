package com.cyvolio.downloadprovider.member.login.net;

/**
 * A user center request that is still running: its operation code, its parameter (the site,
 * cinema or series it is about), the key its answer comes back under (tag) and the box's runner id.
 */
final class PendingOperation {
	int code;
	String param;
	String tag;
	int operateId;
}
