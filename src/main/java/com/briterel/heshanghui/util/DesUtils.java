/*
 * Encrypts and decrypts strings with three chained single-DES passes: strEnc runs k1, k2 and k3
 * and then hex-encodes, and strDec parses the hex and runs k3, k2 and k1 in reverse. Only the
 * first pass pads, so its output is a multiple of 8 bytes that the two NoPadding passes can take
 * as is.
 */
package com.briterel.heshanghui.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request encryption: UTF-8 text through DES/ECB with k1 (PKCS5 padding), then k2, then k3, as
 * uppercase hex. Each DES key is the key string's UTF-8 bytes folded (XOR) into 8 bytes.
 */
public class DesUtils {

    public static String strEnc(String data, String k1, String k2, String k3) {
        byte[] b = des(Cipher.ENCRYPT_MODE, k1, "PKCS5Padding", data.getBytes(StandardCharsets.UTF_8));
        b = des(Cipher.ENCRYPT_MODE, k2, "NoPadding", b);
        b = des(Cipher.ENCRYPT_MODE, k3, "NoPadding", b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            // Five bytes of text pad to 8 and give 16 hex digits; eight bytes gain a full pad
            // block and give 32.
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    public static String strDec(String data, String k1, String k2, String k3) {
        // Two hex digits per byte; the input must hold a multiple of 16 digits for the NoPadding
        // passes to accept it.
        byte[] b = new byte[data.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
        }
        b = des(Cipher.DECRYPT_MODE, k3, "NoPadding", b);
        b = des(Cipher.DECRYPT_MODE, k2, "NoPadding", b);
        b = des(Cipher.DECRYPT_MODE, k1, "PKCS5Padding", b);
        return new String(b, StandardCharsets.UTF_8);
    }

    private static byte[] des(int mode, String key, String padding, byte[] in) {
        byte[] k = new byte[8];
        byte[] kb = key.getBytes(StandardCharsets.UTF_8);
        // A 10-byte key XORs its bytes 8 and 9 into k[0] and k[1].
        for (int i = 0; i < kb.length; i++) {
            k[i % 8] ^= kb[i];
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/" + padding);
            cipher.init(mode, new SecretKeySpec(k, "DES"));
            return cipher.doFinal(in);
        } catch (GeneralSecurityException e) {
            // Cipher failures, such as bad padding on decryption, come out as an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
