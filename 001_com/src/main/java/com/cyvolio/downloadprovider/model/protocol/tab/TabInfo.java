package com.cyvolio.downloadprovider.model.protocol.tab;

import java.util.List;

/** The page index's tab titles as the server names them (ProtocolManager.request). */
public class TabInfo {
    public List titles;
}
