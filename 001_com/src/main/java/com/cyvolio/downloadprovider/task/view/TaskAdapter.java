/*
 * Backs the download list with one ListView adapter. The rows are a header with overall speed and
 * member tips, then the running tasks, a title row for finished tasks, and the finished tasks.
 * Over five finished tasks outside edit mode are folded to five behind a more row, and the last
 * row is a card of up to six AllDownInfo entries. Callers replace the running and finished lists
 * through updateTaskList and updateFinishTaskList, and every position method derives rows from
 * those sizes plus the offsets and the fold state. A selection list and a static highlighted task
 * id decide which task rows draw as selected. Besides full notifyDataSetChanged refreshes, the
 * notify methods rebind single visible rows in place through the fragment's TaskListView, and skip
 * that work while the list scrolls.
 */
package com.cyvolio.downloadprovider.task.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonutil.ConvertUtil;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.DownloadListFinishMoreItem;
import com.cyvolio.downloadprovider.task.DownloadListFinishTitle;
import com.cyvolio.downloadprovider.task.DownloadListFragment;
import com.cyvolio.downloadprovider.task.DownloadListOtherTitle;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.task.alldown.AllDownInfo;
import com.cyvolio.downloadprovider.task.alldown.DownloadListAllDownCard;
import com.cyvolio.downloadprovider.task.util.TaskUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row layout for 2 running and 8 finished tasks, folded: 0 header, 1-2 running, 3 finished title,
 * 4-8 the first five finished, 9 more row, 10 card, so getCount is 11. Unfolded, the finished rows
 * run 4-11, the more row is 12 and the card 13.
 */
public class TaskAdapter extends BaseAdapter {
    /**
     * View type ids must stay within 0 to getViewTypeCount() - 1 for ListView recycling. Their
     * values do not follow row order.
     */
    public static final int TYPE_FINISH_TITLE = 1;
    public static final int TYPE_ITEM = 3;
    public static final int TYPE_ALL_LIKE = 2;
    public static final int TYPE_OTHER_TITLE = 0;
    public static final int TYPE_FINISH_MORE_ITEM = 4;
    /**
     * Supplies the context, the list view and the listeners that this adapter hands to its rows.
     */
    protected DownloadListFragment mFragment;
    /**
     * The list object is kept and only refilled by updateTaskList, so references obtained from
     * getTaskList stay valid.
     */
    protected final ArrayList<TaskInfo> mTaskList;
    protected final ArrayList<TaskInfo> mFinishTaskList;
    protected final ArrayList<TaskInfo> mSelectedList;
    /**
     * Static, so it is shared by every adapter instance. The static block sets it to -1, meaning
     * no highlighted task.
     */
    private static int sHighLightTaskId;
    /**
     * Rows before the first running task, which is the header at position 0. updateTaskList sets
     * it back to 1.
     */
    private int mTaskOffset;
    /**
     * Rows between the last running task and the first finished task, which is the finished title.
     */
    private int mFinishOffset;
    private final int mDefaultTaskOffset;
    private final int mDefaultFinishOffset;
    private final int mFinishFoldLimit;
    /**
     * True while the finished list shows only five rows plus the more row. isFinishListFoldable
     * forces it back to true whenever five or fewer finished tasks remain, so a list that grows
     * again starts folded.
     */
    boolean mFinishCollapsed;
    /**
     * The three tip flags are checked in the order net, failed address, big file, and the first
     * one set wins the single tip area in the header.
     */
    private boolean mShowNetTip;
    private boolean mShowTaskFailTip;
    private boolean mShowBigFileTip;
    private List<AllDownInfo> mAllDownList;
    /**
     * Once set, it is never cleared in this class, so it lasts for the life of the adapter.
     */
    private boolean mHadPositiveSpeed;
    /**
     * When set, it shifts the running and finished rows by one. countAllDownPosition clears it on
     * every getAllDownPosition call, so the card then sits at the last row.
     */
    private boolean mHasAllDownCard;
    private boolean mCardEnabled;

    public TaskAdapter(DownloadListFragment downloadListFragment) {
        this.mTaskList = new ArrayList();
        this.mFinishTaskList = new ArrayList();
        this.mSelectedList = new ArrayList();
        this.mTaskOffset = 1;
        this.mFinishOffset = 1;
        this.mDefaultTaskOffset = 1;
        this.mDefaultFinishOffset = 1;
        this.mFinishFoldLimit = 5;
        this.mFinishCollapsed = true;
        this.mShowNetTip = false;
        this.mShowTaskFailTip = false;
        this.mShowBigFileTip = false;
        this.mAllDownList = new ArrayList();
        this.mHadPositiveSpeed = false;
        this.mHasAllDownCard = false;
        this.mCardEnabled = true;
        this.mFragment = downloadListFragment;
    }

