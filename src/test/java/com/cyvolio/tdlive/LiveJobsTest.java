package com.cyvolio.tdlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.style.DynamicDrawableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.tdlive.activity.LivePlayActivity;
import com.cyvolio.tdlive.activity.MyFansClubActivity;
import com.cyvolio.tdlive.activity.PKListActivity;
import com.cyvolio.tdlive.activity.RankActivity;
import com.cyvolio.tdlive.activity.RechargeActivity;
import com.cyvolio.tdlive.activity.RecommendActivity;
import com.cyvolio.tdlive.im.ChatMessage;
import com.cyvolio.tdlive.im.IMClient;
import com.cyvolio.nimkit.XLNimSDK;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.UserSession;
import com.cyvolio.voice.NimConfiguration;
import com.cyvolio.voice.NimHost;
import com.cyvolio.voice.message.PluginMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.cyvolio.tdlive.sdk.XLLiveSDK;
import com.cyvolio.tdlive.util.HtmlBuilder;
import com.cyvolio.tdlive.view.ChatBar;
import com.cyvolio.tdlive.view.OperationView;
import com.cyvolio.tdlive.view.ReplayBar;
import com.cyvolio.tdlive.view.SwipeListView;
import com.cyvolio.tdlive.view.WebBrowserView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The live screens, opened as the app opens them, against the stand-in live server's data. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

    /** Runs the main thread, its clock going on with the real one, until done (10 s at most). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Builds the activity the last startActivity asked for. */
    static <T extends Activity> T started(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts the screen shows, laid out at 480x800. */
    static List<String> texts(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        List<String> out = new ArrayList<String>();
        collect(screen, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void liveListShowsTheServersRoomsAndOpensOne() {
        XLLiveSDK.getInstance(RuntimeEnvironment.getApplication()).showLivePage(RuntimeEnvironment.getApplication());
        final RecommendActivity list = started(RecommendActivity.class);
        await(() -> shows(list, "户外骑行"));
        assertTrue(texts(list).toString(), shows(list, "晚间歌会"));
        assertTrue(shows(list, "1.2万人在看"));

        android.widget.ListView rooms = list.findViewById(R.id.list);
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1001", room.getStringExtra("roomid"));
    }

    @Test
    public void liveListTellsWhenTheServerCantBeReached() {
        server.stop();
        XLLiveSDK.getInstance(RuntimeEnvironment.getApplication()).showLivePage(RuntimeEnvironment.getApplication());
        final RecommendActivity list = started(RecommendActivity.class);
        await(() -> shows(list, "加载失败"));
        assertTrue(texts(list).toString(), shows(list, "加载失败，请检查网络"));
    }

    /** Opens room 1001 as the live list does; returns the page of the room on show. */
    static View openRoom() {
        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
        LivePlayActivity.start(RuntimeEnvironment.getApplication(), "1001", "9001", "http://live.example/stream/1001.flv", "", "", "0", 0, 0, "test");
        final LivePlayActivity room = started(LivePlayActivity.class);
        await(() -> shows(room, "晚上好") && shows(room, "小雨"));
        assertEquals("1001", room.getCurrentRoom().getString("roomid", ""));
        for (android.support.v4.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (((com.cyvolio.tdlive.frame.RoomFrame) f).isRoomAttached()) {
                return f.getView();
            }
        }
        throw new AssertionError("no room on show");
    }

    @Test
    public void roomShowsItsHostAndChatAndASentMessage() throws Exception {
        View shown = openRoom();
        final Activity room = (Activity) shown.getContext();
        assertTrue(texts(room).toString(), shows(room, "欢迎来到直播间"));
        // the chat bar's more button says what it is
        assertEquals("更多", ((TextView) shown.findViewById(R.id.more_btn)).getText().toString());
        // the gift button shows its word (送礼) while it blinks, too: its frames are pictures of more than one colour
        ImageView gift = shown.findViewById(R.id.gif_btn);
        ((ChatBar) shown.findViewById(R.id.chat_bar)).showGiftAni(true);
        AnimationDrawable blink = (AnimationDrawable) gift.getBackground();
        for (int f = 0; f < blink.getNumberOfFrames(); f++) {
            Bitmap frame = ((BitmapDrawable) blink.getFrame(f)).getBitmap();
            boolean word = false;
            for (int x = 0; x < frame.getWidth(); x++) {
                word |= frame.getPixel(x, frame.getHeight() / 2) != frame.getPixel(0, 0);
            }
            assertTrue(word);
        }

        shown.findViewById(R.id.chat_edit_cover).performClick();
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        input.<TextView>findViewById(R.id.chat_edit).setText("主播唱得真好");
        input.findViewById(R.id.chat_send).performClick();
        await(() -> shows(room, "主播唱得真好"));
        assertTrue(texts(room).toString(), shows(room, "主播唱得真好"));
        assertEquals("42", server.list("liveMessages").getJSONObject(2).getJSONObject("user").getString("userid"));
    }

    @Test
    public void roomJoinedAgainWhileItsMessagesAreAskedForGetsEachMessageOnce() {
        final LivePlayActivity room = (LivePlayActivity) openRoom().getContext();
        IMClient client = room.getImClient();
        final List<Long> ids = new ArrayList<Long>();
        client.addListener(new IMClient.Listener() {
            @Override
            public void onConnected(IMClient c, String roomId) {
            }

            @Override
            public void onMessage(IMClient c, String type, JsonWrapper message, ChatMessage chat) {
                ids.add(message.getLong("id", 0));
            }

            @Override
            public void onState(IMClient c, int code, String msg) {
            }
        });
        client.join("1001");
        shadowOf(Looper.getMainLooper()).idle(); // the room's messages are asked for
        client.join("1001");
        final long end = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > end); // a few polls
        assertEquals("[1, 2]", ids.toString());
    }

    @Test
    public void hostRankShowsTheContributors() {
        openRoom().findViewById(R.id.popularity_bkg).performClick();
        final RankActivity rank = started(RankActivity.class);
        await(() -> shows(rank, "铁粉小王"));
        assertTrue(texts(rank).toString(), shows(rank, "1200"));
    }

    @Test
    public void pkListShowsTheBattles() {
        openRoom().findViewById(R.id.lianmai_layout).performClick();
        final PKListActivity pk = started(PKListActivity.class);
        await(() -> shows(pk, "阿峰"));
        assertTrue(texts(pk).toString(), shows(pk, "30票") && shows(pk, "小雨"));
    }

    @Test
    public void fansClubListShowsTheUsersClubsWithTheirGloryAndIntimacy() {
        openRoom().findViewById(R.id.btn_fansclub).performClick();
        final MyFansClubActivity clubs = started(MyFansClubActivity.class);
        await(() -> shows(clubs, "雨滴团"));
        assertTrue(texts(clubs).toString(), shows(clubs, "本月荣耀值:1520") && shows(clubs, "亲密度:320"));
        // The top-right button's word picture (介绍) stands whole in its 48 dp box.
        assertTrue(clubs.getResources().getDrawable(R.drawable.xllive_ic_qrdark).getIntrinsicWidth() <= 48 * clubs.getResources().getDisplayMetrics().density);
        // A tap on it opens the club's introduction.
        clubs.findViewById(R.id.right).performClick();
        assertEquals(com.cyvolio.tdlive.activity.WebBrowserActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void replayButtonPlaysWhenPausedAndPausesWhenPlaying() {
        final Application app = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<String>();
        ReplayBar bar = new ReplayBar(app) {{
            for (int id : new int[] {R.id.replay_full_screen_btn, R.id.replay_share_btn, R.id.record_btn, R.id.replay_start_stop_btn}) {
                addView(new ImageView(app));
                getChildAt(getChildCount() - 1).setId(id);
            }
            addView(new TextView(app));
            getChildAt(getChildCount() - 1).setId(R.id.replay_process_txt);
            addView(new SeekBar(app));
            getChildAt(getChildCount() - 1).setId(R.id.replay_seek_bar);
            onFinishInflate();
        }};
        bar.setOnReplayBarListener((ReplayBar.OnReplayBarListener) java.lang.reflect.Proxy.newProxyInstance(
                app.getClassLoader(), new Class[] {ReplayBar.OnReplayBarListener.class}, (p, m, a) -> calls.add(m.getName())));
        bar.setPlayState(false);
        bar.findViewById(R.id.replay_start_stop_btn).performClick();
        bar.setPlayState(true);
        bar.findViewById(R.id.replay_start_stop_btn).performClick();
        assertEquals("[onPlay, onPause]", calls.toString());
    }

    @Test
    public void aTouchOnAnotherRowClosesTheRowSwipedOpen() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeListView list = new SwipeListView(activity, null);
        list.setAdapter(new android.widget.ArrayAdapter<String>(activity, 0, new String[] {"a", "b"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView != null) {
                    return convertView;
                }
                LinearLayout row = new LinearLayout(activity);
                row.addView(new TextView(activity), new LinearLayout.LayoutParams(300, 100));
                row.addView(new TextView(activity), new LinearLayout.LayoutParams(200, 100));
                return row;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        int[][] touches = {{MotionEvent.ACTION_DOWN, 300, 50}, {MotionEvent.ACTION_MOVE, 0, 50}, {MotionEvent.ACTION_UP, 0, 50}, {MotionEvent.ACTION_DOWN, 300, 150}};
        for (int[] t : touches) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, t[0], t[1], t[2], 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        }
        View content = ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals(0, ((LinearLayout.LayoutParams) content.getLayoutParams()).leftMargin);
    }

    @Test
    public void liveWebPageBridgeAnswersItsOwnSitesPagesOnly() {
        LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");
        OperationView operation = new OperationView(Robolectric.buildActivity(Activity.class).setup().get());
        operation.show("http://live.example/appactive/fansgang/fansintro.html", "42", "42", "");
        WebView web = operation.findViewById(R.id.webview);
        WebBrowserView bridge = (WebBrowserView) shadowOf(web).getJavascriptInterface("xlliveBridge");
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertEquals("7", bridge.getUserId());

        // a link followed to another site: its page gets no ids
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://other.example/page.html", null);
        assertNull(bridge.getSessionId());
    }

    @Test
    public void rechargeStaysUnpaid() throws Exception {
        openRoom().findViewById(R.id.gif_btn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recharge).performClick();
        final RechargeActivity recharge = started(RechargeActivity.class);
        await(() -> shows(recharge, "300"));
        android.widget.GridView grid = recharge.findViewById(R.id.grid_recharge);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog result = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(result).getMessage().toString();
        assertTrue(message, !message.contains("成功"));
        assertEquals(88, server.get("liveUsers") == null ? -1 : ((org.json.JSONObject) server.get("liveUsers")).getJSONObject("42").getInt("coin"));
    }

    @Test
    public void rechargeTellsWhenItsPackagesCantLoad() {
        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
        server.stop();
        final RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        await(() -> recharge.findViewById(R.id.tv_error_msg).isShown());
        assertTrue(texts(recharge).toString(), shows(recharge, "加载失败，点击重试"));
    }

    @Test
    public void voiceMessageScreenShowsAMessageSentThroughTheImService() {
        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
        Application app = RuntimeEnvironment.getApplication();
        // As NimInitialization does it; the voice libraries NimSupport looks for can't load on the JVM.
        NimConfiguration.configNim(app);
        XLNimSDK.init(app, new NimHost(app), false);
        XLNimSDK.getClient().onLoginSuccess(42L, UserSession.getInstance().getToken(), UserSession.getInstance().getSecret());
        await(() -> "xl42".equals(NIMClient.getAccount()));

        NIMClient.getMsgService().send("xl9001", "xl42", "今晚一起连麦吗");
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        final PluginMessageActivity messages = Robolectric.buildActivity(PluginMessageActivity.class, open).setup().get();
        await(() -> shows(messages, "今晚一起连麦吗") && shows(messages, "小雨"));
        assertTrue(texts(messages).toString(), shows(messages, "今晚一起连麦吗") && shows(messages, "小雨"));
    }

    @Test
    public void chatHeartsAreNotAllKeptForever() {
        HtmlBuilder.HtmlSpannable line = null;
        for (int i = 0; i < 200; i++) {
            line = HtmlBuilder.newBuilder(RuntimeEnvironment.getApplication()).appendLink("#ffffff", "[HEART_#FF0000]").build();
        }
        Object cache = ReflectionHelpers.getStaticField(HtmlBuilder.class, "bitmapCache");
        assertTrue(ReflectionHelpers.<Integer>callInstanceMethod(cache, "size") < 200);
        // the newest line's heart still shows in place of its placeholder
        DynamicDrawableSpan heart = line.getSpans(0, line.length(), DynamicDrawableSpan.class)[0];
        assertNotSame(heart.getDrawable(), heart.getDrawable());
    }
}
