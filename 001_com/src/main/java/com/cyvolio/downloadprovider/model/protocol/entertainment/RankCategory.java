package com.cyvolio.downloadprovider.model.protocol.entertainment;

import java.io.Serializable;

/** A category page of a ranking list: its id (reported when shown), its name and its page. */
public class RankCategory implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
    public String url;
}
