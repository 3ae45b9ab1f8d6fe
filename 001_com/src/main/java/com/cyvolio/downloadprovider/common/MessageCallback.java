package com.cyvolio.downloadprovider.common;

public interface MessageCallback {
}
