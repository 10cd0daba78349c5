/*
 * Holds one ZIP central-directory file header and moves it between streams in two layouts.
 * readFrom and writeTo use the little-endian archive layout, swapping each short and int through
 * ByteSwapper because DataInputStream and DataOutputStream are big-endian. writeTo emits the
 * leading int itself, while readFrom starts at versionMadeBy, so the caller must already have
 * consumed that int. readRaw reads a different, unswapped layout that adds reservedLength,
 * reservedData and an encrypted flag.
 */
package com.tencent.assistant.utils.apkpatch;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CentralDirFileHeader {
    short commentLength;
    byte[] comment;
    int compressedSize;
    short compressionMethod;
    int crc32;
    int externalAttributes;
    short extraFieldLength;
    byte[] extraField;
    /**
     * Set to false by readFrom; only readRaw reads a stored value.
     */
    boolean encrypted;
    short generalPurposeFlags;
    short diskNumberStart;
    int localHeaderOffset;
    short internalAttributes;
    short fileNameLength;
    byte[] fileName;
    short lastModTime;
    short lastModDate;
    int uncompressedSize;
    short versionMadeBy;
    short versionNeeded;
    short reservedLength;
    byte[] reservedData;

    public void writeTo(DataOutputStream dos) throws IOException {
        // This leading int is written without swapping, unlike every field after it.
        dos.writeInt(1347092738);
        dos.writeShort(ByteSwapper.swapShort(this.versionMadeBy));
        dos.writeShort(ByteSwapper.swapShort(this.versionNeeded));
        dos.writeShort(ByteSwapper.swapShort(this.generalPurposeFlags));
        dos.writeShort(ByteSwapper.swapShort(this.compressionMethod));
        dos.writeShort(ByteSwapper.swapShort(this.lastModTime));
        dos.writeShort(ByteSwapper.swapShort(this.lastModDate));
        dos.writeInt(ByteSwapper.swapInt(this.crc32));
        dos.writeInt(ByteSwapper.swapInt(this.compressedSize));
        dos.writeInt(ByteSwapper.swapInt(this.uncompressedSize));
        dos.writeShort(ByteSwapper.swapShort(this.fileNameLength));
        dos.writeShort(ByteSwapper.swapShort(this.extraFieldLength));
        dos.writeShort(ByteSwapper.swapShort(this.commentLength));
        dos.writeShort(ByteSwapper.swapShort(this.diskNumberStart));
        dos.writeShort(ByteSwapper.swapShort(this.internalAttributes));
        dos.writeInt(ByteSwapper.swapInt(this.externalAttributes));
        dos.writeInt(ByteSwapper.swapInt(this.localHeaderOffset));
        // Each array is written whole, not trimmed to its length field, so an array and its length
        // field must agree for the record to stay consistent.
        if (this.fileNameLength > 0) {
            dos.write(this.fileName);
        }
        if (this.extraFieldLength > 0) {
            dos.write(this.extraField);
        }
        if (this.commentLength > 0) {
            dos.write(this.comment);
        }
    }

    public void readFrom(DataInputStream dis) throws IOException {
        this.versionMadeBy = ByteSwapper.swapShort(dis.readShort());
        this.versionNeeded = ByteSwapper.swapShort(dis.readShort());
        this.generalPurposeFlags = ByteSwapper.swapShort(dis.readShort());
        this.compressionMethod = ByteSwapper.swapShort(dis.readShort());
        this.lastModTime = ByteSwapper.swapShort(dis.readShort());
        this.lastModDate = ByteSwapper.swapShort(dis.readShort());
        this.crc32 = ByteSwapper.swapInt(dis.readInt());
        this.compressedSize = ByteSwapper.swapInt(dis.readInt());
        this.uncompressedSize = ByteSwapper.swapInt(dis.readInt());
        this.fileNameLength = ByteSwapper.swapShort(dis.readShort());
        this.extraFieldLength = ByteSwapper.swapShort(dis.readShort());
        this.commentLength = ByteSwapper.swapShort(dis.readShort());
        this.diskNumberStart = ByteSwapper.swapShort(dis.readShort());
        this.internalAttributes = ByteSwapper.swapShort(dis.readShort());
        this.externalAttributes = ByteSwapper.swapInt(dis.readInt());
        this.localHeaderOffset = ByteSwapper.swapInt(dis.readInt());
        this.encrypted = false;
        // The lengths are signed shorts, so a stored length above 32767 reads as negative and the
        // array allocation throws NegativeArraySizeException.
        this.fileName = new byte[this.fileNameLength];
        this.extraField = new byte[this.extraFieldLength];
        this.comment = new byte[this.commentLength];
        // readFully blocks until each array is filled and throws EOFException if the stream ends
        // early.
        dis.readFully(this.fileName, 0, this.fileNameLength);
        dis.readFully(this.extraField, 0, this.extraFieldLength);
        dis.readFully(this.comment, 0, this.commentLength);
    }

    /**
     * The field order differs from readFrom: reservedLength sits between fileNameLength and
     * extraFieldLength, a boolean follows localHeaderOffset, and reserved bytes come after the
     * file name. Nothing is byte-swapped.
     */
    public void readRaw(DataInputStream dis) throws IOException {
        this.versionMadeBy = dis.readShort();
        this.versionNeeded = dis.readShort();
        this.generalPurposeFlags = dis.readShort();
        this.compressionMethod = dis.readShort();
        this.lastModTime = dis.readShort();
        this.lastModDate = dis.readShort();
        this.crc32 = dis.readInt();
        this.compressedSize = dis.readInt();
        this.uncompressedSize = dis.readInt();
        this.fileNameLength = dis.readShort();
        this.reservedLength = dis.readShort();
        this.extraFieldLength = dis.readShort();
        this.commentLength = dis.readShort();
        this.diskNumberStart = dis.readShort();
        this.internalAttributes = dis.readShort();
        this.externalAttributes = dis.readInt();
        this.localHeaderOffset = dis.readInt();
        this.encrypted = dis.readBoolean();
        this.fileName = new byte[this.fileNameLength];
        this.reservedData = new byte[this.reservedLength];
        this.extraField = new byte[this.extraFieldLength];
        this.comment = new byte[this.commentLength];
        dis.readFully(this.fileName, 0, this.fileNameLength);
        dis.readFully(this.reservedData, 0, this.reservedLength);
        dis.readFully(this.extraField, 0, this.extraFieldLength);
        dis.readFully(this.comment, 0, this.commentLength);
    }

    /**
     * Tests bit 3 (value 8) of the general-purpose flags. In ZIP, this bit marks an entry whose
     * CRC and sizes follow its data in a descriptor like the one DataDescriptor writes.
     */
    public boolean hasDataDescriptor() {
        return (this.generalPurposeFlags & 8) != 0;
    }
}
