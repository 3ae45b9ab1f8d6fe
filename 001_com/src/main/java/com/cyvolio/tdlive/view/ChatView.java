/*
 * Shows a bottom-stacked, auto-scrolling list of chat messages whose rows are rich text built by
 * HtmlBuilder, with a FloatChatView laid over it that starts hidden and receives messages only
 * while it is visible. Layout sizes the view from the screen and input height, measures one row,
 * and pads the top of the list with empty placeholder rows so that new messages appear from the
 * bottom. addMessage appends a row, dropping a placeholder or the oldest row, then schedules a
 * debounced scroll to the end. Taps on rows, links inside rows and blank space go to a
 * ChatListener, and dragging the list pauses auto-scroll until five seconds after scrolling stops.
 */
package com.cyvolio.tdlive.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.tdlive.control.TextViewFixTouchConsume;
import com.cyvolio.tdlive.im.ChatMessage;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ContextChecker;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.HtmlBuilder;
import com.cyvolio.tdlive.util.StringUtils;
import com.cyvolio.tdlive.util.ViewUtils;

public class ChatView extends FrameLayout implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, HtmlBuilder.LinkClickListener {
    /**
     * Receives the user actions on the chat. Every call site checks that a listener is set, and
     * each callback passes this view so one listener can serve several chat views.
     */
    public static interface ChatListener {
        void onBlankClick(ChatView v);

        void onUserClick(ChatView v, ChatMessage msg);

        void onPropClick(ChatView v, String type);

        void onMedalClick(ChatView v, String type);

        void onLianmaiClick(ChatView v);

        void onTipClick(ChatView v, ChatMessage msg);

        void onGuardClick(ChatView v, ChatMessage msg);

        void onGiftClick(ChatView v, ChatMessage msg);

        void onShareClick(ChatView v, ChatMessage msg);
        
        void onTextClick(ChatView v, String text);
        
        void onContributeClick(ChatView v, ChatMessage msg);
        
        void onFollowClick(ChatView v);
        
        void onFansClubClick(ChatView v, ChatMessage msg);

    }

    ListView listView;
    MessageAdapter adapter;
    ChatListener listener;
    /**
     * Cleared when the user drags the list and set again five seconds after scrolling goes idle;
     * while it is false, only forced scrolls move to the last row.
     */
    boolean autoScroll = true;
    /**
     * Pending delayed tasks are kept so that a newer request can cancel the older one before
     * posting its own.
     */
    private Runnable scrollRunnable, autoScrollRunnable;
    /**
     * Number of placeholder rows that fill the view, set by onLayout from the measured row height;
     * 0 means it still has to be measured.
     */
    private int messageCount;
    /**
     * 0 lets the height follow the screen; a positive value fixes the view to that many rows.
     */
    private int limitMessageItem;
    /**
     * Kept, together with widthOffset, so that setLandscape can recompute the size with the same
     * input height and width offset.
     */
    private int inputHeight;
    private int widthOffset;
    private boolean landscape;
    private FloatChatView floatChatView;

