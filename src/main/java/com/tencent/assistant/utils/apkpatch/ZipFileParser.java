package com.tencent.assistant.utils.apkpatch;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Parses a zip/APK in three passes: find the end-of-central-directory record in the file tail,
 * read the central headers by name, then walk the local headers from the start of the file.
 */
public class ZipFileParser
{
  LinkedHashMap localHeaders = new LinkedHashMap();
  LinkedHashMap centralHeaders = new LinkedHashMap();
  ArrayList metaInfFiles = new ArrayList();
  EndOfCentralDirRecord endRecord = new EndOfCentralDirRecord();
  long fileLength = 0L;
  String filePath = null;

  /**
   * Returns false only when findEndRecord fails. Errors in the two later passes are printed and
   * swallowed, so the maps may be partly filled.
   */
  public boolean load( String s ) throws IOException
  {
    filePath = s;
    RandomAccessFile localRandomAccessFile = null;
    try
    {
      localRandomAccessFile = new RandomAccessFile( s, "r" );
      if ( localRandomAccessFile != null )
      {
        fileLength = localRandomAccessFile.length();
        if ( !findEndRecord( localRandomAccessFile ) )
          return false;
      }
    }
    finally
    {
      if ( localRandomAccessFile != null )
        localRandomAccessFile.close();
    }
    // Must run before readLocalHeaders, which looks up each local entry's central header by name.
    readCentralDirectory();
    readLocalHeaders();
    return true;
  }

  private boolean findEndRecord( RandomAccessFile paramRandomAccessFile )
  {
    boolean bool = true;
    // Reads at most the last 1024 bytes. For a 5000-byte file it skips 3976 and reads 1024; for a
    // 600-byte file it reads all 600 from offset 0.
    long l1 = 1024L;
    byte[] arrayOfByte;
    if (1024L > this.fileLength)
      l1 = this.fileLength;
    arrayOfByte = new byte[1024];
    try
    {
      paramRandomAccessFile.skipBytes((int)(this.fileLength - l1));
      if (paramRandomAccessFile.read(arrayOfByte, 0, (int)l1) != l1)
        bool = false;
    }
    catch (IOException localIOException)
    {
      bool = false;
      localIOException.printStackTrace();
    }
    if (!bool)
    {
      bool = false;
    }
    else
    {
      int i = 0;
      boolean found = false;
      if (((l1 - 4L) >= 0L))
      {
        // Every offset is tried and each match is parsed again, so the last signature in the tail
        // wins.
        while (i < l1 - 4L)
        {
          // end of central directory signature "PK\5\6"
          if (1347093766 == ((arrayOfByte[i] << 24) + (arrayOfByte[(1 + i)] << 16) + (arrayOfByte[(2 + i)] << 8) + arrayOfByte[(3 + i)]))
            try
            {
              // The stream starts just past the 4-byte signature, so readFrom sees only the
              // record's fields.
              DataInputStream localDataInputStream2 = new DataInputStream(new ByteArrayInputStream(arrayOfByte, i + 4, (int)(l1 - (i + 4))));
              this.endRecord.readFrom(localDataInputStream2);
              found = true;
              localDataInputStream2.close();
            }
            catch (IOException localIOException2)
            {
              bool = false;
            }
          i++;
        }
      }
      if (!found)
        bool = false;
    }
    return bool;
  }

  private void readCentralDirectory() throws IOException
  {
    DataInputStream localDataInputStream = null;
    try
    {
      localDataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(this.filePath)));
      long l1 = this.endRecord.centralDirOffset;
      localDataInputStream.skip(l1);
      boolean reachedEnd = false;
      int i;
      // Stops at the end record or when fewer than 4 bytes remain. An unrecognised int advances
      // only 4 bytes.
      while ((localDataInputStream.available() >= 4) && (!reachedEnd))
      {
        i = localDataInputStream.readInt();
        switch (i)
        {
        // central directory file header "PK\1\2"
        case 1347092738:
          CentralDirFileHeader localCentralDirFileHeader = new CentralDirFileHeader();
          localCentralDirFileHeader.readFrom(localDataInputStream);
          // The key is built with the default charset, the same way as in readLocalHeaders, so the
          // two lookups match.
          String str = new String(localCentralDirFileHeader.fileName);
          if (str.startsWith("META-INF/"))
            this.metaInfFiles.add(str);
          // A duplicate name replaces the earlier header but keeps its first position.
          // metaInfFiles gets both copies.
          this.centralHeaders.put(str, localCentralDirFileHeader);
          break;
        // end of central directory "PK\5\6"
        case 1347093766:
          reachedEnd = true;
          break;
        default:
          break;
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      if (localDataInputStream != null)
        localDataInputStream.close();
    }
  }

