/*
 * Builds the bottom control bar of a live room: a gift button, a chat entry cover, a link-mic
 * entrance, a week-star button, a "more" popup, a close button, an outside gift and a PK gift.
 * Taps on the cover open an InputDialog. That full-screen dialog inflates a second ChatBar from
 * the same layout, with the real edit field shown, and detects the soft keyboard by comparing
 * layout bottoms. Dialog events reach the outer bar through InputDialogListener, and the outer bar
 * forwards them to its ChatBarListener. The static isTanmuOn keeps the tanmu switch state across
 * dialogs, while setPKGift switches a PK mode that freezes the gift animation and hides the
 * outside gift.
 */
package com.cyvolio.tdlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyvolio.tdlive.dialog.GiftDialog;
import com.cyvolio.tdlive.base.BaseDialog;
import com.cyvolio.tdlive.base.BasePopup;
import com.cyvolio.tdlive.base.ViewFinder;
import com.cyvolio.tdlive.im.PKBaseInfoMessage.PKGift;
import com.cyvolio.tdlive.modal.ChatStrings;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.DeviceUtil;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.StringUtils;

/**
 * Child views are looked up only in onFinishInflate, so the bar must be inflated from a layout
 * that contains these ids; a bar built with the bare constructors keeps null fields and fails in
 * most methods.
 */
public class ChatBar extends FrameLayout implements View.OnClickListener {
    /**
     * Every call site checks for a null listener first, so a bar without a listener simply ignores
     * clicks, except the chat cover, which then opens the input directly.
     */
    public interface ChatBarListener {

        void onPkGiftClick(ChatBar chatBar, PKGift pkGift);
        void onSendClick(ChatBar chatBar, String text, boolean status);
        /**
         * has_guide_gift is true when the gift button carried the animated background at the
         * moment of the click, before onClick resets it.
         */
        void onGiftButtonClick(ChatBar chatBar, boolean has_guide_gift);
        /**
         * offset is the keyboard height in pixels measured by InputView, or 0 when the keyboard
         * went away.
         */
        void onInputLayoutChanged(ChatBar chatBar, boolean shown, int offset);
        /**
         * Returning true lets the bar open the input dialog; returning false keeps it closed.
         */
        boolean onChatEditCoverClick(ChatBar chatBar);
        void onShareClick(ChatBar chatBar);
        void onFlashClick(ChatBar chatBar);
        void onRecordClick(ChatBar chatBar);
        void onOutsideGiftClick(ChatBar chatBar);
        void onLianmaiClick(ChatBar chatBar);
        void onTanmuSwitched(boolean isOn);
        void onWeekStarClick(ChatBar chatBar);
        void onCloseClick(ChatBar chatBar);
        void onInputDismissed(ChatBar chatBar);
    }

    private ImageView giftButton;
    private ToggleButton tanmuSwitch;
    private View chatEditLayout;
    private EditText chatEdit;
    private TextView chatEditCover;
    private View lianmaiLayout;
    private ImageView lianmaiButton;
    private TextView lianmaiConnectingFlag;
    private MoreDialog moreDialog;
    private LinearLayout moreLayout;
    private GiftView outsideGift;
    /**
     * Created lazily on the first cover click and set back to null when the dialog is dismissed,
     * so each opening after a dismissal builds a new dialog with a new inner ChatBar.
     */
    InputDialog inputDialog;
    /**
     * Its height is set to the keyboard offset while the input dialog is open, and back to 0 when
     * the keyboard hides.
     */
    View adjustHeightView;
    View chatEditCoverLayout;
    private View pkGiftLayout;

    private GiftDialog giftDialog;
    ChatBarListener listener;

    /**
     * Remembers that outside gift data was bound even while the view is hidden in PK mode, so
     * leaving PK mode can show it again.
     */
    private boolean hasOutsideGift;
    private PKGift pkGift;
    /**
     * Static, so the outer bar and the inner bar of every InputDialog share it; each new dialog
     * restores its switch from this value in onShown.
     */
    private static boolean isTanmuOn = false;
    /**
     * While true, showGiftAni leaves the gift button alone and setOutsideGift does not make the
     * outside gift visible.
     */
    private boolean inPkMode = false;


