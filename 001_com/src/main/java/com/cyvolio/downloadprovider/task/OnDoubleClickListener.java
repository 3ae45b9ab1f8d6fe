/*
 * Tells a single click from a double click on the same view. A click while firstClickPending is
 * set clears the flag and posts a SingleClickRunnable 350 ms later. A click while the flag is
 * clear sets it again and calls doubleClick at once.
 */
package com.cyvolio.downloadprovider.task;

import android.view.View;

/**
 * 该类具有双击功能
 */
public abstract class OnDoubleClickListener implements View.OnClickListener
{
    //下一次点击是否为第一次点击
    boolean firstClickPending = true;

    /**
     * 单击时调用
     */
    public abstract void singleClick();
    /**
     * 双击时调用
     */
    public abstract void doubleClick();

    @Override
    public void onClick(View v)
    {
        if (firstClickPending)
        {
            //如果这是第一次点击
            firstClickPending = false;
            View view = v;
            //350毫秒后处理单击
            view.postDelayed(new SingleClickRunnable(this), 350);
        } else
        {
            // Setting the flag back means the following click starts a new pair.
            firstClickPending = true;
            doubleClick();
        }
    }
}
