/*
 * Ties a package name to its app state, download info and download ticket; the state starts as
 * ILLEGAL until assigned.
 */
package com.tencent.assistant.model;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.download.DownloadInfo;

public class AppStateRelateStruct {

	public String packageName;

	public AppConst.AppState appState = AppConst.AppState.ILLEGAL;

	public DownloadInfo downloadInfo;
	public String downloadTicket;

	public AppStateRelateStruct() {

	}
}
