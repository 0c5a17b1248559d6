package com.huawei.it.xinsheng.lib.publics.publics.config;

/**
 * Lenient number parsing for values that come as text from the server or from intents.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    /**
     * The number in value, or 0 when it is null or not a number.
     */
    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    /**
     * The number in value (surrounding spaces ignored), or defValue when it is null or not a
     * number.
     */
    public static int parseInt(String value, int defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
