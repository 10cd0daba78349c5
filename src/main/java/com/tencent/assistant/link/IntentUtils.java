/*
 * Opens link strings and URIs by scheme: pmast, ptmast, market and http or https each go to their
 * own BaseIntentUtils handler, and any other scheme does nothing. The link helpers parse a string,
 * optionally add a selflink or sdcardlink query marker, and pass the result to openUri.
 * handleIntent separately decides whether an incoming intent is accepted.
 */
package com.tencent.assistant.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

public class IntentUtils
{
  public static final void openLink(Context context, String link, Bundle bundle)
  {
    if (TextUtils.isEmpty(link))
      return;
    openUri(context, Uri.parse(link), bundle);
  }

  public static final void openSelfLink(Context context, String link, Bundle bundle)
  {
    if (TextUtils.isEmpty(link))
      return;
    if (!link.contains("?"))
      link = link + "?selflink=1";
    else
      link = link + "&selflink=1";
    openUri(context, Uri.parse(link), bundle);
  }

  public static final void openLink(Context context, String link)
  {
    openLink(context, link, null);
  }

  public static final void openSelfLink(Context context, String link)
  {
    openSelfLink(context, link, null);
  }

  public static final void openSdcardLink(Context context, String link)
  {
    // An empty or null link skips the marker, and openLink then returns without opening anything.
    if (!TextUtils.isEmpty(link))
      if (!link.contains("?"))
        link = link + "?sdcardlink=1";
      else
        link = link + "&sdcardlink=1";
    openLink(context, link, null);
  }

  /**
   * Schemes are compared case-sensitively. Any other scheme, or none, is dropped without a result.
   * uri must be non-null here, unlike in the two-argument overload.
   */
  public static final void openUri(Context context, Uri uri, Bundle bundle)
  {
    String scheme = uri.getScheme();
    if (scheme == null)
      return;
    if (scheme.equals("pmast"))
      openPmastUri(context, uri, bundle);
    else if (scheme.equals("ptmast"))
      openPtmastUri(context, uri, bundle);
    else if (scheme.equals("market"))
      openMarketUri(context, uri, bundle);
    else if ((scheme.equals("http")) || (scheme.equals("https")))
      openWebUri(context, uri, bundle);
  }

  public static final void openUri(Context context, Uri uri)
  {
    if (uri == null)
      return;
    openUri(context, uri, null);
  }

  protected static boolean handleUri(Context context, Uri uri, Bundle bundle)
  {
    // Always reports not handled.
    return false;
  }

  private static boolean openPmastUri(Context context, Uri uri, Bundle bundle)
  {
    return BaseIntentUtils.handleLink(context, uri, bundle);
  }

  private static boolean openWebUri(Context context, Uri uri, Bundle bundle)
  {
    return BaseIntentUtils.startViewIntent(context, uri, bundle);
  }

  private static boolean openMarketUri(Context context, Uri uri, Bundle bundle)
  {
    return BaseIntentUtils.handlePmastLink(context, uri, bundle);
  }

  private static boolean openPtmastUri(Context context, Uri uri, Bundle bundle)
  {
    return BaseIntentUtils.handleLinkWithFallback(context, uri, bundle);
  }

  public static Uri buildUri(String scheme, String host, HashMap params)
  {
    return BaseIntentUtils.buildUri(scheme, host, params);
  }

  public static boolean handleIntent(Context context, Intent intent)
  {
    Uri uri = intent.getData();
    if (uri != null)
    {
      String scheme = uri.getScheme();
      // Intents without data, or with any other scheme, are left to canHandleIntent.
      if ((scheme != null) && (scheme.equals("pmast")))
      {
        String host = uri.getHost();
        // These three pmast hosts are accepted without consulting BaseIntentUtils. A pmast
        // intent without a host is not handled.
        return (host != null) && ((host.equals("usbdebugmode")) || (host.equals("picbackup")) || (host.equals("connect")) || (BaseIntentUtils.canHandleIntent(context, intent)));
      }
    }
    return BaseIntentUtils.canHandleIntent(context, intent);
  }
}
