/*
 * Reply holding a map from String keys to Long space values; the map is null until it is filled
 * in.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol.response;

import java.util.Map;

public class ResponseBoxSpace extends Response {
    
    public Map<String, Long> mSpaceMap = null;
    
    public ResponseBoxSpace(Response another) {
        super(another);
    }
}
