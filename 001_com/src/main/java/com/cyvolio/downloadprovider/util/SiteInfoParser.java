package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a site's logo url ("logo") from the site-info answer; null when it has none. */
public class SiteInfoParser extends BpJSONParser {

    private final GetIconFromSiteUrl owner;

    public SiteInfoParser(GetIconFromSiteUrl owner) {
        this.owner = owner;
    }

    @Override
    public Object parseJson(JSONObject json) throws JSONException {
        String logo = json.optString("logo", null);
        return logo == null || logo.length() == 0 ? null : logo;
    }
}
