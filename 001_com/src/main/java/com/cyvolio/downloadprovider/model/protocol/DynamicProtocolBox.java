/*
 * Keeps a table from name to URL on top of BpBox, where each entry's set URL wins over its default
 * URL.
 */
package com.cyvolio.downloadprovider.model.protocol;

import android.os.Handler;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.bp.BpBox;

import java.util.HashMap;
import java.util.Map;

public class DynamicProtocolBox extends BpBox
{
  private Map<String, DynamicProtocolBox$Protocol> mProtocols = new HashMap();

  protected DynamicProtocolBox(Handler handler, Object userData)
  {
    super(handler, userData);
  }

  public String get(String name)
  {
    DynamicProtocolBox$Protocol protocol = this.mProtocols.get(name);
    if (protocol != null)
    {
      // Empty strings count as unset: an empty url falls back to defaultUrl, and an unknown name
      // or two empty URLs give null.
      if (!TextUtils.isEmpty(protocol.url))
        return protocol.url;
      if (!TextUtils.isEmpty(protocol.defaultUrl))
        return protocol.defaultUrl;
    }
    return null;
  }

  public void loadProtocol()
  {
  }

  public void put(String name, String defaultUrl, String url)
  {
    DynamicProtocolBox$Protocol protocol = this.mProtocols.get(name);
    if (protocol == null)
    {
      protocol = new DynamicProtocolBox$Protocol();
      protocol.name = name;
      protocol.defaultUrl = defaultUrl;
      protocol.url = url;
      this.mProtocols.put(name, protocol);
    }
    // Later puts overwrite only with non-empty values, so put("a", "d", null) then put("a", null,
    // "u") leaves default "d" and url "u", and no put can clear an entry.
    if (!TextUtils.isEmpty(defaultUrl))
      protocol.defaultUrl = defaultUrl;
    if (!TextUtils.isEmpty(url))
      protocol.url = url;
  }
}
