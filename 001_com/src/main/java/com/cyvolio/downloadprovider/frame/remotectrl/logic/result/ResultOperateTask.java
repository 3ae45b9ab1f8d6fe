/*
 * Result of a task operation, mapping each task id to a per-task result code, where 0 counts as no
 * error.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.logic.result;

import java.util.Map;

public class ResultOperateTask extends Result {
    public Map<Long, Integer> mOptResult = null;

    /**
     * Returns the code stored for the task id, or 0 when the map is null or has no entry for it.
     */
    public int getSingleResultCode(long taskId) {
        int result = 0;
        if (mOptResult != null) {
            if (mOptResult.containsKey(taskId)) {
                result = mOptResult.get(taskId);
            }
        }

        return result;
    }

    /**
     * A nonzero defaultError is returned unchanged; otherwise this returns the first nonzero
     * per-task code in map iteration order, or 0 if every code is zero or the map is null or
     * empty.
     */
    public int getOneDisplayError(int defaultError) {
        int result = defaultError;
        if (result == 0) {
            if (mOptResult != null) {
                for (long taskId : mOptResult.keySet()) {
                    result = mOptResult.get(taskId);
                    if (result != 0) {
                        break;
                    }
                }
            }
        }

        return result;
    }
}
