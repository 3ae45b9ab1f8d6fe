/*
 * Builds a chooser dialog that sends a video download either to this phone or to one of the cached
 * remote devices, with a chosen definition (quality). createRemoteTask builds a device list with a
 * local-phone entry at position 0. It fetches definitions first when needed, then calls
 * showRemoteDialog, which fills the title, device rows and definition rows. Position 0 means the
 * phone, and any greater position means a remote device, which switches between
 * count/definitionList and remoteCount/remoteDefinitionList throughout. The chosen device's peer
 * id is stored in the "RemoteDialog" preferences so the next dialog preselects it, and add-task
 * results are toasted through a static handler.
 */
package com.cyvolio.downloadprovider.model.protocol.definition;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Message;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.dialog.XLRemoteChooseDialog;
import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.IRemoteCtrlListener;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTaskCreate;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

import java.util.ArrayList;
import java.util.List;

public class ShowRemoteDialogHelper {
    /**
     * Message `what` values for showAddTaskTip: 0 leads to the failure toast and 1 to the success
     * toast.
     */
    public static final int SHOW_FAIL_TIP = 0;
    public static final int SHOW_SUCC_TIP = 1;

    private static final String TAG = "ShowRemoteDialogHelper";

    private static HandlerUtil.MessageListener mListener;
    private static HandlerUtil.StaticHandler mHandler;

    static  {
        // Routes `what` 0 and 1 to handleAddTaskTip; any other value is ignored, so no toast
        // appears.
        mListener = new HandlerUtil.MessageListener() {
            @Override
            public final void handleMessage(Message message) {
                switch(message.what) {
                case 0: {
                    ShowRemoteDialogHelper.handleAddTaskTip(0);
                    break;
                }
                case 1: {
                    ShowRemoteDialogHelper.handleAddTaskTip(1);
                    break;
                }
                }
            }
        };
        // Built once in the static initializer and shared by every caller of showAddTaskTip and
        // handleAddTaskTip.
        mHandler = new HandlerUtil.StaticHandler(mListener);
    }

    public ShowRemoteDialogHelper() {
        super();
    }

    /**
     * Returns silently if the task, definition or device is null. The file name is the task name
     * plus the definition's format, defaulting to ".mp4": name "Clip" with format "flv" gives
     * "Clip.flv", and format null gives "Clip.mp4". An empty name passes an empty file name. Only
     * the device's first download path is used; a device with no paths gets a toast, and neither
     * the task nor the stat report is sent.
     */
    static void createRemoteDownloadTask(VideoTask videoTask, Definition definition, RemoteDevice device, IRemoteCtrlListener listener, Context context) {
        if((videoTask == null) || (definition == null) || (device == null)) {
            return;
        }

        RemoteTaskCreate taskCreate;
        if((videoTask.name == null) || (videoTask.name.equals(""))) {
            taskCreate = new RemoteTaskCreate(definition.url, "");
        }
        else {
            String suffix = (definition.format == null)?".mp4":"." + definition.format;

            taskCreate = new RemoteTaskCreate(definition.url, videoTask.name + suffix);
        }

        taskCreate.mCid = videoTask.cid;
        taskCreate.mGcid = videoTask.gcid;
        List<RemoteTaskCreate> list = new ArrayList<RemoteTaskCreate>();
        list.add(taskCreate);
        if((device.mPaths == null) || (device.mPaths.length <= 0)) {
            XLToast.showToast(context, XLToast.XLToastType.XLTOAST_TYPE_ALARM, context.getString(R.string.remote_download_path_not_exist));
        }
        else {
            RemoteCtrlHelper.getInstance().createUrlTask(device.mPeerId, device.mPaths[0], list, listener);
            StatReporter.reportRemoteDialogDownload(LoginHelper.getInstance().getUserId() + "", definition.width, definition.height, device.mDeviceType);
        }
    }

