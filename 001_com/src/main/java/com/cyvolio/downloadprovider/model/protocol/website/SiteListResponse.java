package com.cyvolio.downloadprovider.model.protocol.website;

import java.util.ArrayList;
import java.util.List;

/** One page of a site list answer: the page, the total count and the sites (SiteInfo). */
public class SiteListResponse {
    public int page;
    public int total;
    public List sites = new ArrayList();
}
