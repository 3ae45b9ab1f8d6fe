/*
 * Shows a lock pattern grid and runs it in one of two modes, held in mode. In CREATE_PATTERN the
 * user draws a pattern of at least four cells and then redraws it to confirm. In COMPARE_PATTERN a
 * drawing is checked against the stored pattern. onCreate chooses the mode from the action_type
 * and action_3rd extras, whether a password is stored, and the sign-in state; some paths wait for
 * a SignInEvent from EventBus before building views. Each drawing goes to a background task, and
 * outcomes come back through onPatternMatched, PatternConfirmTask or MessageEvent results of cloud
 * lock updates.
 */
package com.cyvolio.fileexplorer.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.fileexplorer.AppContextHolder;
import com.cyvolio.fileexplorer.BaseActivity;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.cloud.CloudApi;
import com.cyvolio.fileexplorer.cloud.ResetLockTask;
import com.cyvolio.fileexplorer.cloud.MessageEvent;
import com.cyvolio.fileexplorer.cloud.SignInEvent;
import com.cyvolio.fileexplorer.cloud.SignInHelper;
import com.cyvolio.fileexplorer.stat.StatReporter;
import com.cyvolio.fileexplorer.stats.events.CreateLockShowEvent;
import com.cyvolio.fileexplorer.stats.events.LockCreatedEvent;
import com.cyvolio.fileexplorer.stats.events.PrivateFolderOpenEvent;
import com.cyvolio.fileexplorer.stats.events.VerifyLockShowEvent;
import com.cyvolio.fileexplorer.view.search.SearchExecutor;
import com.cyvolio.fileexplorer.widget.LoadingDialog;
import com.cyvolio.fileexplorer.widget.toolbar.ToolActionBar;

import de.greenrobot.event.EventBus;

import haibison.android.lockpattern.widget.LockPatternView;

import java.util.List;

public class SimpleLockPatternActivity extends BaseActivity {
    /**
     * These views are package-visible so that PatternConfirmTask, in the same package, can set the
     * prompt, toggle Confirm and flag a wrong drawing directly.
     */
    TextView infoView;
    LockPatternView patternView;
    private View footerView;
    Button confirmButton;
    private Button cancelButton;

    private View progressView;
    /**
     * Holds CREATE_PATTERN or COMPARE_PATTERN once onCreate, onVerifyResult or
     * restoreCreateRunnable sets it. It is still null for private-folder actions until
     * onVerifyResult runs, so every mode check fails until then.
     */
    String mode;
    /** Creates new pattern. */
    public static final String CREATE_PATTERN = "SimpleLockPatternActivity.CREATE_PATTERN";
    /** Compares to a saved pattern. */
    public static final String COMPARE_PATTERN = "SimpleLockPatternActivity.COMPARE_PATTERN";
    /**
     * With this action the activity starts in compare mode with changingPassword set. The old
     * pattern is checked first, then restoreCreateRunnable switches to drawing a new one.
     */
    public static final String CHANGE_PATTERN = "SimpleLockPatternActivity.CHANGE_PATTERN";
    /**
     * With this action the activity starts directly in create mode with resetting set. Confirm
     * then sends the new pattern through ResetLockTask instead of opening the private folder.
     */
    public static final String RESETE_PATTERN = "SimpleLockPatternActivity.RESETE_PATTERN";

    /**
     * The result returned to the caller. onCreate installs it as RESULT_CANCELED, so every exit
     * reports a cancel unless onPatternMatched sets RESULT_OK.
     */
    Intent resultIntent;
    /**
     * When non-null, PatternConfirmTask compares against this object instead of the PATTERN intent
     * extra.
     */
    haibison.android.lockpattern.utils.b_2 lockUtils;
    private PopupMenu moreMenu;
    private View moreButton;

    public static final String PATTERN = "SimpleLockPatternActivity.PATTERN";

    /**
     * Stores number of retries to compare a pattern. It is returned in the result Intent with this key.
     */
    public static final String RETRY_COUNT = "SimpleLockPatternActivity.RETRY_COUNT";
    /**
     * Comes from the action_3rd extra. The values checked are action_open_private_folder,
     * action_encrypt and action_add_to_private. They decide whether a matched pattern opens
     * PrivateFolderActivity instead of returning a result.
     */
    String thirdAction;
    /**
     * A successful compare reports retryCount + 1 as RETRY_COUNT; for example, it reports 1 when
     * the count is still 0. finishWithResult reports the raw value. resetRetryCount sets the count
     * back to zero.
     */
    int retryCount = 0;
    /**
     * When true, the compare step asks for the original pattern, and Confirm in the later create
     * step runs LockAccountCheckTask.
     */
    boolean changingPassword = false;