    public ChatBar(Context context) {
        super(context);
    }

    public ChatBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public ChatBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Programmatic clicks go through the same onClick dispatch as real taps.
     */
    public void performGiftClick() {
        giftButton.performClick();
    }

    public void performChatInputClick() {
        chatEditCover.performClick();
    }

    public void performWeekStartClick() {
        findViewById(R.id.week_star_btn).performClick();
    }

    public void performOutSideGiftClick() {
        findViewById(R.id.outside_gift).performClick();
    }

    public void setOnChatBarListener(ChatBarListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the switch of the inner bar inside the dialog; returns false once the dialog has been
     * dismissed and the reference cleared.
     */
    public boolean getTanmuSwitchStatus() {
        return (inputDialog == null) ? false : inputDialog.isTanmuChecked();
    }

    /**
     * Clears the inner bar's edit field, which is the one the user types into; does nothing when
     * the dialog is not showing.
     */
    public void clearInput() {
        if (isInputShowing()) {
            inputDialog.inputView.chatBar.chatEdit.setText("");
        }
    }

    /**
     * Any gift dialog already showing is dismissed before a new one for the given scene is
     * anchored at the gift button.
     */
    public void showGiftScene(String scene) {
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        giftDialog = new GiftDialog(getContext(), scene);
        giftDialog.showAt(giftButton);
    }

    /**
     * The gift button's background serves as the "animating" flag: null means the static selector
     * image is shown. With fromServer true and no background the animation starts. Otherwise any
     * present background is removed and the static image restored; this includes a fromServer call
     * while already animating.
     */
    public void showGiftAni(boolean fromServer) {
        // In PK mode the button holds the PK background from setPKGift, which must stay in place.
        if (!inPkMode) {
            if (fromServer && giftButton.getBackground() == null) {
                giftButton.setBackgroundResource(R.drawable.xllive_gift_btn_ani);
                giftButton.setImageBitmap(null);
                ((AnimationDrawable) (giftButton.getBackground())).start();
            } else if (giftButton.getBackground() != null) {
                giftButton.setBackgroundResource(0);
                giftButton.setImageResource(R.drawable.xllive_gift_btn_selector);
            }
        }
    }

    public void showLianMaiEntrance(boolean show) {
        lianmaiLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showConnectingFlag(boolean show) {
        lianmaiConnectingFlag.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Acts only when the requested state differs from the current one; hiding uses INVISIBLE, so
     * the bar keeps its layout space.
     */
    public void show(boolean show, boolean animate) {
        if ((show && getVisibility() != View.VISIBLE) || (!show && getVisibility() != View.INVISIBLE)) {
            if (animate) {
                // Y deltas are fractions of the bar's own height: showing slides from one full
                // height below (1.0) up to 0.0, and hiding runs the reverse.
                TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, show ? 1.0f : 0.0f, Animation.RELATIVE_TO_SELF, show ? 0.0f : 1.0f);
                anim.setDuration(300);
                startAnimation(anim);
            }
            // Visibility changes right after the animation is started, not when it ends.
            setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setLandscape(boolean isLandscape) {
        // Only the switch to landscape dismisses the gift dialog; portrait changes nothing.
        if (isLandscape) {
            if (giftDialog != null && giftDialog.isShowing()) {
                giftDialog.dismiss();
            }
        }
    }

    /**
     * true opens the input dialog, creating it if needed. false closes an open one by faking a
     * touch on the InputView.
     */
    public void setChatBarInputActive(boolean isFakeInput) {
        if (isFakeInput) {
            if (inputDialog == null) {
                // Bridges InputDialogListener events to this bar's ChatBarListener; text sent from
                // the dialog is always reported with status false.
                inputDialog = new InputDialog(getContext(), new InputDialog.InputDialogListener() {

                    @Override
                    public void onSend(String text) {
                        if (listener != null) {
                            listener.onSendClick(ChatBar.this, text, false);
                        }
                    }

                    @Override
                    public void onKeyboardHeightChanged(boolean show, int altitude) {
                        // The outer bar's spacer takes the keyboard height, and its cover row is
                        // hidden while the keyboard is up.
                        adjustHeightView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, altitude));
                        chatEditCoverLayout.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                        if (listener != null) {
                            listener.onInputLayoutChanged(ChatBar.this, show, altitude);
                        }
                    }

                    @Override
                    public void onTanmuToggled(boolean isOn) {
                        if (listener != null) {
                            listener.onTanmuSwitched(isOn);
                        }
                    }

                    @Override
                    public void onInputDismissed() {
                        if (listener != null) {
                            listener.onInputDismissed(ChatBar.this);
                        }
                        // Clearing the reference makes the next cover click build a fresh dialog.
                        inputDialog = null;
                    }
                });
            }
            // Guards against showing the same dialog twice on repeated clicks.
            if (!inputDialog.isShowing()) {
                inputDialog.show();
            }
        } else {
            if (isInputShowing()) {
                // A touch outside the input closes the keyboard and the dialog
                inputDialog.inputView.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0));
            }
        }
    }

