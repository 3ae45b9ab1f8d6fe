package com.cyvolio.downloadprovider.businessutil;

public class SettingStateController {
}
