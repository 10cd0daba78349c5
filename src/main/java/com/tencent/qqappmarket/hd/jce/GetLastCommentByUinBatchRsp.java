/*
 * Carries a batch of latest comments as a map from Long keys to CommentDetail, under tag 0 of the
 * Jce tagged format. The map is written only when non-null. readFrom decodes it through a static
 * one-entry sample map that every instance shares, and the display methods print it.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct GetLastCommentByUinBatchRsp: one field at tag 0, optional on read and left out on write when null.
 */
public final class GetLastCommentByUinBatchRsp extends JceStruct implements Cloneable
{
	/**
	 * Keys are Long and values are CommentDetail structs. The map starts null, so writeTo writes
	 * nothing until it is set.
	 */
	public Map<Long, CommentDetail> commentMap = null;

	public GetLastCommentByUinBatchRsp()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetLastCommentByUinBatchRsp oo = (GetLastCommentByUinBatchRsp) o;
		return JceUtil.equals(this.commentMap, oo.commentMap);
	}

	/**
	 * Every instance hashes to 0, and each call prints a stack trace.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Created on the first readFrom and reused by every later read. It serves only as a type
	 * template.
	 */
	static volatile Map<Long, CommentDetail> cache_commentMap;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetLastCommentByUinBatchRsp)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (commentMap != null)
			_os.write(commentMap, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_commentMap == null)
		{
			// The single entry, 0L mapped to an empty CommentDetail, gives the reader both the key
			// type and the value type.
			HashMap<Long, CommentDetail> _sample = new HashMap<Long, CommentDetail>();
			Long _tempVar0 = 0L;
			CommentDetail _tempVar1 = new CommentDetail();
			_sample.put(_tempVar0, _tempVar1);
			cache_commentMap = _sample;
		}
		// Tag 0 is optional. The cast follows the template's Map type.
		this.commentMap = (Map<Long, CommentDetail>) _is.read(cache_commentMap, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(commentMap, "commentMap");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(commentMap, false);
	}

}
