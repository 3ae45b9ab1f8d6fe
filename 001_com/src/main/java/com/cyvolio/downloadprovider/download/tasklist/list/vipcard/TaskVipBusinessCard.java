/*
 * Three card kinds, each given its declaration index 0 to 2 as a fixed priority that getPriority
 * returns.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.vipcard;

//会员新商业化任务列表Card
public enum TaskVipBusinessCard {
    new_user_task(0),  //新人卡
    renew(1),          //续费提示卡
    touch(2);          //触达卡
    private int priority;
    TaskVipBusinessCard(int p) { 
        priority = p; 
    }
    public final int getPriority() {
        return priority;
    }
}
