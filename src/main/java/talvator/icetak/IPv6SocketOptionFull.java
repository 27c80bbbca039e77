/*
 * Enum of 26 IPv6 option constants implementing ConstantValue, each carrying a fixed numeric
 * value. longValue returns that value, and intValue and valueAsInt narrow it to int without loss,
 * since every value lies between MIN_VALUE and MAX_VALUE. toString does not use the built-in enum
 * name. It looks the constant up in an EnumMap from the nested NameTable, which is filled once, on
 * first access.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum IPv6SocketOptionFull implements ConstantValue {
	IPV6_JOIN_GROUP(0x00000014),
	IPV6_LEAVE_GROUP(0x00000015),
	IPV6_MULTICAST_HOPS(0x00000012),
	IPV6_MULTICAST_IF(0x00000011),
	IPV6_MULTICAST_LOOP(0x00000013),
	IPV6_UNICAST_HOPS(0x00000010),
	IPV6_V6ONLY(0x0000001A),
	IPV6_CHECKSUM(0x00000007),
	IPV6_DONTFRAG(0x0000003E),
	IPV6_DSTOPTS(0x0000003B),
	IPV6_HOPLIMIT(0x00000034),
	IPV6_HOPOPTS(0x00000036),
	IPV6_NEXTHOP(0x00000009),
	IPV6_PATHMTU(0x0000003D),
	IPV6_PKTINFO(0x00000032),
	IPV6_RECVDSTOPTS(0x0000003A),
	IPV6_RECVHOPLIMIT(0x00000033),
	IPV6_RECVHOPOPTS(0x00000035),
	IPV6_RECVPKTINFO(0x00000031),
	IPV6_RECVRTHDR(0x00000038),
	IPV6_RECVTCLASS(0x00000042),
	IPV6_RTHDR(0x00000039),
	IPV6_RTHDRDSTOPTS(0x00000037),
	IPV6_RTHDR_TYPE_0(0x00000000),
	IPV6_RECVPATHMTU(0x0000003C),
	IPV6_TCLASS(0x00000043);

	/**
	 * Equals the value of IPV6_RTHDR_TYPE_0, the smallest in the list; it is a separate literal
	 * and is not computed from the constants.
	 */
	public static final long MIN_VALUE = 0x00000000;

	/**
	 * Equals the value of IPV6_TCLASS, the largest in the list; it is also a separate literal.
	 */
	public static final long MAX_VALUE = 0x00000043;

	private final long value;

	private IPv6SocketOptionFull(final long value1) {
		value = value1;
	}

	@Override
	public final int intValue() {
		return (int) value;
	}

	@Override
	public final long longValue() {
		return value;
	}

	@Override
	public final boolean isDefined() {
		return true;
	}

	public final int valueAsInt() {
		return (int) value;
	}

	@Override
	public final String toString() {
		// Returns null for any constant that buildNames does not add; each current constant has an
		// entry whose text matches its identifier.
		return NameTable.NAMES.get(this);
	}

	static final class NameTable {
		public static final Map<IPv6SocketOptionFull, String> NAMES;

		static {
			NAMES = buildNames();
		}

		/**
		 * EnumMap keyed by this enum; it iterates in declaration order, not in order of numeric
		 * value.
		 */
		public static final Map<IPv6SocketOptionFull, String> buildNames() {
			Map<IPv6SocketOptionFull, String> names=new EnumMap<IPv6SocketOptionFull, String>(IPv6SocketOptionFull.class);
			names.put(IPv6SocketOptionFull.IPV6_JOIN_GROUP, "IPV6_JOIN_GROUP");
			names.put(IPv6SocketOptionFull.IPV6_LEAVE_GROUP, "IPV6_LEAVE_GROUP");
			names.put(IPv6SocketOptionFull.IPV6_MULTICAST_HOPS, "IPV6_MULTICAST_HOPS");
			names.put(IPv6SocketOptionFull.IPV6_MULTICAST_IF, "IPV6_MULTICAST_IF");
			names.put(IPv6SocketOptionFull.IPV6_MULTICAST_LOOP, "IPV6_MULTICAST_LOOP");
			names.put(IPv6SocketOptionFull.IPV6_UNICAST_HOPS, "IPV6_UNICAST_HOPS");
			names.put(IPv6SocketOptionFull.IPV6_V6ONLY, "IPV6_V6ONLY");
			names.put(IPv6SocketOptionFull.IPV6_CHECKSUM, "IPV6_CHECKSUM");
			names.put(IPv6SocketOptionFull.IPV6_DONTFRAG, "IPV6_DONTFRAG");
			names.put(IPv6SocketOptionFull.IPV6_DSTOPTS, "IPV6_DSTOPTS");
			names.put(IPv6SocketOptionFull.IPV6_HOPLIMIT, "IPV6_HOPLIMIT");
			names.put(IPv6SocketOptionFull.IPV6_HOPOPTS, "IPV6_HOPOPTS");
			names.put(IPv6SocketOptionFull.IPV6_NEXTHOP, "IPV6_NEXTHOP");
			names.put(IPv6SocketOptionFull.IPV6_PATHMTU, "IPV6_PATHMTU");
			names.put(IPv6SocketOptionFull.IPV6_PKTINFO, "IPV6_PKTINFO");
			names.put(IPv6SocketOptionFull.IPV6_RECVDSTOPTS, "IPV6_RECVDSTOPTS");
			names.put(IPv6SocketOptionFull.IPV6_RECVHOPLIMIT, "IPV6_RECVHOPLIMIT");
			names.put(IPv6SocketOptionFull.IPV6_RECVHOPOPTS, "IPV6_RECVHOPOPTS");
			names.put(IPv6SocketOptionFull.IPV6_RECVPKTINFO, "IPV6_RECVPKTINFO");
			names.put(IPv6SocketOptionFull.IPV6_RECVRTHDR, "IPV6_RECVRTHDR");
			names.put(IPv6SocketOptionFull.IPV6_RECVTCLASS, "IPV6_RECVTCLASS");
			names.put(IPv6SocketOptionFull.IPV6_RTHDR, "IPV6_RTHDR");
			names.put(IPv6SocketOptionFull.IPV6_RTHDRDSTOPTS, "IPV6_RTHDRDSTOPTS");
			names.put(IPv6SocketOptionFull.IPV6_RTHDR_TYPE_0, "IPV6_RTHDR_TYPE_0");
			names.put(IPv6SocketOptionFull.IPV6_RECVPATHMTU, "IPV6_RECVPATHMTU");
			names.put(IPv6SocketOptionFull.IPV6_TCLASS, "IPV6_TCLASS");
			return names;
		}
	}
}
