/*
 * Provides file helpers for the statistics code: a storage directory chosen once per process,
 * Java-serialized objects kept in FileUtil's data directory, and plain-text files appended to or
 * read from the cache directory. A static initializer also prepares a pair of AES ciphers whose
 * key is derived with MD5. The stream-based methods open and close their own streams on each call,
 * print and swallow exceptions, and show failure by returning null or by writing nothing.
 */
package com.qq.st;

import android.content.Context;
import android.os.Environment;

import com.tencent.assistant.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LocalCache {

    /**
     * Set on the first getCacheDir call and reused afterwards, so the location chosen then holds
     * for the rest of the process even if storage is later mounted or removed.
     */
    private static String cacheDirPath = null;
    private static String fallbackDirPath = null;

    static String ALGORITHM = "AES";
    static Cipher encryptCipher = null;
    static Cipher decryptCipher = null;

    static {
        initCiphers();
    }

    /**
     * The MD5 of the key string is 16 bytes, so the ciphers use AES-128 in CBC mode with a fixed
     * 16-byte IV. If setup throws, the trace is printed and either cipher may stay null or
     * uninitialized.
     */
    private static void initCiphers() {
        String key = "helloworld";
        byte[] ivBytes = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
        byte[] keyBytes = md5KeyBytes(key);
        Key keySpec = new SecretKeySpec(keyBytes, ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            decryptCipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static File getCacheDir(Context context) {
        if (cacheDirPath == null) {
            String state = Environment.getExternalStorageState();
            // Mounted external storage gives an hd_setting folder under its root; otherwise
            // Context.getDir supplies a private hd_setting directory inside the app's data area.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                File file = Environment.getExternalStorageDirectory();
                String storePath = file.getAbsolutePath();
                File appDir = new File(file, "hd_setting");
                cacheDirPath = appDir.getAbsolutePath();
            } else {
                File file = context.getDir("hd_setting", Context.MODE_PRIVATE);
                cacheDirPath = file.getAbsolutePath();
            }
        }

        File cacheDir = new File(cacheDirPath);
        // Checked on every call, so a directory deleted after its path was cached is recreated;
        // the mkdirs result is not checked.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    // 对key生成MD5
    private static byte[] md5KeyBytes(String key) {
        byte[] keyBytes = null;
        try {
            byte[] rawBytes = key.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            keyBytes = md.digest(rawBytes);
        } catch (Exception e) {
        }
        return keyBytes;
    }

    /**
     * Reads one Java-serialized object from FileUtil.getDataDir(), not from getCacheDir. Returns
     * null when the file is missing, unreadable or holds an unknown class.
     */
    public static Object readObject(Context context, String filename) {
        Object object = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            File file = new File(FileUtil.getDataDir(), filename);
            if (!file.exists()) {
                return null;
            }
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            object = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭输入流
            try {
                if (fis != null)
                    fis.close();
                if (ois != null)
                    ois.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Replaces the file's whole content, since the stream is opened without append. A failure part
     * way through may leave a partial stream, which readObject then turns into null.
     */
    public static void writeObject(Context context, Object data, String filename) {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            File file = new File(FileUtil.getDataDir(), filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭输出流
            try {
                if (oos != null)
                    oos.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Being static synchronized, this locks on the class, so appends from different threads of
     * this process do not interleave. A new file gets a leading line break and every call ends its
     * data with one, so appending "a" and then "b" produces "\na\nb\n".
     */
    public static synchronized void appendLine(Context context, String filename, String data) {
        FileWriter fh = null;
        try {
            // 新建文件时先写入一个换行
            boolean frontNewLine = true;
            File file = new File(getCacheDir(context), filename);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                frontNewLine = false;
            }

            // FileWriter encodes text with the platform default charset.
            fh = new FileWriter(file, true);// 在初始化的时候就声明文件操作对象，需要加入true，表示在文件的末尾加入
            if (frontNewLine)
                fh.write("\n");
            fh.write(data);
            fh.write("\n");
            fh.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fh != null)
                    fh.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns only what one read call yields, at most 1024 bytes, decoded with the default
     * charset. Longer files are cut off, and a missing or empty file gives null.
     */
    public static String readText(Context context, String filename) {
        FileInputStream fis = null;
        String dataStr = null;
        byte[] data = new byte[1024];
        try {
            File file = new File(getCacheDir(context), filename);
            if (!file.exists()) {
                return null;
            }
            fis = new FileInputStream(file);
            // read returns -1 at end of file, so the ret > 0 test leaves dataStr null for an empty
            // file.
            int ret = fis.read(data, 0, 1024);
            if (ret > 0)
                dataStr = new String(data, 0, ret);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dataStr;
    }
}
