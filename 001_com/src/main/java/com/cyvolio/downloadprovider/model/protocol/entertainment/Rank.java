package com.cyvolio.downloadprovider.model.protocol.entertainment;

import java.io.Serializable;
import java.util.List;

/** One ranking list: its title and its category pages. */
public class Rank implements Serializable {
    private static final long serialVersionUID = 1L;
    public String title;
    public List<RankCategory> categories;
}
