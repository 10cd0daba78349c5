package com.tencent.assistant.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

public class IntentUtils
{
  public static final void openLink(Context paramContext, String paramString, Bundle paramBundle)
  {
    if (TextUtils.isEmpty(paramString))
      return;
    openUri(paramContext, Uri.parse(paramString), paramBundle);
  }

  public static final void openSelfLink(Context paramContext, String paramString, Bundle paramBundle)
  {
    if (TextUtils.isEmpty(paramString))
      return;
    if (!paramString.contains("?"))
      paramString = paramString + "?selflink=1";
    else
      paramString = paramString + "&selflink=1";
    openUri(paramContext, Uri.parse(paramString), paramBundle);
  }

  public static final void openLink(Context paramContext, String paramString)
  {
    openLink(paramContext, paramString, null);
  }

  public static final void openSelfLink(Context paramContext, String paramString)
  {
    openSelfLink(paramContext, paramString, null);
  }

  /**
   * An empty string passes through unchanged and openLink then ignores it.
   */
  public static final void openSdcardLink(Context paramContext, String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
      if (!paramString.contains("?"))
        paramString = paramString + "?sdcardlink=1";
      else
        paramString = paramString + "&sdcardlink=1";
    openLink(paramContext, paramString, null);
  }

  /**
   * Schemes are compared case-sensitively. Any other scheme, or none, is dropped without a result.
   * paramUri must be non-null here, unlike in the two-argument overload.
   */
  public static final void openUri(Context paramContext, Uri paramUri, Bundle paramBundle)
  {
    String str = paramUri.getScheme();
    if (str == null)
      return;
    if (str.equals("pmast"))
      openPmastUri(paramContext, paramUri, paramBundle);
    else if (str.equals("ptmast"))
      openPtmastUri(paramContext, paramUri, paramBundle);
    else if (str.equals("market"))
      openMarketUri(paramContext, paramUri, paramBundle);
    else if ((str.equals("http")) || (str.equals("https")))
      openWebUri(paramContext, paramUri, paramBundle);
  }

  public static final void openUri(Context paramContext, Uri paramUri)
  {
    if (paramUri == null)
      return;
    openUri(paramContext, paramUri, null);
  }

  /**
   * Always returns false here.
   */
  protected static boolean handleUri(Context paramContext, Uri paramUri, Bundle paramBundle)
  {
    return false;
  }

  private static boolean openPmastUri(Context paramContext, Uri paramUri, Bundle paramBundle)
  {
    return BaseIntentUtils.handleLink(paramContext, paramUri, paramBundle);
  }

  private static boolean openWebUri(Context paramContext, Uri paramUri, Bundle paramBundle)
  {
    return BaseIntentUtils.startViewIntent(paramContext, paramUri, paramBundle);
  }

  private static boolean openMarketUri(Context paramContext, Uri paramUri, Bundle paramBundle)
  {
    return BaseIntentUtils.handlePmastLink(paramContext, paramUri, paramBundle);
  }

  private static boolean openPtmastUri(Context paramContext, Uri paramUri, Bundle paramBundle)
  {
    return BaseIntentUtils.handleLinkWithFallback(paramContext, paramUri, paramBundle);
  }

  public static Uri buildUri(String paramString1, String paramString2, HashMap paramHashMap)
  {
    return BaseIntentUtils.buildUri(paramString1, paramString2, paramHashMap);
  }

  /**
   * Intents without data, or with a scheme other than pmast, fall through to canHandleIntent.
   */
  public static boolean handleIntent(Context paramContext, Intent paramIntent)
  {
    Uri localUri = paramIntent.getData();
    if (localUri != null)
    {
      String str1 = localUri.getScheme();
      if ((str1 != null) && (str1.equals("pmast")))
      {
        String str2 = localUri.getHost();
        // These three pmast hosts are accepted without consulting BaseIntentUtils. A pmast
        // intent without a host is not handled.
        return (str2 != null) && ((str2.equals("usbdebugmode")) || (str2.equals("picbackup")) || (str2.equals("connect")) || (BaseIntentUtils.canHandleIntent(paramContext, paramIntent)));
      }
    }
    return BaseIntentUtils.canHandleIntent(paramContext, paramIntent);
  }
}
