/*
 * Loader variant that scans the internal APK directory first, then each candidate directory from
 * ApkStorageSelectorUtil except one equal to it, and marks its records internal.
 */
package com.tencent.assistant.localres.localapk;

import android.text.TextUtils;

import com.tencent.assistant.utils.ApkStorageSelectorUtil;
import com.tencent.assistant.utils.FileUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 说明：　扫描内置存储卡文件夹
 *
 */
public class InternalLocalApkLoader extends BaseLocalApkLoader
{

	public InternalLocalApkLoader()
	{
	}

	@Override
	public List getScanDirs()
	{
		List lst = new ArrayList();
        String internalPath = FileUtil.getInternalApkDir();
        Iterator iterator;
        if(!TextUtils.isEmpty(internalPath))
            lst.add(internalPath);
        // Candidates keep iterator order; only an exact match of internalPath is dropped, so other
        // repeats stay.
        iterator = ApkStorageSelectorUtil.getCandidateDirs().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            String path = (String)iterator.next();
            if(!path.equals(internalPath))
                lst.add(path);
        } while(true);
        
        return lst;
	}

	@Override
	public boolean isInternalStorage()
	{
		return true;
	}
}
