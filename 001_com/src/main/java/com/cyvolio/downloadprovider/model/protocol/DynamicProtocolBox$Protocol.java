/*
 * Holds one named entry with its current and fallback URL.
 */
package com.cyvolio.downloadprovider.model.protocol;

public class DynamicProtocolBox$Protocol
{
  String defaultUrl;
  String name;
  String url;
}
