/*
 * Parses a ZIP archive, such as an APK, into header tables keyed by entry name. load reads the end
 * record from the file's tail. readCentralDirectory then jumps to the directory offset that record
 * gives. readLocalHeaders walks the file from byte 0 and matches each local header to its central
 * header by name. Callers then use getDataOffset to find an entry's raw bytes and
 * getCentralHeaders to list entries in archive order.
 */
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

public class ZipFileParser
{
  /**
   * Both maps are keyed by entry name and keep insertion order, which is the order the records
   * appear in the file.
   */
  LinkedHashMap localHeaders = new LinkedHashMap();
  LinkedHashMap centralHeaders = new LinkedHashMap();
  ArrayList metaInfFiles = new ArrayList();
  EndOfCentralDirRecord endRecord = new EndOfCentralDirRecord();
  long fileLength = 0L;
  String filePath = null;

  public boolean load( String path ) throws IOException
  {
    filePath = path;
    RandomAccessFile file = null;
    try
    {
      file = new RandomAccessFile( path, "r" );
      if ( file != null )
      {
        fileLength = file.length();
        // Without an end record the central directory offset is unknown, so load returns false
        // before either pass runs.
        if ( !findEndRecord( file ) )
          return false;
      }
    }
    finally
    {
      if ( file != null )
        file.close();
    }
    // The central pass must come first: readLocalHeaders looks up each local entry in
    // centralHeaders and copies sizes and CRC from it.
    readCentralDirectory();
    readLocalHeaders();
    return true;
  }

  private boolean findEndRecord( RandomAccessFile file )
  {
    boolean ok = true;
    // At most the last 1024 bytes are read. A 500-byte file gives tailLength 500 and no skip; a
    // 5000-byte file skips 3976 bytes from the start of the freshly opened file.
    long tailLength = 1024L;
    byte[] tail;
    if (1024L > this.fileLength)
      tailLength = this.fileLength;
    tail = new byte[1024];
    try
    {
      file.skipBytes((int)(this.fileLength - tailLength));
      if (file.read(tail, 0, (int)tailLength) != tailLength)
        ok = false;
    }
    catch (IOException e)
    {
      ok = false;
      e.printStackTrace();
    }
    if (!ok)
    {
      ok = false;
    }
    else
    {
      int i = 0;
      boolean found = false;
      if (((tailLength - 4L) >= 0L))
      {
        // Every offset is tested and the loop does not stop on a match, so when the signature
        // occurs more than once, the match nearest the end of the file fills endRecord.
        while (i < tailLength - 4L)
        {
          // end of central directory signature "PK\5\6"
          if (1347093766 == ((tail[i] << 24) + (tail[(1 + i)] << 16) + (tail[(2 + i)] << 8) + tail[(3 + i)]))
            try
            {
              // The stream starts just past the four signature bytes, so endRecord reads only the
              // fields after them.
              DataInputStream recordIn = new DataInputStream(new ByteArrayInputStream(tail, i + 4, (int)(tailLength - (i + 4))));
              this.endRecord.readFrom(recordIn);
              found = true;
              recordIn.close();
            }
            catch (IOException e)
            {
              ok = false;
            }
          i++;
        }
      }
      if (!found)
        ok = false;
    }
    return ok;
  }

  private void readCentralDirectory() throws IOException
  {
    DataInputStream in = null;
    try
    {
      in = new DataInputStream(new BufferedInputStream(new FileInputStream(this.filePath)));
      long offset = this.endRecord.centralDirOffset;
      in.skip(offset);
      boolean reachedEnd = false;
      int signature;
      while ((in.available() >= 4) && (!reachedEnd))
      {
        signature = in.readInt();
        switch (signature)
        {
        // central directory file header "PK\1\2"
        case 1347092738:
          CentralDirFileHeader header = new CentralDirFileHeader();
          header.readFrom(in);
          String name = new String(header.fileName);
          if (name.startsWith("META-INF/"))
            this.metaInfFiles.add(name);
          this.centralHeaders.put(name, header);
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
    catch (Exception e)
    {
      // Read errors are printed and swallowed, which keeps any headers parsed so far, and load
      // still returns true.
      e.printStackTrace();
    }
    finally
    {
      if (in != null)
        in.close();
    }
  }

  public void readLocalHeaders() throws IOException
  {
    DataInputStream in = null;
    try
    {
      in = new DataInputStream(new BufferedInputStream(new FileInputStream(this.filePath)));
      boolean reachedEnd = false;
      int signature;

      while ((in.available() >= 4) && (!reachedEnd))
      {
        signature = in.readInt();
        switch (signature)
        {
        default:
          break;
        // central directory file header "PK\1\2"
        case 1347092738:
          reachedEnd = true;
          break;
        // local file header "PK\3\4"
        case 1347093252:
          LocalFileHeader localHeader = new LocalFileHeader();
          localHeader.readLocalFileHeader(in);
          String name = new String(localHeader.fileName);
          CentralDirFileHeader centralHeader = (CentralDirFileHeader)this.centralHeaders.get(name);
          // Local headers may hold zero sizes and CRC when a data descriptor follows the data, so
          // these are taken from the central record. The local extra field, which can differ from
          // the central one, is copied onto the central header.
          centralHeader.reservedLength = localHeader.extraFieldLength;
          if (centralHeader.reservedLength > 0)
            centralHeader.reservedData = localHeader.extraField.clone();
          localHeader.compressedSize = centralHeader.compressedSize;
          localHeader.uncompressedSize = centralHeader.uncompressedSize;
          localHeader.crc32 = centralHeader.crc32;
          // Skipping compressedSize bytes moves the stream past this entry's data to the next
          // signature.
          in.skipBytes(localHeader.compressedSize);
          this.localHeaders.put(name, localHeader);
          break;
        // end of central directory "PK\5\6"
        case 1347093766:
          reachedEnd = true;
          break;
        // data descriptor "PK\7\8": crc32, compressed and uncompressed size
        case 1347094280:
          in.skipBytes(12);
          break;
        }
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if ( in != null )
      {
        in.close();
      }
    }
  }

  public CentralDirFileHeader getCentralHeader( String name )
  {
    return (CentralDirFileHeader)this.centralHeaders.get(name);
  }

  public int getDataOffset( String name ) throws FileNotFoundException
  {
    CentralDirFileHeader centralHeader = (CentralDirFileHeader)this.centralHeaders.get(name);
    if ( centralHeader == null )
      throw new FileNotFoundException();
    LocalFileHeader localHeader = (LocalFileHeader)this.localHeaders.get(name);
    if ( localHeader == null )
      throw new FileNotFoundException();
    // 30 bytes of fixed local header fields, then file name and extra field
    int extraStart = localHeader.fileNameLength + 30;
    int dataStart = localHeader.extraFieldLength + extraStart;
    // Data begins after the local header's own name and extra field: offset 1000, name length 19
    // and extra length 4 give 1000 + 30 + 19 + 4 = 1053.
    return centralHeader.localHeaderOffset + dataStart;
  }

  public LinkedHashMap getCentralHeaders()
  {
    return this.centralHeaders;
  }
}
