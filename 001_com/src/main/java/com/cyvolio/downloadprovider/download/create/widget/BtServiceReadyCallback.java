/*
 * Relays the DownloadService ready callback to the dialog's ServiceClient, passing the same
 * service instance.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import com.cyvolio.downloadprovider.service.DownloadService;

final class BtServiceReadyCallback implements DownloadService.DownloadServiceCallback {
    final BtFileExplorerDialogActivity.ServiceClient serviceClient;

    BtServiceReadyCallback(BtFileExplorerDialogActivity.ServiceClient client) {
        this.serviceClient = client;
    }

    @Override
    public final void onServiceReady(DownloadService downloadService) {
        this.serviceClient.onServiceReady(downloadService);
    }
}
