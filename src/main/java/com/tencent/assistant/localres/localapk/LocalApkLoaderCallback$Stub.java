package com.tencent.assistant.localres.localapk;

import com.tencent.assistant.localres.model.LocalApkInfo;

/**
 * No-op implementation; subclasses override only the callbacks they need.
 */
public class LocalApkLoaderCallback$Stub implements LocalApkLoaderCallback
{

	@Override
	public void onLoadStatus(int i)
	{
	}

	@Override
	public void onApkLoaded(LocalApkInfo localapkinfo)
	{
	}
}
