package com.cyvolio.downloadprovider.resourcegroup;

import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.group.info.GroupQueryRequest;
import com.cyvolio.downloadprovider.model.protocol.group.join.JoinGroupRequest;
import com.cyvolio.downloadprovider.model.protocol.group.resource.DeleteResourceRequest;
import com.cyvolio.downloadprovider.model.protocol.group.resource.ResourceListRequest;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.util.DataCallback;

/** The group page's answers: the group, a page of resources, a deletion, a collect, a made task. */
class ResultCallback implements DataCallback {
	private final ResourceGroupActivity activity;

	ResultCallback(ResourceGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case GroupQueryRequest.MSG_GROUP_INFO:
			activity.onGroupInfoResult(msg);
			break;
		case ResourceListRequest.MSG_RESOURCE_LIST:
			activity.onResourceListResult(msg);
			break;
		case DeleteResourceRequest.MSG_DELETE_RESOURCE:
			activity.onDeleteResult(msg);
			break;
		case JoinGroupRequest.MSG_JOIN:
			activity.onGroupOperationResult(msg);
			break;
		case ThunderTask.MSG_TASK_CREATED:
		case ThunderTask.MSG_TASK_CREATE_FAILED:
			activity.onTaskOperation(msg, msg.what == ThunderTask.MSG_TASK_CREATED);
			break;
		default:
			break;
		}
	}
}
