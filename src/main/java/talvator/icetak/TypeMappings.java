/*
 * Builds a table, once at class load, from native type alias names to the primitive native types
 * they resolve to. For example, int16_t goes to SSHORT and size_t goes to ULONG. The table is an
 * EnumMap keyed by the alias enum, so iteration follows the order in which the aliases are
 * declared. An alias with no put call here looks up as null.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public final class TypeMappings
{
  // Maps each native type alias to the native type it stands for
  public static final Map<NativeTypeAlias, NativeDataType> typeMap = createTypeMap();
  
  /**
   * Several aliases share one target, so the table cannot be inverted. ULONG, for example, is the
   * target of size_t, dev_t, ino_t, rlim_t and others.
   */
  private static Map<NativeTypeAlias, NativeDataType> createTypeMap()
  {
    EnumMap localEnumMap = new EnumMap(NativeTypeAlias.class);
    localEnumMap.put(NativeTypeAlias.int8_t, NativeDataType.SCHAR);
    localEnumMap.put(NativeTypeAlias.u_int8_t, NativeDataType.UCHAR);
    localEnumMap.put(NativeTypeAlias.int16_t, NativeDataType.SSHORT);
    localEnumMap.put(NativeTypeAlias.u_int16_t, NativeDataType.USHORT);
    localEnumMap.put(NativeTypeAlias.int32_t, NativeDataType.SINT);
    localEnumMap.put(NativeTypeAlias.u_int32_t, NativeDataType.UINT);
    // The fixed-width 64-bit aliases map to the long long types, while the pointer-sized ones that
    // follow map to the plain long types.
    localEnumMap.put(NativeTypeAlias.int64_t, NativeDataType.SLONGLONG);
    localEnumMap.put(NativeTypeAlias.u_int64_t, NativeDataType.ULONGLONG);
    localEnumMap.put(NativeTypeAlias.intptr_t, NativeDataType.SLONG);
    localEnumMap.put(NativeTypeAlias.uintptr_t, NativeDataType.ULONG);
    localEnumMap.put(NativeTypeAlias.caddr_t, NativeDataType.ADDRESS);
    // From here on the entries are system typedefs. Signed counts, sizes, offsets and times go to
    // SLONG, and user and group ids go to UINT.
    localEnumMap.put(NativeTypeAlias.dev_t, NativeDataType.ULONG);
    localEnumMap.put(NativeTypeAlias.blkcnt_t, NativeDataType.SLONG);
    localEnumMap.put(NativeTypeAlias.blksize_t, NativeDataType.SLONG);
    localEnumMap.put(NativeTypeAlias.gid_t, NativeDataType.UINT);
    localEnumMap.put(NativeTypeAlias.in_addr_t, NativeDataType.UINT);
    localEnumMap.put(NativeTypeAlias.in_port_t, NativeDataType.USHORT);
    localEnumMap.put(NativeTypeAlias.ino_t, NativeDataType.ULONG);
    // ino64_t gets the same ULONG target as ino_t in this table.
    localEnumMap.put(NativeTypeAlias.ino64_t, NativeDataType.ULONG);
    localEnumMap.put(NativeTypeAlias.key_t, NativeDataType.SINT);
    localEnumMap.put(NativeTypeAlias.mode_t, NativeDataType.UINT);
    localEnumMap.put(NativeTypeAlias.nlink_t, NativeDataType.UINT);
    localEnumMap.put(NativeTypeAlias.id_t, NativeDataType.UINT);
    localEnumMap.put(NativeTypeAlias.pid_t, NativeDataType.SINT);
    localEnumMap.put(NativeTypeAlias.off_t, NativeDataType.SLONG);
    localEnumMap.put(NativeTypeAlias.swblk_t, NativeDataType.SLONG);
    localEnumMap.put(NativeTypeAlias.uid_t, NativeDataType.UINT);
    localEnumMap.put(NativeTypeAlias.clock_t, NativeDataType.SLONG);
    localEnumMap.put(NativeTypeAlias.size_t, NativeDataType.ULONG);
    localEnumMap.put(NativeTypeAlias.ssize_t, NativeDataType.SLONG);
    localEnumMap.put(NativeTypeAlias.time_t, NativeDataType.SLONG);
    localEnumMap.put(NativeTypeAlias.fsblkcnt_t, NativeDataType.ULONG);
    localEnumMap.put(NativeTypeAlias.fsfilcnt_t, NativeDataType.ULONG);
    // sa_family_t, like in_port_t above, resolves to USHORT, the same target as u_int16_t.
    localEnumMap.put(NativeTypeAlias.sa_family_t, NativeDataType.USHORT);
    localEnumMap.put(NativeTypeAlias.socklen_t, NativeDataType.UINT);
    localEnumMap.put(NativeTypeAlias.rlim_t, NativeDataType.ULONG);
    localEnumMap.put(NativeTypeAlias.cc_t, NativeDataType.UCHAR);
    localEnumMap.put(NativeTypeAlias.speed_t, NativeDataType.UINT);
    localEnumMap.put(NativeTypeAlias.tcflag_t, NativeDataType.UINT);
    return localEnumMap;
  }
}
