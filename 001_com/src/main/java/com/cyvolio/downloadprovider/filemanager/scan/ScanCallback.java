package com.cyvolio.downloadprovider.filemanager.scan;

import java.util.List;

/** Told when a storage scan starts and what it counted (on the main thread). */
public interface ScanCallback {
    void onScanStarted();

    void onScanFinished(List<CategoryScanResult> results);
}
