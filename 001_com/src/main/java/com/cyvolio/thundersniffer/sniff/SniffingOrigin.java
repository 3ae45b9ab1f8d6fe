package com.cyvolio.thundersniffer.sniff;

/** Where a sniffed resource group came from; no caller reads more than the reference. */
public class SniffingOrigin {
}
