/*
 * Walks the user through two screens for sharing this app from a hotspot: step 1 shows the access
 * point name and password taken from the intent, and step 2 shows an http URL built from this
 * device's IPv4 address and the embedded HTTP server's port, plus a QR code of it. currentStep
 * decides which screen switchStep shows, and it is changed by the next button, the step images and
 * the back key. apName and apPassword are static, so every instance shares them. The server is
 * stopped in onDestroy, on back at step 1 and on the title bar's left view.
 */
package com.cyvolio.downloadprovider.adhoc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.core.AdhocHttpServer;
import com.cyvolio.downloadprovider.adhoc.core.QrCodeGenerator;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class AdhocStepActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleLeftView;

    private TextView titleView;

    private TextView introText;

    private Button nextStepButton;

    private ImageView step1Image;

    private ImageView step2Image;

    private View step1Layout;

    private TextView apNameText;

    private TextView apPasswordText;

    private View step2Layout;

    private TextView addressText;

    private ImageView qrCodeImage;

    private TextView downloadText;

    private int currentStep = 1;

    private static String apName;

    private static String apPassword;

    private int port = 0;

    AdhocHttpServer httpServer;

    private OpenWithReporter statReporter = new OpenWithReporter();

    /**
     * Walks every network interface and looks at each non-loopback IPv4 address. An interface
     * named wl0.1 or wlan0, or one whose name contains "ap", returns at once. Addresses on other
     * interfaces are kept as a fallback and merged through pickPreferredIp. Returns null if no
     * address qualifies, and also when enumeration throws, because the error is only logged.
     */
    public static String getLocalIpAddress(Context ctx) {
        String result = null;
        try {
            List<NetworkInterface> nifList = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator it = nifList.iterator();
            while (it.hasNext()) {
                NetworkInterface nif = (NetworkInterface) it.next();
                List<InetAddress> addrList = Collections.list(nif.getInetAddresses());
                for (InetAddress addr : addrList) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        if (InetAddressUtils.isIPv4Address(sAddr)) {
                            String nifname = nif.getName();
                            if (nifname.equals("wl0.1") || nifname.equals("wlan0")
                                    || nifname.contains("ap")) {// wap模式
                                return sAddr;
                            } else if (nifname.equals("ppp0")
                                    || nifname.equals("rmnet0")) {
                                // mobile data interface: skip its remaining addresses
                                break;
                            } else {
                                if (result == null)
                                    result = sAddr;
                                else {
                                    result = pickPreferredIp(result, sAddr);
                                }
                            }
                        }
                    }
                }
            }
            return result;
        } catch (Exception e) {
            LogUtil.log("adhoc-AdhocStepActivity",
                    "Error getWifiApModeLocalIp: " + e.getLocalizedMessage());
        }
        return result;
    }

    private static String pickPreferredIp(String current, String candidate) {
        if (current.startsWith("192.168.")) {
            candidate = current;
        } else if (!candidate.startsWith("192.168.") && current.startsWith("172.")) {
        }
        return candidate;
    }

    private void initViews() {
        titleLeftView = (TextView) this.findViewById(R.id.titlebar_left);
        titleView = (TextView) this.findViewById(R.id.titlebar_title);
        introText = (TextView) this.findViewById(R.id.adhoc_step_intro);
        nextStepButton = (Button) this.findViewById(R.id.adhoc_next_step);

        step1Image = (ImageView) this.findViewById(R.id.adhoc_step1_img);
        step2Image = (ImageView) this.findViewById(R.id.adhoc_step2_img);

        step1Layout = this.findViewById(R.id.adhoc_step1_layout);
        apNameText = (TextView) this.findViewById(R.id.adhoc_ap_name);
        apPasswordText = (TextView) this.findViewById(R.id.adhoc_ap_pwd);

        step2Layout = this.findViewById(R.id.adhoc_step2_layout);
        addressText = (TextView) this.findViewById(R.id.adhoc_addr);
        qrCodeImage = (ImageView) this.findViewById(R.id.adhoc_qrcode);
        downloadText = (TextView) this.findViewById(R.id.adhoc_download);

        // setSpan throws IndexOutOfBoundsException unless the adhoc_download string is at least 27
        // characters long. The span covers characters 8 to 26.
        SpannableString spanableInfo = new SpannableString(getString(R.string.adhoc_download));
        spanableInfo.setSpan(new URLSpan("http://m.download-app.example"), 8, 27,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        downloadText.setText(spanableInfo);
        // Without LinkMovementMethod the URLSpan is drawn but taps on it do nothing.
        downloadText.setMovementMethod(LinkMovementMethod.getInstance());

        titleLeftView.setOnClickListener(this);
        titleView.setText(getString(R.string.adhoc_recommend));
        step1Image.setOnClickListener(this);
        step2Image.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);

        // Extras are read after every view is bound, because showApInfo and switchStep write into
        // those views.
        apName = getIntent().getStringExtra("apName");
        apPassword = getIntent().getStringExtra("apPassword");

        currentStep = 1;
        showApInfo();
        switchStep();
        // The server is started on its own thread, so httpServer may still be null when a click on
        // step 2 or a back or title press reaches it; those paths check for null.
        startHttpServer();
    }

    private void playExitAnimation() {
        // overridePendingTransition has effect only when called right after finish(), so callers
        // keep this order.
        this.overridePendingTransition(R.anim.translate_between_interface_left_in,
                R.anim.translate_between_interface_right_out);
    }

    private void startHttpServer() {
        LogUtil.log("adhoc-AdhocStepActivity", "startHttpServer");
        new HttpServerStartThread(this).start();
    }

    /**
     * Only steps 1 and 2 advance. Moving to step 2 fills in the address before switchStep shows
     * that layout.
     */
    private void nextStep() {
        if (currentStep < 1 || currentStep > 2) {
            return;
        }
        LogUtil.log("adhoc-AdhocStepActivity", "nextStep step=" + currentStep);
        currentStep += 1;
        if (currentStep ==2) {
            showDownloadAddress();
        }
        switchStep();
    }

    /**
     * Does nothing while apName is null. A null or empty password shows the placeholder text 空
     * instead, and the name is shown behind a fixed prefix.
     */
    private void showApInfo() {
        if (apName != null) {
            apNameText.setText("A_XL_b" + apName);
            if (apPassword == null || apPassword.equals("")) {
                apPasswordText.setText("空");
            }
            else {
                apPasswordText.setText(apPassword);
            }
        }
    }

    private void showDownloadAddress() {
        if (currentStep != 2)
            return;
        String ip = getLocalIpAddress(this);
        LogUtil.log("adhoc-AdhocStepActivity", "getHostIp ip=" + ip);
        port = httpServer != null ? httpServer.getPort() : 0;
        LogUtil.log("adhoc-AdhocStepActivity", "getPort port=" + port);
        if ((ip != null) && port != 0) {
            String url = "http://" + ip + ":" + port;
            addressText.setText(url);
            try {
                Bitmap bmp = QrCodeGenerator.encode(url + "/thunder.apk");
                qrCodeImage.setImageBitmap(bmp);
                LogUtil.log("adhoc-AdhocStepActivity", "CreateQRCodePicture suc");
            } catch (Exception e) {
                LogUtil.log("adhoc-AdhocStepActivity", "CreateQRCodePicture fail e="
                        + e.getMessage());
            }
        }

    }

    /**
     * Swaps the layouts, the selected step image, the intro text and the next button between the
     * two steps. Any other step value leaves the views as they are.
     */
    private void switchStep() {
        LogUtil.log("adhoc-AdhocStepActivity", "switchStep step=" + currentStep);
        switch (currentStep) {
            case 1:
                step1Layout.setVisibility(View.VISIBLE);
                step2Layout.setVisibility(View.GONE);

                step1Image.setSelected(true);
                step2Image.setSelected(false);

                introText.setText(getString(R.string.adhoc_step1));
                nextStepButton.setVisibility(View.VISIBLE);

                break;
            case 2:
                step2Layout.setVisibility(View.VISIBLE);
                step1Layout.setVisibility(View.GONE);

                step1Image.setSelected(false);
                step2Image.setSelected(true);

                introText.setText(getString(R.string.adhoc_step2));
                nextStepButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adhoc_step);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Stopping here also covers leaving the activity by any path other than the back key or
        // the title view.
        if (httpServer != null) {
            httpServer.stop();
        }
        super.onDestroy();
    }

    /**
     * Looks up this app's own package and returns appInfo.sourceDir, the path of its installed
     * APK. If the lookup throws, the error is logged and null is returned.
     */
    final String getApkSourcePath() {
        String result = null;
        PackageManager pManager = this.getPackageManager();
        String packageName = getPackageName();
        PackageInfo pInfo = null;
        try {
            pInfo = pManager.getPackageInfo(packageName, 0);
            ApplicationInfo appInfo = pInfo.applicationInfo;
            result = appInfo.sourceDir;
        } catch (Exception e) {
            LogUtil.log("adhoc-AdhocStepActivity", "getPackageInfo error=" + e.getMessage());
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // From step 2, back returns to step 1 without stopping the server, so the server
                // keeps running while the user stays on this screen.
                if (currentStep > 1) {
                    currentStep--;
                    switchStep();
                    return true;
                }
                if (currentStep == 1) {
                    if (httpServer != null) {
                        httpServer.stop();
                    }
                    this.finish();
                    playExitAnimation();
                    return true;
                }
                break;
            default:
                break;
        }
        // Any other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.adhoc_next_step:
                nextStep();
                break;
            case R.id.adhoc_step2_img:
                step1Image.setSelected(false);
                step2Image.setSelected(true);
                // currentStep must be set before showDownloadAddress, which returns early unless
                // the step is 2.
                currentStep = 2;
                showDownloadAddress();
                switchStep();
                break;
            case R.id.adhoc_step1_img:
                step1Image.setSelected(true);
                step2Image.setSelected(false);
                currentStep = 1;
                // Refreshes the name and password labels from the shared static values before step
                // 1 is shown again.
                showApInfo();
                switchStep();
                break;
            case R.id.titlebar_left:
                if (httpServer != null) {
                    httpServer.stop();
                }
                this.finish();
                playExitAnimation();
                break;
            default:
                break;
        }
    }

}
