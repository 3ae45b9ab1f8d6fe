/*
 * Builds the novel service request URLs. The three public builders choose the request type
 * ("index", "down" or "ref") and pass the book id, plus the chapter id for "ref". buildUrl appends
 * client and user identity and a timestamp in whole seconds, then signs the finished query string.
 */
package com.cyvolio.downloadprovider.reader.util;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.relax.FunResourceUtil;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

public class XLReaderUrlUtil {
    private static String buildUrl(String bid, String page, String cid) {
        StringBuilder urlBuilder = new StringBuilder("http://m.novels.example/cgi-bin/novels?");
        urlBuilder.append("type=").append(page).append("&pm=android&id=").append(bid).append("&timestamp=").append(System.currentTimeMillis() / 1000).append("&product_id=").append(FunResourceUtil.getProductId()).append("&version=").append(AndroidConfig.getVersionName()).append("&peer_id=").append(AndroidConfig.getPeerid()).append("&userid=").append(LoginHelper.getInstance().getUserId()).append("&imei=").append(AndroidConfig.getIMEI()).append("&versioncode=").append(AndroidConfig.getVersionCode());
        // Only chapter-source requests carry a cid parameter.
        if (cid != null) {
            urlBuilder.append("&cid=").append(cid);
        }
        String url = urlBuilder.toString();
        // The signature is computed over every parameter before it, cid included. Anything
        // appended after this line falls outside the signature.
        return url + "&sign=" + GroupUtil.signUrlParams(url);
    }

    public static String buildCatalogUrl(String bid) {
        return buildUrl(bid, "index", null);
    }

    public static String buildWholeBookUrl(String bid) {
        return buildUrl(bid, "down", null);
    }

    public static String buildChapterSourceUrl(String bid, long cid) {
        return buildUrl(bid, "ref", cid + "");
    }
}
