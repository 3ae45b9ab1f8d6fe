package com.cyvolio.downloadprovider.member.login.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Takes the answers of UserCenterBox's requests (what: the box's MSG_ID_*, arg1: the result
 * code, obj: a ResultToken whose mUserData is the request's key) and hands each to the helper's
 * handling of the pending operation that key names.
 */
final class WorkerHandler extends Handler {
	private final UserCenterHelper helper;

	WorkerHandler(Looper looper, UserCenterHelper helper) {
		super(looper);
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!(msg.obj instanceof UserCenterBox$ResultToken)) {
			return;
		}
		UserCenterBox$ResultToken token = (UserCenterBox$ResultToken) msg.obj;
		PendingOperation op = helper.pollOperateByTag(token.mUserData);
		if (op == null) {
			return;
		}
		Object obj = token.mResultObj;
		int result = msg.arg1;
		switch (msg.what) {
		case UserCenterBox.MSG_ID_GET_WEBSITES:
			helper.onQueryWebsitesResult(obj, result, op);
			break;
		case UserCenterBox.MSG_ID_DEL_WEBSITE_TEL:
			helper.onDelWebsiteTelResult(result, op);
			break;
		case UserCenterBox.MSG_ID_DEL_WEBSITE_CNC:
			helper.onDelWebsiteCncResult(result, op);
			break;
		case UserCenterBox.MSG_ID_GET_CENIMAS:
			helper.onQueryCinemasResult(obj, result, op);
			break;
		case UserCenterBox.MSG_ID_DEL_CENIMAS_TEL:
			helper.onDelCinemasTelResult(result, op);
			break;
		case UserCenterBox.MSG_ID_DEL_CENIMAS_CNC:
			helper.onDelCinemasCncResult(result, op);
			break;
		case UserCenterBox.MSG_ID_GET_SITCOMS:
			helper.onQuerySitcomsResult(obj, result, op);
			break;
		case UserCenterBox.MSG_ID_DEL_SITCOM_TEL:
			helper.onDelSitcomTelResult(obj, result, op);
			break;
		case UserCenterBox.MSG_ID_DEL_SITCOM_CNC:
			helper.onDelSitcomCncResult(obj, result, op);
			break;
		default:
			helper.stopWorkerIfIdle();
			break;
		}
	}
}
