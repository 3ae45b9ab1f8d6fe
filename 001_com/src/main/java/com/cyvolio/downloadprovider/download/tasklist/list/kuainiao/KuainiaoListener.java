package com.cyvolio.downloadprovider.download.tasklist.list.kuainiao;

/** Told when the speed-up trial's timer or state (KuainiaoControl) changes. */
interface KuainiaoListener {
    void onChange();
}