    /**
     * Maps a position to a task by subtracting the header, indexing the running list, and
     * otherwise subtracting the running count and the finished title to index the finished list.
     * With 2 running tasks, position 4 gives 3, then 3 - 2 - 1 = 0, the first finished task. The
     * finished title at position 3 gives -1 and so null.
     */
    private TaskInfo getTaskAt(int position) {
        int postion2 = position - this.mTaskOffset;
        int taskSize = this.mTaskList.size();
        if (this.mHasAllDownCard) {
            postion2--;
        }
        int finishPos;
        // With no running tasks every position takes the finished branch: position 1, the finished
        // title, yields -1 and null, and position 2 yields index 0.
        if (taskSize <= 0 || postion2 >= taskSize) {
            finishPos = (postion2 - taskSize) - this.mFinishOffset;
            if (finishPos < 0 || finishPos >= this.mFinishTaskList.size()) {
                return null;
            }
            return this.mFinishTaskList.get(finishPos);
        }
        finishPos = postion2;
        return this.mTaskList.get(finishPos);
    }

    /**
     * Counts running-list tasks whose state is none of 0, 1 and 3. Finished tasks are not looked
     * at.
     */
    public int getCanStartTasks() {
        ArrayList<TaskInfo> taskList = getTaskList();
        int taskNum = taskList.size();
        int count = 0;
        for (int i = 0; i < taskNum; i++) {
            TaskInfo taskInfo = taskList.get(i);
            if (!(taskInfo.mTaskState == 1 || taskInfo.mTaskState == 3 || taskInfo.mTaskState == 0)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns false as soon as a running-list task has state 0 or 1, the states getRunningTasks
     * counts. An empty list gives true.
     */
    public boolean checkHasNonRunningTasks() {
        ArrayList<TaskInfo> taskList = getTaskList();
        int taskNum = taskList.size();
        for (int i = 0; i < taskNum; i++) {
            TaskInfo taskInfo = taskList.get(i);
            if (taskInfo.mTaskState == 0 || 1 == taskInfo.mTaskState) {
                return false;
            }
        }
        return true;
    }

    public static int getHighLightTaskId() {
        return sHighLightTaskId;
    }

    public static void setHighLightTaskId(int taskId) {
        sHighLightTaskId = taskId;
    }

    /**
     * Fills the header with the task count, the empty hint, total speed, the part of the speed
     * above the original speed, and at most one member tip. A view without a
     * DownloadListOtherTitle tag, or a null view, is ignored.
     */
    private void bindOtherTitle(View view) {
        if (!(view == null || view.getTag() == null || !(view.getTag() instanceof DownloadListOtherTitle))) {
            DownloadListOtherTitle holder = (DownloadListOtherTitle) view.getTag();
            DownloadService downloadService = DownloadService.getInstance();
            if (downloadService != null) {
                int allTaskNum = getTaskList().size();
                holder.mNum.setText("（" + allTaskNum + "）");
                holder.mNum.setVisibility(View.VISIBLE);
                if (allTaskNum == 0) {
                    holder.mNoTaskLly.setVisibility(View.VISIBLE);
                } else {
                    holder.mNoTaskLly.setVisibility(View.GONE);
                }
                long totalSpeed = downloadService.getDownloadingTotalSpeed();
                if (totalSpeed > 0) {
                    holder.mAllSpeed.setText(ConvertUtil.byteConvert(totalSpeed) + "/s");
                    // The bracketed extra is total minus original speed: a total of 300 and an
                    // original of 200 bytes per second leaves 100 for the bracket.
                    totalSpeed -= downloadService.getDownloadingOrigionalSpeed();
                    if (totalSpeed > 0) {
                        // After one extra above zero has been shown, later zero extras print
                        // (+0B/s) instead of a blank.
                        this.mHadPositiveSpeed = true;
                        holder.mMemberSpeed.setText("(+" + ConvertUtil.byteConvert(totalSpeed) + "/s)");
                    } else if (this.mHadPositiveSpeed) {
                        holder.mMemberSpeed.setText("(+0B/s)");
                    } else {
                        holder.mMemberSpeed.setText("");
                    }
                } else {
                    holder.mAllSpeed.setText("");
                    holder.mMemberSpeed.setText("");
                }
            } else {
                // With no service instance the header shows zero tasks, the empty hint and no
                // speeds.
                holder.mAllSpeed.setText("");
                holder.mMemberSpeed.setText("");
                holder.mNum.setText("0");
                holder.mNum.setVisibility(View.VISIBLE);
                holder.mNoTaskLly.setVisibility(View.VISIBLE);
            }
            // The tip area is hidden when the fragment asks for it or the running list is empty.
            // Only otherwise does the member button get its listener.
            if (this.mFragment.isNeenHideMemberTip() || getTaskList().size() == 0) {
                holder.mMemberLly.setVisibility(View.GONE);
            } else {
                int i;
                TaskInfo taskInfo;
                if (this.mShowNetTip) {
                    holder.mMemberLly.setVisibility(View.VISIBLE);
                    holder.mMemberTitle.setText(getContext().getResources().getString(R.string.download_list_speed_low));
                } else if (this.mShowTaskFailTip) {
                    int failTaskNum = 0;
                    for (i = 0; i < getTaskList().size(); i++) {
                        taskInfo = getTaskList().get(i);
                        // failed tasks whose error codes point to a bad download address
                        if (4 == taskInfo.mTaskState && (130L == taskInfo.mTaskFailedCode || 20482L == taskInfo.mTaskFailedCode || 2147483648L <= taskInfo.mTaskFailedCode)) {
                            failTaskNum++;
                        }
                    }
                    if (failTaskNum > 0) {
                        holder.mMemberLly.setVisibility(View.VISIBLE);
                        holder.mMemberTitle.setText(String.format(getContext().getResources().getString(R.string.download_list_task_url_error), new Object[]{Integer.valueOf(failTaskNum)}));
                    } else {
                        // With no matching failures the fail flag is cleared, so later binds skip
                        // this count, and the big-file tip gets its turn.
                        this.mShowTaskFailTip = false;
                        if (this.mShowBigFileTip) {
                            holder.mMemberLly.setVisibility(View.VISIBLE);
                            holder.mMemberTitle.setText(getContext().getResources().getString(R.string.download_list_down_big_file));
                        } else {
                            holder.mMemberLly.setVisibility(View.GONE);
                        }
                    }
                } else if (this.mShowBigFileTip) {
                    holder.mMemberLly.setVisibility(View.VISIBLE);
                    holder.mMemberTitle.setText(getContext().getResources().getString(R.string.download_list_down_big_file));
                } else {
                    holder.mMemberLly.setVisibility(View.GONE);
                }
                holder.mMemberBtn.setOnClickListener(getMemberClickListener());
            }
        }
    }

    /**
     * Returns the row of a task id, searching running tasks and then finished tasks, or -1 when
     * the id is absent or is -1. A finished task at index i lands after the header, all running
     * rows and the finished title: with 2 running tasks, index 0 gives 2 + 0 + 1 + 1 = 4.
     */
    protected int getPositionByTaskId(int taskId) {
        int i;
        TaskInfo taskInfo;
        if (-1 == taskId) {
            return -1;
        }
        int position = -1;
        ArrayList<TaskInfo> taskList = getTaskList();
        int taskNum = taskList.size();
        for (i = 0; i < taskNum; i++) {
            taskInfo = taskList.get(i);
            if (taskInfo != null && taskInfo.mTaskId == taskId) {
                if (this.mHasAllDownCard) {
                    return (this.mTaskOffset + 1) + i;
                }
                return this.mTaskOffset + i;
            }
        }
        if (position != -1) {
            return position;
        }
        ArrayList<TaskInfo> finishTaskList = getFinishTaskList();
        int finishTaskNum = finishTaskList.size();
        for (i = 0; i < finishTaskNum; i++) {
            taskInfo = finishTaskList.get(i);
            if (taskInfo != null && taskInfo.mTaskId == taskId) {
                if (this.mHasAllDownCard) {
                    return ((taskNum + i) + 1) + (this.mTaskOffset + this.mFinishOffset);
                }
                return (taskNum + i) + (this.mTaskOffset + this.mFinishOffset);
            }
        }
        return position;
    }

    /**
     * Binds up to six entries to the card's six slots in order, passing each slot's name. Entries
     * past the sixth are ignored, and slots past the list's size are left untouched.
     */
    private void bindAllDownCard(View view, List<AllDownInfo> list) {
        if (!(view == null || view.getTag() == null || !(view.getTag() instanceof DownloadListAllDownCard))) {
            DownloadListAllDownCard holder = (DownloadListAllDownCard) view.getTag();
            if (list != null && !list.isEmpty()) {
                // The fragment's activity is cast to ThunderTask, so the fragment must be hosted
                // by that activity.
                list.get(0).update(holder.mOne, (ThunderTask) this.mFragment.getActivity(), "one");
                if (list.size() > 1) {
                    list.get(1).update(holder.mTwo, (ThunderTask) this.mFragment.getActivity(), "two");
                }
                if (list.size() > 2) {
                    list.get(2).update(holder.mThree, (ThunderTask) this.mFragment.getActivity(), "three");
                }
                if (list.size() > 3) {
                    list.get(3).update(holder.mFour, (ThunderTask) this.mFragment.getActivity(), "four");
                }
                if (list.size() > 4) {
                    list.get(4).update(holder.mFive, (ThunderTask) this.mFragment.getActivity(), "five");
                }
                if (list.size() > 5) {
                    list.get(5).update(holder.mSix, (ThunderTask) this.mFragment.getActivity(), "six");
                }
            }
        }
    }

    /**
     * Refreshes the finished title's count and red point, then shows the empty hint only when the
     * adapter's finished list is empty.
     */
    private void bindFinishTitle(View view, int unseenCount) {
        if (!(view == null || view.getTag() == null || !(view.getTag() instanceof DownloadListFinishTitle))) {
            DownloadListFinishTitle holder = (DownloadListFinishTitle) view.getTag();
            updateFinishTitleFromHolder(getContext(), holder, unseenCount);
            if (getFinishTaskList().size() == 0) {
                holder.mNoTaskLly.setVisibility(View.VISIBLE);
            } else {
                holder.mNoTaskLly.setVisibility(View.GONE);
            }
        }
    }

    // The finished list can be folded only when it holds more than five tasks.
    private boolean isFinishListFoldable() {
        boolean result = true;
        if (getFinishTaskList().size() <= 5) {
            result = false;
            // Side effect: with five or fewer finished tasks the fold state resets to collapsed.
            // Because getCount calls this method, merely counting rows can change
            // mFinishCollapsed.
            this.mFinishCollapsed = true;
        }
        return result;
    }

    /**
     * A negative unseenCount means "use the service's unseen count". The red point shows only when that
     * count exceeds the stored unseen value from TaskUtil.
     */
    public static void updateFinishTitleFromHolder(Context context, DownloadListFinishTitle holder, int unseenCount) {
        if (holder != null) {
            DownloadService downloadService = DownloadService.getInstance();
            // The count is hidden while it is recomputed and made visible again at the end of
            // every path with a holder.
            holder.mAvailableNum.setVisibility(View.GONE);
            int finishTaskNum;
            if (downloadService != null) {
                if (downloadService.getFinishedTasks().size() != 0) {
                    // A caller-supplied unseenCount of zero or more overrides the service count.
                    finishTaskNum = unseenCount < 0 ? downloadService.getUnseenTaskCount() : unseenCount;
                    // A stored value of 3 against a count of 5 shows the point, while 5 against 5
                    // hides it.
                    if (TaskUtil.getUnSeen(context) < finishTaskNum) {
                        holder.mPoint.setVisibility(View.VISIBLE);
                    } else {
                        holder.mPoint.setVisibility(View.GONE);
                    }
                } else {
                    holder.mPoint.setVisibility(View.GONE);
                }
                // The bracketed number is the size of the service's finished list, not the
                // adapter's mFinishTaskList.
                holder.mAvailableNum.setText("（" + downloadService.getFinishedTasks().size() + "）");
            } else {
                holder.mPoint.setVisibility(View.GONE);
                holder.mAvailableNum.setText("（0）");
            }
            holder.mAvailableNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refills the running list in place and resets the header offset. Null or empty input leaves
     * the list empty, and the method itself neither notifies the list view nor prunes the
     * selection.
     */
    public void updateTaskList(List<TaskInfo> list) {
        ArrayList<TaskInfo> tasks = getTaskList();
        tasks.clear();
        if (list != null && !list.isEmpty()) {
            tasks.addAll(list);
        }
        this.mTaskOffset = 1;
    }

    /**
     * Same refill for finished tasks, resetting the finished title offset.
     */
    public void updateFinishTaskList(List<TaskInfo> list) {
        ArrayList<TaskInfo> tasks = getFinishTaskList();
        tasks.clear();
        if (list != null && !list.isEmpty()) {
            tasks.addAll(list);
        }
        this.mFinishOffset = 1;
    }

    public final ArrayList<TaskInfo> getTaskList() {
        return this.mTaskList;
    }

    public final ArrayList<TaskInfo> getFinishTaskList() {
        return this.mFinishTaskList;
    }

    public final List<AllDownInfo> getAllDownList() {
        return this.mAllDownList;
    }

    @Override
    public int getCount() {
        // The trailing + 1 is the card row, which getAllDownPosition places at getCount() - 1.
        int taskNum = this.mTaskOffset + this.mTaskList.size() + 1;
        int finishTaskNum = this.mFinishTaskList.size();
        // In edit mode, or with five or fewer finished tasks, every finished task gets a row and
        // there is no more row. Edit mode short-circuits, so isFinishListFoldable and its fold
        // reset are not run.
        if (isEnterEditMode() || !isFinishListFoldable()) {
            return taskNum + this.mFinishOffset + finishTaskNum;
        }
        if (this.mFinishCollapsed) {
            // Folded: at most five finished rows plus the more row. For example, 2 running and 8
            // finished gives 4 + 1 + 6 = 11.
            return (taskNum + this.mFinishOffset) + ((finishTaskNum > 5 ? 5 : finishTaskNum) + 1);
        }
        // Unfolded: all finished rows plus the more row, for example 4 + 1 + 8 + 1 = 14.
        return ((taskNum + this.mFinishOffset) + finishTaskNum) + 1;
    }

    @Override
    public Object getItem(int position) {
        return getTaskAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the lists change.
        return (long) position;
    }

    @Override
    public int getViewTypeCount() {
        // The five types match the TYPE_ constants 0 to 4, so a recycled convertView always comes
        // from a row of the same type.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run header, card, finished title, then the fold cases, so the card position
        // wins over the more and task rows. Any position left over is a task row.
        if (position == 0) {
            return TYPE_OTHER_TITLE;
        }
        if (getAllDownPosition() == position) {
            return TYPE_ALL_LIKE;
        }
        if (getFinishTitlePosition() == position) {
            return TYPE_FINISH_TITLE;
        }
        if (isEnterEditMode() || !isFinishListFoldable()) {
            return TYPE_ITEM;
        }
        // Folded, the more row sits six after the finished title, after five tasks. Unfolded, it
        // sits at title + size + 1. With the title at 3 that is 9 folded, and 12 unfolded with 8
        // tasks.
        return this.mFinishCollapsed ? getFinishTitlePosition() + 5 + 1 == position ? TYPE_FINISH_MORE_ITEM : TYPE_ITEM : getFinishTitlePosition() + this.mFinishTaskList.size() == position - 1 ? TYPE_FINISH_MORE_ITEM : TYPE_ITEM;
    }

    /**
     * Folded shows the check-more text and the unfold icon, unfolded shows the put-away text and
     * the pack-up icon. Each bind attaches a new FinishMoreClickListener holding this adapter.
     */
    private void bindFinishMoreItem(View view) {
        if (view != null && view.getTag() != null && (view.getTag() instanceof DownloadListFinishMoreItem)) {
            DownloadListFinishMoreItem holder = (DownloadListFinishMoreItem) view.getTag();
            if (this.mFinishCollapsed) {
                holder.mTitle.setText(R.string.download_list_check_more);
                holder.mImg.setImageResource(R.drawable.download_list_finish_unfold);
            } else {
                holder.mTitle.setText(R.string.download_list_put_away);
                holder.mImg.setImageResource(R.drawable.download_list_finish_packup);
            }
            holder.mRly.setOnClickListener(new FinishMoreClickListener(this));
        }
    }

    /**
     * Null input is ignored, and empty input clears the card data without rebinding. Otherwise the
     * card row is rebound in place only when it is on screen and the list is idle, and in other
     * cases the next getView binds it from mAllDownList.
     */
    public void notifyAllDownCard(List<AllDownInfo> list) {
        if (list != null) {
            this.mAllDownList.clear();
            this.mAllDownList.addAll(list);
            if (!this.mAllDownList.isEmpty()) {
                int position = getAllDownPosition();
                if (position != -1) {
                    TaskListView taskListView = getListView();
                    int first = taskListView.getFirstVisiblePosition();
                    int last = taskListView.getLastVisiblePosition();
                    if (position >= first && position <= last && !isScrolling()) {
                        // getChildAt takes an index among the visible children, hence position -
                        // first.
                        bindAllDownCard(taskListView.getChildAt(position - first), list);
                    }
                }
            }
        }
    }

    /**
     * Rebinds the finish title in place when it is on screen and the list is idle. unseenCount is handed to
     * the unseen-count logic, where a negative value means the service count.
     */
    public void notifyFinishTitleItem(int unseenCount) {
        // With no finished tasks nothing is rebound, not even the empty hint.
        if (!getFinishTaskList().isEmpty()) {
            int position = getFinishTitlePosition();
            if (position != -1) {
                TaskListView taskListView = getListView();
                int first = taskListView.getFirstVisiblePosition();
                int last = taskListView.getLastVisiblePosition();
                if (position >= first && position <= last && !isScrolling()) {
                    bindFinishTitle(taskListView.getChildAt(position - first), unseenCount);
                }
            }
        }
    }

    /**
     * The finished title follows the header and all running rows: offset 1 plus 2 running tasks
     * gives 3.
     */
    public int getFinishTitlePosition() {
        if (this.mHasAllDownCard) {
            return (this.mTaskOffset + 1) + getTaskList().size();
        }
        return this.mTaskOffset + getTaskList().size();
    }

    /**
     * countAllDownPosition first clears mHasAllDownCard, so this returns getCount() - 1, the last
     * row. Calling it also runs getCount and its fold reset.
     */
    public int getAllDownPosition() {
        countAllDownPosition();
        if (this.mHasAllDownCard) {
            return this.mTaskOffset;
        }
        return getCount() - 1;
    }

    public void countAllDownPosition() {
        this.mHasAllDownCard = false;
    }

    /**
     * Inflates a layout for the view type when convertView is null, tags the layouts that are not
     * task rows with their holder, and binds. Task rows use the view itself as a TaskItemView, so
     * that layout's root must be one.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rtnView;
        TaskInfo task;
        switch (getItemViewType(position)) {
            case TYPE_OTHER_TITLE:
                rtnView = convertView;
                if (convertView == null) {
                    rtnView = LayoutInflater.from(getContext()).inflate(R.layout.download_list_task_other_item, null);
                    rtnView.setTag(new DownloadListOtherTitle(rtnView));
                }
                bindOtherTitle(rtnView);
                break;
            case TYPE_FINISH_TITLE:
                rtnView = convertView;
                if (convertView == null) {
                    rtnView = LayoutInflater.from(getContext()).inflate(R.layout.download_list_task_finish_item, null);
                    rtnView.setTag(new DownloadListFinishTitle(rtnView));
                }
                // -1 makes the finished title take its unseen count from the service.
                bindFinishTitle(rtnView, -1);
                break;
            case TYPE_ALL_LIKE:
                rtnView = convertView;
                if (convertView == null) {
                    rtnView = LayoutInflater.from(getContext()).inflate(R.layout.download_list_task_all_like_item, null);
                    rtnView.setTag(new DownloadListAllDownCard(rtnView));
                }
                // Until card data has been pushed, the card binds from TaskUtil.getLastAllDown
                // instead.
                if (this.mAllDownList.isEmpty()) {
                    bindAllDownCard(rtnView, TaskUtil.getLastAllDown(getContext()));
                    break;
                }
                bindAllDownCard(rtnView, this.mAllDownList);
                break;
            case TYPE_ITEM:
                if (convertView == null) {
                    rtnView = LayoutInflater.from(getContext()).inflate(R.layout.download_list_task_item, null);
                } else {
                    rtnView = convertView;
                }
                // getTaskAt can return null. checkIsSelected treats null as unselected, and the
                // item view receives the null as it is.
                task = getTaskAt(position);
                TaskItemView taskItemView = (TaskItemView) rtnView;
                boolean isEditMode = isEnterEditMode();
                taskItemView.updateTaskItemView(checkIsSelected(task, isEditMode), isEditMode, isScrolling(), false, task, position, true, getFinishTitlePosition());
                taskItemView.setTaskViewListener(getTaskViewListener());
                break;
            case TYPE_FINISH_MORE_ITEM:
                rtnView = convertView;
                if (convertView == null) {
                    rtnView = LayoutInflater.from(getContext()).inflate(R.layout.download_list_task_finish_more_item, null);
                    rtnView.setTag(new DownloadListFinishMoreItem(rtnView));
                }
                bindFinishMoreItem(rtnView);
                break;
            default:
                rtnView = convertView;
                break;
        }
        return rtnView;
    }

    /**
     * The header is always position 0, so it is rebound only when child 0 is that row and the list
     * is idle.
     */
    public void notifyOtherTitle() {
        TaskListView taskListView = getListView();
        if (taskListView.getFirstVisiblePosition() == 0 && !isScrolling()) {
            bindOtherTitle(taskListView.getChildAt(0));
        }
    }

    /**
     * Clears all three tips; notify chooses whether the header is rebound now or left for the next
     * bind.
     */
    public void closeOtherTitleMemberTip(boolean notify) {
        this.mShowNetTip = false;
        this.mShowTaskFailTip = false;
        this.mShowBigFileTip = false;
        if (notify) {
            notifyOtherTitle();
        }
    }

    /**
     * Each of the three tip setters stores its flag, rebinds the header, and reports the same
     * omshow stat only when the tip is turned on.
     */
    public void updateOtherTitleBigFile(boolean showBigFileTip) {
        this.mShowBigFileTip = showBigFileTip;
        notifyOtherTitle();
        if (showBigFileTip) {
            StatReporter.reportDownLoadCenterOverallMember("omshow");
        }
    }

    public void updateOtherTitleNet(boolean showNetTip) {
        this.mShowNetTip = showNetTip;
        notifyOtherTitle();
        if (showNetTip) {
            StatReporter.reportDownLoadCenterOverallMember("omshow");
        }
    }

    public void updateOtherTitleTaskFail(boolean showTaskFailTip) {
        this.mShowTaskFailTip = showTaskFailTip;
        notifyOtherTitle();
        if (showTaskFailTip) {
            StatReporter.reportDownLoadCenterOverallMember("omshow");
        }
    }

    public int getSelectedCount() {
        return this.mSelectedList.size();
    }

    public List<TaskInfo> getSelectedTasks() {
        return this.mSelectedList;
    }

    /**
     * Returns a copy, so callers can iterate it while the live selection changes.
     */
    public List<TaskInfo> getClonedSelectedTasks() {
        ArrayList<TaskInfo> tasks = new ArrayList();
        tasks.addAll(this.mSelectedList);
        return tasks;
    }

    /**
     * Matches by mTaskId rather than object identity, so a fresh TaskInfo for the same task still
     * counts as selected.
     */
    public boolean checkIsSelectedInEditMode(TaskInfo taskInfo) {
        if (taskInfo != null) {
            ArrayList<TaskInfo> selectedList = this.mSelectedList;
            int selectNum = selectedList.size();
            for (int i = 0; i < selectNum; i++) {
                TaskInfo task = selectedList.get(i);
                if (task != null && task.mTaskId == taskInfo.mTaskId) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getRunningTasks() {
        ArrayList<TaskInfo> taskList = getTaskList();
        int taskNum = taskList.size();
        int count = 0;
        for (int i = 0; i < taskNum; i++) {
            TaskInfo taskInfo = taskList.get(i);
            if (taskInfo.mTaskState == 0 || 1 == taskInfo.mTaskState) {
                count++;
            }
        }
        return count;
    }

    /**
     * Toggles a task in the selection by id. It removes the first match and returns true, or adds
     * the task and returns false; null changes nothing and gives false.
     */
    public boolean handleSelectedListByTaskView(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return false;
        }
        ArrayList<TaskInfo> selectedList = this.mSelectedList;
        int selectNum = selectedList.size();
        boolean findInSelectedList = false;
        for (int i = 0; i < selectNum; i++) {
            TaskInfo task = selectedList.get(i);
            if (task != null && task.mTaskId == taskInfo.mTaskId) {
                findInSelectedList = true;
                selectedList.remove(i);
                break;
            }
        }
        if (!findInSelectedList) {
            selectedList.add(taskInfo);
        }
        return findInSelectedList;
    }

    /**
     * In edit mode only the selection counts. Outside edit mode the highlighted task also draws as
     * selected.
     */
    public boolean checkIsSelected(TaskInfo taskInfo, boolean isEditMode) {
        boolean ret = checkIsSelectedInEditMode(taskInfo);
        if (isEditMode) {
            return ret;
        }
        if (ret) {
            return ret;
        }
        if (taskInfo != null && taskInfo.mTaskId == getHighLightTaskId()) {
            return true;
        }
        return ret;
    }

    public final Context getContext() {
        return this.mFragment.getActivity();
    }

    protected TaskListView getListView() {
        return this.mFragment.getListView();
    }

    public final View.OnClickListener getMemberClickListener() {
        return this.mFragment.getMemberClickListener();
    }

    public final TaskItemView.ITaskViewListener getTaskViewListener() {
        return this.mFragment.getTaskViewListener();
    }

    /**
     * With a null list view the list reads as not scrolling.
     */
    protected boolean isScrolling() {
        TaskListView taskListView = getListView();
        if (taskListView != null) {
            return taskListView.isScrolling();
        }
        return false;
    }

    /**
     * With a null list view the list reads as not in edit mode.
     */
    protected boolean isEnterEditMode() {
        TaskListView taskListView = getListView();
        if (taskListView != null) {
            return taskListView.isEditMode();
        }
        return false;
    }

    /**
     * Toggle: when the selection size equals all running plus finished tasks it is cleared,
     * otherwise it becomes every task. With 3 running and 2 finished, 5 selected clears the
     * selection and 4 selected selects all five.
     */
    public void handleAllSelectEvent() {
        int totalCount = this.mTaskList.size() + this.mFinishTaskList.size();
        boolean select = this.mSelectedList.size() == totalCount;
        if (select) {
            this.mSelectedList.clear();
            return;
        }
        this.mSelectedList.clear();
        this.mSelectedList.addAll(this.mTaskList);
        this.mSelectedList.addAll(this.mFinishTaskList);
    }

    public void selecteAllTasks() {
        this.mSelectedList.clear();
        this.mSelectedList.addAll(this.mTaskList);
        this.mSelectedList.addAll(this.mFinishTaskList);
    }

    public void clearAllSelected() {
        this.mSelectedList.clear();
    }

    /**
     * Scrolls to the highlighted task's row when it is found in either list.
     */
    public void setSelectionForTaskId() {
        int position = getPositionByTaskId(getHighLightTaskId());
        if (position != -1) {
            setSelectionToListView(position);
        }
    }

    protected void setSelectionToListView(int position) {
        TaskListView listView = getListView();
        if (listView != null) {
            // Posting defers the scroll to the list view's message queue, after the current work
            // on the UI thread.
            listView.post(new ScrollToPositionRunnable(this, listView, position));
        }
    }

    /**
     * Only the task lists count, because getCount never drops below 3: the header, the finished
     * title and the card.
     */
    @Override
    public boolean isEmpty() {
        return this.mTaskList.isEmpty() && this.mFinishTaskList.isEmpty();
    }

    /**
     * true does a full notifyDataSetChanged. false rebinds visible task rows in place: with a
     * taskId other than -1 it updates the first visible row showing that task and then the header,
     * and does nothing if the task is off screen; with -1 it updates the header and every visible
     * task row.
     */
    public void notifyDataChanged(boolean b, int taskId) {
        if (b) {
            super.notifyDataSetChanged();
            return;
        }
        TaskListView listView = getListView();
        int first = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        int i;
        if (taskId != -1) {
            // end - first + 1 is the number of visible rows, so i runs over child indexes. i is
            // also the position the item view receives.
            for (i = 0; i < end - first + 1; i++) {
                try {
                    if (listView.getChildAt(i) instanceof TaskItemView) {
                        TaskItemView itemView = (TaskItemView) listView.getChildAt(i);
                        if (itemView != null) {
                            TaskInfo taskInfo = itemView.getTaskInfo();
                            if (taskInfo.mTaskId == taskId) {
                                boolean flag = isEnterEditMode();
                                itemView.updateTaskItemView(checkIsSelected(taskInfo, flag), flag, isScrolling(), false, taskInfo, i, false, getFinishTitlePosition());
                                itemView.setTaskViewListener(getTaskViewListener());
                                notifyOtherTitle();
                                return;
                            }
                        }
                    }
                } catch (ClassCastException e) {
                    // skip children that are not task items
                }
            }
        } else {
            notifyOtherTitle();
            for (i = 0; i < end - first + 1; i++) {
                try {
                    if (listView.getChildAt(i) instanceof TaskItemView) {
                        TaskItemView itemView = (TaskItemView) listView.getChildAt(i);
                        if (itemView != null) {
                            TaskInfo taskInfo = itemView.getTaskInfo();
                            boolean flag = isEnterEditMode();
                            itemView.updateTaskItemView(checkIsSelected(taskInfo, flag), flag, isScrolling(), false, taskInfo, i, false, getFinishTitlePosition());
                            itemView.setTaskViewListener(getTaskViewListener());
                        }
                    }
                } catch (ClassCastException e) {
                    // skip children that are not task items
                }
            }
        }
    }

    static {
        // -1 means no highlighted task, and getPositionByTaskId returns -1 for it.
        sHighLightTaskId = -1;
    }
}
