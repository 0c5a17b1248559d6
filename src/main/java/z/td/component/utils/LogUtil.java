package z.td.component.utils;

import android.util.Log;

/**
 * Log output of the app, under its own tags.
 */
public final class LogUtil {

    private static final String SYS_TAG = "xinsheng";

    private LogUtil() {
    }

    /**
     * Logs the messages joined by spaces under the app's tag.
     */
    public static void $_sys(String... msgs) {
        StringBuilder sb = new StringBuilder();
        for (String msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(msg);
        }
        Log.d(SYS_TAG, sb.toString());
    }

    /**
     * A message meant for developers, such as a swallowed exception.
     */
    public static void developerLog(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
