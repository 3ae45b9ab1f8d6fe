package com.cyvolio.downloadprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cyvolio.downloadprovider.member.newuser.task.ui.NewUserTaskItemView;
import com.cyvolio.downloadprovider.vod.VodNotifyLoading;
import com.cyvolio.fileexplorer.video.WeChatVideoItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources part: layouts of several parts hold the views that their code looks up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    private static <T extends View> T find(View root, int id, Class<T> type) {
        View v = root.findViewById(id);
        assertNotNull("no view " + Integer.toHexString(id), v);
        assertTrue(v.getClass() + " is no " + type, type.isInstance(v));
        return type.cast(v);
    }

    /** The video part's loading bar inflates its layout and casts the icon's frames. */
    @Test
    public void vodLoadingInflatesItsFrames() {
        VodNotifyLoading loading = new VodNotifyLoading(context, null);
        ImageView icon = find(loading, R.id.loading_img, ImageView.class);
        assertTrue(icon.getDrawable() instanceof AnimationDrawable);
        find(loading, R.id.loading_message, TextView.class);
    }

    /** Files and member: item views build from their layouts, which hold every view they find. */
    @Test
    public void itemViewsOfFilesAndMemberBuild() {
        WeChatVideoItemView video = new WeChatVideoItemView(context, null);
        find(video, R.id.video_checkBox, CheckBox.class);
        find(video, R.id.video_title, TextView.class);
        assertTrue(find(video, R.id.view_space, View.class).hasOnClickListeners());
        NewUserTaskItemView task = new NewUserTaskItemView(context);
        TextView title = find(task, R.id.item_main_title_tv, TextView.class);
        assertTrue(title.getText().length() > 0);
        assertTrue(find(task, R.id.item_action_tv, View.class).hasOnClickListeners());
    }

    /** Screens: the channel list finds its views, and those of its empty and error panels inside them. */
    @Test
    public void channelListHoldsNestedPanels() {
        View root = inflate(R.layout.channel_list_layout);
        find(root, R.id.list_view, ListView.class);
        find(root, R.id.selection_button, TextView.class);
        View empty = find(root, R.id.empty, View.class);
        find(empty, R.id.empty_icon, ImageView.class);
        find(empty, R.id.empty_text, TextView.class);
        View error = find(root, R.id.tips_fail, View.class);
        find(error, R.id.tips_fail_text, TextView.class);
        View footer = inflate(R.layout.loadmore_list_footer);
        find(footer, R.id.load_more_text, TextView.class);
    }

    /** Live: the web page view finds its title bar's children inside the bar. */
    @Test
    public void liveBrowserHoldsTitleBar() {
        View root = inflate(R.layout.xllive_view_webbrowser);
        find(root, R.id.webview, WebView.class);
        View bar = find(root, R.id.xllive_title_bar, ViewGroup.class);
        find(bar, R.id.ctext, TextView.class);
        View msgBar = find(bar, R.id.title_msg_bar, ViewGroup.class);
        find(msgBar, R.id.title_msg_text, TextView.class);
    }

    /** Remote and channel screens are written with numbers, which keep their values. */
    @Test
    public void remoteTaskLayoutKeepsNumericIds() {
        assertEquals(2130903262, R.layout.n_7f0300de);
        View root = inflate(2130903262);
        find(root, 2131428697, ListView.class);
        find(root, 2131428699, ImageView.class);
        find(root, 2131428695, TextView.class);
        // the channel screen's code finds its list by a number of the other id type (0x7f0a)
        find(inflate(2130903123), 2131362345, ListView.class);
        assertEquals(2131231487, R.string.n_7f0802ff);
        assertTrue(context.getString(2131231487).length() > 0);
    }

    /** Files: the private folder's menu holds the sort submenu that its screen opens. */
    @Test
    public void privateFolderMenuHasSortSubmenu() {
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        new MenuInflater(context).inflate(R.menu.private_folder_menu, menu);
        SubMenu sort = menu.findItem(R.id.sort).getSubMenu();
        assertNotNull(sort);
        assertNotNull(sort.findItem(R.id.sort_name));
        assertNotNull(menu.findItem(R.id.new_folder));
    }

    /** A string that the code formats holds as many arguments as the code passes. */
    @Test
    public void formattedStringTakesItsArguments() {
        String s = context.getString(R.string.download_list_deleting_number, 3, 7);
        assertTrue(s, s.contains("3") && s.contains("7"));
    }
}