    @Override
    protected final int getLayoutId() {
        return R.layout.simple_lock_pattern_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The pattern library's theme resources are applied before super.onCreate, so the base
        // class's setup already sees these styles. A zero id means the host theme lacks the
        // attribute, and the activity cannot style its views.
        int resId = haibison.android.lockpattern.utils.f.a(this,
                haibison.android.lockpattern.R.attr.alp_42447968_theme_resources);
        if (resId == 0) throw new RuntimeException(
                "Please provide theme resource via attribute `alp_42447968_theme_resources`. For example: <item name=\"alp_42447968_theme_resources\">@style/Alp_42447968.ThemeResources.Light</item>");
        getTheme().applyStyle(resId, true);

        super.onCreate(savedInstanceState);

        // The default is RESULT_CANCELED. Back, the home button and a sign-in error therefore all
        // report a cancel to the caller.
        resultIntent = new Intent();
        setResult(RESULT_CANCELED, resultIntent);
        // Registration must come before the signIn calls below, so the SignInEvent and
        // MessageEvent results reach the onEventMainThread handlers.
        EventBus.getDefault().register(this);

        thirdAction = getIntent().getStringExtra("action_3rd");

        String action = getIntent().getStringExtra("action_type");
        // Private-folder actions return without building any views. The views are bound later by
        // onVerifyResult, either right away or once the SignInEvent arrives. When a password
        // exists, both private-folder actions bind the views in compare mode right away.
        if (isPrivateAction()) {
            if (!TextUtils.isEmpty(thirdAction)) {
                if (SignInHelper.hasPassword(this)) {
                    if ("action_open_private_folder".equals(thirdAction) || "action_encrypt".equals(thirdAction)) {
                        onVerifyResult(true);
                        return;
                    }
                } else {
                    // No stored password yet, so sign in first. The SignInEvent handler stores any
                    // pattern it receives and then binds the views.
                    showProgress(R.string.loading);
                    CloudApi.getInstance(this).signIn();
                    return;
                }
            }
            return;
        } else {
            if (!TextUtils.isEmpty(action)) {
                if (CHANGE_PATTERN.equals(action)) {
                    mode = COMPARE_PATTERN;
                    changingPassword = true;
                } else if (RESETE_PATTERN.equals(action)) {
                    resetting = true;
                    mode = CREATE_PATTERN;
                }
            } else {
                // action_add_to_private depends on the app-wide signedIn flag. If signed in with a
                // stored password, the user goes to compare mode. If signed in without one, a tip
                // is shown and create mode follows. If not signed in, any pending sign-in task is
                // cancelled and a new sign-in decides the mode when its event arrives.
                if ("action_add_to_private".equals(thirdAction)) {
                    if (AppContextHolder.getInstance().signedIn) {
                        if (SignInHelper.hasPassword(this)) {
                            onVerifyResult(true);
                            return;
                        }
                        Toast.makeText(this, R.string.msg_set_password, Toast.LENGTH_LONG).show();
                        onVerifyResult(false);
                        return;
                    } else {
                        if (AppContextHolder.getInstance().signInTask != null) AppContextHolder.getInstance().signInTask.cancel(true);
                        showProgress(R.string.loading);
                        CloudApi.getInstance(this).signIn();
                        return;
                    }
                } else {
                    // Plain use of the lock: create mode when no password is stored, compare mode
                    // otherwise. Each case reports which screen was shown.
                    if (!SignInHelper.hasPassword(this)) {
                        this.mode = CREATE_PATTERN;
                        StatReporter.report(new CreateLockShowEvent("fileexplore"));
                    } else {
                        mode = COMPARE_PATTERN;
                        StatReporter.report(new VerifyLockShowEvent("fileexplore"));
                    }
                }
            }
        }
        // setupActionBar must run first because bindViews hides or shows moreButton, which
        // setupActionBar looks up.
        setupActionBar();
        bindViews();
    }

