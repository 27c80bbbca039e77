/*
 * Holds one profile's option values as text keyed by option path and parses them on every read.
 * Each getter looks the option up by its path; the required reads throw IllegalArgumentException
 * when the path is absent, while the defaulted reads check isDefined first and return the default
 * instead.
 */
package talvator.icetak;

import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A named profile of the driver's configuration: option values by path, as text. Durations are
 * written as ISO-8601 ("PT5S") or a number and a unit ("500 milliseconds", "5 s", "2 minutes").
 */
public class ConfigProfile {
    private final String name;
    private final Map<String, String> values;

    public ConfigProfile(String name, Map<String, String> values) {
        this.name = name;
        // Copied, so later changes to the caller's map don't reach the profile.
        this.values = new HashMap<>(values);
    }

    public String getName() {
        return name;
    }

    public boolean isDefined(ConfigOption option) {
        return values.containsKey(option.getPath());
    }

    public String getString(ConfigOption option) {
        String value = values.get(option.getPath());
        if (value == null) {
            throw new IllegalArgumentException("Missing configuration option " + option.getPath() + " in profile " + name);
        }
        return value;
    }

    public String getString(ConfigOption option, String defaultValue) {
        return isDefined(option) ? getString(option) : defaultValue;
    }

    public String getStringOrDefault(ConfigOption option, String defaultValue) {
        return getString(option, defaultValue);
    }

    public boolean getBoolean(ConfigOption option, boolean defaultValue) {
        // Boolean.parseBoolean yields true only for "true" in any letter case after trimming; any
        // other text, such as "yes" or "1", reads as false.
        return isDefined(option) ? Boolean.parseBoolean(getString(option).trim()) : defaultValue;
    }

    public int getInt(ConfigOption option) {
        return Integer.parseInt(getString(option).trim());
    }

    public Duration getDuration(ConfigOption option) {
        String text = getString(option).trim();
        // ISO-8601 text begins with P and goes to Duration.parse, whose parse errors propagate to
        // the caller.
        if (text.toUpperCase(Locale.ROOT).startsWith("P")) {
            return Duration.parse(text);
        }
        int split = 0;
        // Scans the leading digits and minus signs: for "500 milliseconds" split ends at 3, the
        // amount is 500 and the unit "milliseconds" gives 500 ms. Text with no leading digit
        // leaves an empty amount, which Long.parseLong rejects with NumberFormatException.
        while (split < text.length() && (Character.isDigit(text.charAt(split)) || text.charAt(split) == '-')) {
            split++;
        }
        long amount = Long.parseLong(text.substring(0, split));
        String unit = text.substring(split).trim().toLowerCase(Locale.ROOT);
        switch (unit) {
            case "ns": case "nanos": case "nanoseconds": return Duration.ofNanos(amount);
            case "ms": case "millis": case "milliseconds": return Duration.ofMillis(amount);
            // A bare number such as "5" has an empty unit and is read as seconds.
            case "": case "s": case "seconds": case "second": return Duration.ofSeconds(amount);
            case "m": case "minutes": case "minute": return Duration.ofMinutes(amount);
            case "h": case "hours": case "hour": return Duration.ofHours(amount);
            case "d": case "days": case "day": return Duration.ofDays(amount);
            default: throw new IllegalArgumentException("Bad duration for " + option.getPath() + ": " + text);
        }
    }
}
