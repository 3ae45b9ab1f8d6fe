package com.cyvolio.pc;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.PeerIdUtil;
import com.cyvolio.pc.appserver.Protocolinterface$QueryPhoneFileInfo;
import com.cyvolio.pc.appserver.Protocolinterface$QueryPhoneFileInfoResp;
import com.cyvolio.pc.appserver.Protocolinterface$QueryPhoneFileInfoResp$Builder;
import com.cyvolio.pc.appserver.Protocolinterface$QueryPhoneFileInfoResp$SearchFile;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's side of the link with the PC client. The phone listens on a TCP port (the setting
 * "dp.pc.port", default any free port; getPort() tells which), and can also dial a PC whose QR
 * code it scanned (connect). On a link, each request is a frame: the message type (a 4-byte int,
 * MSG_ below) and the request, a length-delimited protobuf message; the answer goes back the same
 * way under the same type. The phone answers: who it is (QueryPhoneDeviceInfo), a link request
 * (RequestPhoneConnect: the PC becomes the connected PC), its battery and storage
 * (QueryPhoneConnectInfo), the files of its folders (QueryPhoneFileInfo), and commands
 * (SendCommandToPhone, JSON: {"cmd":"tasks"} lists the download tasks, {"cmd":"download","url",
 * "name"} downloads a link).
 */
public class PcConnectionManager extends Observable {
    public static final String PORT_PROPERTY = "dp.pc.port";
    public static final int MSG_QUERY_PHONE_DEVICE_INFO = 1;
    public static final int MSG_REQUEST_PHONE_CONNECT = 2;
    public static final int MSG_QUERY_PHONE_CONNECT_INFO = 3;
    public static final int MSG_QUERY_PHONE_FILE_INFO = 4;
    public static final int MSG_SEND_COMMAND = 5;

    /** True while a connect the phone started runs. */
    public static volatile boolean connecting;
    /** The relay channel is not offered in this version: the link is direct only. */
    public static boolean channelDisabled = false;

    private static PcConnectionManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PcConnectListener> listeners = new CopyOnWriteArrayList<PcConnectListener>();
    private final List<PcConnectionListener> connectionListeners = new CopyOnWriteArrayList<PcConnectionListener>();
    private Context context;
    private ServerSocket serverSocket;
    private volatile PcDevice connectedDevice;

    private PcConnectionManager() {
    }

    /** The manager; the phone listens for the PC from its first use on. */
    public static synchronized PcConnectionManager getInstance() {
        if (instance == null) {
            instance = new PcConnectionManager();
            instance.init(BrothersApplication.getInstance());
        }
        return instance;
    }

