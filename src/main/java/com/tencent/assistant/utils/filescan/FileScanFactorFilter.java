/*
 * Answers path questions for a file scan from string arrays. Exact-name, whitelist and exclusion
 * checks compare whole strings, and the suffix check uses endsWith. The whitelist flag decides
 * whether the whitelist is handed out for a separate pass or matched against paths.
 */
package com.tencent.assistant.utils.filescan;

import android.text.TextUtils;

public class FileScanFactorFilter
{
  private boolean enabled;
  private boolean whitelistActive;
  private String[] whitelist;
  private String[] exactNames;
  private String[] excludedPaths;
  private String[] suffixes;

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public void disableWhitelist()
  {
    this.whitelistActive = false;
  }

  public void enableWhitelist()
  {
    this.whitelistActive = true;
  }

  /**
   * True only while the whitelist is inactive and non-empty, so the list is handed out before
   * enableWhitelist and hidden after it.
   */
  public boolean hasWhitelist()
  {
    return (!this.whitelistActive) && (this.whitelist != null) && (this.whitelist.length > 0);
  }

  public String[] getWhitelist()
  {
    if (hasWhitelist())
      return this.whitelist;
    return null;
  }

  public boolean isAllowed( String path )
  {
    if ( containsString( path, this.exactNames ) )
      return true;
    if (this.whitelistActive)
      return containsString(path, this.whitelist);
    return false;
  }

  public boolean isExcluded( String path )
  {
    return containsString( path, this.excludedPaths);
  }

  /**
   * Matches by exact equality, not by prefix. A null or empty value, or a null or empty array,
   * gives false.
   */
  private boolean containsString( String value, String[] values )
  {
    boolean result = false;
    if ((!TextUtils.isEmpty(value)) && (values != null) && (values.length > 0))
      for (int i = 0; i < values.length ; i++ )
        if (value.equals(values[i]))
          return true;
    return result;
  }

  public boolean endsWithAnySuffix( String path )
  {
    boolean result = false;
    if ((!TextUtils.isEmpty(path)) && (this.suffixes != null) && (this.suffixes.length > 0))
      for (int i = 0; i < this.suffixes.length; i++)
        try
        {
          boolean matches = path.endsWith(this.suffixes[i]);
          if (matches)
          {
            return true;
          }
        }
        catch (NullPointerException e)
        {
          // A null suffix entry ends the search with false, so the suffixes after it are not
          // tried.
          return result;
        }
    return result;
  }
}
