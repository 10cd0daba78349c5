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
   * True only while the whitelist is non-empty and not yet marked active. After scanAll has
   * scanned it and calls enableWhitelist, this turns false.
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

  /**
   * Exact names always match. Whitelist entries count only once enableWhitelist has been called.
   */
  public boolean isAllowed( String paramString )
  {
    if ( containsString( paramString, this.exactNames ) )
      return true;
    if (this.whitelistActive)
      return containsString(paramString, this.whitelist);
    return false;
  }

  public boolean isExcluded( String paramString )
  {
    return containsString( paramString, this.excludedPaths);
  }

  /**
   * Exact, case-sensitive comparison. An empty or null string, or a null or empty array, gives
   * false.
   */
  private boolean containsString( String paramString, String[] paramArrayOfString )
  {
    boolean bool = false;
    if ((!TextUtils.isEmpty(paramString)) && (paramArrayOfString != null) && (paramArrayOfString.length > 0))
      for (int i = 0; i < paramArrayOfString.length ; i++ )
        if (paramString.equals(paramArrayOfString[i]))
          return true;
    return bool;
  }

  public boolean endsWithAnySuffix( String paramString )
  {
    boolean bool = false;
    if ((!TextUtils.isEmpty(paramString)) && (this.suffixes != null) && (this.suffixes.length > 0))
      for (int i = 0; i < this.suffixes.length; i++)
        try
        {
          boolean bool2 = paramString.endsWith(this.suffixes[i]);
          if (bool2)
          {
            return true;
          }
        }
        catch (NullPointerException localNullPointerException)
        {
          // A null suffix ends the check with false, even if a later suffix would match.
          return bool;
        }
    return bool;
  }
}
