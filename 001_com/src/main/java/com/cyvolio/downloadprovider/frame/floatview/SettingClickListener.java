package com.cyvolio.downloadprovider.frame.floatview;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/**
 * The float content's buttons: the title opens the app, the settings entry shows the settings,
 * refresh reloads the page, a click on the settings' cover hides them, and quit closes the float
 * content.
 */
final class SettingClickListener implements View.OnClickListener {
    private final FloatContentLayout layout;

    SettingClickListener(FloatContentLayout layout, byte unused) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.float_relax_title_ly || id == R.id.float_relax_icon || id == R.id.float_relax_title) {
            FloatContentLayout.openThunderPage();
            close();
        } else if (id == R.id.float_relax_setting_entry) {
            FloatContentLayout.showSetting(layout);
        } else if (id == R.id.float_relax_refresh) {
            layout.webView.refresh();
        } else if (id == R.id.float_relax_setting_ly || id == R.id.float_relax_content_cover) {
            FloatContentLayout.hideSetting(layout);
        } else if (id == R.id.float_relax_setting_quit) {
            FloatContentLayout.hideSetting(layout);
            close();
        }
    }

    private void close() {
        if (layout.listener != null) {
            layout.listener.onClose();
        }
    }
}