    /**
     * Fires 100 ms after a single tap unless onItemClick cancels it first, so only taps that hit
     * no row report a blank click.
     */
    Runnable clickRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onBlankClick(ChatView.this);
            }
        }
    };

    private GestureDetectorCompat gestureDetector;

    public ChatView(Context context) {
        super(context);
        init();
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The listener is also handed to the float view, so both surfaces report to the same
     * callbacks.
     */
    public void setOnChatListViewListener(ChatListener l) {
        this.listener = l;
        if (floatChatView != null) {
            floatChatView.setOnFloatChatViewListener(listener);
        }
    }

    public void show(boolean show) {
        setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The list is refilled with messageCount placeholders after it is emptied, so new messages
     * stay anchored at the bottom; before the first layout messageCount is 0 and the list stays
     * empty.
     */
    public void clear() {
        adapter.clear();
        for (int i = 0; i < messageCount; i++) {
            addMessage(null);
        }
    }

    /**
     * The message always goes to the list, and to the float view only while that view is shown.
     * The scroll is not forced, so a user reading older rows is not pulled down. A null message
     * adds a placeholder at the top.
     */
    public void addMessage(ChatMessage message) {
        adapter.addItem(message);
        if (floatChatView.getVisibility() == FloatChatView.VISIBLE) {
            floatChatView.addMessage(message);
        }
        scrollToBottom(false);
    }

    /**
     * Resetting messageCount makes the next onLayout measure a row again and rebuild the
     * placeholders for the new limit.
     */
    public void setLimitMessageItem(int m) {
        messageCount = 0;
        limitMessageItem = m;
        adapter.clear();
        requestLayout();
        
    }

    /**
     * Height is the screen height minus the input area, times 0.22 (0.20 in landscape); for
     * example a 1920 px screen with a 400 px input gives (1920 - 400) * 0.22 = 334. Width and
     * layout are only changed when the height changes, and failures such as having no layout
     * params yet are ignored.
     */
    public void adjustHeight(int inputHeight) {
        try {
            int parentHeight = getScreenHeight();
            this.inputHeight = inputHeight;
            int height = (int) ((parentHeight - inputHeight) * getChatViewHeightRate());

            if (getLayoutParams().height != height) {
                ViewGroup.LayoutParams params = getLayoutParams();
                float parentWidth = getScreenWidth();
                // Width is 85% of the screen (60% in landscape) less the side offset, for example
                // 1080 * 0.85 - 100 = 818.
                params.width = (int) (parentWidth * (landscape ? 0.6f : 0.85f) - widthOffset);
                getLayoutParams().height = height;
                setLayoutParams(getLayoutParams());
                scrollToBottom(true);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Unlike adjustHeight, this always applies and stores the new offset, then forces a scroll so
     * the last row stays in view after the reflow.
     */
    public void adjustWidth(int newOffset) {
        try {
            ViewGroup.LayoutParams params = getLayoutParams();
            float parentWidth = getScreenWidth();
            float width = parentWidth * (landscape ? 0.6f : 0.85f);
            widthOffset = newOffset;
            params.width = (int) (width - newOffset);
            setLayoutParams(getLayoutParams());
            scrollToBottom(true);
        } catch (Throwable e) {
        }
    }

    /**
     * Debounces bursts of calls: any pending scroll is cancelled and a new one runs 100 ms later,
     * selecting the last row if auto-scroll is on or force is set. With an empty adapter nothing
     * is posted.
     */
    final void scrollToBottom(final boolean force) {
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
        if (adapter.getCount() > 0) {
            postDelayed(scrollRunnable = new Runnable() {
                public void run() {
                    if (autoScroll || force) {
                        listView.setSelection(adapter.getCount() - 1);
                    }
                }
            }, 100);
        }
    }

    /**
     * The float view sits on top of the list but starts hidden. Stacking from the bottom keeps
     * short content pinned to the bottom edge.
     */
    private void init() {
        listView = new ListView(getContext());
        // 设置 ListView 的 Divider 为透明
        listView.setDivider(ViewUtils.getDrawable(getContext(), R.drawable.xllive_transparent));
        listView.setDividerHeight(DisplayUtils.dip2px(getContext(), 3));
        listView.setVerticalScrollBarEnabled(false);
        addView(listView);
        floatChatView = new FloatChatView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        floatChatView.setLayoutParams(params);
        addView(floatChatView);
        floatChatView.setVisibility(View.GONE);
        listView.setAdapter(adapter = new MessageAdapter(getContext()));
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setStackFromBottom(true);
    }
    
    private float getChatViewHeightRate() {
        return landscape ? 0.20f : 0.22f;
    }
    

    /**
     * In landscape these two helpers swap which ContextChecker dimension they use for width and
     * for height.
     */
    private int getScreenWidth() {
        return landscape ? ContextChecker.getScreenHeight(getContext()) : ContextChecker.getScreenWidth(getContext());
    }

    private int getScreenHeight() {
        return landscape ? ContextChecker.getScreenWidth(getContext()) : ContextChecker.getScreenHeight(getContext());
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        adjustHeight(inputHeight);
        adjustWidth(widthOffset);
    }
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        
        if(limitMessageItem == 0) {
            adjustHeight(inputHeight);
        }

        try {
            if (messageCount == 0) {
                View v = listView.getAdapter().getView(0, null, ChatView.this);
                v.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.AT_MOST));
                if(limitMessageItem == 0) {
                    messageCount = getLayoutParams().height / v.getMeasuredHeight();
                    
                }else{
                    messageCount = limitMessageItem;
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = messageCount * v.getMeasuredHeight() + DisplayUtils.dip2px(getContext(), 5f);
                    setLayoutParams(getLayoutParams());
                    
                }
                for (int i = 0; i < messageCount; i++) {
                    addMessage(null);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isEnabled() ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Cancelling before posting means taps within 100 ms of each other report only
                    // one blank click.
                    removeCallbacks(clickRunnable);
                    ChatView.this.postDelayed(clickRunnable, 100);
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        removeCallbacks(clickRunnable);
        if (listener != null) {
            ChatItem item = (ChatItem) parent.getAdapter().getItem(position);
            if (item != null && item.message != null) {
                if (item.message.flag == 2008) {
                    listener.onTipClick(ChatView.this, item.message);
                    adapter.remove(item);
                } else if (item.message.flag == 2009) {
                    listener.onGiftClick(ChatView.this, item.message);
                    adapter.remove(item);
                } else if (item.message.flag == 2010) {
                    listener.onShareClick(ChatView.this, item.message);
                    adapter.remove(item);
                }else if (item.message.flag == 11) {
                    listener.onContributeClick(ChatView.this, item.message);
                    adapter.remove(item);
                }else if (item.message.flag == 13 || item.message.flag == 14) {
                    listener.onGuardClick(ChatView.this, item.message);
                    adapter.remove(item);
                }else if (item.message.flag == 2012) {
                    listener.onFansClubClick(ChatView.this, item.message);
                    adapter.remove(item);
                }
            }
            if (item == null || item.message == null || item.message.user == null || item.message.user.userid == null || item.message.user.userid.length() <= 0) {
                listener.onBlankClick(ChatView.this);
            } else {
                listener.onUserClick(ChatView.this, item.message);
            }
        }
    }

    @Override
    public void onClick(View v, String href) {
        if (href.startsWith("follow://")) {
            if (listener != null)
                listener.onFollowClick(ChatView.this);
        } else if (href.startsWith("prop://")) {
            if (listener != null) {
                String url = href.substring(7);
                listener.onPropClick(ChatView.this, url);
            }
        } else if (href.startsWith("medal://")) {
            if (listener != null) {
                String url = href.substring(8);
                listener.onMedalClick(ChatView.this, url);
            }
        } else if (href.startsWith("lianmai://")) {
            if (listener != null)
                listener.onLianmaiClick(ChatView.this);
        } else {
            if(listener != null) {
                listener.onTextClick(ChatView.this, href);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            removeCallbacks(autoScrollRunnable);
            postDelayed(autoScrollRunnable = new Runnable() {
                public void run() {
                    scrollToBottom(autoScroll = true);
                }
            }, 5000);
        } else if (autoScrollRunnable != null) {
            removeCallbacks(autoScrollRunnable);
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                autoScroll = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (limitMessageItem <= 0) {

            if (landscape) {
                for (int i = 0; i < visibleItemCount && i < view.getChildCount(); i++) {
                    final View v = view.getChildAt(i);
                    if (v != null) {
                        v.setAlpha(1);
                    }
                }
            } else {
                for (int i = 0; i < visibleItemCount && i < view.getChildCount(); i++) {
                    final View v = view.getChildAt(i);
                    if (v != null) {
                        if (i == 0)
                            v.setAlpha(0.2f);
                        else if (i == 1)
                            v.setAlpha(0.4f);
                        else
                            v.setAlpha(1);
                    }
                }
            }
        }
    }

    /**
     * Reuses the recycled TextView or creates one with default styling. A null message becomes an
     * empty placeholder with no background. Otherwise the rich text built on first display is
     * cached in item.richText and bound again on later calls, so later changes to the message do
     * not show. Any exception leaves the row with empty text.
     */
    static View buildItemView(ChatItem item, View view, ViewGroup parent, HtmlBuilder.LinkClickListener l) {
        TextView text = (TextView) view;
        if (text == null) {
            text = new TextViewFixTouchConsume(parent.getContext());
            text.setTextSize(16);//设置聊天窗口的文字大小
            text.setMaxLines(4);//单个文本框内聊天消息最大显示行为4行
            text.setShadowLayer(1.5f, 1f, 1f, 0xFF000000);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        text.setMovementMethod(null);
        try {
            if (item.message == null) {
                text.setText("");
                text.setMovementMethod(null);
                ViewUtils.setBackground(text, (Drawable) null);
            } else {
                text = applyTextStyle(text, item);
                
                if(item.richText != null){
                    item.richText.bindTo(text);
                }else{
                    HtmlBuilder.Builder builder = HtmlBuilder.newBuilder(text)
                            .setClickListener(l)
                            .setGravity(0)
                            .setPlace(R.drawable.xllive_loading);
                    for (int i = 0; i < item.message.user.medal.size() && i < 3; i++) {
                        String url = item.message.user.medal.get(i).imgurl;
                        String attr = item.message.user.medal.get(i).attr;
                        if (!TextUtils.isEmpty(url))
                            builder.appendImageUrl(url, 0, -1, -1, 0, "medal://" + attr).appendText(" ");
                    }
                    
                    // Interactive flags get a leading tip icon. These are the flags handled in
                    // onItemClick, plus 16.
                    if (item.message.flag == 2008) {
                        builder.appendImageResource(R.drawable.chat_tip, -1, -1);
                        
                    }else if (item.message.flag == 2009) {
                        builder.appendImageResource(R.drawable.chat_gift_tip, -1, -1);
                        
                    }else if (item.message.flag == 2010) {
                        builder.appendImageResource(R.drawable.chat_share_tip, -1, -1);
                        
                    }else if (item.message.flag == 11) {
                        builder.appendImageResource(R.drawable.chat_contribute_tip, -1, -1);
                        
                    }else if (item.message.flag == 13 || item.message.flag == 14) {
                        builder.appendImageResource(R.drawable.xllive_guard_tip, -1, -1);
                        
                    }else if(item.message.flag == 2012 || item.message.flag == 16) {
                        builder.appendImageResource(R.drawable.xllive_fansclub_sysmsg, -1, -1);
                        
                    }
                    
                    if(item.message.user != null && item.message.user.level != null && item.message.user.level.icon != null && item.message.user.level.icon.length() > 0) {
                        builder.appendImageUrl(item.message.user.level.getIconFullPath(), R.drawable.xllive_user_grade_zero_sq, -1, -1).appendText(" ");
                    }
                    if(item.message.user_cards != null){
                        for (int i = 0; i < item.message.user_cards.size() && i < 2; i++) {
                            String url = item.message.user_cards.get(i).imgurl;
                            String attr = item.message.user_cards.get(i).attr;
                            if (!TextUtils.isEmpty(url))
                                builder.appendImageUrl(url, 0, -1, -1, R.drawable.ic_usermedal, "medal://" + attr).appendText(" ");
                        }
                    }
                    
                    // Flags of 1000 and above default both the name and the text to the same pink;
                    // other flags use a grey name and white text. The defaults are written into
                    // the message itself.
                    if (item.message.flag >= 1000) {
                        if (item.message.color1 == null || item.message.color1.length() <= 0) {
                            item.message.color1 = "#fc687c";
                        }
                        if (item.message.color2 == null || item.message.color2.length() <= 0) {
                            item.message.color2 = "#fc687c";
                        }
                    } else {
                        if (item.message.color1 == null || item.message.color1.length() <= 0) {
                            item.message.color1 = "#dedede";
                        }
                        if (item.message.color2 == null || item.message.color2.length() <= 0) {
                            item.message.color2 = "#ffffff";
                        }
                    }
                    
                    // name_color replaces the name color only if Color.parseColor accepts it;
                    // invalid values are ignored.
                    if (!TextUtils.isEmpty(item.message.name_color)) {
                        try {
                            Color.parseColor(item.message.name_color);
                            item.message.color1 = item.message.name_color;
                        } catch (Exception e) {
                        }
                    }
                    String nickname = StringUtils.truncate(item.message.user.nickname, 14); //用此方法对文本做了截断
                    if (!TextUtils.isEmpty(nickname)) { 
                        builder.appendLink(item.message.color1, nickname).appendText(" ");
                    }
                    
                    if (!TextUtils.isEmpty(item.message.content)) {
                        builder.appendLink(item.message.color2, item.message.content);
                    }
                    
                    item.richText = builder.build();
                }
                
            }
        } catch (Throwable e) {
            text.setText("");
        }
        return text;
    }

    /**
     * Rows are recycled, so both branches set size, gravity, shadow, line spacing and background
     * on every bind. Interactive flags get a compact 12 sp card with 1 dp extra line spacing.
     * Every other row gets the 16 sp bubble with 8 dp side padding and no compound drawables.
     */
    private static TextView applyTextStyle(TextView v, ChatItem item) {
        if (item.message.flag == 2008 || item.message.flag == 2009 
                || item.message.flag == 2010 
                || item.message.flag == 11
                || item.message.flag == 2011
                || item.message.flag == 14
                || item.message.flag == 13
                || item.message.flag == 2012
                || item.message.flag == 16) {
            ViewUtils.setBackground(v, ViewUtils.getDrawable(v, R.drawable.xllive_chat_interactive_bg));
            v.setGravity(Gravity.CENTER_VERTICAL);
            v.setTextSize(12);//设置特效文本的显示大小
            v.setShadowLayer(0f, 0f, 0f, 0xFF000000);
            v.setLineSpacing(DisplayUtils.dip2px(v.getContext(), 1f), 1f);
        } else {
            v.setLineSpacing(0f, 1f);
            v.setTextSize(16);
            ViewUtils.setBackground(v, ViewUtils.getDrawable(v, R.drawable.xllive_chat_view_bg));
            v.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            v.setGravity(Gravity.CENTER_VERTICAL);
            v.setShadowLayer(1.5f, 1f, 1f, 0x99480000);
            v.setPadding(DisplayUtils.dip2px(v.getContext(), 8), 0, DisplayUtils.dip2px(v.getContext(), 8), 0);
        }
        return v;
    }

    /**
     * A null message marks a placeholder row; richText caches the built text once the row is first
     * shown.
     */
    static class ChatItem {
        ChatMessage message;
        HtmlBuilder.HtmlSpannable richText;

        public ChatItem(ChatMessage message) {
            this.message = message;
        }
    }

    /**
     * Resource id 0 is passed because getView builds every row itself.
     */
    class MessageAdapter extends ArrayAdapter<ChatItem> {
        public MessageAdapter(Context context) {
            super(context, 0, 0);
        }

        public void clear() {
            super.clear();
        }

        /**
         * Placeholders (null) are inserted at the top, and real messages go to the end. Before
         * adding, the oldest row is dropped once there are more than 100 rows; otherwise a real
         * message drops the top placeholder, so each message replaces one. For example, 6
         * placeholders plus 3 messages leaves 3 placeholders above the 3 messages, and the count
         * stays at 101 or below.
         */
        public void addItem(ChatMessage message) {
            if (getCount() > 100) {
                remove(getItem(0));
            } else if (message != null && getCount() > 0 && getItem(0).message == null) {
                remove(getItem(0));
            }
            ChatItem item = new ChatItem(message);
            if (message == null) {
                super.insert(item, 0);
            } else {
                super.add(item);
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            return buildItemView(getItem(position), view, parent, ChatView.this);
        }
    }
}
