/*
 * Stand-in for the OpenVPN client's service: a plain stand-in with only its byte-count formatter
 * (the stand-in tunnel itself is VPNLaunchHelper).
 */
package de.blinkt.openvpn.core;

import java.util.Locale;

public class OpenVPNService {

    private static final String PREFIXES = "KMGTPE";

    /**
     * Number, space, unit: "512 B", "1.5 MB". With speed the value is bits per second in steps of
     * 1000: "800 bit/s", "1.2 Mbit/s"; otherwise bytes in steps of 1024.
     */
    public static String humanReadableByteCount(long bytes, boolean speed) {
        long value = speed ? bytes * 8 : bytes;
        int unit = speed ? 1000 : 1024;
        String suffix = speed ? "bit/s" : "B";
        if (value < unit) {
            return value + " " + suffix;
        }
        double scaled = value;
        int exp = 0;
        while (scaled >= unit && exp < PREFIXES.length()) {
            scaled /= unit;
            exp++;
        }
        return String.format(Locale.US, "%.1f %c%s", scaled, PREFIXES.charAt(exp - 1), suffix);
    }
}
