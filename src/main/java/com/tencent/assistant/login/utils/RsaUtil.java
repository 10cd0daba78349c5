/*
 * Encrypts strings and decrypts byte arrays with RSA and PKCS#1 padding, using a Base64 key that
 * is parsed as X.509 for public keys or PKCS#8 for private keys through the BC provider. Both
 * directions split the input into cipher-sized blocks and join the per-block outputs in fixed
 * slots. Any failure, such as a bad key, a missing provider or bad padding, is swallowed and
 * yields null.
 */
package com.tencent.assistant.login.utils;

import com.tencent.tmassistantsdk.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public class RsaUtil
{
  // Runs the cipher over the source one block at a time
  private static byte[] cryptBlocks(byte[] source, Cipher cipher)
    throws BadPaddingException, IllegalBlockSizeException, ShortBufferException
  {
    int blockSize = cipher.getBlockSize();
    // Reserves one output-size slot per input block, rounding up: with block size 117 and output
    // size 128, a 200-byte input needs 2 blocks and gets 256 bytes; an empty input gets an empty
    // array.
    byte[] cryptedData = new byte[cipher.getOutputSize(blockSize) * (source.length % blockSize == 0 ? source.length / blockSize : 1 + source.length / blockSize)];
    int i = 0;
    int j = source.length;
    // Each full block is written at slot i times the output size, so the blocks keep their order
    // in the result.
    while (j >= blockSize)
    {
      cipher.doFinal(source, i * blockSize, blockSize, cryptedData, i * cipher.getOutputSize(blockSize));
      j -= blockSize;
      i++;
    }
    // A final block shorter than blockSize is processed last, into the last slot.
    if (j > 0)
      cipher.doFinal(source, i * blockSize, j, cryptedData, i * cipher.getOutputSize(blockSize));
    return cryptedData;
  }

  public static String decrypt(byte[] data, String keyStr, boolean isPublic)
  {
    String result = null;
    if (data != null)
    {
      try
      {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 2 is Cipher.DECRYPT_MODE; isPublic picks which key format is parsed.
        if (isPublic)
          cipher.init(2, loadPublicKey(keyStr));
        else
          cipher.init(2, loadPrivateKey(keyStr));
        byte[] decrypted = cryptBlocks(data, cipher);
        // Decrypted blocks can be shorter than their slots, and trim() drops the zero bytes left
        // in the unused space, along with any whitespace at either end of the text.
        result = new String(decrypted).trim();
      }
      catch (Exception e)
      {
      }
    }
    return result;
  }

  public static byte[] encrypt(String data, String keyStr, boolean isPublic)
  {
    byte[] result = null;
    try
    {
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      // Mode 1 is Cipher.ENCRYPT_MODE.
      if (isPublic)
      {
        PublicKey key = loadPublicKey(keyStr);
        cipher.init(1, key);
      }
      else
      {
        PrivateKey key = loadPrivateKey(keyStr);
        cipher.init(1, key);
      }
      // The text is encoded as UTF-8 before it is split into blocks; null data throws here and the
      // method returns null.
      result = cryptBlocks(data.getBytes("UTF-8"), cipher);
    }
    catch (Exception e)
    {
    }
    return result;
  }

  private static PrivateKey loadPrivateKey(String keyStr)
    throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException
  {
    byte[] buffer = Base64.decode(keyStr, 0);
    PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
    // Asks for the BC provider by name; if it is not installed, NoSuchProviderException reaches
    // the caller, which swallows it.
    KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
    return keyFactory.generatePrivate(keySpec);
  }

  private static PublicKey loadPublicKey(String keyStr)
    throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException
  {
    byte[] buffer = Base64.decode(keyStr, 0);
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
    KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
    return keyFactory.generatePublic(keySpec);
  }
}
