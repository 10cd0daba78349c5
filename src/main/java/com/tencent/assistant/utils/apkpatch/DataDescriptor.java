/*
 * Writes a data descriptor for an entry: an unswapped leading int, then the entry's CRC-32,
 * compressed size and uncompressed size, each swapped to little-endian.
 */
package com.tencent.assistant.utils.apkpatch;

import java.io.DataOutputStream;
import java.io.IOException;

public class DataDescriptor {
    public static void writeDataDescriptor(CentralDirFileHeader central, DataOutputStream dos) throws IOException {
        dos.writeInt(1347094280);
        dos.writeInt(ByteSwapper.swapInt(central.crc32));
        dos.writeInt(ByteSwapper.swapInt(central.compressedSize));
        dos.writeInt(ByteSwapper.swapInt(central.uncompressedSize));
    }
}