    /**
     * Sets the title from mode, and changingPassword overrides it. Also wires the overflow button,
     * whose popup menu is built on the first tap and reused after that.
     */
    private void setupActionBar() {
        final ToolActionBar actionBar = ((ToolActionBar)findViewById(R.id.tool_bar));
        actionBar.setHomeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getString(R.string.set_password_bar_title);
        if (CREATE_PATTERN.equals((mode))) {
            title = getString(R.string.set_password_bar_title);
        } else if (COMPARE_PATTERN.equals(mode)) {
            title = getString(R.string.verify_password);
        }
        actionBar.setTitle(changingPassword ? getString(R.string.change_password) : title);
        moreButton = actionBar.findViewById(R.id.more);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once and kept in moreMenu, so later taps show the same menu
                // and its click listener.
                if(moreMenu == null) {
                    moreMenu = new PopupMenu(SimpleLockPatternActivity.this, moreButton);
                    moreMenu.getMenuInflater().inflate(R.menu.simple_lockpattern_menu,moreMenu.getMenu());
                    moreMenu.setOnMenuItemClickListener(menuClickListener);
                }
                moreMenu.getMenu();

                moreMenu.show();
            }
        });
    }

    /**
     * Looks up the library layout's views and sets the prompt, the listeners and the default
     * okCommand for the current mode. onVerifyResult can call it again; the setters replace
     * earlier listeners rather than adding more.
     */
    private void bindViews() {
        infoView = (TextView) findViewById(haibison.android.lockpattern.R.id.alp_42447968_textview_info);
        patternView = (LockPatternView) findViewById(haibison.android.lockpattern.R.id.alp_42447968_view_lock_pattern);
        footerView = findViewById(haibison.android.lockpattern.R.id.alp_42447968_viewgroup_footer);
        cancelButton = (Button) findViewById(haibison.android.lockpattern.R.id.alp_42447968_button_cancel);
        confirmButton = (Button) findViewById(haibison.android.lockpattern.R.id.alp_42447968_button_confirm);
        progressView = findViewById(haibison.android.lockpattern.R.id.alp_42447968_view_group_progress_bar);

        patternView.setOnPatternListener(patternListener);

        // Cancel and Confirm are wired only in create mode. restoreCreateRunnable wires them
        // separately when a password change moves from compare mode to create mode.
        if (CREATE_PATTERN.equals(mode)) {
            cancelButton.setOnClickListener(cancelListener);
            confirmButton.setOnClickListener(confirmListener);
            infoView.setText(haibison.android.lockpattern.R.string.alp_42447968_msg_draw_an_unlock_pattern);
            moreButton.setVisibility(View.GONE);
            // Defaults to CONTINUE only when unset, so a value that is already chosen is kept.
            if (okCommand == null) okCommand = ButtonOkCommand.CONTINUE;
        } else if (COMPARE_PATTERN.equals(mode)) {
            infoView.setText(haibison.android.lockpattern.R.string.alp_42447968_msg_draw_pattern_to_unlock);
            moreButton.setVisibility(View.VISIBLE);
        }
        // While changing the password, compare mode asks for the original pattern instead of the
        // generic unlock prompt.
        if (changingPassword) {
            infoView.setText(R.string.draw_origin_password_tip);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    ButtonOkCommand okCommand;

    /**
     * In compare mode, Back cancels any running pattern task and leaves through finishWithResult.
     * In create mode, Back uses the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && COMPARE_PATTERN.equals(mode)) {
            // CANCEL pattern verification
            if (verifyTask != null) verifyTask.cancel(true);
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before Honeycomb, a touch-down outside the window by more than the touch slop closes the
        // screen. With a 16 px slop, x = -20 finishes the activity, while x = -10 does not.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && event.getAction() == MotionEvent.ACTION_DOWN && getWindow().peekDecorView() != null) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            final int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
            final View root = getWindow().getDecorView();
            final boolean shouldFinish = (x < -slop) || (y < -slop) || (x > (root.getWidth() + slop)) || (y > (root.getHeight() + slop));
            if (shouldFinish) {
                finishWithResult();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Release
        if (verifyTask != null) verifyTask.cancel(true);
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it EventBus keeps a reference to this
        // activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    // Sign-in result: stores the returned pattern and switches to compare or create mode
    public void onEventMainThread(SignInEvent event) {
        // Only code 298 continues. A non-empty returned pattern is saved and compare mode is
        // bound; an empty one means no password exists yet, so create mode is bound. Any other
        // code shows an error toast and closes the screen.
        if (event.code == 298) {
            if (!TextUtils.isEmpty(event.pattern)) {
                haibison.android.lockpattern.utils.a_2.a_3.a(this, event.pattern.toCharArray());
                onVerifyResult(true);
            } else {
                onVerifyResult(false);
            }
        } else {
            Toast.makeText(this, R.string.signin_error, Toast.LENGTH_LONG).show();
            finish();
        }
        dismissProgress();
    }

    /**
     * Finishes the setup that onCreate skips on its early-return paths. It sets mode from whether
     * a password exists, reports which screen was shown for the two private-folder actions, then
     * builds the action bar and the views.
     */
    private void onVerifyResult(boolean hasPassword) {
        if (hasPassword) {
            mode = COMPARE_PATTERN;
            if (isPrivateAction()) StatReporter.report(new VerifyLockShowEvent("shoulei"));
        } else {
            mode = CREATE_PATTERN;
            if (isPrivateAction()) StatReporter.report(new CreateLockShowEvent("shoulei"));
        }
        if (!TextUtils.isEmpty(thirdAction)) {
            if ("action_open_private_folder".equals(thirdAction)) {
                thirdAction = "action_open_private_folder";
            } else if ("action_encrypt".equals(thirdAction)) {
                thirdAction = "action_encrypt";
            } else if ("action_add_to_private".equals(thirdAction)) {
                thirdAction = "action_add_to_private";
            }
        }
        setupActionBar();
        bindViews();
    }

    /**
     * Only encrypt and open-folder count here. action_add_to_private goes through the non-private
     * branch of onCreate but is still routed to PrivateFolderActivity in onPatternMatched.
     */
    private boolean isPrivateAction() {
        return "action_encrypt".equals(thirdAction) || "action_open_private_folder".equals(thirdAction);
    }

    /**
     * Handles the result of a cloud lock update or reset. On code 298, both method_updateLock and
     * method_resetLock save the char array in the PATTERN extra as the local pattern and close.
     * Other codes show a failure toast and leave the screen open. The progress dialog is dismissed
     * in every case.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event.code == 298) {
            if ("method_updateLock".equals(event.method)) {
                Toast.makeText(this, R.string.update_lock_success, Toast.LENGTH_SHORT).show();
                haibison.android.lockpattern.utils.a_2.a_3.a(this, getIntent().getCharArrayExtra(PATTERN));
                finish();
            }
            if ("method_resetLock".equals(event.method)) {
                haibison.android.lockpattern.utils.a_2.a_3.a(this, getIntent().getCharArrayExtra(PATTERN));
                Toast.makeText(this, R.string.update_lock_success, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            if ("method_updateLock".equals(event.method)) {
                Toast.makeText(this, R.string.update_lock_failed, Toast.LENGTH_SHORT).show();
            }
            if ("method_resetLock".equals(event.method)) {
                Toast.makeText(this, R.string.update_lock_failed, Toast.LENGTH_SHORT).show();
            }
        }
        dismissProgress();
    }

    /**
     * Skips the dialog while the activity is finishing, so it never shows on a window that is
     * going away.
     */
    private void showProgress(int messageId) {
        if (!isFinishing()) {
            LoadingDialog.show(this, messageId);
        }
    }

    final void dismissProgress() {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
        }
    }

    /**
     * Puts the retry count into the result when comparing a pattern, then finishes with {@code RESULT_CANCELED}.
     */
    private void finishWithResult() {
        if (COMPARE_PATTERN.equals(getIntent().getAction())) {
            resultIntent.putExtra(RETRY_COUNT, retryCount);
        }

        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    /**
     * Runs LockAccountCheckTask on the thread pool executor, so it does not queue behind other
     * AsyncTasks on the serial default. Both the find-password menu item and Confirm during a
     * password change start it.
     */
    private void startPasswordTask(Context context) {
        new LockAccountCheckTask(this, context)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * These static helpers have package access and reach private showProgress and the retryCount
     * field through an activity reference.
     */
    static void showProgressMessage(SimpleLockPatternActivity activity, int messageId) {
        activity.showProgress(messageId);
    }

    /**
     * Always returns 0 after clearing the count.
     */
    static int resetRetryCount(SimpleLockPatternActivity activity) {
        activity.retryCount = 0;
        return 0;
    }

    /**
     * Posts a ShowToastRunnable to the UI thread, so callers on a background thread can still show
     * the message.
     */
    static void toastOnUiThread(SimpleLockPatternActivity activity, Context context, int messageId) {
        activity.runOnUiThread(new ShowToastRunnable(activity, context, messageId));
    }

    /**
     * Handles a successful pattern according to mode. In create mode it returns RESULT_OK and
     * finishes. In compare mode during a password change, restoreCreateRunnable runs after 500 ms
     * and the screen stays open. In compare mode with one of the three folder actions, it opens
     * PrivateFolderActivity with the incoming extra_encrypt_paths and finishes without setting a
     * result. Otherwise it returns RESULT_OK with RETRY_COUNT set to retryCount + 1.
     */
    static void onPatternMatched(SimpleLockPatternActivity activity) {
        if (CREATE_PATTERN.equals(activity.mode)) {
            activity.resultIntent.putExtra(PATTERN, (char[]) null);
        } else {
            if (activity.changingPassword && COMPARE_PATTERN.equals(activity.mode)) {
                activity.patternView.postDelayed(activity.restoreCreateRunnable, 500L);
                return;
            }
            if ("action_add_to_private".equals(activity.thirdAction)
                    || "action_open_private_folder".equals(activity.thirdAction)
                    || "action_encrypt".equals(activity.thirdAction)) {
                Intent intent = new Intent(activity, PrivateFolderActivity.class);
                intent.putStringArrayListExtra("extra_encrypt_paths",
                        activity.getIntent().getStringArrayListExtra("extra_encrypt_paths"));
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            activity.resultIntent.putExtra(RETRY_COUNT, activity.retryCount + 1);
        }
        activity.setResult(RESULT_OK, activity.resultIntent);
        activity.finish();
    }

    /**
     * A button may have many purposes, this will tell what is this button for?
     */
    enum ButtonOkCommand {
        /**
         * The button is for skip "Confirm pattern" step.
         */
        CONTINUE,
        /**
         * The button is for finishing this activity and return result to caller.
         */
        DONE
    }

    /**
     * Posted with a delay after a wrong or too-short drawing. It calls patternView.a(), then the
     * listener's own b(), which resets the display mode, disables Confirm in create mode and
     * restores the prompt for the mode.
     */
    final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.a();
            patternListener.b();
        }
    };

    /**
     * The second stage of a password change, run after the old pattern matched. It switches to
     * create mode in place, wires Cancel and Confirm, asks for the new pattern, sets CONTINUE and
     * hides the menu. The changingPassword check keeps it inert on any other path.
     */
    final Runnable restoreCreateRunnable = new Runnable() {
        @Override
        public void run() {
            if (changingPassword) {
                mode = CREATE_PATTERN;
                cancelButton.setOnClickListener(cancelListener);
                confirmButton.setOnClickListener(confirmListener);
                infoView.setText(R.string.draw_new_password_tip);
                okCommand = ButtonOkCommand.CONTINUE;
                patternView.a();
                moreButton.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Set by the RESETE_PATTERN action. Confirm then sends the new pattern to ResetLockTask, and
     * the MessageEvent handler finishes the screen.
     */
    private boolean resetting = false;

    /** Verifies pattern in background thread. */
    private haibison.android.lockpattern.utils.d<Void, Void, Object> verifyTask;
    /**
     * Only find_password starts work. Returning true marks every item as handled.
     */
    private PopupMenu.OnMenuItemClickListener menuClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.find_password:
                        startPasswordTask(SimpleLockPatternActivity.this);
                        break;
                }
                return true;
            }
        };

    /**
     * a() and b() return the view to the Correct display mode and reset the create-mode state.
     * a(List) takes the drawn cells and starts the matching background task for the current mode.
     */
    private final LockPatternView.b_2 patternListener = new LockPatternView.b_2() {
        @Override
        public void a() {
            // Removes any pending delayed clear, so it cannot fire after this callback has reset
            // the view.
            patternView.removeCallbacks(clearPatternRunnable);
            patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);

            if (CREATE_PATTERN.equals(mode)) {
                confirmButton.setEnabled(false);

                /*
                 * User starts new pattern.
                 */
                if (okCommand == ButtonOkCommand.CONTINUE) {
                    // Clears previous pattern in case user re-draw
                    getIntent().removeExtra(PATTERN);

                }
            } else if (COMPARE_PATTERN.equals(mode)) {
            }
        }

        @Override
        public void a(List<LockPatternView.Cell> pattern) {
            // Create mode rejects drawings with fewer than four cells. A three-cell drawing shows
            // Wrong and the connect-4 message, then clearPatternRunnable runs after 1000 ms.
            if (CREATE_PATTERN.equals(mode)) {
                // Minimum dots connected
                if (pattern.size() < 4) {
                    patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    infoView.setText(getResources()
                            .getString(haibison.android.lockpattern.R.string.alp_42447968_pmsg_connect_4_dots));
                    patternView.postDelayed(clearPatternRunnable, 1000);
                } else {
                    // The PATTERN extra decides the step. If present, a first drawing is stored
                    // and this one goes to PatternConfirmTask; if absent, this drawing is the
                    // first and goes to PatternCaptureTask.
                    if (getIntent().hasExtra(PATTERN)) {
                        // Validate password
                        verifyTask = new PatternConfirmTask(SimpleLockPatternActivity.this, progressView, pattern);
                        verifyTask.execute(new Void[0]);
                    } else {
                        // Capture first pattern for validation
                        verifyTask = new PatternCaptureTask(SimpleLockPatternActivity.this, progressView, pattern);
                        verifyTask.execute(new Void[0]);
                    }
                }
            } else if (COMPARE_PATTERN.equals(mode)) {
                // Verify pattern
                if (pattern != null) {
                    // Each new task replaces verifyTask, so Back and onDestroy cancel only the
                    // most recent one.
                    verifyTask = new PatternVerifyTask(SimpleLockPatternActivity.this, progressView, pattern);
                    verifyTask.execute(new Void[0]);
                }
            }
        }

        @Override
        public void b() {
            patternView.removeCallbacks(clearPatternRunnable);

            // In create mode, CONTINUE means no first drawing is kept, so the PATTERN extra is
            // dropped and the first prompt returns. Otherwise the user is asked to redraw and the
            // Cancel/Confirm footer is shown.
            if (CREATE_PATTERN.equals(mode)) {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                confirmButton.setEnabled(false);

                if (okCommand == ButtonOkCommand.CONTINUE) {
                    // User starts new pattern. Clean to records
                    getIntent().removeExtra(PATTERN);
                    infoView.setText(haibison.android.lockpattern.R.string.alp_42447968_msg_draw_an_unlock_pattern);
                } else {
                    infoView.setText(haibison.android.lockpattern.R.string.alp_42447968_msg_redraw_pattern_to_confirm);
                    footerView.setVisibility(View.VISIBLE);
                }
            } else if (COMPARE_PATTERN.equals(mode)) {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                if (changingPassword) {
                    infoView.setText(R.string.draw_origin_password_tip);
                } else {
                    infoView.setText(haibison.android.lockpattern.R.string.alp_42447968_msg_draw_pattern_to_unlock);
                }
            }
        }

    };

    /**
     * Drops the first drawing's state: back to CONTINUE, the prompt for a fresh pattern, Confirm
     * disabled and the footer hidden. Because okCommand is now CONTINUE, the listener's a() or b()
     * removes the PATTERN extra on the next reset.
     */
    private final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            okCommand = ButtonOkCommand.CONTINUE;
            patternView.a();
            infoView.setText(haibison.android.lockpattern.R.string.alp_42447968_msg_draw_an_unlock_pattern);
            confirmButton.setEnabled(false);
            footerView.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Acts only in create mode with okCommand set to DONE, and reads the stored pattern from the
     * PATTERN extra. During a password change it starts LockAccountCheckTask. When resetting, it
     * shows progress and runs ResetLockTask on SearchExecutor with the extra_code token, and the
     * MessageEvent handler finishes later. Otherwise it saves the pattern locally, opens
     * PrivateFolderActivity with the incoming paths and finishes.
     */
    private final View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /*
             * Click "Confirm" to create new pattern
             */
            if (CREATE_PATTERN.equals(mode) && okCommand == ButtonOkCommand.DONE) {
                final char[] pattern = getIntent().getCharArrayExtra(PATTERN);
                if (changingPassword) {
                    startPasswordTask(SimpleLockPatternActivity.this);
                    return;
                } else if (resetting) {
                    // Reset private lock pattern
                    showProgress(R.string.updating_lock);
                    final String token = getIntent().getStringExtra("extra_code");
                    CloudApi cloudApi = CloudApi.getInstance(SimpleLockPatternActivity.this);
                    String patternKey = new String(pattern);
                    SearchExecutor.execute(new ResetLockTask(cloudApi, token, patternKey));
                } else {
                    // Create a new pattern
                    StatReporter.report(new LockCreatedEvent());
                    final Intent intent = new Intent(SimpleLockPatternActivity.this, PrivateFolderActivity.class);
                    intent.putStringArrayListExtra(
                            "extra_encrypt_paths",
                            getIntent().getStringArrayListExtra("extra_encrypt_paths"));

                    haibison.android.lockpattern.utils.a_2.a_3.a(SimpleLockPatternActivity.this, pattern);
                    startActivity(intent);
                    finish();
                    StatReporter.report(new PrivateFolderOpenEvent());
                }
            }
        }
    };
}
