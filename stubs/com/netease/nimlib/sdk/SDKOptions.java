// Stand-in for the NetEase IM SDK (not served by a registry): an IM SDK, not rebuilt. The options
// that the app sets before starting it.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public boolean improveSDKProcessPriority = true;
    public boolean reducedIM;
}
