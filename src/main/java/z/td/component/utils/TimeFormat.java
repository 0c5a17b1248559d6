package z.td.component.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date-time text patterns and their conversion to milliseconds.
 */
public enum TimeFormat {
    yyyy_MM_dd_HH_mm_ss("yyyy-MM-dd HH:mm:ss");

    private final String pattern;

    TimeFormat(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Milliseconds since the epoch of the text in this pattern (local time zone); 0 when it does
     * not parse.
     */
    public long toLong(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
