package com.cyvolio.downloadprovider.frame.thunder.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.frame.thunder.DataCommon;
import com.cyvolio.downloadprovider.frame.thunder.DataMovieDown;
import com.cyvolio.downloadprovider.frame.thunder.DataMovieOngoing;
import com.cyvolio.downloadprovider.frame.thunder.DataOperationRes;
import com.cyvolio.downloadprovider.frame.thunder.PluginData;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * ThunderTabDataCtrl's worker: the answers of its ThunderTabBox requests become plugins (a
 * refresh's in its RefreshResult, each box ending with onBoxFinished; the relative
 * recommendations are saved at once), the 15 s refresh timeout ends the boxes still out, and a
 * download task that starts or finishes asks for its relative recommendations.
 */
final class ThunderTabWorkHandler extends Handler {
	private final ThunderTabDataCtrl ctrl;

	ThunderTabWorkHandler(ThunderTabDataCtrl ctrl, Looper looper) {
		super(looper);
		this.ctrl = ctrl;
	}

	private static PluginData plugin(int type, Object data, String templet, long priority, int onTop) {
		PluginData p = new PluginData();
		p.mPlgType = type;
		p.mData = data;
		p.mTemplet = templet;
		p.mPriority = priority;
		p.mOnTopMode = onTop;
		return p;
	}

	private void addToRefresh(List<PluginData> plugins, ThunderTabParser$OperationResRet times) {
		synchronized (ctrl.refreshResultLock) {
			if (ctrl.refreshResult == null) {
				return;
			}
			for (PluginData p : plugins) {
				ctrl.refreshResult.addPlg(p);
			}
			if (times != null) {
				ctrl.refreshResult.setRefreshTime(times.refreshTime);
				ctrl.refreshResult.setTopTime(times.topServerTime);
				ctrl.refreshResult.setBottomTime(times.bottomServerTime);
			}
		}
	}

	private static List<PluginData> operationPlugins(Object result) {
		List<PluginData> plugins = new ArrayList<PluginData>();
		if (result instanceof ThunderTabParser$OperationResRet) {
			for (DataOperationRes op : ((ThunderTabParser$OperationResRet) result).opRes) {
				plugins.add(plugin(op.mPlgtype, op, op.mTemplet, op.mRecomtime, op.mOntop));
			}
		}
		return plugins;
	}

	private void onRelative(Object result) {
		if (!(result instanceof ThunderTabParser$RelativeRet)) {
			return;
		}
		ThunderTabParser$RelativeRet ret = (ThunderTabParser$RelativeRet) result;
		if (ret.mRes != null && !ret.mRes.mResList.isEmpty() && !ret.mRes.mResList.get(0).isEmpty()) {
			PluginData p = plugin(3, ret.mRes, null, ret.mRes.mResList.get(0).get(0).mRecomTime, 0);
			p.mRefreshTime = ret.mRefreshTime;
			ctrl.savePlugin(p);
		}
		if (ret.mSite != null) {
			for (DataCommon site : ret.mSite) {
				PluginData p = plugin(4, site, null, site.mRecomTime, site.mOntop);
				p.mRefreshTime = ret.mRefreshTime;
				ctrl.savePlugin(p);
			}
		}
		ctrl.sendChangeNotify(ctrl.refreshMode, ctrl.loadedCount);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		boolean ok = msg.arg1 == 0 && msg.obj != null;
		switch (msg.what) {
		case 942891:
			if (ok) {
				onRelative(msg.obj);
			}
			break;
		case 942897: {
			List<PluginData> plugins = new ArrayList<PluginData>();
			if (ok) {
				for (DataMovieOngoing m : (List<DataMovieOngoing>) msg.obj) {
					plugins.add(plugin(11, m, null, m.mRecomtime, m.mOntop));
				}
			}
			addToRefresh(plugins, null);
			ctrl.onBoxFinished("movieongoing");
			break;
		}
		case 942898: {
			List<PluginData> plugins = new ArrayList<PluginData>();
			if (ok) {
				for (DataMovieDown m : (List<DataMovieDown>) msg.obj) {
					plugins.add(plugin(12, m, null, m.mRecomtime, m.mOntop));
				}
			}
			addToRefresh(plugins, null);
			ctrl.onBoxFinished("moviedown");
			break;
		}
		case 942899:
			if (ok) {
				addToRefresh(operationPlugins(msg.obj), (ThunderTabParser$OperationResRet) msg.obj);
			}
			ctrl.onBoxFinished("operationres");
			break;
		case 942902:
			if (ok) {
				addToRefresh(operationPlugins(msg.obj), null);
				long serverTime = ((ThunderTabParser$OperationResRet) msg.obj).topServerTime;
				if (serverTime > 0) {
					ctrl.setLastTime(ThunderTabDataCtrl.KEY_TV_SERVER_TIME, serverTime);
				}
			}
			ctrl.onBoxFinished("tv");
			break;
		case 942901: {
			// the refresh timed out: the boxes still out end now, with what has arrived
			List<String> pending = new ArrayList<String>();
			synchronized (ctrl.boxLock) {
				for (String flag : ctrl.refreshFlags.keySet()) {
					if (!ctrl.refreshFlags.get(flag)) {
						pending.add(flag);
					}
				}
			}
			if (!pending.isEmpty()) {
				ctrl.resetBoxes();
				for (String flag : pending) {
					ctrl.onBoxFinished(flag);
				}
			}
			break;
		}
		case DownloadService.MSG_TASK_STATE_CHANGED:
			if (msg.obj instanceof TaskInfo && (msg.arg2 == TaskInfo.STATE_WAITING || msg.arg2 == TaskInfo.STATE_FINISHED)) {
				ctrl.fetchRelative((TaskInfo) msg.obj);
			}
			break;
		default:
			break;
		}
	}
}
