// Stand-in for the Qupai video SDK (outside code that no registry serves): the content URIs of the SDK's resource providers, under the host app's package.
package com.duanqu.qupaiui.provider;

import android.content.Context;
import android.net.Uri;

public class ProviderUris {
    public final Uri MUSIC;

    public ProviderUris(Context context) {
        MUSIC = Uri.parse("content://" + context.getPackageName() + ".musicprovider/music");
    }
}
