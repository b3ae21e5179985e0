/*
 * Hashes the UTF-8 bytes of a string with SHA-1 or MD5 and returns lowercase hex, or null for null
 * input or any failure.
 */
package cn.prisatro.yopper.utils;

import java.security.MessageDigest;

public class SHA {
    public static String encodeSHA1(String str) {
        return encode("SHA-1", str);
    }

    public static String encodeByMD5(String str) {
        return encode("MD5", str);
    }

    private static String encode(String algorithm, String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Writes two digits per byte, printing negative bytes as unsigned, so -1 becomes
                // "ff"; SHA-1 gives 40 characters and MD5 gives 32.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
