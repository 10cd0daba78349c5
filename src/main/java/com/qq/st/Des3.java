/*
 * Wraps Triple-DES encryption and decryption through the JCE, in ECB mode with PKCS5 padding. Each
 * call builds a fresh key and Cipher, so the static methods share no state.
 */
package com.qq.st;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class Des3 {
    // 加密
    public static byte[] encrypt(byte[] keybyte, byte[] src) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // 生成密钥
        DESedeKeySpec dks = new DESedeKeySpec(keybyte);
        // The key spec built above needs at least 24 key bytes and uses only the first 24; a
        // shorter key throws InvalidKeyException.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyFactory.generateSecret(dks);

        // 加密
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, deskey);
        // Padding rounds the output up to the next multiple of 8 bytes and adds a full block when
        // the input already fits, so 10 bytes become 16 and 16 become 24.
        return cipher.doFinal(src);
    }

    // 解密
    public static byte[] decrypt(byte[] keybyte, byte[] src) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 生成密钥
        DESedeKeySpec dks = new DESedeKeySpec(keybyte);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyFactory.generateSecret(dks);

        // 解密
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        // A wrong key or damaged input usually fails in doFinal with BadPaddingException instead
        // of returning bytes.
        cipher.init(Cipher.DECRYPT_MODE, deskey);
        return cipher.doFinal(src);
    }
}