    /** Starts listening for the PC client, unless the phone already listens. */
    public synchronized void init(Context context) {
        if (context == null || (serverSocket != null && !serverSocket.isClosed())) {
            return;
        }
        this.context = context.getApplicationContext();
        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(Integer.getInteger(PORT_PROPERTY, 0)));
        } catch (IOException e) {
            serverSocket = null;
            return;
        }
        final ServerSocket server = serverSocket;
        Thread accept = new Thread("pc-link-accept") {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        serve(server.accept(), null);
                    } catch (IOException e) {
                        // closed: stop listening
                    }
                }
            }
        };
        accept.setDaemon(true);
        accept.start();
    }

    /** The port the phone listens on; -1 when it does not listen. */
    public synchronized int getPort() {
        return serverSocket == null || serverSocket.isClosed() ? -1 : serverSocket.getLocalPort();
    }

    public void addListener(PcConnectListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PcConnectListener listener) {
        listeners.remove(listener);
    }

    public void addListener(PcConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeListener(PcConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** The observer is told (update) each time the phone links with a PC or the link ends. */
    public void addConnectionObserver(Observer observer) {
        addObserver(observer);
    }

    public PcDevice getConnectedDevice() {
        return connectedDevice;
    }

    /** The PC the phone is linked with; null when none. */
    public PcDevice getConnection() {
        return connectedDevice;
    }

    /**
     * How a link request of that PC stands: PHONE_CONNECTED when the phone is linked with it,
     * PHONE_CONNECT_REJECT when it is linked with another PC, else PHONE_CONNECT_WAITING.
     */
    public OldPCProtos$PhoneConnectState requestConnect(String pcId, boolean credible) {
        PcDevice device = connectedDevice;
        if (device == null) {
            return OldPCProtos$PhoneConnectState.PHONE_CONNECT_WAITING;
        }
        return device.getId().equals(pcId) ? OldPCProtos$PhoneConnectState.PHONE_CONNECTED
                : OldPCProtos$PhoneConnectState.PHONE_CONNECT_REJECT;
    }

    /** The PC's addresses (IP:PORT[,...]) from its code; with reconnect the linked PC is dialed there. */
    public void updateTarget(String target, boolean reconnect) {
        PcDevice device = connectedDevice;
        if (reconnect && device != null) {
            connect(PcConnectInfo.devices(device.getId(), device.getName(), target), true);
        }
    }

    /** Dials the PC at each of its addresses in turn; the first that answers becomes the link. */
    public void connect(final PcDevice[] devices, boolean manual) {
        connecting = true;
        Thread dial = new Thread("pc-link-dial") {
            @Override
            public void run() {
                for (PcDevice device : devices) {
                    Socket socket = new Socket();
                    try {
                        socket.connect(new InetSocketAddress(device.ip, device.port), 5000);
                    } catch (IOException e) {
                        continue;
                    }
                    connecting = false;
                    linked(device);
                    notifyConnectState(device, OldPCProtos$PhoneConnectState.PHONE_CONNECTED);
                    serve(socket, device);
                    return;
                }
                connecting = false;
                notifyConnectState(devices.length > 0 ? devices[0] : null, OldPCProtos$PhoneConnectState.PHONE_CONNECT_ERROR);
            }
        };
        dial.setDaemon(true);
        dial.start();
    }

    private void notifyConnectState(final PcDevice device, final OldPCProtos$PhoneConnectState state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PcConnectionListener listener : connectionListeners) {
                    listener.onConnectStateChanged(device, state);
                }
            }
        });
    }

    private void linked(final PcDevice device) {
        connectedDevice = device;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers(device);
                for (PcConnectListener listener : listeners) {
                    listener.onPcConnected(new PcConnectionInfo(device, true));
                }
            }
        });
    }

    private void unlinked(final PcDevice device) {
        if (device == null || device != connectedDevice) {
            return;
        }
        connectedDevice = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers(null);
                for (PcConnectListener listener : listeners) {
                    listener.onPcDisconnected(new PcConnectionInfo(device, false));
                }
            }
        });
    }

    /** Answers the PC's requests on the socket until it closes the link. */
    void serve(final Socket socket, final PcDevice dialed) {
        Thread session = new Thread("pc-link-session") {
            @Override
            public void run() {
                PcDevice device = dialed;
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    OutputStream out = socket.getOutputStream();
                    while (true) {
                        int type = in.readInt();
                        MessageLite answer;
                        if (type == MSG_REQUEST_PHONE_CONNECT) {
                            PCProtos$RequestPhoneConnect request = PCProtos$RequestPhoneConnect.parseDelimitedFrom(in);
                            PcDevice pc = new PcDevice(request.getPcPeerId(), request.getPcName(), request.getIp(), request.getPort());
                            OldPCProtos$PhoneConnectState state = requestConnect(pc.getId(), request.getIsCredible());
                            if (state != OldPCProtos$PhoneConnectState.PHONE_CONNECT_REJECT) {
                                device = pc;
                                linked(pc);
                                state = OldPCProtos$PhoneConnectState.PHONE_CONNECTED;
                            }
                            answer = PCProtos$RequestPhoneConnectResp.newBuilder().setPhonePeerId(peerId())
                                    .setPhoneId(phoneId()).setState(PCProtos$PhoneConnectState.valueOf(state.getNumber())).build();
                        } else if ((type == MSG_QUERY_PHONE_FILE_INFO || type == MSG_SEND_COMMAND)
                                && (device == null || device != connectedDevice)) {
                            break;
                        } else {
                            answer = answer(type, in);
                        }
                        if (answer == null) {
                            break;
                        }
                        synchronized (out) {
                            new DataOutputStream(out).writeInt(type);
                            answer.writeDelimitedTo(out);
                            out.flush();
                        }
                    }
                } catch (EOFException e) {
                    // the PC closed the link
                } catch (IOException e) {
                    // the link broke
                } finally {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        // already closed
                    }
                    unlinked(device);
                }
            }
        };
        session.setDaemon(true);
        session.start();
    }

    /** The answer to one request; null for a type the phone does not know (the link is closed). */
    MessageLite answer(int type, InputStream in) throws IOException {
        switch (type) {
        case MSG_QUERY_PHONE_DEVICE_INFO:
            PCProtos$QueryPhoneDeviceInfo.parseDelimitedFrom(in);
            return PCProtos$QueryPhoneDeviceInfoResp.newBuilder().setPhonePeerId(peerId()).setResult(true)
                    .setPhoneId(phoneId()).setManufacturer(String.valueOf(Build.MANUFACTURER))
                    .setModel(String.valueOf(Build.MODEL)).setAppVersion(appVersion()).build();
        case MSG_QUERY_PHONE_CONNECT_INFO: {
            PCProtos$QueryPhoneConnectInfo request = PCProtos$QueryPhoneConnectInfo.parseDelimitedFrom(in);
            PCProtos$QueryPhoneConnectInfoResp$Builder resp = PCProtos$QueryPhoneConnectInfoResp.newBuilder()
                    .setPcPeerId(request.getPcPeerId()).setPhonePeerId(peerId()).setPhoneId(phoneId())
                    .setBatteryPower(batteryPercent()).setAppVersion(appVersion())
                    .setDefaultFtpPath(downloadPath());
            resp.addDiskInfos(disk(Environment.getDataDirectory(), PCProtos$PhoneDiskType.PHONE_DISK_MEMORY));
            File sdcard = Environment.getExternalStorageDirectory();
            if (sdcard != null && sdcard.isDirectory()) {
                resp.addDiskInfos(disk(sdcard, PCProtos$PhoneDiskType.PHONE_DISK_SDCARD));
            }
            return resp.build();
        }
        case MSG_QUERY_PHONE_FILE_INFO: {
            Protocolinterface$QueryPhoneFileInfo request = Protocolinterface$QueryPhoneFileInfo.parseDelimitedFrom(in);
            Protocolinterface$QueryPhoneFileInfoResp$Builder files = Protocolinterface$QueryPhoneFileInfoResp.newBuilder()
                    .setCookie(request.getCookie()).setPhonePeerId(peerId()).setPhoneId(phoneId()).setEnd(true);
            for (int i = 0; i < request.getFilePathCount(); i++) {
                File[] children = new File(request.getFilePath(i)).listFiles();
                for (int j = 0; children != null && j < children.length; j++) {
                    File f = children[j];
                    files.addFiles(Protocolinterface$QueryPhoneFileInfoResp$SearchFile.newBuilder().setName(f.getName())
                            .setFilePath(f.getAbsolutePath()).setSize(f.length()).setType(f.isDirectory() ? 1 : 0)
                            .setModifyTime(String.valueOf(f.lastModified())).build());
                }
            }
            return files.build();
        }
        case MSG_SEND_COMMAND: {
            PCProtos$SendCommandToPhone request = PCProtos$SendCommandToPhone.parseDelimitedFrom(in);
            JSONObject reply;
            try {
                reply = command(new JSONObject(request.getCmdInfo().toStringUtf8()));
            } catch (JSONException e) {
                reply = new JSONObject();
            }
            return PCProtos$SendCommandToPhoneResp.newBuilder()
                    .setRespCmdInfo(ByteString.copyFromUtf8(reply.toString())).build();
        }
        default:
            return null;
        }
    }

    /** A command of the PC: "tasks" lists the download tasks, "download" downloads url as name. */
    JSONObject command(JSONObject cmd) throws JSONException {
        DownloadService service = DownloadService.getInstance();
        JSONObject reply = new JSONObject().put("result", -1);
        if (service == null) {
            return reply;
        }
        if ("tasks".equals(cmd.optString("cmd"))) {
            JSONArray tasks = new JSONArray();
            for (TaskInfo task : service.getTaskList()) {
                tasks.put(new JSONObject().put("id", task.mTaskId).put("name", task.mFileName).put("url", task.mUrl)
                        .put("state", task.mTaskState).put("size", task.mFileSize).put("downloaded", task.mDownloadedSize));
            }
            return reply.put("result", 0).put("tasks", tasks);
        }
        if ("download".equals(cmd.optString("cmd")) && !cmd.optString("url").isEmpty()) {
            int taskId = service.createDownloadTask(cmd.getString("url"), cmd.optString("name", null));
            return reply.put("result", taskId >= 0 ? 0 : -1).put("taskId", taskId);
        }
        return reply;
    }

    private PCProtos$QueryPhoneConnectInfoResp$DiskInfo disk(File root, PCProtos$PhoneDiskType type) {
        long total = 0;
        long free = 0;
        try {
            StatFs stat = new StatFs(root.getPath());
            total = stat.getTotalBytes();
            free = stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            // not a mounted file system: nothing to report
        }
        return PCProtos$QueryPhoneConnectInfoResp$DiskInfo.newBuilder().setDiskTotalSize(total)
                .setDiskUsedSize(total - free).setDiskType(type)
                .setDiskRwAttributes(PCProtos$PhoneDiskPermission.PHONE_DISK_READ_WRITE)
                .setFtpServerPath(root.getAbsolutePath()).build();
    }

    private int batteryPercent() {
        Intent battery = context == null ? null
                : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level >= 0 && scale > 0 ? level * 100 / scale : -1;
    }

    private String peerId() {
        String id = context == null ? null : PeerIdUtil.getPeerId(context);
        return id == null ? "" : id;
    }

    private String phoneId() {
        return String.valueOf(Build.MANUFACTURER) + " " + Build.MODEL;
    }

    private static String appVersion() {
        String version = AndroidConfig.getVersionName();
        return version == null ? "" : version;
    }

    private static String downloadPath() {
        DownloadService service = DownloadService.getInstance();
        String path = service == null ? null : service.getDownloadPath();
        return path == null ? "" : path;
    }
}
