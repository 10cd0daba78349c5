/*
 * Rebuilds a new APK as a ZIP file from an old APK and a patch stream. mergeApk reads an entry
 * count and that many central directory headers from the patch, then writes each entry in header
 * order. Encrypted entries take their bytes from the patch data that follows the headers; the rest
 * are copied raw from the old APK by file name. Writing each local header records its offset in
 * that header, so the central directory written next from the same headers points at the new
 * positions. The patch ends with an end-of-central-directory record, whose offset and size are
 * replaced before it is written.
 */
package com.tencent.assistant.utils.apkpatch;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;

/**
 * 合成新apk
 */

public class GenNewApkV2 {

	/**
	 * 合成新apk
	 * @param oldApkPath 原apk文件路径
	 * @param patchPath 差分包文件路径
	 * @param newApkPath 新apk文件路径
	 * @return 合成结果
	 */
	public ApkMergeResultInfo mergeApk(String oldApkPath, String patchPath, String newApkPath) {
		// Result codes: 1 old apk, 2 patch open, 3 output open, 4 entry count, 5 or 11 header
		// read, 10 entry data, 7 central directory, 8 or 9 end record, 12 anything else. The first
		// failure returns at once, and finally still closes whatever was opened.
		ApkMergeResultInfo resultInfo = new ApkMergeResultInfo();

		ZipFileParser oldApkParser;
		DataInputStream patchDis = null;
		DataOutputStream newApkDos = null;
		RandomAccessFile oldApkRAF = null;
		try {
			oldApkParser = new ZipFileParser();
			try {
				// The parser is needed later to look up each unencrypted entry's old header and
				// data offset by name.
				if (!oldApkParser.load(oldApkPath)) {
					resultInfo = resultInfo.setResult(1, "oldApkParser  parse method return false");
					return resultInfo;
				}
			} catch (IOException e1) {
				resultInfo = resultInfo.setResult(1, e1 + "");
				return resultInfo;
			}
			try {
				patchDis = new DataInputStream(new BufferedInputStream(new FileInputStream(patchPath)));
			} catch (FileNotFoundException e) {
				resultInfo = resultInfo.setResult(2, e + "");
				return resultInfo;
			}
			try {
				newApkDos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(newApkPath)));
			} catch (FileNotFoundException e) {
				resultInfo = resultInfo.setResult(3, e + "");
				return resultInfo;
			}
			try {
				// A second handle on the old APK, used only for seeking to and reading raw entry
				// bytes.
				oldApkRAF = new RandomAccessFile(oldApkPath, "r");
			} catch (FileNotFoundException e) {
				resultInfo = resultInfo.setResult(1, e + "");
				return resultInfo;
			}
			LinkedList<CentralDirFileHeader> headers = new LinkedList<CentralDirFileHeader>();
			int size = 0;
			try {
				size = patchDis.readInt();
			} catch (IOException e) {
				resultInfo = resultInfo.setResult(4, e + "");
				return resultInfo;
			}

			try {
				CentralDirFileHeader header;
				// A zero or negative count reads no headers; a huge count from a damaged patch can
				// exhaust memory, which is reported as 11 instead of escaping.
				for (int i = 0; i < size; i++) {
					header = new CentralDirFileHeader();
					header.readRaw(patchDis);
					headers.add(header);
				}
			} catch (IOException e) {
				resultInfo = resultInfo.setResult(5, e + "");
				return resultInfo;
			} catch (OutOfMemoryError e) {
				resultInfo = resultInfo.setResult(11, e + "");
				return resultInfo;
			}

			try {
				for (CentralDirFileHeader header : headers) {
					// 清空通用位标志
					header.generalPurposeFlags = 0;
					// Encrypted entries must be consumed in this same order, since their data sits
					// back to back in the patch stream after the headers.
					if (header.encrypted) {
						copyPatchEntry(header, patchDis, newApkDos);
					} else if (!writeEntryData(header, oldApkRAF, oldApkParser, newApkDos)) {
						resultInfo = resultInfo.setResult(10, "writeLocalFileHeaderAndDataV2 method fail");
						return resultInfo;
					}
				}
			} catch (Exception e) {
				resultInfo = resultInfo.setResult(10, e + "");
				return resultInfo;
			}

			// The bytes written so far equal the file position, because the stream started at the
			// beginning of the new file, so this is where the central directory begins.
			int offset = newApkDos.size();
			try {
				for (CentralDirFileHeader header : headers) {
					// Each header now carries the localHeaderOffset that was set while its entry
					// was written above.
					header.writeTo(newApkDos);
				}
			} catch (IOException e) {
				resultInfo = resultInfo.setResult(7, e + "");
				return resultInfo;
			}

