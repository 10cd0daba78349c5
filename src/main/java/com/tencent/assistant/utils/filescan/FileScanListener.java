/*
 * Receives a scan's outcome: the collected file list, or an error code.
 */
package com.tencent.assistant.utils.filescan;

import java.util.List;

public  interface FileScanListener
{

	public  void onScanComplete(List<FileScanInfo> infolist) ;
	public  void onScanError(int errorcode) ;
}