    /**
     * Shows nothing unless at least one remote device is cached. The definition fetch is
     * asynchronous, and the dialog is opened from its callback with the returned task whatever
     * errorCode is.
     */
    public static void createRemoteTask(VideoTask videoTask, Activity activity, ShowRemoteDialogHelper.IShowRemoteDialogListener listener, IRemoteCtrlListener remoteListener) {
        new StringBuilder("createRemoteTask ,definitionList=").append(videoTask.definitionList);
        final List<RemoteDevice> newDeviceList = ShowRemoteDialogHelper.getNewDeviceList(RemoteCtrlHelper.getInstance().getCacheDevices(), activity);
        new StringBuilder("createRemoteTask newDeviceList.size()=").append(newDeviceList.size());
        // getNewDeviceList returns either an empty list or the phone entry plus at least one
        // device, so size <= 1 means no remote device.
        if(newDeviceList.size() <= 1) {
            return;
        }
        // Marks the task's source as "group" before any definition lookup or task creation uses
        // it.
        videoTask.fr = "group";
        // Definitions are fetched only when the local list is missing or empty and the task did
        // not come from the web.
        if(((videoTask.definitionList == null) || (videoTask.definitionList.size() == 0)) && (!videoTask.mIsFromWeb)) {
            GetDefinitionHelper.getInstance().getDefinition(videoTask, new GetDefinitionHelper.GetDefinitionInterface() {

                @Override
                public final void onGetDefinitionDone(int errorCode,  VideoTask task) {
                    new StringBuilder("createRemoteTask onGetDefinitionDone errorCode=").append(errorCode);
                    ShowRemoteDialogHelper.showRemoteDialog(activity, task, newDeviceList, listener, remoteListener);
                }
            });
        }
        else {
            ShowRemoteDialogHelper.showRemoteDialog(activity, videoTask, newDeviceList, listener, remoteListener);
        }
    }

    /**
     * Maps a label shown in the dialog back to a Definition. The basic, high and super labels map
     * to list indexes 0, 1 and 2 when the count exceeds that index. Otherwise they map to a new
     * Definition named "basicDef", "highDef" or "superDef" that carries the task's downloadUrl.
     * Example: remoteCount 2 on a remote device maps "high" to remoteDefinitionList.get(1), but
     * "super" falls back to "superDef" with downloadUrl. A returned list entry keeps its own
     * defType, and a label matching none of the four yields a Definition with no url.
     */
    static Definition getDefinitionByDefStr(VideoTask videoTask, String definitionStr, Context context, boolean isRemote) {
        new StringBuilder("getDefinitionByDefStr definitionStr=").append(definitionStr).append(",isRemote=").append(isRemote);
        Definition definition = new Definition();
        definition.defType = definitionStr;
        int count = isRemote ? videoTask.remoteCount : videoTask.count;
        // The source label always uses the task's plain downloadUrl, whatever the counts are.
        if(definitionStr.equals(context.getString(R.string.remote_download_source))) {
            definition.defName = "sourceDef";
            definition.url = videoTask.downloadUrl;
        }
        else if(definitionStr.equals(context.getString(R.string.remote_download_basic))) {
            if(count > 0) {
                definition = (isRemote ? videoTask.remoteDefinitionList.get(0) : videoTask.definitionList.get(0));
            }
            else {
                definition.defName = "basicDef";
                definition.url = videoTask.downloadUrl;
            }
        }
        else if(definitionStr.equals(context.getString(R.string.remote_download_high))) {
            if(count > 1) {
                definition = (isRemote ? videoTask.remoteDefinitionList.get(1) : videoTask.definitionList.get(1));
            }
            else {
                definition.defName = "highDef";
                definition.url = videoTask.downloadUrl;
            }
        }
        else if(definitionStr.equals(context.getString(R.string.remote_download_super))) {
            if(count > 2) {
                definition = (isRemote ? videoTask.remoteDefinitionList.get(2) : videoTask.definitionList.get(2));
            }
            else {
                definition.defName = "superDef";
                definition.url = videoTask.downloadUrl;
            }
        }

        return definition;
    }

