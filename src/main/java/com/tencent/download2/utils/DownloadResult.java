/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.tencent.download2.utils;

public class DownloadResult
{
}
