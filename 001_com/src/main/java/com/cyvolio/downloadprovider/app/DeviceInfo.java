package com.cyvolio.downloadprovider.app;

/** PhoneInfo under the name ResourceBoxActivity reads the phone's peer id by. */
class DeviceInfo extends PhoneInfo {
}
