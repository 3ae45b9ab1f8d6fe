/*
 * Lists the header kinds, each with a fixed integer priority that getPriority returns.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.header;

public enum ChoicenessHeaderType {
    new_user_task(0),
    renew(1),
    touch(2),
    joint_activity(10);
    
    private int priority;

    ChoicenessHeaderType(int priority) {
        this.priority = priority;
    }

    public final int getPriority() {
        return this.priority;
    }
}
