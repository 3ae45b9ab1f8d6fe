/*
 * Turns a remote-control JSON reply into a typed Response. parse reads the shared envelope
 * (commandInfo.rtn, attachment and commandType) into a ResponseDefault. Only when rtn is 0 does it
 * dispatch on commandType to one of the private parsers. Each parser wraps that envelope in a
 * subtype and fills it from the commandInfo object. Any parser that meets a missing or mistyped
 * field returns the envelope itself with mRtn set to -3002 through setParseError, so callers must
 * check mRtn before treating the result as a subtype.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol;

import com.cyvolio.downloadprovider.commonutil.UrlUtil;
import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.Response;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseBind;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseBoxSpace;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseBtTask;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseDefault;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseListDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseListTasks;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseOperateTask;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteCtrlParser {
    public static final String TAG = RemoteCtrlParser.class.getSimpleName();

    /**
     * Overwrites the given response's return code with -3002 and hands back the same object, so a
     * failed parse yields the bare envelope and never a half-filled subtype.
     */
    private static Response setParseError(Response response) {
        response.mRtn = -3002;
        return response;
    }

    /**
     * Builds the listPeer result from the peerList array; every entry needs pid, type, name,
     * path_list, online and status, and name and path_list are URL-decoded before use.
     */
    private static Response parseDeviceList(Response response, JSONObject jsonObject) {
        ResponseListDevice deviceResponse = new ResponseListDevice(response);
        deviceResponse.mDevices = new ArrayList<>();
        try {
            JSONArray peerList = jsonObject.getJSONArray("peerList");
            for (int i = 0; i < peerList.length(); i++) {
                JSONObject peerObject = peerList.getJSONObject(i);
                String peerId = peerObject.getString("pid");
                int type = peerObject.getInt("type");
                String name = UrlUtil.decode(peerObject.getString("name"));
                String pathText = UrlUtil.decode(peerObject.getString("path_list"));
                String[] path_list = null;
                // path_list stays null unless the decoded text contains a colon; otherwise it is
                // split on semicolons, so "C:/a;D:/b" gives two paths, while text with no colon
                // yields no path array at all.
                if (pathText.contains(":")) {
                    path_list = pathText.split(";");
                }
                int online = peerObject.getInt("online");
                int status = peerObject.getInt("status");
                RemoteDevice remoteDevice = new RemoteDevice(peerId, type, name, path_list, online, status);
                deviceResponse.mDevices.add(remoteDevice);
            }
        } catch (Exception e) {
            // One bad peer discards the whole list: the partly filled list is emptied and the
            // error is reported on the original envelope instead.
            deviceResponse.mDevices.clear();
            deviceResponse.mDevices = null;
            return setParseError(response);
        }
        return deviceResponse;
    }

    private static Response parseBtTask(Response response, JSONObject jsonObject) {
        ResponseBtTask btResponse = new ResponseBtTask(response);
        try {
            String urlResult = jsonObject.getString("url");
            btResponse.mUrl = urlResult;
            return btResponse;
        } catch (Exception e) {
            return setParseError(response);
        }
    }

    /**
     * Shared by createUrlTask, pause, start and del: maps each task id in the tasks array to its
     * per-task result code, and a repeated id keeps the last result seen.
     */
    private static Response parseOperateTask(Response response, JSONObject jsonObject) {
        ResponseOperateTask operateResponse = new ResponseOperateTask(response);
        try {
            JSONArray tasksResult = jsonObject.getJSONArray("tasks");
            Map<Long, Integer> taskResult = new HashMap<>();
            for (int i = 0; i < tasksResult.length(); i++) {
                // The cast means a non-object entry throws ClassCastException, which the catch
                // below also turns into a parse error.
                JSONObject taskObject = (JSONObject) tasksResult.get(i);
                long taskId = taskObject.getLong("id");
                int result = taskObject.getInt("result");
                taskResult.put(taskId, result);
            }
            operateResponse.mOptResult = taskResult;
            return operateResponse;
        } catch (Exception e) {
        }
        // Reached only when the try failed, since the success path returns inside it.
        return setParseError(response);
    }

    /**
     * Builds the list result: the completed and downloading counts plus one RemoteTask per entry
     * of tasks; every per-task field except name and url is required.
     */
    private static Response parseListTasks(Response response, JSONObject jsonObject) {
        ResponseListTasks tasksResponse = new ResponseListTasks(response);
        tasksResponse.mTasks = new ArrayList<>();
        try {
            tasksResponse.mCompleteNum = jsonObject.getInt("completeNum");
            tasksResponse.mDownloadNum = jsonObject.getInt("dlNum");
            JSONArray taskListResult = jsonObject.getJSONArray("tasks");
            for (int i = 0; i < taskListResult.length(); i++) {
                JSONObject taskObject = taskListResult.getJSONObject(i);
                RemoteTask task = new RemoteTask();
                task.mTaskId = taskObject.getLong("id");
                task.mTaskType = taskObject.getInt("type");
                // Name and url fall back to empty text when absent, so a task without them still
                // parses.
                task.mTaskName = UrlUtil.decode(taskObject.optString("name", ""));
                task.mTaskUrl = UrlUtil.decode(taskObject.optString("url", ""));
                task.mTaskSize = taskObject.getLong("size");
                task.mProgress = taskObject.getInt("progress");
                task.mDownloadSpeed = taskObject.getInt("speed");
                task.mTaskState = taskObject.getInt("state");
                task.mFailCode = taskObject.getInt("failCode");
                // Progress is scaled to 10000, so size 2000000 with progress 2500 gives 2000000 *
                // 2500 / 10000 = 500000; the product is formed in long before dividing, and
                // mDownSize is left unset when size or progress is zero or less.
                if (task.mTaskSize > 0 && task.mProgress > 0) {
                    task.mDownSize = ((task.mTaskSize * ((long) task.mProgress)) / 10000);
                }
                task.mVipChannelInfo = new RemoteTask.VipChannelInfo();
                // The vip channel block is optional: if it is missing or any of its six fields
                // fails, only mVipChannelInfo becomes null and the task itself is kept.
                try {
                    JSONObject vipChannelObject = taskObject.getJSONObject("vipChannel");
                    task.mVipChannelInfo.mVipType = vipChannelObject.getInt("type");
                    task.mVipChannelInfo.mVipAccelerateSize = vipChannelObject.getLong("dlBytes");
                    task.mVipChannelInfo.mVipSpeed = vipChannelObject.getInt("speed");
                    task.mVipChannelInfo.mVipOpened = vipChannelObject.getInt("opened");
                    task.mVipChannelInfo.mVipAvailable = vipChannelObject.getInt("available");
                    task.mVipChannelInfo.mVipFailCode = vipChannelObject.getInt("failCode");
                } catch (Exception e) {
                    task.mVipChannelInfo = null;
                }
                task.mLixianChannelInfo = new RemoteTask.LixianChannelInfo();
                // Same rule for the lixian channel: any failure here nulls only
                // mLixianChannelInfo.
                try {
                    JSONObject lixianChannelObject = taskObject.getJSONObject("lixianChannel");
                    task.mLixianChannelInfo.mLixianState = lixianChannelObject.getInt("state");
                    task.mLixianChannelInfo.mLixianSpeed = lixianChannelObject.getInt("speed");
                    task.mLixianChannelInfo.mLixianAccelerateSize = lixianChannelObject.getLong("dlBytes");
                    task.mLixianChannelInfo.mLixianFailCode = lixianChannelObject.getInt("failCode");
                } catch (Exception e) {
                    task.mLixianChannelInfo = null;
                }
                tasksResponse.mTasks.add(task);
            }
            return tasksResponse;
        } catch (Exception e) {
            // A failure outside the two channel blocks drops every task parsed so far and reports
            // the error on the envelope.
            tasksResponse.mTasks.clear();
            tasksResponse.mTasks = null;
            return setParseError(response);
        }
    }

    /**
     * Builds the boxSpace result mapping each path to its remaining space; a repeated path keeps
     * the last value.
     */
    private static Response parseBoxSpace(Response response, JSONObject jsonObject) {
        ResponseBoxSpace boxSpaceResponse = new ResponseBoxSpace(response);
        try {
            JSONArray tasksResult = jsonObject.getJSONArray("space");
            Map<String, Long> spaceResult = new HashMap<>();
            for (int i = 0; i < tasksResult.length(); i++) {
                JSONObject result = (JSONObject) tasksResult.get(i);
                String path = result.getString("path");
                long remainSpace = result.getLong("remain");
                spaceResult.put(path, Long.valueOf(remainSpace));
            }
            boxSpaceResponse.mSpaceMap = spaceResult;
            return boxSpaceResponse;
        } catch (Exception e) {
        }
        return setParseError(response);
    }

    /**
     * Returns a Response whose mRtn is 0 only for a success reply that also parsed; callers must
     * check mRtn and mCmdType before relying on a subtype.
     */
    public static Response parse(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            Response response = new ResponseDefault();
            // rtn comes from inside commandInfo, while attachment and commandType sit at the top
            // level; if any of the three is missing, a JSONException sends control to the catch
            // below.
            response.mRtn = responseObject.getJSONObject("commandInfo").getInt("rtn");
            response.mAttachment = responseObject.getString("attachment");
            response.mCmdType = responseObject.getString("commandType");
            // rtn 2 on opening a channel counts as success
            if (("openVipChannel".equals(response.mCmdType) || "openLixianChannel".equals(response.mCmdType)) && response.mRtn == 2) {
                response.mRtn = 0;
            }
            // A non-zero rtn returns the bare envelope without reading the payload.
            if (response.mRtn == 0) {
                JSONObject jsonObject = responseObject.getJSONObject("commandInfo");
                // bind wraps the envelope without reading further fields, while unbind, rename and
                // the two channel commands return it unchanged.
                if ("bind".equals(response.mCmdType)) {
                    return new ResponseBind(response);
                }
                if ("unbind".equals(response.mCmdType)) {
                    return response;
                }
                if ("list".equals(response.mCmdType)) {
                    return parseListTasks(response, jsonObject);
                }
                if ("listPeer".equals(response.mCmdType)) {
                    return parseDeviceList(response, jsonObject);
                }
                if ("rename".equals(response.mCmdType)) {
                    return response;
                }
                if ("createUrlTask".equals(response.mCmdType)) {
                    return parseOperateTask(response, jsonObject);
                }
                if ("createBtUpload".equals(response.mCmdType)) {
                    return parseBtTask(response, jsonObject);
                }
                if ("pause".equals(response.mCmdType)) {
                    return parseOperateTask(response, jsonObject);
                }
                if ("start".equals(response.mCmdType)) {
                    return parseOperateTask(response, jsonObject);
                }
                if ("del".equals(response.mCmdType)) {
                    return parseOperateTask(response, jsonObject);
                }
                if ("openVipChannel".equals(response.mCmdType)) {
                    return response;
                }
                if ("openLixianChannel".equals(response.mCmdType)) {
                    return response;
                }
                if ("boxSpace".equals(response.mCmdType)) {
                    return parseBoxSpace(response, jsonObject);
                }
                // An unrecognised command type on a success reply is treated as a parse error.
                return setParseError(response);
            }
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
            ResponseDefault responseDefault = new ResponseDefault();
            responseDefault.mRtn = -3002;
            return responseDefault;
        }
    }
}
