/*
 * Detects signs of root access and packs them into one int. The low byte holds the 1-based index
 * of the first su binary found in a fixed path list. Bit 0x100 marks ro.secure turned off, and bit
 * 0x200 marks a reachable abstract local socket. getSuPathByIndex turns the low byte back into a
 * path, and getCurrentSuPath chains the two using only the su check. isSuFile resolves symbolic
 * links and reads permission and owner through the native helper.
 */
package com.tencent.assistant.utils;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Build;
import android.os.Looper;
import android.os.SystemProperties;

import com.tencent.jni.YYBNDK;

import java.io.File;
import java.io.IOException;

public final class RootUtils {

    /**
     * The index stored in the flags is position + 1 in this array, so reordering or inserting
     * entries changes the meaning of flags already computed.
     */
    public static final String[] suPaths = { "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/vendor/bin/su", "/sbin/su" };
    
    public static int getRootFlags(boolean extraFlags) {
        int flags = 0;

        // check su files
        int suIndex = -1;
        // Only the first match is recorded. A match at /system/xbin/su sets the low bits to 2,
        // which never reaches the 0x100 bit.
        for (int i = 0; i < suPaths.length; i++) {
            if (isSuFile(suPaths[i])) {
                suIndex = i;
                flags |= suIndex + 1; // 用su Path Index+1填充记录下来
                break;
            }
        }

        if (extraFlags) {
            // check ro.secure=0
            if (isSecureDisabled()) {
                flags |= 0x100; // ro.secure=0标记
            }
            // check root socket, only off the main thread
            if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
                if (hasRootSocket()) {
                    flags |= 0x200; // root socket标记
                }
            }
        }

        return flags;
    }

    public static boolean isSecureDisabled() {
        // A missing property reads as true, so only a value the property parser reads as false
        // counts as disabled.
        boolean secureOn = SystemProperties.getBoolean("ro.secure", true);
        return !secureOn;
    }

    public static boolean hasRootSocket() {
        boolean hasSocket = false;
        LocalSocket localSocket = null;
        // A successful connect to the abstract name means something is listening. Any failure,
        // refused connections included, yields false, and the socket is closed in every case.
        try {
            localSocket = new LocalSocket();
            localSocket.connect(new LocalSocketAddress("aurora_root", LocalSocketAddress.Namespace.ABSTRACT));
            hasSocket = true;
        }
        catch (Throwable t) {
        }
        finally {
            if (localSocket != null) {
                try {
                    localSocket.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return hasSocket;
    }

    public static String getSuPathByIndex(int index) {
        if (index >= 1) {
            // index % 0x100 strips the 0x100 and 0x200 bits, so flags 0x102 map back to
            // suPaths[1]. A zero low byte, or an index past the array, gives null.
            int realIndex = index % 0x100 - 1;
            if (realIndex >= 0 && realIndex < suPaths.length) {
                return suPaths[realIndex];
            }
        }
        return null;
    }
    
    public static String getCurrentSuPath() {
        
        // Passing false skips the ro.secure and socket checks, so the result depends only on the
        // su files.
        return getSuPathByIndex(getRootFlags(false));
    }
    
    public static boolean isSuFile(String filePath) {
        try {
            if (filePath != null) {
                YYBNDK ndk = new YYBNDK();
                
                // get real path for symbolic link file
                String realFilePath = ndk.getRealLinkFile(filePath);
                if (realFilePath != null) {
                    filePath = realFilePath;
                }

                File f = new File(filePath);
                // exists & readable
                if (f.exists() && f.canRead()) {
                    int filePermission = ndk.getFilePermission(filePath);

                    // permission >= 4000 (setuid) or one of the known su file lengths
                    boolean isSuidSuPermission = filePermission >= 4000;
                    boolean isSuLen = f.length() == 0x1B988 || f.length() == 0x1B98C || f.length() == 0x78A0;

                    // On API 17 and above the file passes this gate whatever its permission or
                    // length, leaving only the odd-permission and uid 0 checks.
                    if (isSuidSuPermission || isSuLen || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // odd permission
                        if (filePermission % 2 != 0) {
                            // owner must be root (uid 0)
                            int uid = ndk.getUid(filePath);

                            if (uid == 0) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        catch (Throwable t) {
            // Any throwable from the native helper or the file checks is printed, and the path
            // counts as not su.
            t.printStackTrace();
        }
        return false;
    }
}
