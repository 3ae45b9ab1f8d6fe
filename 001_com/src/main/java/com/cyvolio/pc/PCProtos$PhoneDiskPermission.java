/*
 * Maps the two disk access levels between Java constants, protobuf wire numbers and descriptor
 * entries. Each constant stores its position in the descriptor's value list (index) and its wire
 * number (value). valueOf(int) goes from wire number to constant, valueOf(descriptor) goes from
 * descriptor position through VALUES, and getValueDescriptor goes back from constant to
 * descriptor.
 */
package com.cyvolio.pc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PCProtos$PhoneDiskPermission
  implements ProtocolMessageEnum
{
  PHONE_DISK_READ_ONLY(0, 1), 
  PHONE_DISK_READ_WRITE(1, 2);
  
  public static final int PHONE_DISK_READ_ONLY_VALUE = 1;
  public static final int PHONE_DISK_READ_WRITE_VALUE = 2;
  private static Internal.EnumLiteMap internalValueMap = new PhoneDiskPermissionValueMap();
  private static final PCProtos$PhoneDiskPermission[] VALUES = { PHONE_DISK_READ_ONLY, PHONE_DISK_READ_WRITE };
  private final int index;
  private final int value;

  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    // Position 3 selects this enum from PCProtos's file descriptor, so it has to follow the order
    // in which the enums are declared there.
    return (Descriptors.EnumDescriptor)PCProtos.getDescriptor().getEnumTypes().get(3);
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

  public static PCProtos$PhoneDiskPermission valueOf(int value)
  {
    switch (value) {
    case 1:
      return PHONE_DISK_READ_ONLY;
    case 2:
      return PHONE_DISK_READ_WRITE;
    }
    // Unknown wire numbers such as 0 or 3 give null rather than an exception, so callers must
    // check the result.
    return null;
  }

  public final int getNumber()
  {
    return this.value;
  }

  public static PCProtos$PhoneDiskPermission valueOf(Descriptors.EnumValueDescriptor desc)
  {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private PCProtos$PhoneDiskPermission(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
