// Stand-in for the outside QQ sign-in SDK (oicq.wlogin_sdk): an RSA key pair for the quick-login
// hand-off, built on the JDK's java.security RSA.
package oicq.wlogin_sdk.tools;

import android.content.Context;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class RSACrypt {

    private KeyPair keyPair;

    public RSACrypt(Context context) {
    }

    /** Makes a new 1024-bit key pair; 0 on success, -1 when no RSA is available. */
    public int GenRSAKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
            return 0;
        } catch (Exception e) {
            keyPair = null;
            return -1;
        }
    }

    /** The public key, X.509 encoded; null before GenRSAKey. */
    public byte[] get_pub_key() {
        return keyPair == null ? null : keyPair.getPublic().getEncoded();
    }

    /** The private key, PKCS#8 encoded; null before GenRSAKey. */
    public byte[] get_priv_key() {
        return keyPair == null ? null : keyPair.getPrivate().getEncoded();
    }

    /**
     * Decrypts data (RSA, PKCS#1 padding) with the given PKCS#8 private key, or with the key pair's
     * own private key when privKey is null; null when it cannot be decrypted.
     */
    public byte[] DecryptData(byte[] privKey, byte[] data) {
        try {
            PrivateKey key;
            if (privKey != null) {
                key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privKey));
            } else if (keyPair != null) {
                key = keyPair.getPrivate();
            } else {
                return null;
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
