/*
 * Hosts three cloud lists (CloudThunderList, CloudVodList, CloudLixianList) as pages of a
 * ScrollLayout, with matching tab labels, a login prompt, a shared edit mode with a select panel
 * and operate button, a filter popup, a delete confirmation and a file info dialog. Helper
 * listener objects (ClickListener, PageChangeListener, DataCallback, the login listeners) each
 * receive this fragment and call back into its package-private fields and final methods. The
 * FragmentState field goes from uninit to initing and ends at destroy, and initLists only starts
 * loading while it is uninit. Views are found in onCreateView, lists are initialised on each
 * onResume, and onDestroy detaches login listeners and resets the lists.
 */
package com.cyvolio.downloadprovider.cloudlist;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.app.ui.ScrollPageListener;
import com.cyvolio.downloadprovider.util.DataObserver;
import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.commonview.dialog.AlertDialog;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.member.login.LoginHandler;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.LoginStateListener;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.util.SizeFormatter;

import java.util.HashSet;
import java.util.Set;

public class CloudListMainFragment extends BaseFragment {

    /**
     * Log tag built from the class name.
     */
    final String TAG = CloudListMainFragment.class.getSimpleName();

    private ImageView backButton = null;

    /**
     * Tab labels whose order matches the page positions 0, 1 and 2 used throughout, which
     * updateTabSelection keys on.
     */
    TextView thunderTab = null;
    TextView vodTab = null;
    TextView lixianTab = null;

    ScrollLayout scrollLayout = null;

    /** Loading layout while init UI */
    View loadingView = null;
    /** Display when not login **/
    View loginPromptView = null;
    Button loginButton = null;

    CloudThunderList thunderList = null;
    CloudVodList vodList = null;
    CloudLixianList lixianList = null;

    /**
     * Replaced by a fresh dialog on each accepted delete request; the field is kept only to test
     * whether one is still showing.
     */
    ConfirmDialog confirmDialog = null;

    /**
     * The select panel and operate button are visible only in edit mode, and onBackPressed uses
     * their visibility to decide whether Back leaves edit mode.
     */
    private View selectPanel = null;
    private View operateButton = null;
    View tipLayout = null;
    TextView tipText = null;
    private ImageView editButton = null, moreButton = null;
    private TextView countText = null;

    /**
     * Popup entries and the popup itself are created lazily on the first toggleFilterPopup call,
     * so they stay null until then.
     */
    TextView popupAllText = null;
    TextView popupVideoText = null;
    PopupWindow filterPopup = null;

    TextView filterText = null;

    AlertDialog infoDialog = null;

    /**
     * Reset to uninit in onCreateView and set to destroy in onDestroy; scrollToPage and showTip do
     * nothing once it is destroy.
     */
    FragmentState state = FragmentState.uninit;

    /**
     * Current showing tab. 0 is thunder list, 1 is VOD list, 2 is Lixian list
     */
    int currentTab = 0;

    /**
     * Set by setEditMode; each list also keeps its own editMode flag, which exitEditMode checks
     * one by one.
     */
    boolean editMode = false;
    /**
     * A set, so adding the same id twice stores it once.
     */
    final Set<String> selectedIds = new HashSet<String>();

    /**
     * A single listener shared by the back, loading, edit, more, login, operate, filter and popup
     * views, so it must tell them apart by the view it is given.
     */
    final View.OnClickListener clickListener = new ClickListener(this);

    private final ScrollPageListener pageListener = new PageChangeListener(this);

    private final LoginStateListener loginStateListener = new LoginStatusListener(this);
    final LoginHandler loginListener = new LoginCallback(this);
    final ListCallback listCallback = new DataCallback(this);

    private final ListDataListener listDataListener = new ListDataCallback(this);

    private final MessageCallback messageCallback = new MessageListener(this);
    final Handler uiHandler = new DataObserver(messageCallback);

