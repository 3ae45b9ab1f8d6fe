package com.cyvolio.pc;

import android.os.Bundle;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.TitleBar;

/**
 * The PC link screen: which PC the phone is linked with, kept up to date while the screen is open.
 */
public class PCConnectionTabActivity extends BaseActivity implements PcConnectListener {
    private TextView stateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pc_connection_tab_activity);
        new TitleBar(this).titleText.setText(R.string.connect_pc);
        stateText = (TextView) findViewById(R.id.pc_link_state);
        PcConnectionManager.getInstance().addListener(this);
        showState(PcConnectionManager.getInstance().getConnectedDevice());
    }

    @Override
    protected void onDestroy() {
        PcConnectionManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    private void showState(PcDevice device) {
        if (device == null) {
            stateText.setText(R.string.pc_link_none);
        } else {
            stateText.setText(getString(R.string.pc_link_connected, device.getName()));
        }
    }

    @Override
    public void onPcConnected(PcConnectionInfo device) {
        showState(device.getDevice());
    }

    @Override
    public void onPcDisconnected(PcConnectionInfo device) {
        showState(null);
    }

    @Override
    public void onPcMessage(PcConnectionInfo device, String message) {
    }

    @Override
    public void onPcListUpdated(PcConnectionInfo[] deviceList) {
    }

    @Override
    public void onPcProgress(PcConnectionInfo device, int progress) {
    }
}