    private boolean isInputShowing() {
        return inputDialog != null && inputDialog.isShowing() ? true : false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lianmaiLayout = findViewById(R.id.lianmai_layout);
        lianmaiLayout.setOnClickListener(this);
        // The link-mic entrance and the outside gift start hidden until showLianMaiEntrance or
        // setOutsideGift reveal them.
        lianmaiLayout.setVisibility(View.GONE);
        lianmaiButton = (ImageView) findViewById(R.id.lianmai_btn);
        lianmaiConnectingFlag = (TextView) findViewById(R.id.lianmai_connecting_flag);
        giftButton = (ImageView) findViewById(R.id.gif_btn);
        giftButton.setOnClickListener(this);
        chatEdit = (EditText) findViewById(R.id.chat_edit);
        chatEdit.setHint(ChatStrings.CHAT_HINT);
        chatEditLayout = findViewById(R.id.chat_edit_layout);
        chatEditCoverLayout = findViewById(R.id.chat_edit_cover_layout);
        chatEditCover = (TextView) findViewById(R.id.chat_edit_cover);
        chatEditCover.setOnClickListener(this);
        adjustHeightView = findViewById(R.id.adjust_height_view);
        tanmuSwitch = (ToggleButton) findViewById(R.id.btnTanmuSwitch);
        outsideGift = (GiftView) findViewById(R.id.outside_gift);
        outsideGift.setVisibility(View.GONE);
        outsideGift.setOnClickListener(this);
        pkGiftLayout = findViewById(R.id.pk_gift_layout);
        findViewById(R.id.week_star_btn).setOnClickListener(this);
        findViewById(R.id.more_btn).setOnClickListener(this);
        findViewById(R.id.pk_gift_layout).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // Inflated without a parent and kept for the bar's lifetime, so it can become the content
        // of the more popup each time one is created.
        moreLayout = (LinearLayout) inflate(getContext(), R.layout.xllive_view_audience_more_layout, null);
        ViewFinder.bind(moreLayout);
        moreLayout.setVisibility(View.VISIBLE);
        ViewFinder.findView(moreLayout, R.id.audience_share_btn).setOnClickListener(this);
        ViewFinder.findView(moreLayout, R.id.audience_flash_btn).setOnClickListener(this);
        // The record entry and its divider are made visible and wired only on devices where
        // DeviceUtil reports recording support.
        if (DeviceUtil.supportsRecord(getContext())) {
            ViewFinder.setVisibility(moreLayout, View.VISIBLE, new int[]{R.id.audience_more_line_record});
            ViewFinder.setVisibility(moreLayout, View.VISIBLE, new int[]{R.id.audience_record_btn});
            ViewFinder.findView(moreLayout, R.id.audience_record_btn).setOnClickListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
            moreDialog = null;
        }
    }

