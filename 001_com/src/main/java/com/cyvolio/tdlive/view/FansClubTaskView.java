/*
 * A vertical panel that lists fan-club tasks for one player and reports which kind of task the
 * user tapped. After inflation it inflates its task layout into itself and keeps the ListView.
 * loadData creates the inner adapter once and asks it to reload. The adapter's onLoad sends the
 * task request for the current playerId, stores the returned "data" array in the shared taskData
 * field, gives it to the adapter, and then sets the ListView height from the row count. Each row's
 * action button forwards a numeric task type to the registered TaskClickListener.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.tdlive.adapter.JsonListAdapter;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveGetFansClubTaskRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.ImageLoader;

public class FansClubTaskView extends LinearLayout implements View.OnClickListener {

    /**
     * Null until onFinishInflate runs. loadData and the load callback both use it, so they need
     * the view to have been inflated from XML first.
     */
    ListView listView;

    /**
     * Holds the array from the last successful response. The adapter constructor and
     * getTotalHeight both read it, and onLoad replaces it.
     */
    JsonWrapper taskData;

    private TaskAdapter adapter;

    /**
     * Read when onLoad builds the request, not when it is set, so it must be set before loadData
     * triggers a load.
     */
    private String playerId;

    TaskClickListener listener;

    /**
     * All three constructors give the same setup: vertical orientation and a 10dp bottom padding
     * converted to pixels.
     */
    public FansClubTaskView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 10.0F));
    }

    public FansClubTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 10.0F));
    }

    public FansClubTaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 10.0F));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's children are added to this view and the returned
        // root is this view, so the lookup searches this view's own tree.
        View root = inflater.inflate(R.layout.xllive_fansclub_task, this, true);
        listView = (ListView) root.findViewById(R.id.ls_fansclub_task);
    }

    @Override
    public void onClick(View v) {

    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * The adapter is created and attached only on the first call. Each later call reuses it and
     * reloads.
     */
    public void loadData() {
        if (adapter == null) {
            adapter = new TaskAdapter();
            listView.setAdapter(adapter);
        }
        adapter.reload("");
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setTaskListener(TaskClickListener listener) {
        this.listener = listener;
    }

    public interface TaskClickListener {
        /**
         * Types sent by the row buttons are 1 inroom, 2 share, 3 chat, 4 gift and 5 pay. In every
         * call shown, tag is null.
         */
        void onTaskClick(int type, TaskItemTag tag);

        interface TaskItemTag {

        }

    }

    class TaskAdapter extends JsonListAdapter {

        public TaskAdapter() {
            // Picks up any data already stored in taskData, so the list can show earlier results
            // before a new response arrives.
            if (taskData != null) {
                setData(taskData);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row is reused only if it carries a holder in its tag. Otherwise a fresh
            // row is inflated and its child views are cached.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                Context context = parent.getContext();
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.xllive_fansclub_task_item, parent, false);
                holder.icon = (ImageView) convertView.findViewById(R.id.img_taskicon);
                holder.title = (TextView) convertView.findViewById(R.id.tv_task_title);
                holder.desc = (TextView) convertView.findViewById(R.id.tv_task_des);
                holder.praise = (TextView) convertView.findViewById(R.id.tv_task_praise);
                holder.actionButton = (TextView) convertView.findViewById(R.id.tv_dotask);
                holder.split = (ImageView) convertView.findViewById(R.id.img_split);
                convertView.setTag(holder);
            }
            JsonWrapper wrapper = getJsonItem(position);
            // When there is no item at this position, the row keeps whatever content the recycled
            // view had.
            if (wrapper != null) {
                bindView(position, wrapper, holder);
            }
            return convertView;
        }

        @Override
        public void onLoad(Object action, boolean initial, final boolean forward) {
            new XLLiveGetFansClubTaskRequest(playerId).send(new XLLiveRequest.JsonCallBack() {
                @Override
                public void onResponse(int errno, String message, JsonWrapper jsonData) {
                    // The action, initial and forward arguments are ignored. A nonzero errno
                    // leaves the current data and list height unchanged.
                    if (errno == 0) {
                        // If "data" is missing, the given default is used, which gives an empty
                        // list and zero height.
                        JsonWrapper fansClubTask = jsonData.getArray("data", "[]");
                        taskData = fansClubTask;
                        TaskAdapter.this.setData(taskData);

                        ViewGroup.LayoutParams params = listView.getLayoutParams();
                        // Fixes the ListView height to fit every row. For example, 4 tasks give 4
                        // × 61dp, converted to pixels.
                        params.height = getTotalHeight();
                        listView.setLayoutParams(params);
                    }
                }
            });
        }

        private void bindView(int position, JsonWrapper wrapper, ViewHolder holder) {
            ImageLoader.getInstance(getContext()).display(holder.icon, wrapper.getString("icon", ""),
                    ImageLoader.defaultImage(getContext(), R.drawable.ic_task_default));
            holder.title.setText(wrapper.getString("task_name", ""));
            holder.desc.setText(wrapper.getString("task_dsc", ""));
            holder.actionButton.setText(wrapper.getString("option", ""));
            // The button is enabled only for status 0. Status 1 is treated as completed below.
            holder.actionButton.setEnabled(wrapper.getInt("status", 0) == 0);
            // The divider is hidden on the first row so that dividers appear only between rows.
            if (position == 0) {
                holder.split.setVisibility(View.GONE);
            } else {
                holder.split.setVisibility(View.VISIBLE);
            }
            // The row's task_mark string chooses which type code its button reports. A click does
            // nothing while no listener is set.
            if (TextUtils.equals(wrapper.getString("task_mark", ""), "inroom")) {
                holder.actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTaskClick(1, null);
                        }
                    }
                });
            }
            if (TextUtils.equals(wrapper.getString("task_mark", ""), "chat")) {
                holder.actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTaskClick(3, null);
                        }
                    }
                });
            }
            if (TextUtils.equals(wrapper.getString("task_mark", ""), "share")) {
                holder.actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTaskClick(2, null);
                        }
                    }
                });
            }
            if (TextUtils.equals(wrapper.getString("task_mark", ""), "pay")) {
                holder.actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTaskClick(5, null);
                        }
                    }
                });
            }
            if (TextUtils.equals(wrapper.getString("task_mark", ""), "gift")) {
                holder.actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTaskClick(4, null);
                        }
                    }
                });
            }
            if (wrapper.getInt("status", 0) == 1) {
                holder.praise.setSelected(true);
                holder.actionButton.setText("已完成");
            } else {
                holder.praise.setSelected(false);
            }
            // For example, intimacy 20 produces "+20亲密度". A missing value shows +0.
            holder.praise.setText(String.format("+%d亲密度", wrapper.getInt("intimacy", 0)));
        }

        /**
         * Uses a fixed 61dp per row, whatever the row's content. It returns 0 when taskData is
         * null or empty.
         */
        final int getTotalHeight() {
            int height = 0;
            if (taskData != null) {
                int count = taskData.getLength();
                for (int i = 0; i < count; i++) {
                    height += DisplayUtils.dpToPx(getContext(), 61.0F);
                }
            }
            return height;
        }

        /**
         * Caches a row's child views in the row's tag so recycled rows skip the findViewById
         * calls.
         */
        class ViewHolder {
            ImageView icon;
            TextView title;
            TextView desc;
            TextView praise;
            TextView actionButton;
            ImageView split;
        }

    }

}
