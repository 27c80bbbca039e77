/*
 * Defines the NI_ constants as enum values, each wrapping a long that can be read as long or
 * narrowed to int, and each reporting itself as defined. NI_MAXHOST and NI_MAXSERV hold 1025 and
 * 32, while the rest are distinct powers of two that can be OR-combined through intValue.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum NetworkFlags
    implements ConstantValue
{
    NI_MAXHOST( 1025 ), NI_MAXSERV( 32 ), NI_NOFQDN( 0x00000001 ), NI_NUMERICHOST( 0x00000002 ), NI_NAMEREQD( 0x00000004 ), NI_NUMERICSERV( 0x00000008 ), NI_DGRAM(
        0x00000010 );

    /**
     * Long copies of the NI_NOFQDN and NI_MAXHOST values, usable without the enum.
     */
    public static final long NOFQDN_FLAG = 1L;

    public static final long MAXHOST_LENGTH = 1025L;

    private final long value;

    public final int asInt() {
        return (int) value;
    }

    @Override
    public final long longValue() {
        return value;
    }

    NetworkFlags( long value ) {
        this.value = value;
    }

    @Override
    public final boolean isDefined() {
        return true;
    }

    public final int intValue() {
        return (int) value;
    }

    @Override
    public final String toString() {
        return NameTable.NAMES.get( this );
    }

    /**
     * Holder class: the EnumMap is built on the first toString call, not while the enum
     * initialises.
     */
    final static class NameTable {

        public static final Map<NetworkFlags, String> NAMES = buildNames();

        public static final Map<NetworkFlags, String> buildNames() {
            Map<NetworkFlags, String> names = new EnumMap<NetworkFlags, String>( NetworkFlags.class );
            names.put( NI_MAXHOST, "NI_MAXHOST" );
            names.put( NI_MAXSERV, "NI_MAXSERV" );
            names.put( NI_NOFQDN, "NI_NOFQDN" );
            names.put( NI_NUMERICHOST, "NI_NUMERICHOST" );
            names.put( NI_NAMEREQD, "NI_NAMEREQD" );
            names.put( NI_NUMERICSERV, "NI_NUMERICSERV" );
            names.put( NI_DGRAM, "NI_DGRAM" );
            return names;
        }
    }
}