    public void setAutoPlayView() {
        findViewById(R.id.lianmai_layout).setVisibility(View.GONE);
        findViewById(R.id.week_star_btn).setVisibility(View.GONE);
        findViewById(R.id.more_btn).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gif_btn) {
            if (listener != null) {
                // The listener sees whether the animation was active before showGiftAni(false)
                // clears it; reversing these two calls would always report false.
                listener.onGiftButtonClick(this, giftButton.getBackground() != null);
            }
            showGiftAni(false);
        } else if (v.getId() == R.id.chat_send) {
            if (null != listener) {
                listener.onSendClick(this, chatEdit.getText().toString(), false);
            }
        } else if (v.getId() == R.id.chat_edit_cover) {
            // With no listener the input always opens; otherwise the listener decides.
            if (listener == null || listener.onChatEditCoverClick(this)) {
                setChatBarInputActive(true);
            }
        } else if (v.getId() == R.id.outside_gift) {
            if (listener != null) {
                listener.onOutsideGiftClick(this);
            }
        } else if (v.getId() == R.id.lianmai_layout) {
            if (listener != null) {
                listener.onLianmaiClick(this);
            }
        } else if (v.getId() == R.id.week_star_btn) {
            if (listener != null) {
                listener.onWeekStarClick(this);
            }
        } else if (v.getId() == R.id.more_btn) {
            // One popup is created lazily and reused until the bar is detached.
            if (moreDialog == null) {
                moreDialog = new MoreDialog(getContext());
            }
            moreDialog.show(findViewById(R.id.more_btn));
        } else if (v.getId() == R.id.pk_gift_layout) {
            // Ignored outside PK mode, where pkGift is null.
            if (listener != null && pkGift != null) {
                listener.onPkGiftClick(this, pkGift);
            }
        } else if (v.getId() == R.id.close_btn) {
            if (listener != null) {
                listener.onCloseClick(this);
            }
        } else if (v.getId() == R.id.audience_share_btn) {
            // These three ids live in moreLayout, so the popup is closed before the action is
            // reported.
            moreDialog.dismiss();
            if (listener != null) {
                listener.onShareClick(this);
            }
        } else if (v.getId() == R.id.audience_flash_btn) {
            moreDialog.dismiss();
            if (listener != null) {
                listener.onFlashClick(this);
            }
        } else if (v.getId() == R.id.audience_record_btn) {
            moreDialog.dismiss();
            if (listener != null) {
                listener.onRecordClick(this);
            }
        }
    }
    
    public void setOfficialMode(boolean isOfficial) {
    }

    /**
     * A null or empty URL hides the outside gift and clears hasOutsideGift. Otherwise the data is
     * bound, but the view is shown only outside PK mode. The return value is the resulting
     * visibility: in PK mode with a URL it is false even though hasOutsideGift becomes true.
     */
    public boolean setOutsideGift(String giftUrl, int num, boolean showAni) {
        if (TextUtils.isEmpty(giftUrl)) {
            outsideGift.setVisibility(View.GONE);
            hasOutsideGift = false;
        } else {
            if (!inPkMode) {
                outsideGift.setVisibility(View.VISIBLE);
            }
            outsideGift.bindData(giftUrl, num, showAni);
            hasOutsideGift = true;
        }
        return (outsideGift.getVisibility() == View.VISIBLE);
    }

    public void updateOutsideGiftNum(int num) {
        outsideGift.updateGiftNum(num);
    }

    /**
     * Non-static inner class so it can use the outer bar's moreLayout as its content; focusable so
     * it receives touches and can close on outside taps.
     */
    class MoreDialog extends BasePopup {

        public MoreDialog(Context context) {
            super(context);
            setFocusable(true);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setContentView(moreLayout);
        }

        @Override
        protected void onShow(View anchor) {
            // The layout is measured before showing, with the screen height as an AT_MOST bound
            // for both width and height, so its measured size is known for positioning.
            int fixHeight = View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenSize(getContext()).y, View.MeasureSpec.AT_MOST);
            moreLayout.measure(fixHeight, fixHeight);
            // For example, an anchor at x=1000 and 100 wide with a 300-wide layout gives
            // x=1000-300+100=800. The y value is the anchor's top minus the layout height minus
            // 10dp.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Shown above the anchor, right edges aligned
            showAtLocation(
                    anchor,
                    Gravity.NO_GRAVITY,
                    location[0] - moreLayout.getMeasuredWidth() + anchor.getMeasuredWidth(),
                    location[1] - moreLayout.getMeasuredHeight()
                            - DisplayUtils.dpToPx(getContext(), 10.0F));
        }
    }

    /**
     * true enters PK mode and false leaves it. On entry, pkGift must be non-null because its img
     * is read.
     */
    public void setPKGift(PKGift pkGift, boolean updatePKBattle) {
        if (updatePKBattle) {
            outsideGift.setVisibility(View.GONE);
            // Setting this background also makes showGiftAni see a non-null background later.
            giftButton.setBackgroundResource(R.drawable.xllive_pk_gift_btn);
            giftButton.setImageBitmap(null);
            this.pkGift = pkGift;
            ImageLoader.with(getContext()).display(findViewById(R.id.pk_gift), pkGift.img);
            pkGiftLayout.setVisibility(View.VISIBLE);
            inPkMode = true;
        } else {
            pkGiftLayout.setVisibility(View.GONE);
            this.pkGift = null;
            inPkMode = false;
            if (hasOutsideGift) {
                outsideGift.setVisibility(View.VISIBLE);
            }
            // The PK background is still set here, so showGiftAni(false) takes its second branch
            // and restores the static gift image.
            showGiftAni(false);
        }
    }

    /**
     * Static nested class: it holds no reference to an outer ChatBar and reaches one only through
     * its listener.
     */
    static class InputDialog extends BaseDialog {
        private InputView inputView;
        InputDialogListener listener;

        public InputDialog(Context context, InputDialogListener l) {
            super(context, R.style.BaseDialogStyle);
            // A touch outside the content cancels the dialog, which ends in onDismissed.
            setCanceledOnTouchOutside(true);
            listener = l;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(inputView = new InputView(getContext()));
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // ADJUST_RESIZE makes the keyboard shrink the window content, which InputView.onLayout
            // detects; STATE_ALWAYS_VISIBLE raises the keyboard when the dialog shows.
            lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            getWindow().setAttributes(lp);
        }

        /**
         * inputView exists only after onCreate, so this must not be called before the dialog is
         * first shown.
         */
        public boolean isTanmuChecked() {
            return inputView.chatBar.tanmuSwitch.isChecked();
        }

        @Override
        public void onShown() {
            super.onShown();
            // setChecked fires onCheckedChanged only when the value changes, and in that case the
            // restored state is also reported through onTanmuToggled.
            inputView.refreshTanmuState();
        }

        @Override
        public void onDismissed() {
            super.onDismissed();
            // In ChatBar this notifies ChatBarListener and clears the outer inputDialog reference.
            listener.onInputDismissed();
        }

        /**
         * Hosts a second ChatBar at the bottom with the real edit field, and tracks the soft
         * keyboard from changes in its own layout bottom.
         */
        class InputView extends FrameLayout implements TextWatcher, View.OnClickListener,
                CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener {
            private ChatBar chatBar;
            private InputMethodManager inputMethodManager;

            /**
             * baseBottom is the bottom of the first layout, keyboardOffset the amount it shrank,
             * and keyboardShown the last state reported to the listener.
             */
            private int baseBottom;
            int keyboardOffset;
            boolean keyboardShown;

            /**
             * Reports only the transition to shown, so repeated runs do not report twice.
             */
            private Runnable showKeyboardTask = new Runnable() {
                @Override
                public void run() {
                    if (listener != null && !keyboardShown) {
                        keyboardShown = true;
                        listener.onKeyboardHeightChanged(keyboardShown, keyboardOffset);
                    }
                }
            };

            /**
             * Reports the transition to hidden and then dismisses the dialog, so closing the
             * keyboard also closes the input.
             */
            private Runnable hideKeyboardTask = new Runnable() {

                @Override
                public void run() {
                    if (listener != null && keyboardShown) {
                        keyboardShown = false;
                        listener.onKeyboardHeightChanged(keyboardShown, keyboardOffset);
                        dismiss();
                    }
                }
            };

            public InputView(Context context) {
                super(context);
                baseBottom = 0;
                keyboardOffset = 0;
                keyboardShown = false;
                setupViews();
            }

            public void setupViews() {
                // Inflated with attachToRoot false and then added with bottom gravity. The inner
                // bar's listener field stays null, and its send and editor actions are routed to
                // this InputView.
                chatBar = (ChatBar) LayoutInflater.from(getContext()).inflate(R.layout.xllive_view_chat_bar, this, false);
                chatBar.findViewById(R.id.chat_send).setOnClickListener(this);
                chatBar.chatEditCoverLayout.setVisibility(View.GONE);
                chatBar.chatEditLayout.setVisibility(View.VISIBLE);
                chatBar.chatEdit.setOnEditorActionListener(this);
                chatBar.chatEdit.addTextChangedListener(this);
                chatBar.tanmuSwitch.setOnCheckedChangeListener(this);
                addView(chatBar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM));
            }

            public void refreshTanmuState() {
                chatBar.tanmuSwitch.setChecked(isTanmuOn);
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                boolean r = super.dispatchTouchEvent(ev);
                if (!r && keyboardShown && ev.getAction() == MotionEvent.ACTION_DOWN) {
                    keyboardOffset = 0;
                    removeCallbacks(showKeyboardTask);
                    removeCallbacks(hideKeyboardTask);
                    // Posted without delay, unlike the delayed task in onLayout; keyboardOffset is
                    // already 0, so the next onLayout with a restored bottom schedules nothing
                    // more.
                    post(hideKeyboardTask);
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    // toggleSoftInput flips the keyboard, which here means hiding it because
                    // keyboardShown is true. The manager is fetched once and cached.
                    inputMethodManager.toggleSoftInput(0, 0);
                }
                return r;
            }

            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                // The first bottom is the reference; a smaller one means the soft keyboard is up
                if (baseBottom == 0) {
                    // For example, a first bottom of 1920 becomes the base. A later bottom of 1120
                    // gives an offset of 800, and the show task runs 100 ms later.
                    baseBottom = bottom;
                } else if (bottom < baseBottom) {
                    // Once shown, further shrinks do not update the offset. Removing pending tasks
                    // before posting collapses rapid layout passes into one report.
                    if (!keyboardShown) {
                        keyboardOffset = baseBottom - bottom;
                        removeCallbacks(hideKeyboardTask);
                        removeCallbacks(showKeyboardTask);
                        postDelayed(showKeyboardTask, 100);
                    }
                } else {
                    // The offset is non-zero only after a shrink, so a return to the base bottom
                    // schedules the hide task just once.
                    if (keyboardOffset != 0) {
                        keyboardOffset = 0;
                        removeCallbacks(showKeyboardTask);
                        removeCallbacks(hideKeyboardTask);
                        postDelayed(hideKeyboardTask, 100);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.chat_send) {
                    if (null != listener) {
                        // The edit field is not cleared here; ChatBar.clearInput does that.
                        listener.onSend(chatBar.chatEdit.getText().toString());
                    }
                }
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Besides the send action, IME_NULL covers the enter key, and the edit's own id is
                // accepted as an action id as well.
                if (actionId == R.id.chat_edit || actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (null != listener) {
                        listener.onSend(chatBar.chatEdit.getText().toString());
                    }
                    // Returning true consumes the action, so the IME does not handle it further.
                    return true;
                }
                return false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (chatBar.tanmuSwitch.isChecked()) {
                    int len = StringUtils.getWidth(s.toString(), 1.5F, 1.0F);
                    if (s != null && len > 45) {
                        String textSub = StringUtils.truncateToWidth(s.toString(), 45, 1.5F, 1.0F, "");
                        // clear and append are edits, so this watcher runs again with the
                        // shortened text.
                        s.clear();
                        s.append(textSub);
                    }
                } else {
                    int len = StringUtils.getWeightedLength(s.toString(), 2, 1);
                    if (s != null && len > 60) {
                        String textSub = StringUtils.truncateToLength(s.toString(), 60, 2, 1, "");
                        s.clear();
                        s.append(textSub);
                    }
                }
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The assignment also updates the shared static flag. The hint switches between
                // the tanmu hint and the fixed default literal.
                chatBar.chatEdit.setHint((isTanmuOn = isChecked) ? ChatStrings.TANMU_HINT : "\u4e3b\u64ad\u671f\u5f85\u4e0e\u4f60\u4e92\u52a8");
                if (listener != null) {
                    listener.onTanmuToggled(isChecked);
                }
            }
        }

        /**
         * Implemented by the anonymous listener in ChatBar.setChatBarInputActive.
         */
        interface InputDialogListener {
            void onInputDismissed();

            void onSend(String text);
            
            void onTanmuToggled(boolean isOn);
            
            void onKeyboardHeightChanged(boolean show, int altitude);
        }
    }
}
