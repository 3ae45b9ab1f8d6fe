/*
 * Maps the two storage kinds, memory and SD card, between Java constants, protobuf wire numbers
 * and descriptor entries, in the same way as the disk-permission enum. Here index picks the
 * descriptor value and value is the number written on the wire.
 */
package com.cyvolio.pc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PCProtos$PhoneDiskType
  implements ProtocolMessageEnum
{
  PHONE_DISK_MEMORY(0, 1), 
  PHONE_DISK_SDCARD(1, 2);
  
  public static final int PHONE_DISK_MEMORY_VALUE = 1;
  public static final int PHONE_DISK_SDCARD_VALUE = 2;
  private static Internal.EnumLiteMap internalValueMap = new PhoneDiskTypeValueMap();
  private static final PCProtos$PhoneDiskType[] VALUES = { PHONE_DISK_MEMORY, PHONE_DISK_SDCARD };
  private final int index;
  private final int value;

  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    // Position 2 in PCProtos's list of enum types; if the declared enums there were reordered,
    // this class would resolve to the wrong descriptor.
    return (Descriptors.EnumDescriptor)PCProtos.getDescriptor().getEnumTypes().get(2);
  }

  public static Internal.EnumLiteMap internalGetValueMap()
  {
    return internalValueMap;
  }

  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  public static PCProtos$PhoneDiskType valueOf(int value)
  {
    switch (value) {
    case 1:
      return PHONE_DISK_MEMORY;
    case 2:
      return PHONE_DISK_SDCARD;
    }
    return null;
  }

  public final int getNumber()
  {
    return this.value;
  }

  public static PCProtos$PhoneDiskType valueOf(Descriptors.EnumValueDescriptor desc)
  {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // VALUES must be in descriptor order, because the descriptor's index selects the constant, not
    // its wire number. For example, index 1 gives PHONE_DISK_SDCARD, whose number is 2.
    return VALUES[desc.getIndex()];
  }

  private PCProtos$PhoneDiskType(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
