package z.td.component.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small helpers: quiet closing and URL encoding.
 */
public final class TdZ {

    private TdZ() {
    }

    /**
     * Closes the stream, ignoring null and errors.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtil.developerLog("TdZ", "close failed: " + e.getMessage());
        }
    }

    /**
     * The text URL-encoded as UTF-8; null gives "".
     */
    public static String encodeURL(String text) {
        return StringUtil.unicodeUTF8(text);
    }
}
