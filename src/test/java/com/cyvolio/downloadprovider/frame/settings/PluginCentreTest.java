package com.cyvolio.downloadprovider.frame.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.businessutil.PluginConfig;
import com.cyvolio.downloadprovider.frame.settings.ui.SettingsItem;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plug-in centre's switch rows keep their state in the plug-in settings and show it again. */
@RunWith(RobolectricTestRunner.class)
public class PluginCentreTest {

    @After
    public void tearDown() {
        PluginConfig.getInstance().setBoolean(PluginCentreActivity.websitePushKey, true);
        DownloadService.shutdown();
    }

    @Test
    public void switchRowKeepsItsState() {
        PluginCentreActivity page = Robolectric.buildActivity(PluginCentreActivity.class).setup().get();
        SettingsItem push = (SettingsItem) page.findViewById(R.id.website_push);
        assertEquals("网站推送", title(push));
        assertEquals("院线电影", title((SettingsItem) page.findViewById(R.id.yuanxin)));
        assertEquals("资源更新提醒", title((SettingsItem) page.findViewById(R.id.resource_update_notify)));
        assertTrue(push.getCheckboxState());
        push.setCheckboxState(false);
        assertFalse(PluginConfig.getInstance().getBoolean(PluginCentreActivity.websitePushKey, true));

        PluginCentreActivity again = Robolectric.buildActivity(PluginCentreActivity.class).setup().get();
        assertFalse(((SettingsItem) again.findViewById(R.id.website_push)).getCheckboxState());
        assertTrue(((SettingsItem) again.findViewById(R.id.zhui_ju)).getCheckboxState());
    }

    private static String title(SettingsItem row) {
        return ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getText().toString();
    }
}
