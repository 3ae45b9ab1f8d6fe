package com.cyvolio.downloadprovider.model;

/** The add-site home page's session: the PC and phone peer ids it was opened with. */
public class SessionInfo {
    public String pcPeerId;
    public String phonePeerId;
}
