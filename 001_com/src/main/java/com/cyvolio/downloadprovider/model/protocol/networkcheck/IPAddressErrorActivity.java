package com.cyvolio.downloadprovider.model.protocol.networkcheck;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * Tells the user that the Wi-Fi the phone is on gave it no usable address (none, or a
 * self-assigned 169.254.x.x one, as when the router's address service fails), so nothing can be
 * loaded; its button opens the Wi-Fi settings. hasError checks the current connection.
 */
public class IPAddressErrorActivity extends BaseActivity {

    public static boolean hasError() {
        Context context = BrothersApplication.getInstance();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return false;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || wifi.getConnectionInfo() == null) {
            return false;
        }
        // The address comes in the network's byte order: its first byte is the lowest.
        int ip = wifi.getConnectionInfo().getIpAddress();
        return ip == 0 || ((ip & 0xFF) == 169 && ((ip >> 8) & 0xFF) == 254);
    }

    public static void show() {
        Context context = BrothersApplication.getInstance();
        Intent intent = new Intent(context, IPAddressErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("\u5f53\u524dWi-Fi\u672a\u5206\u914d\u5230\u6709\u6548\u7684IP\u5730\u5740\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
        root.addView(message);
        Button settings = new Button(this);
        settings.setText("Wi-Fi");
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                finish();
            }
        });
        root.addView(settings);
        setContentView(root);
    }
}
