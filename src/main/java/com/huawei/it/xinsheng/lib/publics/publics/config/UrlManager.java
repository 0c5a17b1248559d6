package com.huawei.it.xinsheng.lib.publics.publics.config;

import java.nio.charset.StandardCharsets;

/**
 * Builds the URLs of the paper server. The server's address is a setting: the system property
 * {@link #SERVER_PROPERTY}, read on every call, with a loopback default. Nothing else names an
 * address.
 * <p>
 * Forms (base is the setting, without a trailing slash):
 * <ul>
 * <li>paperUrl: base/paper?method=M&amp;k=v...</li>
 * <li>paperUrlMDM: base/mdm/SERVLET?method=M&amp;k=v...</li>
 * <li>phpUrlMobile: base/mobile/index.php?mod=MODULE&amp;act=ACTION</li>
 * <li>paperImgUrlMDM: base/mdm/img/PATH for a relative image path</li>
 * </ul>
 * Parameter values go in as given (callers encode where they need to); only characters that
 * cannot stand in a query (space, &amp;, =, #, non-ASCII, ...) are percent-encoded, and a null
 * value becomes empty.
 */
public class UrlManager {

    /** The system property that holds the server's address, e.g. "http://127.0.0.1:8089". */
    public static final String SERVER_PROPERTY = "paper.server";

    private static final String DEFAULT_SERVER = "http://127.0.0.1:8089";

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** A method of the paper service, with key/value pairs. */
    public static String paperUrl(String method, String... params) {
        return server() + "/paper?method=" + escape(method) + query(params);
    }

    /** A method of a servlet of the MDM paper service, with key/value pairs. */
    public static String paperUrlMDM(String servlet, String method, String... params) {
        return server() + "/mdm/" + escape(servlet) + "?method=" + escape(method) + query(params);
    }

    /** An action of a module of the mobile (PHP) service. */
    public static String phpUrlMobile(String module, String action) {
        return server() + "/mobile/index.php?mod=" + escape(module) + "&act=" + escape(action);
    }

    /**
     * An image of the MDM paper service. Its answers name images by a path relative to its image
     * store; this makes that path a full URL. Empty stays empty, and a full URL (http, https,
     * file) is returned unchanged.
     */
    public static String paperImgUrlMDM(String url) {
        if (url == null || url.trim().length() == 0) {
            return "";
        }
        String u = url.trim();
        if (u.startsWith("http://") || u.startsWith("https://") || u.startsWith("file:")) {
            return u;
        }
        while (u.startsWith("/")) {
            u = u.substring(1);
        }
        return server() + "/mdm/img/" + u;
    }

    /** The server's address from the setting, without a trailing slash. */
    static String server() {
        String s = System.getProperty(SERVER_PROPERTY);
        if (s == null || s.trim().length() == 0) {
            s = DEFAULT_SERVER;
        }
        s = s.trim();
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /** "&k1=v1&k2=v2..." from key/value pairs; a key without a value gets an empty one. */
    static String query(String[] params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (int i = 0; i < params.length; i += 2) {
                sb.append('&').append(escape(params[i])).append('=');
                if (i + 1 < params.length) {
                    sb.append(escape(params[i + 1]));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Percent-encodes what cannot stand in a query part. '%' and '+' are kept, so values that the
     * caller already encoded pass unchanged.
     */
    static String escape(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c > 0x20 && c < 0x7f && "&=#\"<>\\^`{|}".indexOf(c) < 0) {
                sb.append((char) c);
            } else {
                sb.append('%').append(HEX[c >> 4]).append(HEX[c & 15]);
            }
        }
        return sb.toString();
    }
}
