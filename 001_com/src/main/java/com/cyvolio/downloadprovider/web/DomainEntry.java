package com.cyvolio.downloadprovider.web;

/**
 * One entry of the collect white list: a site's address to collect (hostUrlName), the text a
 * page address must contain to belong to it (domainName) and its title (domainTitleName).
 */
public class DomainEntry {
    public final String hostUrlName;
    public final String domainName;
    public final String domainTitleName;

    public DomainEntry(String hostUrlName, String domainName, String domainTitleName) {
        this.hostUrlName = hostUrlName;
        this.domainName = domainName;
        this.domainTitleName = domainTitleName;
    }
}
