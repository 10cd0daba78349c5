/*
 * Walks directories on its own thread and collects a FileScanInfo for each file whose path matches
 * the filter's suffixes, then reports to the listener. run clears results and calls scanAll.
 * scanAll scans the whitelist directories first and then the root tree through recursive
 * scanDirectory. A stop request unwinds the recursion with ForceStopException. The depth counter
 * is shared across the recursion and limits descent unless deepScan is set.
 */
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

  @Override
  public void run()
  {
    this.results.clear();
    try
    {
      scanAll();
    }
    catch (OutOfMemoryError e)
    {
      this.errorCode = -4;
    }
    catch (ForceStopException e)
    {
      this.errorCode = -1;
    }
    catch (IOException e)
    {
      this.errorCode = -2;
    }
    // Only success and I/O failure reach the listener. A forced stop or out-of-memory sets
    // errorCode but reports nothing.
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
    if (this.stopRequested)
    {
      // Resetting depth here matters because the exception skips every pending decrement in the
      // recursion.
      this.depth = 0;
      throw new ForceStopException(this);
    }
  }

  private void scanAll() throws ForceStopException, IOException
  {
    if ( ( this.filter != null ) && ( this.filter.hasWhitelist() ) )
    {
      String[] dirs = this.filter.getWhitelist();
      if (dirs != null)
        for (int i = 0; i < dirs.length; i++)
          scanDirectory(dirs[i]);
      // Activating the whitelist makes isAllowed match those directories, so the root walk below
      // skips them instead of scanning them again. disableWhitelist afterwards restores the state
      // for the next run.
      this.filter.enableWhitelist();
    }
    // Both passes require a non-null filter.
    if ( ( this.filter != null ) && ( ! this.filter.isEnabled() ) )
    {
      scanDirectory(this.rootPath);
      if (this.filter != null )
      {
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
    // Every exit path below decrements depth once to balance this increment, and the depth limit
    // relies on that balance.
    this.depth += 1;
    checkStop();
    if (TextUtils.isEmpty(path))
    {
      this.depth -= 1;
    }
    else
    {
      File dir = new File(path);
      if ((dir == null) || (!dir.exists()))
      {
        this.depth -= 1;
      }
      else
      {
        File[] children = dir.listFiles();
        if ((children == null) || (children.length == 0))
        {
          this.depth -= 1;
        }
        else
        {
          for (int i = 0; i < children.length; i++)
          {
            checkStop();
            File child = children[i];
            String childPath = "";
            try
            {
               //获取路径的绝对路径并赋值
              childPath = child.getCanonicalPath();
            }
            catch (IOException e)
            {
              // A child whose canonical path cannot be resolved is skipped, not reported.
              continue;
            }
            // Files are kept when there is no filter or the suffix matches. Directories are
            // descended into only if neither isAllowed nor isExcluded matches them.
            if (child.isFile())
            {
              if ((this.filter == null) || (this.filter.endsWithAnySuffix(childPath)))
                this.results.add(createFileScanInfo(child, childPath));
            }
            else if ( ( child.isDirectory() ) && ( ( this.filter == null ) || ( !this.filter.isAllowed( childPath ) ) ) && ( ( this.filter == null ) || ( !this.filter.isExcluded(childPath ) ) ) )
            {
              // Without deepScan, the root runs at depth 1, so a call at depth 5 skips its
              // subdirectories and still scans the siblings after them.
              if (((!this.deepScan) && (this.depth >= 5)))
              {
                continue;
              }
//              递归调用
              scanDirectory(childPath);
            }
          }
          this.depth -= 1;
        }
      }
    }
  }

  private FileScanInfo createFileScanInfo(File file, String path)
  {
	  FileScanInfo scanInfo;
	  boolean exists = ( file != null ) && ( file.exists() );
	  if (!exists || file == null)
	  {
		  // missing file: empty info
		  scanInfo = new FileScanInfo();
	  }else
	  {
		  // Size, modification time and writability are captured at scan time.
		  scanInfo = new FileScanInfo(file.getName(), path, file.length(), file.lastModified(), file.canWrite());
	  }
	  return scanInfo;
  }



  private class ForceStopException extends Exception
  {
    /**
     * Thrown only by checkStop. It carries no data and serves to unwind the recursion back to run.
     */
    private ForceStopException( Object thread )
    {
    	
    }
  }
}
