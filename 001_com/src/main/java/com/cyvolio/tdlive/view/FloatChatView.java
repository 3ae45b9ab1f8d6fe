/*
 * Shows chat messages as single-line text that slides from right to left across two stacked
 * FrameLayout rows. addMessage queues a message and schedules run, which takes one message per
 * 100ms tick, renders it into a pooled TextView, attaches it to a row and animates it. The
 * animation end removes the view, which frees it for reuse. Prompts with flags 2008, 2009, 2010
 * and 11 always use the second row, are clickable, and route to ChatListener callbacks. Other
 * messages alternate between the rows. Hiding or detaching the view clears the queue.
 */
package com.cyvolio.tdlive.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.im.ChatMessage;

import java.util.ArrayDeque;
import java.util.LinkedList;
import java.util.Queue;

public class FloatChatView extends FrameLayout implements View.OnClickListener, Runnable {

    /**
     * The 100 is only an initial capacity: the queue grows, and nothing is dropped.
     */
    private Queue<ChatView.ChatItem> pendingQueue = new ArrayDeque<>(100);
    /**
     * The pool only grows. An item is free when its TextView has no parent.
     */
    private LinkedList<FloatChatItem> itemPool = new LinkedList<>();
    private ChatView.ChatListener chatListener;
    /**
     * Only clickable prompts set this, and placing an ordinary message clears it. So ordinary
     * messages wait only behind the most recent prompt.
     */
    private View lastView;
    private FrameLayout[] columns;
    /**
     * Chooses the row for the next ordinary message: 0 or 1.
     */
    private int columnIndex = 0;

    public FloatChatView(Context context) {
        super(context);
        initColumns();
    }

    public FloatChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColumns();
    }

    public FloatChatView(Context context, AttributeSet attrs, int defSyleAttr) {
        super(context, attrs, defSyleAttr);
        initColumns();
    }

    public void setOnFloatChatViewListener(ChatView.ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    private void initColumns() {
        if (columns == null) {
            FrameLayout.LayoutParams lp_one = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            FrameLayout one = new FrameLayout(getContext());
            lp_one.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            one.setLayoutParams(lp_one);

            FrameLayout.LayoutParams lp_two = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            FrameLayout two = new FrameLayout(getContext());
            lp_one.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            two.setLayoutParams(lp_two);

            columns = new FrameLayout[]{one, two};
            addView(columns[0]);
            addView(columns[1]);
        }
        // Drops any tick that is already scheduled.
        removeCallbacks(this);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Becoming visible restarts draining after 100ms. Hiding discards queued messages and
            // the wait reference.
            postDelayed(this, 100);
        } else {
            pendingQueue.clear();
            lastView = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
        removeAllViews();
        pendingQueue.clear();
        lastView = null;
    }

    @Override
    public void run() {
        // An empty queue ends the loop without rescheduling, and the next addMessage starts it
        // again. Only the ordinary-message branch reschedules, so after a prompt the loop also
        // waits for the next addMessage or setVisibility(VISIBLE).
        if (!pendingQueue.isEmpty()) {
            FloatChatItem item = null;
            // Stops at the first item with no parent. If every item is attached, item ends as the
            // last one, and the check below catches that.
            for (int i = 0; i < itemPool.size(); i++) {
                item = itemPool.get(i);
                if (item.textView != null && item.textView.getParent() != null) {
                    continue;
                }
                break;
            }
            // A new item is created when the pool is empty or every pooled view is still on
            // screen.
            if (item == null || item.textView.getParent() != null) {
                item = new FloatChatItem(getContext());
                itemPool.add(item);
            }

            ChatView.ChatItem chatItem = pendingQueue.poll();
            // The pooled TextView is passed in for reuse, and the returned view replaces it in the
            // item.
            item.textView = (TextView) ChatView.buildItemView(chatItem, item.textView, this, null);
            item.textView.setMaxLines(1);
            if (chatItem != null && chatItem.message!=null) {
                if (chatItem.message.flag == 2008 || chatItem.message.flag == 2009 || chatItem.message.flag == 2010 ||
                        chatItem.message.flag == 11) {
                    // clickable prompts always scroll along the second column
                    item.textView.setTag(chatItem.message);
                    item.textView.setOnClickListener(this);
                    lastView = item.textView;
                    columns[1].addView(item.textView);
                    animateView(columns[1], item.textView, true);
                } else {
                    boolean needWait = false;
                    if (lastView != null) {
                        // dis is how far the prompt has moved in from its start at the right edge.
                        // For example, with a width of 1000 and translationX 800, dis is 200. If
                        // the prompt is 300 wide, the next message waits until translationX drops
                        // to 700 or below.
                        float dis = (columns[0].getWidth() - lastView.getTranslationX());
                        needWait = (dis < lastView.getMeasuredWidth());
                    }
                    if (item.textView != null && !needWait) {
                        lastView = null;
                        // Row 0 uses the slower 10s pass and row 1 the 8s pass.
                        switch (columnIndex) {
                            case 0:
                                columns[0].addView(item.textView);
                                animateView(columns[0], item.textView, false);
                                columnIndex = 1;
                                break;
                            case 1:
                                columns[1].addView(item.textView);
                                animateView(columns[1], item.textView, true);
                                columnIndex = 0;
                                break;
                            default:
                                break;
                        }
                    }
                    // The message goes back to the head so order is kept. The TextView just built
                    // stays unattached and remains free in the pool.
                    if (needWait) {
                        // Puts the message back at the head so it is shown on a later tick.
                        ((ArrayDeque<ChatView.ChatItem>) pendingQueue).addFirst(chatItem);
                    }
                    postDelayed(this, 100);
                }
            }
        }
    }

    public void addMessage(ChatMessage chatMessage) {
        pendingQueue.offer(new ChatView.ChatItem(chatMessage));
        postDelayed(this, 100);
    }

    private void animateView(final FrameLayout layout, final View view, boolean isLong) {
        // Starts one width off the right edge and moves to one width past the left, covering two
        // widths. For example, a 1000px row at 10s moves at 200px/s.
        view.setTranslationX(layout.getWidth());
        int duration = isLong ? 8000 : 10000;
        view.animate().setInterpolator(new LinearInterpolator()).translationX(0 - layout.getWidth()).setDuration(duration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing the view is what makes its pooled item free again. A cancelled
                        // animation does not remove it.
                        layout.removeView(view);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }

    @Override
    public void onClick(View v) {
        // The tag is set only for clickable prompts and cleared below, so a second click on the
        // same view does nothing.
        ChatMessage tag = (ChatMessage) v.getTag();
        if (tag != null) {
            if (tag.flag == 2008) {
                // chatListener is called without a null check, so setOnFloatChatViewListener must
                // be called before a prompt can be clicked.
                chatListener.onTipClick(null, tag);
            }
            else if (tag.flag == 2009) {
                chatListener.onGiftClick(null, tag);
            }
            else if (tag.flag == 2010) {
                chatListener.onShareClick(null, tag);
            }
            else if (tag.flag == 11) {
                chatListener.onContributeClick(null, tag);
            }
            v.setVisibility(View.GONE);
            v.setTag(null);
        }
    }

    static class FloatChatItem {

        TextView textView;

        /**
         * Each item owns one TextView, which is reused for successive messages once the previous
         * one has been removed.
         */
        FloatChatItem(Context context) {
            textView = new TextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
        }

    }

}
