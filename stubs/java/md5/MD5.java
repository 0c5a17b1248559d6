/*
 * Stand-in for the md5 library that the host app lends the plug-in (an MD5 digest helper).
 * It computes a real MD5 digest with the JDK.
 */
package md5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要：字符串的 UTF-8 字节的 MD5，32 位小写十六进制。
 */
public class MD5 {

    /**
     * E.g. "abc" gives "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String ToMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
