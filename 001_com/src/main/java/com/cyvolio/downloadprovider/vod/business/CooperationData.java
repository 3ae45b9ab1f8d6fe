package com.cyvolio.downloadprovider.vod.business;

/**
 * What a partner app hands in with a play request; a VOD request carries it along unread.
 */
public class CooperationData {
}
