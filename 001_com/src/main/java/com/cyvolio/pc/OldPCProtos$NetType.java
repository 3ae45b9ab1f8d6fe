/*
 * Maps five network kinds to protobuf enum numbers 0 to 4 and back. Each constant keeps its
 * position among the descriptor's values (index) and its wire number (value), equal here.
 * valueOf(int) turns a wire number into a constant, while valueOf(EnumValueDescriptor) and
 * getValueDescriptor link constants to the first enum type in OldPCProtos' file descriptor by
 * index.
 */
package com.cyvolio.pc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum OldPCProtos$NetType
  implements ProtocolMessageEnum
{
  NET_WIFI(0, 0),
  NET_2G(1, 1),
  NET_3G(2, 2),
  NET_4G(3, 3),
  NET_UNKNOWN(4, 4);

  public static final int NET_2G_VALUE = 1;
  public static final int NET_3G_VALUE = 2;
  public static final int NET_4G_VALUE = 3;
  public static final int NET_UNKNOWN_VALUE = 4;
  public static final int NET_WIFI_VALUE = 0;
  private static Internal.EnumLiteMap internalValueMap = new NetTypeValueMap();
  /**
   * Indexed by descriptor position in valueOf(EnumValueDescriptor), so its order must match the
   * order of values in the descriptor.
   */
  private static final OldPCProtos$NetType[] VALUES = { NET_WIFI, NET_2G, NET_3G, NET_4G, NET_UNKNOWN };
  private final int index;
  private final int value;

  private OldPCProtos$NetType(int index, int value)
  {
    this.index = index;
    this.value = value;
  }

  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return (Descriptors.EnumDescriptor)OldPCProtos.getDescriptor().getEnumTypes().get(0);
  }

  public static Internal.EnumLiteMap internalGetValueMap()
  {
    return internalValueMap;
  }

  public static final OldPCProtos$NetType valueOf(Descriptors.EnumValueDescriptor desc)
  {
    // A descriptor of another enum type is rejected, since its index would select an unrelated
    // constant here.
    if (desc.getType() != getDescriptor())
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    return VALUES[desc.getIndex()];
  }

  public static final OldPCProtos$NetType valueOf(int value)
  {
    // Numbers outside 0 to 4, such as 5 or -1, give null, so callers must check for it; case 4
    // leaves the switch and reaches the final return of NET_UNKNOWN.
    switch (value)
    {
    default:
      return null;
    case 0:
      return NET_WIFI;
    case 1:
      return NET_2G;
    case 2:
      return NET_3G;
    case 3:
      return NET_4G;
    case 4:
    }
    return NET_UNKNOWN;
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  public final int getNumber()
  {
    return this.value;
  }

  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }
}
