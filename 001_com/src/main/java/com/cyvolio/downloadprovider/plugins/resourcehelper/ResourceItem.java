package com.cyvolio.downloadprovider.plugins.resourcehelper;

/** One entry of the resource help screen: its title and what opens under it. */
public class ResourceItem {
    public String title;
    public ResourceDetail detail;
}
