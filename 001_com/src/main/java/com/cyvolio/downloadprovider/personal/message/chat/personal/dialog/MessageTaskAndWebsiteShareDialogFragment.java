/*
 * Dialog with two pager tabs in which the user picks download tasks and websites to share into a
 * chat. Both live lists in MessageShareTaskAndWebsiteViewModel are merged into its selectedTasks
 * and selectedWebsites, and their combined size decides whether the send button is enabled. Send
 * converts the selections to chat payloads and hands them to shareListener. The fields from and
 * chatDialog are set only in show, so they stay null unless that method ran.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.report.HubbleEventBuilder;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.ThunderReport;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.tasklist.list.item.DownloadTaskListItem;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.TaskDisplayNameUtil;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.component.ChatComponentHub;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.component.ChatDialogService;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.personal.MessageShareTaskAndWebsiteViewModel;
import com.cyvolio.downloadprovider.personal.message.chat.personal.MessageShareReporter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.SharedWebsiteConverter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view.MessageCollectionAndHistoryFragment;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view.MessageShareTaskFragment;
import com.cyvolio.downloadprovider.web.website.WebsiteCollectionHelper;
import com.cyvolio.downloadprovider.web.website.model.SelectableWebsiteInfo;
import com.cyvolio.downloadprovider.web.website.model.WebsiteInfo;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MessageTaskAndWebsiteShareDialogFragment extends DialogFragment{

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Tab label views are built in code in onCreateView, not taken from the layout; their selected
     * flags track the current page.
     */
    TextView totalTab;
    TextView collectTab;
    /**
     * Enabled only while at least one task or website is selected.
     */
    TextView sendTextView;
    MessageShareTaskAndWebsiteViewModel viewModel;

    /**
     * Looked up in show from the id argument and used only for the show report.
     */
    private IChatDialog chatDialog = null;
    /**
     * The caller sets this before send is tapped; when it is null, send neither reports nor
     * shares.
     */
    public OnShareListener shareListener;
    /**
     * Source label read from the arguments in show and attached to every panel report.
     */
    String from;
    /**
     * The id is stored boxed through putSerializable; show reads it with getInt under the same
     * key, which returns the stored Integer.
     */
    public static MessageTaskAndWebsiteShareDialogFragment newInstance(int chatDialogId, String from){
        Bundle bundle = new Bundle();
        bundle.putSerializable("chat_dialog_id",chatDialogId);
        bundle.putString("chat_dialog_from", from);
        MessageTaskAndWebsiteShareDialogFragment messageShareDialogFragment = new MessageTaskAndWebsiteShareDialogFragment();
        messageShareDialogFragment.setArguments(bundle);
        return messageShareDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title is removed and the window background made transparent, so only the layout's
        // own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a null container, the two-argument inflate returns the inflated layout without
        // attaching it.
        View dialogView = inflater.inflate(R.layout.message_share_websit_dialog,container);
        // Scoped to this fragment, so the same instance lasts across configuration changes for as
        // long as this fragment's scope lives.
        viewModel = ViewModelProviders.of(this).get(MessageShareTaskAndWebsiteViewModel.class);
        viewPager = dialogView.findViewById(R.id.vp_fragment);
        tabStrip = dialogView.findViewById(R.id.tb_fragment);
        sendTextView = dialogView.findViewById(R.id.send_tv);
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabFragmentAdapter);
        // Page 0 is the task tab and page 1 the second tab, matching the order in
        // TabFragmentAdapter.
        viewPager.setCurrentItem(0);

        // The listener reads totalTab and collectTab, which are assigned further down in this
        // method, so no page-selected call may arrive before those lines run.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as the collect tab; with two pages that can
                // only be 1. Each switch reports the tab name with zero counts.
                if(position == 0){
                    collectTab.setSelected(false);
                    totalTab.setSelected(true);
                    MessageShareReporter.reportPanelClick(from ,"total",0 ,0);
                }else {
                    collectTab.setSelected(true);
                    totalTab.setSelected(false);
                    MessageShareReporter.reportPanelClick(from ,"collect",0 ,0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        totalTab = new TextView(getContext());
        totalTab.setText("全部");
        totalTab.setGravity(Gravity.CENTER);

        collectTab = new TextView(getContext());
        collectTab.setText("收藏");
        collectTab.setGravity(Gravity.CENTER);

        // The initial selection matches page 0, which was set above.
        collectTab.setSelected(false);
        totalTab.setSelected(true);

        // setTextAppearance(int) exists from API 23; older versions need the overload that takes a
        // Context.
        if (Build.VERSION.SDK_INT >= 23) {
            totalTab.setTextAppearance(R.style.TabTextStyle2);
            collectTab.setTextAppearance(R.style.TabTextStyle2);
        } else {
            totalTab.setTextAppearance(getContext(), R.style.TabTextStyle2);
            collectTab.setTextAppearance(getContext(), R.style.TabTextStyle2);
        }

        collectTab.setGravity(Gravity.CENTER);


        // Tabs are added in the same order as the adapter's pages, so each tab index lines up with
        // its page index.
        tabStrip.addTab(totalTab);
        tabStrip.addTab(collectTab);
        tabStrip.setViewPager(viewPager);

        // Observed with this fragment as lifecycle owner, so updates arrive only while it is
        // started, and the observer is removed when it is destroyed.
        viewModel.taskListLiveData.observe(this, new Observer<List<DownloadTaskListItem>>() {
            @Override
            public void onChanged(@Nullable List<DownloadTaskListItem> downloadTaskItems) {
                // Merges by task id: a held item is deselected when the new list shows it
                // unselected, a newly selected item not yet held is appended, and held items
                // absent from the new list keep their state. Example: held tasks 1 and 2; new list
                // has 1 unselected and 3 selected; afterwards selectedTasks holds 2 and 3.
                if (downloadTaskItems != null){
                    MessageShareTaskAndWebsiteViewModel model = viewModel;
                    List<DownloadTaskListItem> selectedTasks = model.selectedTasks;
                    List<DownloadTaskListItem> checkedTasks = new ArrayList<>();
                    // 合并新列表的选中状态到已选列表
                    for (DownloadTaskListItem newItem : downloadTaskItems) {
                        boolean found = false;
                        for (DownloadTaskListItem selectedItem : selectedTasks) {
                            if (newItem.getTaskInfo().getTaskId() == selectedItem.getTaskInfo().getTaskId()) {
                                if (!newItem.isSelected()) {
                                    selectedItem.setSelected(false);
                                }
                                found = true;
                            }
                        }
                        if (!found && newItem.isSelected()) {
                            selectedTasks.add(newItem);
                        }
                    }
                    // Rebuilding through checkedTasks drops deselected entries without removing
                    // from selectedTasks while iterating over it.
                    for (DownloadTaskListItem item : selectedTasks) {
                        if (item.isSelected()) {
                            checkedTasks.add(item);
                        }
                    }
                    model.selectedTasks.clear();
                    model.selectedTasks.addAll(checkedTasks);
                    // Both observers run this same check, so a change in either list can enable or
                    // disable send.
                    if (viewModel.selectedTasks.size() +  viewModel.selectedWebsites.size() > 0){
                        sendTextView.setEnabled(true);
                    }else {
                        sendTextView.setEnabled(false);
                    }
                }
            }
        });

        viewModel.websiteListLiveData.observe(this, new Observer<List<SelectableWebsiteInfo>>() {
            @Override
            public void onChanged(@Nullable List<SelectableWebsiteInfo> selectableWebsiteInfos) {
                if (selectableWebsiteInfos != null){
                    MessageShareTaskAndWebsiteViewModel model = viewModel;
                    List<SelectableWebsiteInfo> selectedWebsites = model.selectedWebsites;
                    List<SelectableWebsiteInfo> checkedWebsites = new ArrayList<>();
                    // 合并新列表的选中状态到已选列表
                    for (SelectableWebsiteInfo newInfo : selectableWebsiteInfos) {
                        boolean found = false;
                        for (SelectableWebsiteInfo selectedInfo : selectedWebsites) {
                            // Websites are matched by url after a cast to WebsiteInfo, so every
                            // element must be a WebsiteInfo with a non-null url.
                            if (((WebsiteInfo) newInfo).url.equals(((WebsiteInfo) selectedInfo).url)) {
                                if (!newInfo.selected) {
                                    selectedInfo.selected = false;
                                }
                                found = true;
                            }
                        }
                        if (!found && newInfo.selected) {
                            selectedWebsites.add(newInfo);
                        }
                    }
                    for (SelectableWebsiteInfo info : selectedWebsites) {
                        if (info.selected) {
                            checkedWebsites.add(info);
                        }
                    }
                    model.selectedWebsites.clear();
                    model.selectedWebsites.addAll(checkedWebsites);
                    if (viewModel.selectedTasks.size() +  viewModel.selectedWebsites.size() > 0){
                        sendTextView.setEnabled(true);
                    }else {
                        sendTextView.setEnabled(false);
                    }
                }
            }
        });

        //分享按钮
        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds one ChatSharedTaskInfo per selected task in list order; a null entry adds
                // a null so positions stay aligned.
                List<DownloadTaskListItem> selectedTasks = viewModel.selectedTasks;
                Context context = getContext();
                List<ChatSharedTaskInfo> sharedTaskInfoList = null;
                if (selectedTasks != null) {
                    sharedTaskInfoList = new ArrayList<>();
                    for (DownloadTaskListItem item : selectedTasks) {
                        ChatSharedTaskInfo sharedTaskInfo;
                        if (item == null) {
                            sharedTaskInfo = null;
                        } else {
                            DownloadTaskInfo taskInfo = item.getTaskInfo();
                            // The display name is recomputed and written back into the task info
                            // before it is copied into the payload.
                            taskInfo.mDisplayName = TaskDisplayNameUtil.getDisplayName(taskInfo, context);
                            long taskId = taskInfo.getTaskId();
                            int taskType;
                            // Maps the task type to the numeric payload code: BT 1, CID 2, FTP 3,
                            // ED2K 4, HTTP 5, GROUP 6, MAGNET 7, and any other type 8.
                            switch (taskInfo.mTaskType) {
                                case BT:
                                    taskType = 1;
                                    break;
                                case CID:
                                    taskType = 2;
                                    break;
                                case FTP:
                                    taskType = 3;
                                    break;
                                case ED2K:
                                    taskType = 4;
                                    break;
                                case HTTP:
                                    taskType = 5;
                                    break;
                                case GROUP:
                                    taskType = 6;
                                    break;
                                case MAGNET:
                                    taskType = 7;
                                    break;
                                default:
                                    taskType = 8;
                                    break;
                            }
                            sharedTaskInfo = new ChatSharedTaskInfo(taskId, taskType, taskInfo.getTaskDownloadUrl(),
                                    taskInfo.mTitle, taskInfo.mDisplayName);
                        }
                        sharedTaskInfoList.add(sharedTaskInfo);
                    }
                }
                // Websites go through SharedWebsiteConverter; the send report uses the sizes of
                // both converted lists.
                List<ChatSharedWebsiteInfo> protocolWebsiteInfoList = SharedWebsiteConverter.convert(viewModel.selectedWebsites);

                if (shareListener != null) {
                    new StringBuilder("initAction + from : ").append(from);
                    MessageShareReporter.reportPanelClick(from
                            ,"send",sharedTaskInfoList.size(),protocolWebsiteInfoList.size());
                    shareListener.onClick(protocolWebsiteInfoList,sharedTaskInfoList);
                }
            }
        });

        return dialogView;
    }
    /**
     * Runs only when the dialog is cancelled, such as by back press, and reports a cancel with
     * zero counts.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        MessageShareReporter.reportPanelClick(from,"cancel",0,0);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits the fragment transaction asynchronously, so from and chatDialog are
        // assigned below before onCreateView or any view callback can read them.
        super.show(manager, tag);
        Bundle depenceBundle = getArguments();
        if(null != depenceBundle){
            // Reads the id stored by newInstance; a missing key gives 0.
            int id = depenceBundle.getInt("chat_dialog_id");
            from = depenceBundle.getString("chat_dialog_from");
            new StringBuilder("wtf, mFrom:").append(from);
            chatDialog = ChatComponentHub.get(ChatDialogService.class).getChatDialog(id);
        }

        new StringBuilder("show + from : ").append(from);
        // Sends the panel show report with the chat dialog first, then a separate Hubble event
        // carrying the same from value.
        MessageShareReporter.reportPanelShow(chatDialog,from,"shareUrl");

        String currentPageName = from;
        StatEvent event = HubbleEventBuilder.build("android_personal_click", "chat_pannel_shareUrl_pop_show");
        event.add("from", currentPageName);
        ThunderReport.reportEvent(event);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Creates the tab pages by position; FragmentPagerAdapter keeps created fragments in the
     * fragment manager and reuses them instead of calling getItem again.
     */
    private final class TabFragmentAdapter extends FragmentPagerAdapter {

        TabFragmentAdapter(FragmentManager fm) {
            super(fm);
            new StringBuilder("TabFragmentAdapter FragmentManager:").append(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BasePageFragment fragment = null;
            switch (position){
                case 0:
                    fragment = MessageShareTaskFragment.newInstance();
                    break;
                case 1:
                    fragment = MessageCollectionAndHistoryFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Sizes the dialog window each time the fragment starts, once the dialog exists.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if(dialog != null){
            Window window = dialog.getWindow();

            WindowManager.LayoutParams params = window.getAttributes();

            // The shorter height applies only when there are fewer than 4 download tasks and fewer
            // than 4 collected websites. Example on a 1280 px screen: 1280*77/128 = 770 px,
            // otherwise 1280*25/32 = 1000 px.
            boolean isOneTwo = DownloadTaskManager.getInstance().getAllTasks().size() < 4 &&
                    WebsiteCollectionHelper.getWebsites(getContext()).size() < 4;
            if(isOneTwo){
                params.height = ScreenUtil.getScreenHeight(getContext()) * 77 / 128;
            }else {
                params.height = ScreenUtil.getScreenHeight(getContext()) * 25 / 32;
            }

            // 宽度8/9
            params.width = ScreenUtil.getScreenWidth(getContext()) * 8 / 9;
            window.setLayout(params.width,params.height);
        }
    }

    /**
     * Receives website payloads first and task payloads second; the task list may hold null
     * entries for null selections.
     */
    public interface OnShareListener {
        void onClick(List<ChatSharedWebsiteInfo> websiteInfoList,List<ChatSharedTaskInfo> itemList);
    }
}
