/*
 * Caches JCE-encoded structs and lists as files in the cache directory. Save methods encode
 * through JceUtils and write the bytes to a path from buildCachePath. Load methods read that same
 * file into a byte buffer and decode it into the given class. A load finds a save only when both
 * use the same prefix and suffix, because the file name is the MD5 of the prefix plus an optional
 * suffix. Failed reads or decodes return null rather than throwing. The delete helpers remove one
 * named file or every cache file accepted by an ExtensionFilter.
 */
package com.tencent.assistant.db;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.utils.FileUtil;
import com.tencent.assistant.utils.JceUtils;
import com.qq.st.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.ExtensionFilter;

public class JceCache
{
    public static boolean saveJceStruct(String name, JceStruct struct)
    {
    	return saveJceStruct(name, null, struct);
    }
    
	public static boolean saveJceStruct(String prefix, String suffix, JceStruct struct)
	{
		// A null struct writes nothing, so no file is created or overwritten.
		if (struct == null)
		{
			return false;
		}
		byte[] data = JceUtils.encodeStruct(struct);
		return saveBytes(prefix, suffix, data);
	}

	public static boolean saveJceList(String name, List list)
	{
		if (list == null)
		{
			return false;
		}
		
		// Lists are saved without a suffix, which matches the suffix-free path used by
		// loadJceList.
		byte[] data = JceUtils.encodeList(list);
		return saveBytes(name, data);
	}
	private static boolean saveBytes(String name, byte[] data)
	{
	    return saveBytes(name, null, data);
	}
	
	private static boolean saveBytes(String prefix, String suffix, byte[] data)
	{
	    String path = buildCachePath(prefix, suffix);
	    return FileUtil.writeToFile(data, path);
	}

	public static JceStruct loadJceStruct(String name, Class resultClass)
	{
	    return loadJceStruct(name, null, resultClass);
	}
	
    public static JceStruct loadJceStruct(String prefix, String suffix, Class resultClass)
    {
        JceStruct result = null;
        ByteArrayOutputStream bos = null;
        try
        {
            bos = new ByteArrayOutputStream();
            String path = buildCachePath(prefix, suffix);
            // Decoding runs only when the read reports success. A missing file leaves the result
            // null.
            if (FileUtil.readFromFile(path, bos))
            {
                result = JceUtils.decodeStruct(bos.toByteArray(), resultClass);
            }
        }
        catch (Throwable e)
        {
            // any failure while reading or decoding yields no cached struct
        }
        finally
        {
            if (bos != null)
            {
                try
                {
                    bos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Same flow as loadJceStruct, but it decodes a list and catches Exception rather than
     * Throwable.
     */
    public static List loadJceList(String name, Class resultClass)
	{
		List result = null;
		ByteArrayOutputStream bos = null;
		try
		{
			bos = new ByteArrayOutputStream();
			String path = getCachePath(name);
			if (FileUtil.readFromFile(path, bos))
			{
				result = JceUtils.decodeList(bos.toByteArray(), resultClass);
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (bos != null)
			{
				try
				{
					bos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return result;
	}
    
	public static boolean deleteFilesMatching(String suffix)
	{
		File down = new File(FileUtil.getCacheDir());
		// listFiles returns null when the directory is missing or unreadable; that case is
		// skipped.
		File[] files = down.listFiles(new ExtensionFilter(suffix));
		if (files != null)
		{
			for (File file : files)
			{
				file.delete();
			}
		}
		// Returns true even when no file matched or a delete failed.
		return true;
	}
	
	public static boolean deleteCacheFile(String name){
		boolean result = false;
		// An empty or null name returns false. So does a file that doesn't exist.
		if(!TextUtils.isEmpty(name)){
			File file=new File(getCachePath(name));
			if(file.exists()){
				result=file.delete();
			}
		}
		return result;
	}

	public static String getCachePath(String prefix)
	{
	    return  buildCachePath(prefix, (String)null);
	}
	
	/**
	 * For example, prefix "apps" with suffix "dat" gives cacheDir + separator + MD5("apps") +
	 * ".dat". A null or empty suffix adds no dot.
	 */
	public static String buildCachePath(String prefix, String suffix)
	{
	    StringBuffer sb = new StringBuffer();
	    sb.append(FileUtil.getCacheDir());
	    sb.append(File.separator);
	    sb.append(MD5.toMD5(prefix));
	    if (!TextUtils.isEmpty(suffix))
	    {
	        sb.append(".");
	        sb.append(suffix);
	    }
	    return sb.toString();
	    
	}
}