    /**
     * Linear search by peer id; returns 0, the phone position, when the inputs are null or no
     * device matches.
     */
    private static int getDevicePositionByPid(String lastDevicePid, List<RemoteDevice> deviceList) {
        int position = 0;
        if((deviceList == null) || (lastDevicePid == null)) {
            return position;
        }

        while(position < deviceList.size()) {
            if(deviceList.get(position).mPeerId.equals(lastDevicePid)) {
                return position;
            }

            ++position;
        }

        return 0;
    }

    /**
     * Reads the "lastDevicePid" key from the private "RemoteDialog" preferences; "" means nothing
     * has been saved.
     */
    private static String getLastDevicePid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RemoteDialog", Context.MODE_PRIVATE);
        if(sharedPreferences != null) {
            return sharedPreferences.getString("lastDevicePid", "");
        }

        return "";
    }

    /**
     * Returns an empty list when there are no cached devices. Otherwise the placeholder comes
     * first, so cached device i appears at dialog position i + 1.
     */
    private static List<RemoteDevice> getNewDeviceList(List<RemoteDevice> deviceList, Context context) {
        List<RemoteDevice> devices = new ArrayList<RemoteDevice>();
        if((deviceList != null) && (deviceList.size() > 0)) {
            // Position 0 is a placeholder for the local phone; remote devices follow it.
            devices.add(new RemoteDevice("remote_falsedevice", 50, context.getString(R.string.remote_download_my_phone), null, 1, 1));
            int i = 0;
            while(i < deviceList.size()) {
                devices.add(deviceList.get(i));
                ++i;
            }
        }

        return devices;
    }

    /**
     * Returns the index of the first local definition whose defName equals suggestDef, or 0 when
     * inputs are missing or nothing matches. Only definitionList is searched, never the remote
     * list.
     */
    private static int getSuggestDefinitionPos(String suggestDefinition, VideoTask task) {
        new StringBuilder("getSuggestDefinitionPos suggestDef=").append(suggestDefinition);
        if((task != null) && (task.definitionList != null) && (suggestDefinition != null)) {
            int i = 0;
            while(i < task.definitionList.size()) {
                if(suggestDefinition.equals(task.definitionList.get(i).defName)) {
                    return i;
                }
                ++i;
            }

            return 0;
        }

        return 0;
    }

    /**
     * Removes any queued tip messages of both types so that only this toast is shown. A type other
     * than 0 or 1 leaves the content null.
     */
    static void handleAddTaskTip(int type) {
        mHandler.removeMessages(1);
        mHandler.removeMessages(0);
        String content = null;
        if(type == 1) {
            content = BrothersApplication.getInstance().getString(R.string.remote_add_task_succ);
        }
        else if(type == 0) {
            content = BrothersApplication.getInstance().getString(R.string.remote_add_task__failed);
        }

        XLToast.showToast(BrothersApplication.getInstance(), XLToast.XLToastType.XLTOAST_TYPE_ALARM, content);
    }

    /**
     * True only when the user is logged in and at least one device is cached, which is the same
     * condition under which createRemoteTask opens the dialog.
     */
    public static boolean needShowRemoteDialog() {
        boolean needShow = false;
        if(!LoginHelper.getInstance().isLogged()) {
            return needShow;
        }

        List<RemoteDevice> deviceList = RemoteCtrlHelper.getInstance().getCacheDevices();
        new StringBuilder("needShowRemoteDialog ,deviceList size=").append((deviceList == null) ? 0 : deviceList.size());
        if((deviceList != null) && (deviceList.size() > 0)) {
            needShow = true;
        }
        return needShow;
    }

    static void saveLastDevicePid(String pid, Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("RemoteDialog", Context.MODE_PRIVATE);
        if(sharedPreferences != null) {
            // commit() writes to storage synchronously, before the dialog is dismissed.
            sharedPreferences.edit().putString("lastDevicePid", pid).commit();
        }
    }

    /**
     * Posts a message whose `what` is showType to the shared handler; only 0 and 1 end in a toast.
     */
    public static void showAddTaskTip(int showType) {
        ShowRemoteDialogHelper.mHandler.obtainMessage(showType).sendToTarget();
    }

    /**
     * Expects deviceList in the form built by getNewDeviceList, with the phone entry at index 0.
     * Filling the device rows also sets the default device and its definition rows. Choosing
     * another device rebuilds the definition rows for that device type. The bottom button resolves
     * the selected label, saves the device, and either creates a remote task or hands the URL to
     * chooseOnMyPhone.
     */
    public static void showRemoteDialog(Activity activity, VideoTask task, List<RemoteDevice> deviceList, ShowRemoteDialogHelper.IShowRemoteDialogListener showListener, IRemoteCtrlListener remoteListener) {
        if(task == null) {
            return;
        }

        new StringBuilder("showRemoteDialog task.count=").append(task.count).append(",task.remoteCount=").append(task.remoteCount);
        final XLRemoteChooseDialog dialog = new XLRemoteChooseDialog(activity);
        ShowRemoteDialogHelper.updateRemoteDialogTitle(task, dialog);
        ShowRemoteDialogHelper.updateRemoteDilaogDevice(task, dialog, activity, deviceList);
        dialog.setDeviceChangeListener(new XLRemoteChooseDialog.IDeviceChangeListener() {

            @Override
            public final void onDeviceChoosed(int devicePosition) {
                new StringBuilder("onDeviceChoosed devicePosition=").append(devicePosition);
                // Index 0 is the phone placeholder, so only positions above 0 use the remote
                // definition counts.
                boolean isRemoteDevice = (devicePosition > 0);
                ShowRemoteDialogHelper.updateRemoteDialogDefinition(activity, task, isRemoteDevice, dialog);
            }
        });
        dialog.setBottomBtnClickListener(new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                int devicePosition = dialog.getSeletedDevicePosition();
                new StringBuilder("onBottomBtnClick devicePosition=").append(devicePosition).append(",deviceList.size()=").append(deviceList.size());
                // Resolved before the range check, using the remote lists whenever the position is
                // above 0.
                Definition definition = ShowRemoteDialogHelper.getDefinitionByDefStr(task, dialog.getSelectedDefinition(), activity, devicePosition > 0);
                if((devicePosition >= 0) && (devicePosition < deviceList.size())) {
                    RemoteDevice device = deviceList.get(devicePosition);
                    // Saved on both the phone branch and the remote branch, so the next dialog
                    // reopens on the same position.
                    ShowRemoteDialogHelper.saveLastDevicePid(device.mPeerId, activity);
                    new StringBuilder("definition.url=").append(definition.url).append("=========").append(task.name).append("=====").append(definition.format);
                    if(devicePosition > 0) {
                        ShowRemoteDialogHelper.createRemoteDownloadTask(task, definition, device, remoteListener, activity);
                    }
                    else {
                        // The phone choice creates no task here; the listener receives only the
                        // resolved URL.
                        showListener.chooseOnMyPhone(definition.url);
                    }
                }
                else {
                    new StringBuilder("invalid position=").append(devicePosition).append(",deviceList.size()=").append(deviceList.size());
                    // Shown when the dialog reports a selection outside the list, for example -1
                    // when nothing is selected.
                    XLToast.showToast(activity, XLToast.XLToastType.XLTOAST_TYPE_ALARM, activity.getString(R.string.remote_download_device_not_exist));
                }

                // The dialog is dismissed in every outcome, including an invalid position.
                dialogInterface.dismiss();
            }
        });
        dialog.show();
        StatReporter.reportRemoteDialogShow(LoginHelper.getInstance().getUserId() + "");
    }

    /**
     * Sets the definition labels, the default row and the disabled rows. Example: remoteCount 2
     * gives basic/high/super with default index 1 and index 2 disabled. For the phone, the default
     * is the position of suggestDef in definitionList.
     */
    static void updateRemoteDialogDefinition(Context context, VideoTask videoTask, boolean isRemoteDevice, XLRemoteChooseDialog dialog) {
        new StringBuilder("updateRemoteDialogDefinition isRemoteDevice=").append(isRemoteDevice).append(",count=").append(videoTask.count).append(",remoteCount=").append(videoTask.remoteCount);

        List<String> definitions = new ArrayList<String>();
        // The device type decides which count drives the labels, the default row and the disabled
        // rows.
        int count = isRemoteDevice? videoTask.remoteCount:videoTask.count;
        if(count > 0) {
            definitions.add(context.getString(R.string.remote_download_basic));
            definitions.add(context.getString(R.string.remote_download_high));
            definitions.add(context.getString(R.string.remote_download_super));
            if(isRemoteDevice) {
                if(count > 0) {
                    // For a remote device the default is the highest available definition, at
                    // index remoteCount - 1.
                    dialog.setDefaultDefinition(videoTask.remoteCount - 1);
                }
                else {
                    dialog.setDefaultDefinition(0);
                }
            }
            else {
                dialog.setDefaultDefinition(ShowRemoteDialogHelper.getSuggestDefinitionPos(videoTask.suggestDef, videoTask));
            }
        }
        else {
            // With no definitions, the first row is the source label, which getDefinitionByDefStr
            // maps to downloadUrl.
            definitions.add(context.getString(R.string.remote_download_source));
            definitions.add(context.getString(R.string.remote_download_high));
            definitions.add(context.getString(R.string.remote_download_super));
        }

        // A count of 0 or 1 calls setOtherDefinitionDisable, a count of 2 disables index 2
        // (super), and larger counts leave every row enabled.
        switch(count) {
        case 0: {
            dialog.setOtherDefinitionDisable();
            break;
        }
        case 1: {
            dialog.setOtherDefinitionDisable();
            break;
        }
        case 2: {
            dialog.setSpecificDefinitionDisable(2);
            break;
        }
        }

        dialog.setDefinitionList(definitions);
    }

    /**
     * Uses the task name as the title, or the download URL when the name is null or empty.
     */
    private static void updateRemoteDialogTitle(VideoTask videoTask, XLRemoteChooseDialog dialog) {
        if(videoTask != null) {
            if((videoTask.name != null) && (!videoTask.name.equals(""))) {
                dialog.setTitle(videoTask.name);
            }
            else {
                dialog.setTitle(videoTask.downloadUrl);
            }
        }
    }

    /**
     * Adds device rows in the same order as deviceList, so a row index equals a list index. It
     * then preselects the saved device, or position 0 when none is saved or found, and loads the
     * definitions for that device type.
     */
    private static void updateRemoteDilaogDevice(VideoTask videoTask, XLRemoteChooseDialog dialog, Context context, List<RemoteDevice> deviceList) {
        String lastDevicePid;
        if((deviceList == null) || (deviceList.size() <= 0)) {
            return;
        }
        int listSize = deviceList.size();
        new StringBuilder("updateRemoteDilaogDevice [including my phone]deviceList.size()=").append(listSize);
        List<XLRemoteChooseDialog.CreateDlgRemoteDevItem> ldlList = new ArrayList<XLRemoteChooseDialog.CreateDlgRemoteDevItem>();
        int i = 0;
        while(i < deviceList.size()) {
            XLRemoteChooseDialog.CreateDlgRemoteDevItem remoteDevItem = new XLRemoteChooseDialog.CreateDlgRemoteDevItem();
            remoteDevItem.mName = deviceList.get(i).mDeviceName;
            remoteDevItem.mOnline = deviceList.get(i).isOnline();
            ldlList.add(remoteDevItem);
            ++i;
        }

        dialog.setDeviceList(ldlList);
        lastDevicePid = ShowRemoteDialogHelper.getLastDevicePid(context);
        // With no saved device, the phone is preselected, so the local definitions are shown.
        if((lastDevicePid == null) || (lastDevicePid.equals(""))) {
            dialog.setDefaultDevice(0);
            ShowRemoteDialogHelper.updateRemoteDialogDefinition(context, videoTask, false, dialog);
        }
        else {
            int position = ShowRemoteDialogHelper.getDevicePositionByPid(lastDevicePid, deviceList);
            dialog.setDefaultDevice(position);
            ShowRemoteDialogHelper.updateRemoteDialogDefinition(context, videoTask, position > 0, dialog);
        }
    }

    public static interface IShowRemoteDialogListener {
        void chooseOnMyPhone(String url);
    }

}
