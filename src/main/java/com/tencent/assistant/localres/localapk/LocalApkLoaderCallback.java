/*
 * Listener for APK loading with a status callback and a per-record callback; Stub gives empty
 * bodies so callers override only what they need.
 */
package com.tencent.assistant.localres.localapk;

import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.module.callback.ActionCallback;

public interface LocalApkLoaderCallback extends ActionCallback
{

	void onLoadStatus(int status);

	void onApkLoaded(LocalApkInfo apkInfo);

	public static class Stub implements LocalApkLoaderCallback
	{

		@Override
		public void onLoadStatus(int status)
		{
		}

		@Override
		public void onApkLoaded(LocalApkInfo apkInfo)
		{
		}
	}
}
