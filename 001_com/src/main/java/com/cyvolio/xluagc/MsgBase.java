/*
 * A base for messages that carry a required type string. Subclasses chain checkValid through
 * super, so a null or empty type fails all of them.
 */
package com.cyvolio.xluagc;

public class MsgBase {

		/**
		 * The message type values used by the subclasses; UserMsgData always uses TYPE_UPLINKMSG.
		 */
		public static final String TYPE_ONLINE = "online";
		public static final String TYPE_KICKOUT = "kickout";
		public static final String TYPE_OFFLINE = "offline";
		public static final String TYPE_UPLINKMSG = "uplink";

		// 消息类型 必填
		private String userMsgType;

		public MsgBase(String userMsgType) {
			this.userMsgType = userMsgType;
		}

		public boolean checkValid() {
			return userMsgType != null && !userMsgType.isEmpty();
		}

		public String getUserMsgType() {
			return userMsgType;
		}

}
