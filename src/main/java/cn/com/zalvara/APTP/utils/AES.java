/*
 * Symmetric encryption helpers: Encrypt turns a UTF-8 string into one line of Base64 cipher text
 * and Decrypt reverses it. Both build a fresh Cipher through cipher() from the shared key and
 * mode. Failures are swallowed, so Encrypt answers an empty string and Decrypt answers null.
 */
package cn.com.zalvara.APTP.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a fixed key; the cipher text is one line of Base64.
 */
public class AES {
    /**
     * Its UTF-8 bytes are used directly as the AES key, so their count must be 16, 24 or 32, or
     * init fails.
     */
    private static final String KEY = "APTP_zalvara_key";
    private static final String MODE = "AES/ECB/PKCS5Padding";

    public static String Encrypt(String src) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(src.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * null for anything that is not our cipher text
     */
    public static String Decrypt(String src) {
        try {
            // Blank input short-circuits to null before decoding; a null src throws inside the try
            // and also ends as null.
            if (src.trim().isEmpty()) return null;
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(src.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A new Cipher per call means Encrypt and Decrypt share no mutable cipher state between
     * threads.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(MODE);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
