/*
 * Read accessors shared by the message and its builder; each get method returns a field's value,
 * and the matching has method tells whether that field was explicitly set.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$TcpQueryPhoneDeviceInfoRespOrBuilder extends MessageOrBuilder
{
    String getAppVersion();
    
    String getManufacturer();
    
    String getModel();
    
    String getPhoneId();
    
    String getPhonePeerId();
    
    boolean getResult();
    
    boolean hasAppVersion();
    
    boolean hasManufacturer();
    
    boolean hasModel();
    
    boolean hasPhoneId();
    
    boolean hasPhonePeerId();
    
    boolean hasResult();
}
