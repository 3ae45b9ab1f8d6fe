package com.cyvolio.downloadprovider.download.center;

import android.os.Bundle;

/**
 * What a download request hands over (a Bundle under "create_arguments"): the link, the page it
 * was found on, the file's name and the name to show, and where it came from (site, page, tab,
 * extra).
 */
public class CreateArguments {
    private final Bundle bundle;

    public CreateArguments(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getUrl() {
        return bundle.getString("url");
    }

    public String getRefUrl() {
        return bundle.getString("ref_url");
    }

    public String getFileName() {
        return bundle.getString("file_name");
    }

    public String getDisplayName(String def) {
        return bundle.getString("display_name", def);
    }

    public String getSourceWebsite() {
        return bundle.getString("source_website");
    }

    public String getSourcePage() {
        return bundle.getString("source_page");
    }

    public String getSourceTab() {
        return bundle.getString("source_tab");
    }

    public String getSourceExtra() {
        return bundle.getString("source_extra");
    }

    @Override
    public String toString() {
        return "CreateArguments" + bundle;
    }
}
