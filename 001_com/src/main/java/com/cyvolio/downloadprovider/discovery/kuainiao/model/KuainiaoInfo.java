package com.cyvolio.downloadprovider.discovery.kuainiao.model;

/** The speed-up (kuainiao) offer that the discovery page found for this user's line. */
public class KuainiaoInfo {
}
