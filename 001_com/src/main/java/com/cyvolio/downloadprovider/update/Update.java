/*
 * Checks a version server for a newer build and, if the user agrees, downloads and installs it.
 * getServerVerCode fetches an XML document on a background thread, parse copies the root's child
 * element texts into fields, and a main-looper handler reads the outcome from arg1 to decide
 * between offering the update and showing a toast. Accepting the offer calls downFile, which saves
 * the downloaded bytes to a fixed file on external storage, and down then hands that file to the
 * package installer via update. setIsManualUpdate must be called before getServerVerCode for the
 * progress dialog and toasts to appear.
 */
package com.cyvolio.downloadprovider.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.cyvolio.common.androidutil.XLFileProvider;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.BtUrlLoader;
import com.cyvolio.downloadprovider.util.Config;
import com.cyvolio.downloadprovider.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Update {
    private Context mContext;
    private String mThisVersion;
    private String mLatestUrl;
    private String mMessage;
    private String mValue;
    private String mData;
    private String mIntroduction;
    private String mDescription;
    private String mLatestVersion;
    private ProgressDialog mDialog;
    private Dialog mProgressDialog;
    private Handler handler;
    private static final int REQUEST_VERSION_INFO_CODE = 0;
    private static final String TAG = "Update";
    /**
     * When true, the check shows a progress dialog and reports every outcome as a toast; when
     * false, only a newer version produces visible UI.
     */
    private boolean mIsManualUpdate = false;
    private int newVerCode = 0;
    private String newVerName = "";
    public ProgressDialog pBar;
    private boolean mAutoUpdate = false;
    /**
     * Optional; receives an empty message when the user declines an update whose value is 3.
     */
    Handler closeHandler;


    public Update(Context context) {
        mContext = context;
        mDialog = new ProgressDialog(mContext);
        // Bound to the main looper so dialogs and toasts are created on the UI thread even though
        // results arrive from a worker thread. arg1 carries the outcome: 0 parsed data, 1 fetch,
        // parse or download failure, 2 file could not be opened on external storage.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case REQUEST_VERSION_INFO_CODE: {
                    switch (msg.arg1) {
                    case 0:// 获取升级数据成功
                        // mValue comes from the server's value element; a positive number offers
                        // an update, e.g. "2" opens the offer dialog while "0" leads to the
                        // latest-version toast on manual checks.
                        if (mValue != null && !"".equals(mValue)) {
                            int value = Integer.parseInt(mValue);
                            if (value > 0) {
                                doNewVersionUpdate(value);
                            } else {
                                if (mIsManualUpdate) {
                                    String versionInfo = "";
                                    if (mThisVersion != null && !"".equals(mThisVersion)) {
                                        // Appends the server-reported this_version to the toast
                                        // when present.
                                        versionInfo = "(手机迅雷" + mThisVersion + ")";
                                    }
                                    dismissDialog("您已经安装了最新版本" + versionInfo);
                                }
                            }
                        } else {
                            if (mIsManualUpdate) {
                                dismissDialog("您已经安装了最新版本");
                            }
                        }
                        break;
                    case 1:// 解析升级数据失败
                        if (mIsManualUpdate) {
                            dismissDialog("获取更新信息失败");
                        }
                        break;
                    case 2:// sd卡没有加载
                        if (mIsManualUpdate) {
                            dismissDialog("sd卡没有加载！");
                        }
                        break;
                    }
                    break;
                }
                default:
                    break;
                }
            }
        };

    }
    
    public Update(Context context, Handler hander) {
        this(context);
        closeHandler = hander;
    }

    private void dismissDialog(String promptMsg) {
        // A null or empty prompt only closes the progress dialog, which doNewVersionUpdate relies
        // on.
        if (mDialog != null) {
            Util.dismissDialog(mDialog);
        }
        if (!TextUtils.isEmpty(promptMsg)) {
            Util.showToast(mContext, promptMsg, Toast.LENGTH_SHORT);
        }
    }

    public void getServerVerCode() {
        // Only manual checks show the blocking progress dialog; dismissDialog closes it later.
        if (mIsManualUpdate) {
            Util.showDialog(mDialog, "正在更新,请稍后...");
        }
        new Thread() {

            @SuppressWarnings("deprecation")
            public void run() {
                try {
                    // Takes at most three characters of the OS release, e.g. "4.4.2" becomes "4.4"
                    // and "9" stays "9".
                    String ver = Build.VERSION.RELEASE.substring(0, Math.min(3, Build.VERSION.RELEASE.length()));
                    String url = "http://version.example/evc?ver="
                            + mContext.getString(R.string.version) + "&ios="
                            + ver + "&prouct_id="
                            + mContext.getString(R.string.product_id);
                    InputStream verxml = getContent(url);
                    DocumentBuilderFactory factory = DocumentBuilderFactory
                            .newInstance();
                    // Entity references are kept as nodes instead of being replaced by their
                    // expansion text.
                    factory.setExpandEntityReferences(false);
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document document = builder.parse(verxml);
                    Element version_control = document.getDocumentElement();
                    parse(version_control);
                    // what and arg1 are both 0 here because REQUEST_VERSION_INFO_CODE is 0, which
                    // the handler reads as success.
                    handler.obtainMessage(0, REQUEST_VERSION_INFO_CODE, 0)
                            .sendToTarget();
                } catch (Exception e) {

                    // Any network, parse or I/O error is reported as arg1 1.
                    e.printStackTrace();
                    handler.obtainMessage(REQUEST_VERSION_INFO_CODE, 1, 0)
                            .sendToTarget();
                }
            }
        }.start();
    }

    public InputStream getContent(String url) throws Exception {
        HttpClient client = new DefaultHttpClient();
        HttpParams httpParams = client.getParams();
        // Gives up after 3 s to connect and after 5 s without data on the socket.
        HttpConnectionParams.setConnectionTimeout(httpParams, 3 * 1000);
        HttpConnectionParams.setSoTimeout(httpParams, 5 * 1000);
        HttpResponse response = client.execute(new HttpGet(com.cyvolio.downloadprovider.bp.url.BpUrlLoader.toServerUrl(url)));
        HttpEntity entity = response.getEntity();
        return entity.getContent();
    }

    /**
     * Reads only direct element children of the root; unknown tags are ignored, a repeated tag
     * overwrites the earlier value, and a field keeps its value from a previous check when its tag
     * is absent.
     */
    private void parse(Element element) {

        NodeList nodelist = element.getChildNodes();
        int size = nodelist.getLength();
        for (int i = 0; i < size; i++) {
            Node element2 = nodelist.item(i);
            if (element2.getNodeType() == Node.ELEMENT_NODE) {
                String tagName = element2.getNodeName();
                if (tagName.equals("latest_version")
                        && element2.getNodeType() == Node.ELEMENT_NODE) {
                    mLatestVersion = element2.getTextContent();
                } else if (tagName.equals("this_version")
                        && element2.getNodeType() == Node.ELEMENT_NODE) {
                    mThisVersion = element2.getTextContent();
                } else if (tagName.equals("value")) {
                    mValue = element2.getTextContent();
                } else if (tagName.equals("data")) {
                    mData = element2.getTextContent();
                } else if (tagName.equals("latest_url")) {
                    mLatestUrl = element2.getTextContent();
                } else if (tagName.equals("message")) {
                    mMessage = element2.getTextContent();
                } else if (tagName.equals("introduction")) {
                    mIntroduction = element2.getTextContent();
                } else if (tagName.equals("description")) {
                    mDescription = element2.getTextContent();
                }

            }
        }
    }

    private void doNewVersionUpdate(int value) {
        // Closes the progress dialog without a toast before showing the offer.
        dismissDialog(null);
        StringBuffer sb = new StringBuffer();
        sb.append("当前版本:");
        sb.append(Config.getVerName(mContext));
        sb.append(", 发现新版本:");
        sb.append(mLatestVersion);
        sb.append(", 是否更新?");
        // The message combines the local version name with the server's latest_version.
        Dialog dialog = new AlertDialog.Builder(mContext).setTitle("软件更新")
                .setMessage(sb.toString())
                // 设置内容
                .setPositiveButton("更新",// 设置确定按钮
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pBar = new ProgressDialog(mContext);
                                pBar.setTitle("正在下载");
                                pBar.setMessage("请稍候...");
                                pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                // Back and search are swallowed so the download dialog can't be
                                // dismissed by key while the file is fetched.
                                pBar.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        if (KeyEvent.KEYCODE_BACK == keyCode
                                                || KeyEvent.KEYCODE_SEARCH == keyCode) {
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                                downFile(mLatestUrl);
                            }
                        })
                .setNegativeButton("暂不更新",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                // 强制更新时通知 closeHandler
                                if (3 == value
                                        && closeHandler != null) {
                                    Message msg = closeHandler.obtainMessage();
                                    msg.sendToTarget();
                                }
                            }
                        }).create();// 创建
        
        // Back and search are consumed so the user has to choose one of the two buttons.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode
                        || KeyEvent.KEYCODE_SEARCH == keyCode) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();

    }

    /**
     * Shows pBar, which the positive button must create first, then loads url and writes the whole
     * response body to XunleiShare.apk on external storage.
     */
    void downFile(String url) {
        pBar.show();
        BtUrlLoader loader = new BtUrlLoader(url);
        loader.setOnUrlLoaderCompleteListener(new BtUrlLoader.IOnUrlLoaderCompleteListener() {
            @Override
            public void onComplete(int respCode, Map<String, List<String>> headers,
                    byte[] content, BtUrlLoader loader) {
                RandomAccessFile rdFile;
                // update reads the same path, so both names must change together.
                File file = new File(Environment.getExternalStorageDirectory(),
                        "XunleiShare.apk");
                try {
                    rdFile = new RandomAccessFile(file, "rw");
                    rdFile.write(content);
                    // setLength trims leftover bytes when an older, longer file already exists at
                    // this path.
                    rdFile.setLength(content.length);
                    rdFile.close();
                    down();
                } catch (FileNotFoundException e) {
                    pBar.dismiss();
                    handler.obtainMessage(REQUEST_VERSION_INFO_CODE, 2, 0)
                            .sendToTarget();
                } catch (Exception e) {
                    pBar.dismiss();
                    handler.obtainMessage(REQUEST_VERSION_INFO_CODE, 1, 0)
                            .sendToTarget();
                }
            }
        });
        // Errors only log the code and close pBar; no toast follows.
        loader.setOnUrlLoaderErrorListener(new BtUrlLoader.IOnUrlLoaderErrorListener() {
            @Override
            public void onError(int errCode, BtUrlLoader loader) {
                Util.log(TAG, "errCode = " + errCode);
                pBar.dismiss();

            }
        });
        loader.run();
    }

    void down() {
        // Posted to the main-looper handler so the dialog and activity start run on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                pBar.cancel();
                update();
            }
        });
    }

    void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apk = new File(Environment.getExternalStorageDirectory(), "XunleiShare.apk");
        // From API 24 the file is shared through a content URI from XLFileProvider instead of a
        // file URI, and the read grant lets the installer open it.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? XLFileProvider.getUriFromPath(mContext, apk.getPath()) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    public boolean getIsManualUpdate() {
        return mIsManualUpdate;
    }

    public void setIsManualUpdate(boolean mIsManualUpdate) {
        this.mIsManualUpdate = mIsManualUpdate;
    }
}
