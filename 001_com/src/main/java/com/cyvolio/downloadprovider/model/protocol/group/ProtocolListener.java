package com.cyvolio.downloadprovider.model.protocol.group;

/** Told by ProtocolNotifier when the user's collected (joined) groups are loaded or change (action 0: done). */
public interface ProtocolListener {
	void onGroupStateChanged(int groupId, int action);
}
