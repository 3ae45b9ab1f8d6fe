/*
 * Reply that maps Long keys to Integer results for an operation; mOptResult is null until it is
 * filled.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol.response;

import java.util.Map;

public class ResponseOperateTask extends Response {

    public Map<Long, Integer> mOptResult = null;

    public ResponseOperateTask(Response another) {
        super(another);
    }
}
