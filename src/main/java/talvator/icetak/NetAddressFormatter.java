/*
 * Converts address objects to text. An InetAddress becomes its numeric host string, an
 * InetSocketAddress becomes host:port, a String passes through unchanged, and anything else yields
 * an empty string.
 */
package talvator.icetak;

import java.net.InetAddress;
import java.net.InetSocketAddress;

class NetAddressFormatter {
    static String format(Object address) {
        if (address instanceof InetAddress) {
            return formatInetAddress((InetAddress) address);
        }
        if (address instanceof InetSocketAddress) {
            return formatSocketAddress((InetSocketAddress) address);
        }
        if (address instanceof String) {
            return address.toString();
        }
        // null also ends up here, since instanceof is false for null.
        return "";
    }

    static String formatInetAddress(InetAddress addr) {
        if (addr != null) {
            return addr.getHostAddress();
        }
        return null;
    }

    static String formatSocketAddress(InetSocketAddress addr) {
        if (addr != null) {
            if (addr.isUnresolved()) {
                // An unresolved address has no InetAddress, so the host name is used instead: host
                // db with port 5432 gives db:5432.
                return String.format("%s:%s", format(addr.getHostName()), Integer.valueOf(addr.getPort()));
            }
            return String.format("%s:%s", formatInetAddress(addr.getAddress()), Integer.valueOf(addr.getPort()));
        }
        return null;
    }
}
