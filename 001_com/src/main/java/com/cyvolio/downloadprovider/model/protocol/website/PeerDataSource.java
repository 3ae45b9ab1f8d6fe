package com.cyvolio.downloadprovider.model.protocol.website;

import java.util.ArrayList;
import java.util.List;

/** The add-site home page's categories: each (WebsiteCategory) with its name, type and count. */
public class PeerDataSource {
    public List categories = new ArrayList();
}
