/*
 * Wraps one CommentDetail struct on JCE tag 0; readFrom decodes it through a lazily built static
 * template, writeTo skips it when null, and getCommentDetail hands the field back.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.qqappmarket.hd.jce.CommentDetail;

/**
 * Wire struct CommentAppResponse: one field at tag 0, optional on read and left out on write when null.
 */
public final class CommentAppResponse extends JceStruct implements Cloneable
{
	public CommentDetail commentDetail = null;

	public CommentAppResponse()
	{
	}

	public CommentDetail getCommentDetail()
	{
		// Returns the field itself, so changes made through it show in this response; it is null
		// until read or set.
		return commentDetail;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		CommentAppResponse oo = (CommentAppResponse) o;
		return JceUtil.equals(this.commentDetail, oo.commentDetail);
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
	 * Template CommentDetail shared by every instance, created on the first readFrom and used to
	 * tell the stream which struct type tag 0 holds.
	 */
	static CommentDetail cache_commentDetail;
	public Object clone()
	{
		Object o = null;
		try {
			o = (CommentAppResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (commentDetail != null)
			_os.write(commentDetail, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_commentDetail == null)
		{
			cache_commentDetail = new CommentDetail();
		}
		// read yields the struct that is stored in commentDetail; the template only fixes its
		// type, and the cast relies on that.
		this.commentDetail = (CommentDetail) _is.read(cache_commentDetail, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(commentDetail, "commentDetail");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(commentDetail, false);
	}

}