    /**
     * Any open filter popup is dismissed first, whichever branch runs after. The lists are
     * dereferenced only when state is inited, because the && stops evaluation otherwise. A
     * swipeBack set on any list hands Back to the base class even in edit mode; otherwise a
     * visible edit panel or button makes Back exit edit mode and consume the event.
     */
    @Override
    public boolean onBackPressed() {
        dismissFilterPopup();

        if (state == FragmentState.inited
                && (lixianList.swipeBack || thunderList.swipeBack || vodList.swipeBack)) {
            return super.onBackPressed();
        } else if (selectPanel.getVisibility() == View.VISIBLE
                || operateButton.getVisibility() == View.VISIBLE) {
            exitEditMode();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is inflated with a null parent, so it is not attached here and is returned for
        // the framework to attach.
        mPageRoot = (ViewGroup)LayoutInflater.from(mActivity).inflate(R.layout.cloud_list_main, null);
        backButton = (ImageView)mPageRoot.findViewById(R.id.back_button);

        thunderTab = (TextView)mPageRoot.findViewById(R.id.thunder_tab);
        vodTab = (TextView)mPageRoot.findViewById(R.id.vod_tab);
        lixianTab = (TextView)mPageRoot.findViewById(R.id.lixian_tab);

        scrollLayout = (ScrollLayout)mPageRoot.findViewById(R.id.scroll_layout);

        loadingView = mPageRoot.findViewById(R.id.loading_layout);
        thunderList = (CloudThunderList)mPageRoot.findViewById(R.id.thunder_cloud_list);
        vodList = (CloudVodList)mPageRoot.findViewById(R.id.vod_cloud_list);
        lixianList = (CloudLixianList)mPageRoot.findViewById(R.id.lixian_cloud_list);

        loginPromptView = mPageRoot.findViewById(R.id.cloud_list_login_prompt);
        loginButton = (Button)mPageRoot.findViewById(R.id.login_btn);

        selectPanel = mPageRoot.findViewById(R.id.cloud_list_select_panel);
        operateButton = mPageRoot.findViewById(R.id.cloud_list_operate_button);
        tipLayout = mPageRoot.findViewById(R.id.no_video_file_tip_layout);
        tipText = (TextView)mPageRoot.findViewById(R.id.no_video_file_tip_text);

        editButton = (ImageView)mPageRoot.findViewById(R.id.cloud_list_edit_button);
        moreButton = (ImageView)mPageRoot.findViewById(R.id.more_icon);
        countText = (TextView)mPageRoot.findViewById(R.id.selected_num_text);

        filterText = (TextView)mPageRoot.findViewById(R.id.tv_select);
        // Starts the count label at the plain select string, the same text updateTabCount shows
        // when nothing is selected.
        countText.setText(R.string.cloud_list_select);

        // Both login listeners added here are removed in onDestroy; keep the two calls paired.
        LoginManager.getInstance().addLoginListener(loginListener);
        LoginManager.getInstance().registerLoginStateListener(loginStateListener);

        backButton.setOnClickListener(clickListener);
        loadingView.setOnClickListener(clickListener);

        // Page changes on the ScrollLayout are reported to PageChangeListener.
        scrollLayout.bindPage(pageListener);

        // One ListDataListener instance serves all three lists.
        lixianList.setListener(listDataListener);
        thunderList.setListener(listDataListener);
        vodList.setListener(listDataListener);

        editButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        loginPromptView.setOnClickListener(clickListener);

        // Forces uninit for each new view, so the next initLists starts the loading path again.
        state = FragmentState.uninit;
        return mPageRoot;
    }

    @Override
    public void onDestroy() {
        // Marked destroy before teardown, so scrollToPage and showTip become no-ops from here on.
        state = FragmentState.destroy;

        LoginManager.getInstance().unRegisterLoginStateListener(loginStateListener);
        LoginManager.getInstance().removeLoginListener(loginListener);

        // The lists are checked for null because onDestroy can run without onCreateView having
        // found them.
        if (lixianList != null) {
            lixianList.reset();
        }
        if (thunderList != null) {
            thunderList.reset();
        }
        if (vodList != null) {
            vodList.reset();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Offline, the login button is wired to clickListener and the prompt is shown; initLists later
     * clears both once the user is online.
     */
    @Override
    public void onResume() {
        lixianList.init();
        vodList.init();

        if (LoginManager.getInstance().isOnline()) {
            initLists();
        } else {
            loginButton.setOnClickListener(clickListener);
            loginPromptView.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    /**
     * Calling this again while state is initing, inited or destroy only re-inits the two lists and
     * hides the prompt, so loading starts once per view.
     */
    final void initLists() {
        loginButton.setOnClickListener(null);
        loginPromptView.setVisibility(View.GONE);

        lixianList.init();
        vodList.init();

        if (state == FragmentState.uninit) {
            state = FragmentState.initing;
            loadingView.setVisibility(View.VISIBLE);

            // Tab clicks are detached while loading so the user cannot switch pages mid load.
            lixianTab.setOnClickListener(null);
            thunderTab.setOnClickListener(null);
            vodTab.setOnClickListener(null);

            // Only the VOD list is asked to load here, and its result goes to listCallback.
            vodList.loadList(listCallback);
        }
    }

    /**
     * Positions outside 0 to 2 leave count at 0. For example, three selected items in tab 1 format
     * the number string with 3 and enable the operate button; zero selected shows the plain select
     * label and disables it.
     */
    final void updateTabCount(final int position) {
        int count = 0;
        switch (position) {
            case 0:
                count = thunderList.getSelectedCount();
                break;
            case 1:
                count = vodList.getSelectedCount();
                break;
            case 2:
                count = lixianList.getSelectedCount();
                break;
            default:
                break;
        }

        if (count > 0) {
            String text = String.format(BrothersApplication.getApplicationInstance()
                    .getString(R.string.cloud_list_select_number_format), count);
            countText.setText(text);

            operateButton.setEnabled(true);
        } else {
            countText.setText(R.string.cloud_list_select);

            operateButton.setEnabled(false);
        }
    }

    /**
     * Entering edit mode locks page scrolling and the filter, turns off pull-to-refresh only on
     * the list at position, slides the panel and button in, and refreshes the count. Leaving it
     * starts slide-out animations, hides both views at once, and passes position to an
     * AnimationListener that reacts to the panel animation.
     */
    final void setEditMode(final boolean isEdit, final int position) {
        editMode = isEdit;

        if (editMode) {
            filterText.setEnabled(false);
            scrollLayout.setScrollEnabled(false);

            // The local names are swapped: translate is the slide-in-bottom animation for the
            // panel, and slideUp is the slide-in-right animation for the button.
            Animation translate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
            Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);

            switch (position) {
                case 0:
                    thunderList.setPullMode(PullToRefreshBase.Mode.DISABLED);
                    break;
                case 1:
                    vodList.setPullMode(PullToRefreshBase.Mode.DISABLED);
                    break;
                case 2:
                    lixianList.setPullMode(PullToRefreshBase.Mode.DISABLED);
                    break;
                default:
                    break;
            }

            selectPanel.setVisibility(View.VISIBLE);
            operateButton.setVisibility(View.VISIBLE);
            selectPanel.startAnimation(translate);
            operateButton.startAnimation(slideUp);

            // The operate button gets its click listener only while in edit mode and loses it
            // again on exit.
            operateButton.setOnClickListener(clickListener);

            updateTabCount(position);
        } else {
            filterText.setEnabled(true);
            Animation translate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
            Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right);

            // The listener is attached before the animation starts so that it receives the
            // animation callbacks.
            translate.setAnimationListener(new AnimationListener(this, position));
            operateButton.setOnClickListener(null);

            selectPanel.startAnimation(translate);
            operateButton.startAnimation(slideUp);
            // Visibility is set to GONE right after startAnimation, so the slide-out is still
            // drawn while the view is already marked hidden.
            selectPanel.setVisibility(View.GONE);
            operateButton.setVisibility(View.GONE);
            scrollLayout.setScrollEnabled(true);
        }
    }

    /**
     * Tab 1 leaves filterType null, so the filter label is hidden on that tab; it is also hidden
     * whenever the user is offline.
     */
    final void updateFilterText() {
        FilterType filterType = null;
        switch (currentTab) {
            case 0:
                filterType = thunderList.filterType;
                break;
            case 1:
                break;
            case 2:
                filterType = lixianList.filterType;
                break;
            default:
                break;
        }

        if (filterType != null && LoginManager.getInstance().isOnline()) {
            switch (filterType) {
                case all:
                    filterText.setText(R.string.cloud_list_filter_all);
                    break;
                case video:
                    filterText.setText(R.string.cloud_list_filter_video);
                    break;
                default:
                    break;
            }

            // The filter label is clickable only while it is visible; the else branch removes both
            // the listener and the text.
            filterText.setOnClickListener(clickListener);
            filterText.setVisibility(View.VISIBLE);
        } else {
            filterText.setVisibility(View.GONE);
            filterText.setOnClickListener(null);
            filterText.setText(null);
        }
    }

    /**
     * Each list still in edit mode is toggled out of it, and then the fragment's own panel is
     * hidden for the current tab.
     */
    final void exitEditMode() {
        if (lixianList.editMode) {
            lixianList.toggleEditMode();
        }

        if (thunderList.editMode) {
            thunderList.toggleEditMode();
        }

        if (vodList.editMode) {
            vodList.toggleEditMode();
        }

        countText.setText(null);
        setEditMode(false, currentTab);
    }

    /**
     * Dismissal is attempted only while the activity exists and is not finishing.
     * IllegalStateException and IllegalArgumentException from dismiss are printed and swallowed,
     * so Back and filter handling keep going.
     */
    final void dismissFilterPopup() {
        if (filterPopup != null && filterPopup.isShowing()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                try {
                    filterPopup.dismiss();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    final void scrollToPage(final int position) {
        if (state != FragmentState.destroy) {
            scrollLayout.scrollToPage(position);
        }
    }

    /**
     * Nothing is shown when nothing is selected or when a confirm dialog is already up. For
     * example, two selected items in tab 2 give content formatted with 2, and position and
     * deleteFiles are handed to DeleteConfirmListener for the confirm action.
     */
    final void showDeleteConfirmDialog(final int position, final boolean deleteFiles) {
        int count = 0;
        switch (position) {
            case 0:
                count = thunderList.getSelectedCount();
                break;
            case 1:
                count = vodList.getSelectedCount();
                break;
            case 2:
                count = lixianList.getSelectedCount();
                break;
            default:
                break;
        }

        // Only one confirm dialog is shown at a time
        if (count > 0 && (confirmDialog == null || !confirmDialog.isShowing())) {
            confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setContent(String.format(BrothersApplication.getApplicationInstance()
                    .getString(R.string.cloud_list_delete_confirm_format), count));
            confirmDialog.setConfirmButtonText(BrothersApplication.getApplicationInstance()
                    .getString(R.string.cloud_list_delete_confirm));
            confirmDialog.setCancelButtonText(BrothersApplication.getApplicationInstance()
                    .getString(R.string.cloud_list_delete_cancel));
            confirmDialog.setConfirmListener(new DeleteConfirmListener(this, position, deleteFiles));
            confirmDialog.setCancelListener(new DeleteCancelListener(this));
            confirmDialog.show();
        }
    }

    /**
     * Only tabs 0 and 2 take a filter, each reporting stat 3214 with its list name and the filter
     * chosen. On any tab the label is refreshed and an open popup is dismissed afterwards.
     */
    final void applyFilter(final FilterType filterType) {
        switch (currentTab) {
            case 0:
                thunderList.setFilterType(filterType);
                switch (filterType) {
                    case all:
                        StatReporter.report(3214, "thunder", "all");
                        break;
                    case video:
                        StatReporter.report(3214, "thunder", "video");
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                lixianList.setFilterType(filterType);
                switch (filterType) {
                    case all:
                        StatReporter.report(3214, "lixian", "all");
                        break;
                    case video:
                        StatReporter.report(3214, "lixian", "video");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // Refreshes the label so it names the filter just applied.
        updateFilterText();
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    /**
     * The text is set before the show animation starts, and TipAnimationListener receives that
     * animation's callbacks.
     */
    final void showTip(final CharSequence text) {
        if (state != FragmentState.destroy) {
            tipText.setText(text);
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cloud_list_tip_show);
            animation.setAnimationListener(new TipAnimationListener(this));
            tipLayout.startAnimation(animation);
        }
    }

    /**
     * The dialog is built once and then reused with new content. The name and path lines are added
     * only when non-empty. A size of zero or less shows the unknown-size string instead of a
     * formatted size, so the size line is always added.
     */
    final void showFileInfoDialog(final String fileName, final long fileSize, final String filePath) {
        if (infoDialog == null) {
            infoDialog = new AlertDialog(getActivity());
            infoDialog.setTitleText(BrothersApplication.getApplicationInstance()
                    .getString(R.string.cloud_list_file_info_title));
            infoDialog.setButtonText(BrothersApplication.getApplicationInstance()
                    .getString(R.string.cloud_list_file_info_ok));
            infoDialog.setCanceledOnTouchOutside(true);
        }

        if (infoDialog != null) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(fileName)) {
                builder.append(String.format(BrothersApplication.getApplicationInstance()
                        .getString(R.string.cloud_list_file_info_name_format), fileName));
            }
            if (fileSize > 0L) {
                builder.append(String.format(BrothersApplication.getApplicationInstance()
                        .getString(R.string.cloud_list_file_info_size_format),
                        SizeFormatter.formatSize(fileSize, 2)));
            } else {
                builder.append(String.format(BrothersApplication.getApplicationInstance()
                        .getString(R.string.cloud_list_file_info_size_format),
                        BrothersApplication.getApplicationInstance().getString(R.string.cloud_list_file_size_unknown)));
            }
            if (!TextUtils.isEmpty(filePath)) {
                builder.append(String.format(BrothersApplication.getApplicationInstance()
                        .getString(R.string.cloud_list_file_info_path_format), filePath));
            }

            if (!TextUtils.isEmpty(builder.toString())) {
                infoDialog.setContent(builder.toString());
                infoDialog.show();
            }
        }
    }

    /**
     * After selecting everything in the tab, the count label and operate button state are
     * refreshed for the same position.
     */
    final void selectAllInTab(final int position) {
        switch (position) {
            case 0:
                thunderList.selectAll();
                break;
            case 1:
                vodList.selectAll();
                break;
            case 2:
                lixianList.selectAll();
                break;
            default:
                break;
        }

        updateTabCount(position);
    }

    /**
     * Offline, the shared loginListener is removed before login starts, so only the
     * LoginResultListener passed here is attached by this call; it is not added back in this
     * method. Online, it goes straight to initLists.
     */
    final void loginOrInitLists() {
        if (!LoginManager.getInstance().isOnline()) {
            LoginManager.getInstance().removeLoginListener(loginListener);
            LoginManager.getInstance().login(mActivity, new LoginResultListener(this), 8);
        } else {
            initLists();
        }
    }

    /**
     * The selected tab is drawn at 16sp and the others at 14sp; any position outside 0 to 2
     * deselects all three tabs at 14sp.
     */
    final void updateTabSelection(final int position) {
        switch (position) {
            case 0:
                lixianTab.setSelected(false);
                thunderTab.setSelected(true);
                vodTab.setSelected(false);
                lixianTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                thunderTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                vodTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                break;
            case 1:
                lixianTab.setSelected(false);
                thunderTab.setSelected(false);
                vodTab.setSelected(true);
                lixianTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                thunderTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                vodTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                break;
            case 2:
                lixianTab.setSelected(true);
                thunderTab.setSelected(false);
                vodTab.setSelected(false);
                lixianTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                thunderTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                vodTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                break;
            default:
                lixianTab.setSelected(false);
                thunderTab.setSelected(false);
                vodTab.setSelected(false);
                lixianTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                thunderTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                vodTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                break;
        }
    }

    /**
     * The popup is inflated on first use, fills the parent, is not focusable and ignores outside
     * touches. Touches on its root view go to PopupTouchListener. Each call shows the popup if
     * hidden or dismisses it if shown.
     */
    final void toggleFilterPopup() {
        if (filterPopup == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.cloud_list_filter_popup, null);
            popupAllText = (TextView)view.findViewById(R.id.filter_all);
            popupVideoText = (TextView)view.findViewById(R.id.filter_video);
            popupAllText.setText(R.string.cloud_list_filter_all);
            popupVideoText.setText(R.string.cloud_list_filter_video);

            filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, false);
            filterPopup.setAnimationStyle(R.style.FilterPopupAnimation);
            filterPopup.setOutsideTouchable(false);
            view.setOnTouchListener(new PopupTouchListener(this));

            popupAllText.setOnClickListener(clickListener);
            popupVideoText.setOnClickListener(clickListener);
        }

        if (filterPopup != null) {
            if (filterPopup.isShowing()) {
                dismissFilterPopup();
            } else if (getActivity() != null && !getActivity().isFinishing()) {
                try {
                    // The popup is anchored below the filter label; exceptions from showing it are
                    // printed and swallowed, as in dismissFilterPopup.
                    filterPopup.showAsDropDown(filterText);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
