package com.cyvolio.downloadprovider.shortvideo.entity;

import java.io.Serializable;

/** How many users visited a user's page. */
public class UserVisitInfo implements Serializable {
    public int visitorCount;
}