			try {
				// readInt is big-endian, so the record's leading bytes compare directly with the
				// value below; any other value means the patch data was not consumed exactly.
				int signature = patchDis.readInt();
				int size2 = newApkDos.size() - offset;
				// 中央目录结束记录签名 0x504B0506
				if (signature == 1347093766) {
					EndOfCentralDirRecord endRec = new EndOfCentralDirRecord();
					endRec.readFrom(patchDis);
					// Offset and size come from this output, replacing whatever the patch record
					// held.
					endRec.centralDirOffset = offset;
					endRec.centralDirSize = size2;
					endRec.writeTo(newApkDos);
				} else {
					resultInfo = resultInfo.setResult(8, "patch file size: " + ApkMergeStatUtil.getFileSize(patchPath) + " "
							+ "Signature != EndOfCentralDirRecord.SIGNATURE");
					return resultInfo;
				}
			} catch (Exception e) {
				resultInfo = resultInfo.setResult(9, "patch file size: " + ApkMergeStatUtil.getFileSize(patchPath) + " e: " + e);
				return resultInfo;
			}
		} catch (Throwable e) {
			// Catches what the inner handlers do not, such as runtime exceptions outside them;
			// control then falls through to the final return.
			resultInfo = resultInfo.setResult(12, e + "");
		} finally {
			if (oldApkRAF != null) {
				try {
					oldApkRAF.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (newApkDos != null) {
				try {
					// Closing flushes the buffered output; a flush failure here is only printed,
					// so the returned result is unaffected.
					newApkDos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (patchDis != null) {
				try {
					patchDis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return resultInfo;
	}
	
	/**
	 * Shared by both copy methods; chunks never exceed its 4096 bytes.
	 */
	private final byte[] buffer = new byte[4096];

	/**
	 * Takes the compression method, compressed size, CRC, reserved and extra fields from the old
	 * APK's entry of the same name, while other fields, including uncompressed size, keep the
	 * patch values. It then writes the local header and copies compressedSize raw bytes. Returns
	 * false if the name is absent from the old APK or the old file ends early.
	 */
	private boolean writeEntryData(CentralDirFileHeader centralDirFileHeader, 
			RandomAccessFile oldApkRAF, ZipFileParser oldApkZipFile, DataOutputStream newApkOS) throws IOException {
		String fileName = new String(centralDirFileHeader.fileName, "utf-8");
		CentralDirFileHeader oldHeader = oldApkZipFile.getCentralHeader(fileName);
		if (oldHeader == null) {
			return false;
		}
		centralDirFileHeader.compressionMethod = oldHeader.compressionMethod;
		centralDirFileHeader.compressedSize = oldHeader.compressedSize;
		centralDirFileHeader.crc32 = oldHeader.crc32;
		centralDirFileHeader.reservedLength = oldHeader.reservedLength;
		centralDirFileHeader.reservedData = oldHeader.reservedData;
		centralDirFileHeader.extraFieldLength = oldHeader.extraFieldLength;
		centralDirFileHeader.extraField = oldHeader.extraField;
		LocalFileHeader.writeLocalFileHeader(centralDirFileHeader, newApkOS);
		
		int readBytes = 0, chunkSize, remaining = centralDirFileHeader.compressedSize;
		
		if (remaining > 0) {
			oldApkRAF.seek(oldApkZipFile.getDataOffset(fileName));
			while (remaining > 0) {
				// For 10000 bytes the chunks are 4096, 4096 and 1808; a read of zero bytes just
				// loops again.
				chunkSize = remaining > 4096 ? 4096 : remaining;
				readBytes = oldApkRAF.read(buffer, 0, chunkSize);
				if (readBytes < 0) {
					return false;
				}
				if (readBytes > 0) {
					newApkOS.write(buffer, 0, readBytes);
					remaining -= readBytes;
				}
			}
		}
		if (centralDirFileHeader.hasDataDescriptor()) {
			DataDescriptor.writeDataDescriptor(centralDirFileHeader, newApkOS);
		}

		return true;
	}
	
	/**
	 * Writes the local header, then streams compressedSize bytes straight from the patch. The loop
	 * stops without error if the patch ends first, so the stream lines up with the next entry only
	 * when every byte was present.
	 */
	private void copyPatchEntry(CentralDirFileHeader centralDirFileHeader, DataInputStream dis, DataOutputStream dos)
			throws IOException {

		LocalFileHeader.writeLocalFileHeader(centralDirFileHeader, dos);

		int remaining = centralDirFileHeader.compressedSize;
		int chunkSize = 0;
		int readBytes = 0;
		
		while (remaining > 0 && readBytes >= 0) {
			chunkSize = remaining > 4096 ? 4096 : remaining;
			readBytes = dis.read(buffer, 0, chunkSize);
			if (readBytes > 0) {
				dos.write(buffer, 0, readBytes);
				remaining -= readBytes;
			}
		}

		if (centralDirFileHeader.hasDataDescriptor()) {
			DataDescriptor.writeDataDescriptor(centralDirFileHeader, dos);
		}

	}
}
