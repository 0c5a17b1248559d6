package z.td.component.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Text helpers for display and URLs.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * A count for display: below 1000 as it is, from 1000 on in thousands with one decimal and
     * "k" (1234 gives "1.2k", 20000 gives "20k"). Text that is no number comes back unchanged, null
     * as "".
     */
    public static String formatNumber2Kilo(String number) {
        if (number == null) {
            return "";
        }
        String text = number.trim();
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            return text;
        }
        if (Math.abs(value) < 1000) {
            return String.valueOf(value);
        }
        String kilo = String.format(Locale.US, "%.1f", value / 1000.0);
        if (kilo.endsWith(".0")) {
            kilo = kilo.substring(0, kilo.length() - 2);
        }
        return kilo + "k";
    }

    /**
     * The text URL-encoded as UTF-8, for a request parameter; null gives "".
     */
    public static String unicodeUTF8(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
