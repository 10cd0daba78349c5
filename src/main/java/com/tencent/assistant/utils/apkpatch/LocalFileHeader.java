/*
 * Writes and reads ZIP local file headers. ZIP fields are little-endian while Java data streams
 * are big-endian, so every short and int passes through ByteSwapper. The static writer builds a
 * header from central directory fields and records where it starts; readLocalFileHeader fills this
 * instance's fields.
 */
package com.tencent.assistant.utils.apkpatch;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * zip本地文件头
 */
public class LocalFileHeader {
	short version, flags, compressionMethod, lastModTime, lastModDate;
	int crc32, compressedSize, uncompressedSize;
	short fileNameLength, extraFieldLength;
	byte[] fileName, extraField;
	
	public static void writeLocalFileHeader(CentralDirFileHeader centralDirFileHeader,
			DataOutputStream dos) throws IOException {
		// Records the byte count written so far as the entry's offset, which is what the central
		// directory later points to, so it must be taken before the signature is written.
		centralDirFileHeader.localHeaderOffset = dos.size();
		// 本地文件头签名 0x504B0304
		dos.writeInt(1347093252);
		dos.writeShort(ByteSwapper.swapShort(centralDirFileHeader.versionNeeded));
		dos.writeShort(ByteSwapper.swapShort(centralDirFileHeader.generalPurposeFlags));
		dos.writeShort(ByteSwapper.swapShort(centralDirFileHeader.compressionMethod));
		dos.writeShort(ByteSwapper.swapShort(centralDirFileHeader.lastModTime));
		dos.writeShort(ByteSwapper.swapShort(centralDirFileHeader.lastModDate));
		// Bit 3 of the flags defers CRC and sizes to a data descriptor after the data, so the
		// header carries zeros here.
		if ((centralDirFileHeader.generalPurposeFlags & 8) == 8) {
			dos.writeInt(ByteSwapper.swapInt(0));
			dos.writeInt(ByteSwapper.swapInt(0));
			dos.writeInt(ByteSwapper.swapInt(0));
		} else {
			dos.writeInt(ByteSwapper.swapInt(centralDirFileHeader.crc32));
			dos.writeInt(ByteSwapper.swapInt(centralDirFileHeader.compressedSize));
			dos.writeInt(ByteSwapper.swapInt(centralDirFileHeader.uncompressedSize));
		}
		dos.writeShort(ByteSwapper.swapShort(centralDirFileHeader.fileNameLength));
		// The extra field slot is filled from reservedLength and reservedData, not from
		// extraFieldLength and extraField.
		dos.writeShort(ByteSwapper.swapShort(centralDirFileHeader.reservedLength));
		if (centralDirFileHeader.fileNameLength > 0) {
			dos.write(centralDirFileHeader.fileName);
		}
		if (centralDirFileHeader.reservedLength > 0) {
			dos.write(centralDirFileHeader.reservedData);
		}
	}

	/**
	 * Reads no signature, so the caller must already have consumed it. Lengths above 32767 become
	 * negative shorts and make the array allocation throw, and readFully throws EOFException if
	 * the name or extra field is cut short.
	 */
	public void readLocalFileHeader(DataInputStream dis) throws IOException {
		version = ByteSwapper.swapShort(dis.readShort());
		flags = ByteSwapper.swapShort(dis.readShort());
		compressionMethod = ByteSwapper.swapShort(dis.readShort());
		lastModTime = ByteSwapper.swapShort(dis.readShort());
		lastModDate = ByteSwapper.swapShort(dis.readShort());
		crc32 = ByteSwapper.swapInt(dis.readInt());
		compressedSize = ByteSwapper.swapInt(dis.readInt());
		uncompressedSize = ByteSwapper.swapInt(dis.readInt());
		fileNameLength = ByteSwapper.swapShort(dis.readShort());
		extraFieldLength = ByteSwapper.swapShort(dis.readShort());
		fileName = new byte[((fileNameLength))];
		extraField = new byte[((extraFieldLength))];
		dis.readFully(fileName, 0, fileNameLength);
		dis.readFully(extraField, 0, extraFieldLength);
	}
}
