/*
 * Single-constant enum implementing ConstantValue. INET6_ADDRSTRLEN carries 0x2E, which MAX_LENGTH
 * and LENGTH repeat as plain long literals. intValue and valueAsInt narrow the stored long to int,
 * isDefined is always true, and toString looks up the name in an EnumMap that the nested NameTable
 * builds when it is first used.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum IPv6SocketOption implements ConstantValue {
	INET6_ADDRSTRLEN(0x0000002E);

	public static final long MAX_LENGTH = 0x0000002E;

	public static final long LENGTH = 0x0000002E;

	private final long value;

	private IPv6SocketOption(final long value1) {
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
		return NameTable.NAMES.get(this);
	}

	static final class NameTable {
		public static final Map<IPv6SocketOption, String> NAMES;

		static {
			NAMES = buildNames();
		}

		public static final Map<IPv6SocketOption, String> buildNames() {
			Map<IPv6SocketOption, String> names=new EnumMap<IPv6SocketOption, String>(IPv6SocketOption.class);
			names.put(IPv6SocketOption.INET6_ADDRSTRLEN, "INET6_ADDRSTRLEN");
			return names;
		}
	}
}
