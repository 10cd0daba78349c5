package com.tencent.assistant.utils.filescan;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileScanThread extends Thread
{
  private String rootPath;
  private boolean deepScan;
  private FileScanListener listener;
  private List<FileScanInfo> results;
  private int errorCode;
  private int depth;
  private boolean stopRequested;
  private FileScanFactorFilter filter;

  /**
   * Error codes are -4 for out of memory, -1 for a stop request and -2 for I/O. Only success and
   * -2 reach the listener; stops and out-of-memory end silently.
   */
  @Override
  public void run()
  {
    // The same list object is cleared and then handed to onScanComplete.
    this.results.clear();
    try
    {
      scanAll();
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      this.errorCode = -4;
    }
    catch (ForceStopException localForceStopException)
    {
      this.errorCode = -1;
    }
    catch (IOException localException)
    {
      this.errorCode = -2;
    }
    if (this.listener != null)
    {
      if (this.errorCode == 0)
      {
        this.listener.onScanComplete(this.results);
      }
      else if (this.errorCode == -2)
      {
        this.listener.onScanError(-2);
      }
    }
  }

  private void checkStop()
    throws ForceStopException
  {
    // Resetting depth lets a later scan start from zero.
    if (this.stopRequested)
    {
      this.depth = 0;
      throw new ForceStopException(this);
    }
  }

  /**
   * With a null filter nothing is scanned.
   */
  private void scanAll() throws ForceStopException, IOException
  {
    if ( ( this.filter != null ) && ( this.filter.hasWhitelist() ) )
    {
      String[] arrayOfString = this.filter.getWhitelist();
      if (arrayOfString != null)
        for (int i = 0; i < arrayOfString.length; i++)
          scanDirectory(arrayOfString[i]);
      // Marking the whitelist active makes isAllowed match those directories, so the root scan
      // below does not enter them a second time.
      this.filter.enableWhitelist();
    }
    if ( ( this.filter != null ) && ( ! this.filter.isEnabled() ) )
    {
      scanDirectory(this.rootPath);
      if (this.filter != null )
      {
        // Resetting the flag lets the next run scan the whitelist again.
        this.filter.disableWhitelist();
      }
    }
  }

  /**
   * 递归
   * @param path 当前递归到的路径
   * @throws FileScanThread.ForceStopException
   */
  private void scanDirectory(String path) throws ForceStopException
  {
    // Depth counts the recursion levels. Every exit path decrements it exactly once.
    this.depth += 1;
    checkStop();
    if (TextUtils.isEmpty(path))
    {
      this.depth -= 1;
    }
    else
    {
      File localFile = new File(path);
      if ((localFile == null) || (!localFile.exists()))
      {
        this.depth -= 1;
      }
      else
      {
        File[] arrayOfFile = localFile.listFiles();
        if ((arrayOfFile == null) || (arrayOfFile.length == 0))
        {
          this.depth -= 1;
        }
        else
        {
          for (int i = 0; i < arrayOfFile.length; i++)
          {
            checkStop();
            File localFile2 = arrayOfFile[i];
            String str = "";
            try
            {
               //获取路径的绝对路径并赋值
              str = localFile2.getCanonicalPath();
            }
            catch (IOException localIOException)
            {
              continue;
            }
            if (localFile2.isFile())
            {
              if ((this.filter == null) || (this.filter.endsWithAnySuffix(str)))
                this.results.add(createFileScanInfo(localFile2, str));
            }
            else if ( ( localFile2.isDirectory() ) && ( ( this.filter == null ) || ( !this.filter.isAllowed( str ) ) ) && ( ( this.filter == null ) || ( !this.filter.isExcluded(str ) ) ) )
            {
              // Without deepScan, the root runs at depth 1, so a call at depth 5 skips its
              // subdirectories and still scans the siblings after them.
              if (((!this.deepScan) && (this.depth >= 5)))
              {
                continue;
              }
//              递归调用
              scanDirectory(str);
            }
          }
          this.depth -= 1;
        }
      }
    }
  }

  private FileScanInfo createFileScanInfo(File localFile, String s)
  {
	  FileScanInfo scanInfo;
	  boolean bool = ( localFile != null ) && ( localFile.exists() );
	  // A file removed after listing still yields an empty info.
	  if (!bool || localFile == null)
	  {
		  // missing file: empty info
		  scanInfo = new FileScanInfo();
	  }else
	  {
		  scanInfo = new FileScanInfo(localFile.getName(), s, localFile.length(), localFile.lastModified(), localFile.canWrite());
	  }
	  return scanInfo;
  }



  private class ForceStopException extends Exception
  {
    private ForceStopException( Object paramObject )
    {
    	
    }
  }
}