  public void readLocalHeaders() throws IOException
  {
    DataInputStream localDataInputStream = null;
    try
    {
      localDataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(this.filePath)));
      boolean reachedEnd = false;
      int i;

      while ((localDataInputStream.available() >= 4) && (!reachedEnd))
      {
        i = localDataInputStream.readInt();
        switch (i)
        {
        default:
          break;
        // central directory file header "PK\1\2"
        case 1347092738:
          reachedEnd = true;
          break;
        // local file header "PK\3\4"
        case 1347093252:
          LocalFileHeader localLocalFileHeader = new LocalFileHeader();
          localLocalFileHeader.readLocalFileHeader(localDataInputStream);
          String str = new String(localLocalFileHeader.fileName);
          // Every local entry needs a central header with the same name. Otherwise this is null,
          // the dereference throws, and the catch below ends the scan with only the entries read
          // so far.
          CentralDirFileHeader localCentralDirFileHeader = (CentralDirFileHeader)this.centralHeaders.get(str);
          localCentralDirFileHeader.reservedLength = localLocalFileHeader.extraFieldLength;
          if (localCentralDirFileHeader.reservedLength > 0)
            localCentralDirFileHeader.reservedData = ((byte[])localLocalFileHeader.extraField.clone());
          // Sizes and CRC come from the central directory because a local header followed by a
          // data descriptor may hold zeros there. The skip below depends on this size.
          localLocalFileHeader.compressedSize = localCentralDirFileHeader.compressedSize;
          localLocalFileHeader.uncompressedSize = localCentralDirFileHeader.uncompressedSize;
          localLocalFileHeader.crc32 = localCentralDirFileHeader.crc32;
          localDataInputStream.skipBytes(localLocalFileHeader.compressedSize);
          this.localHeaders.put(str, localLocalFileHeader);
          break;
        // end of central directory "PK\5\6"
        case 1347093766:
          reachedEnd = true;
          break;
        // data descriptor "PK\7\8": crc32, compressed and uncompressed size
        case 1347094280:
          localDataInputStream.skipBytes(12);
          break;
        }
      }

    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      if ( localDataInputStream != null )
      {
        localDataInputStream.close();
      }
    }
  }

  public CentralDirFileHeader getCentralHeader( String s )
  {
    return (CentralDirFileHeader)this.centralHeaders.get(s);
  }

  /**
   * Throws FileNotFoundException unless both headers exist. Example: a header at 1000 with a
   * 20-byte name and an 8-byte local extra field gives 1000 + 30 + 20 + 8 = 1058.
   */
  public int getDataOffset( String s ) throws FileNotFoundException
  {
    CentralDirFileHeader localCentralDirFileHeader = (CentralDirFileHeader)this.centralHeaders.get(s);
    if ( localCentralDirFileHeader == null )
      throw new FileNotFoundException();
    LocalFileHeader localLocalFileHeader = (LocalFileHeader)this.localHeaders.get(s);
    if ( localLocalFileHeader == null )
      throw new FileNotFoundException();
    // 30 bytes of fixed local header fields, then file name and extra field
    int l = localLocalFileHeader.fileNameLength + 30;
    int i = localLocalFileHeader.extraFieldLength + l;
    return localCentralDirFileHeader.localHeaderOffset + i;
  }

  /**
   * Returns the live map, not a copy.
   */
  public LinkedHashMap getCentralHeaders()
  {
    return this.centralHeaders;
  }
}
