/*
 * Holds the ZIP end-of-central-directory record and reads or writes it in little-endian order
 * through ByteSwapper. writeTo emits the leading int itself, while readFrom starts at diskNumber,
 * so the caller must consume that int first.
 */
package com.tencent.assistant.utils.apkpatch;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EndOfCentralDirRecord {
    int centralDirOffset;
    int centralDirSize;
    short commentLength;
    byte[] comment;
    short diskNumber;
    short diskWithCentralDir;
    short entriesOnDisk;
    short totalEntries;

    public void writeTo(DataOutputStream dos) throws IOException {
        dos.writeInt(1347093766);
        dos.writeShort(ByteSwapper.swapShort(this.diskNumber));
        dos.writeShort(ByteSwapper.swapShort(this.diskWithCentralDir));
        dos.writeShort(ByteSwapper.swapShort(this.entriesOnDisk));
        dos.writeShort(ByteSwapper.swapShort(this.totalEntries));
        dos.writeInt(ByteSwapper.swapInt(this.centralDirSize));
        dos.writeInt(ByteSwapper.swapInt(this.centralDirOffset));
        dos.writeShort(ByteSwapper.swapShort(this.commentLength));
        // The whole comment array is written, so it must be exactly commentLength bytes long.
        if (this.commentLength > 0) {
            dos.write(this.comment);
        }
    }

    public void readFrom(DataInputStream dis) throws IOException {
        this.diskNumber = ByteSwapper.swapShort(dis.readShort());
        this.diskWithCentralDir = ByteSwapper.swapShort(dis.readShort());
        this.entriesOnDisk = ByteSwapper.swapShort(dis.readShort());
        this.totalEntries = ByteSwapper.swapShort(dis.readShort());
        this.centralDirSize = ByteSwapper.swapInt(dis.readInt());
        this.centralDirOffset = ByteSwapper.swapInt(dis.readInt());
        this.commentLength = ByteSwapper.swapShort(dis.readShort());
        // A zero or negative length leaves comment null. writeTo tolerates that because it writes
        // the array only for a positive length.
        if (this.commentLength > 0) {
            this.comment = new byte[this.commentLength];
            // Unlike the readFully calls in CentralDirFileHeader, a single read may return fewer
            // bytes than requested, leaving the remaining array bytes zero.
            dis.read(this.comment, 0, this.commentLength);
        }
    }
}
