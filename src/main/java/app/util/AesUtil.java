/*
 * Decrypts AES-CBC ciphertext with a 32-byte key, using the key's first 16 bytes as the IV, then
 * strips trailing padding whose length is given by the last byte. decryptToString UTF-8-encodes a
 * string key, runs decryptAes and decodes the plaintext as UTF-8.
 */
package app.util;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static byte[] decryptAes(byte[] cipherText, byte[] aesKey) {
        try {
            if (aesKey.length != 32) {
                throw new RuntimeException("IllegalAesKey, aesKey's length must be 32");
            } else {
                Cipher decipher = Cipher.getInstance("AES/CBC/NoPadding");
                SecretKeySpec keyspec = new SecretKeySpec(aesKey, "AES");
                IvParameterSpec iv = new IvParameterSpec(Arrays.copyOfRange(aesKey, 0, 16));
                // Mode 2 is Cipher.DECRYPT_MODE.
                decipher.init(2, keyspec, iv);
                byte[] decrypted = decipher.doFinal(cipherText);
                return Unpadder.removePadding(decrypted);
            }
        } catch (Exception e) {
            // Every failure, including a wrong key length, comes out as a RuntimeException that
            // wraps the cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String decryptToString(byte[] cipherText, String aesKey) {
        return new String(decryptAes(cipherText, aesKey.getBytes(UTF8_CHARSET)), UTF8_CHARSET);
    }

    static class Unpadder {
        static byte[] removePadding(byte[] decrypted) {
            byte pad = decrypted[decrypted.length - 1];
            // A last byte outside 1..32 counts as no padding, so the array is returned whole; a
            // last byte of 5 drops the final five bytes.
            if (pad < 1 || pad > 32) {
                pad = 0;
            }

            return pad > 0 ? Arrays.copyOfRange(decrypted, 0, decrypted.length - pad) : decrypted;
        }
    }
}
