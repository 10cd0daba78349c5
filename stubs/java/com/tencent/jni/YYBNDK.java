// Stand-in for the outside native device helper (com.tencent.jni.YYBNDK): file mode, owner and
// link look-ups done with java.nio.file's unix attributes; it has no root functions.
package com.tencent.jni;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.EnumSet;
import java.util.Set;

public class YYBNDK {

    private static final PosixFilePermission[] BITS = {
            PosixFilePermission.OTHERS_EXECUTE, PosixFilePermission.OTHERS_WRITE,
            PosixFilePermission.OTHERS_READ, PosixFilePermission.GROUP_EXECUTE,
            PosixFilePermission.GROUP_WRITE, PosixFilePermission.GROUP_READ,
            PosixFilePermission.OWNER_EXECUTE, PosixFilePermission.OWNER_WRITE,
            PosixFilePermission.OWNER_READ };

    /**
     * The file's permission bits written as their octal digits read in decimal (rwxr-xr-x gives
     * 755, a setuid 0755 file 4755); -1 when the file cannot be read.
     */
    public int getFilePermission(String path) {
        try {
            int mode = ((Integer) Files.getAttribute(Paths.get(path), "unix:mode")).intValue();
            return Integer.parseInt(Integer.toOctalString(mode & 07777));
        } catch (Exception e) {
            return -1;
        }
    }

    /** Sets the file's read/write/execute bits to mode (e.g. 0777 = 511); 0 on success, -1 on failure. */
    public int setFilePermission(String path, int mode) {
        Set<PosixFilePermission> permissions = EnumSet.noneOf(PosixFilePermission.class);
        for (int i = 0; i < BITS.length; i++) {
            if ((mode & (1 << i)) != 0) {
                permissions.add(BITS[i]);
            }
        }
        try {
            Files.setPosixFilePermissions(Paths.get(path), permissions);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /** The uid owning the file; -1 when the file cannot be read. */
    public int getUid(String path) {
        try {
            return ((Integer) Files.getAttribute(Paths.get(path), "unix:uid")).intValue();
        } catch (Exception e) {
            return -1;
        }
    }

    /** The path a symbolic link leads to, all links resolved; null when it cannot be resolved. */
    public String getRealLinkFile(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (Exception e) {
            return null;
        }
    }
}
