// Stand-in for the Qupai video SDK (outside code that no registry serves): not yet filled in.
package com.duanqu.qupaiui.provider;

public class ProviderUris {
}
