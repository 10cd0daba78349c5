/*
 * Carries a comment-list result across the Jce wire format: writeTo emits each field under a fixed
 * numeric tag, readFrom decodes the same tags back into the public fields, and
 * display/displaySimple render them for logging. Tags 0 and 1 are required on read and every other
 * tag is optional. Null object fields are simply not written, so a reader sees them as absent. The
 * static prototype fields are shared by all instances and are built lazily on the first readFrom.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.qqappmarket.hd.jce.CommentDetail;

import java.util.ArrayList;

public final class GetCommentListResponse extends JceStruct implements Cloneable
{
	public int ret = 0;
	public long total = 0l;
	public int hasNext = 0;
	public byte contextData[] = null;
	public ArrayList<CommentDetail> commentList = null;
	public int hasLastComment = 0;
	public CommentDetail lastComment = null;
	public ArrayList<CommentDetail> selectedCommentList = null;

	public GetCommentListResponse()
	{
	}

	/**
	 * Compares all eight fields pairwise with JceUtil.equals; a null argument yields false.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetCommentListResponse oo = (GetCommentListResponse) o;
		return JceUtil.equals(this.ret, oo.ret) && JceUtil.equals(this.total, oo.total) && JceUtil.equals(this.hasNext, oo.hasNext) && JceUtil.equals(this.contextData, oo.contextData) && JceUtil.equals(this.commentList, oo.commentList) && JceUtil.equals(this.hasLastComment, oo.hasLastComment) && JceUtil.equals(this.lastComment, oo.lastComment) && JceUtil.equals(this.selectedCommentList, oo.selectedCommentList);
	}

	/**
	 * Returns 0 for every instance after printing a stack trace, so equal objects always share a
	 * hash.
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
	 * Prototypes handed to the stream so it knows what type to decode for each tag; the list
	 * prototypes hold one empty CommentDetail to supply the element type.
	 */
	static byte cache_contextData[];
	static ArrayList<CommentDetail> cache_commentList;
	static CommentDetail cache_lastComment;
	static ArrayList<CommentDetail> cache_selectedCommentList;
	/**
	 * Shallow copy from Object.clone: the array, the lists and lastComment are shared with the
	 * original.
	 */
	public Object clone()
	{ 
		Object o = null;
		try {
			o = (GetCommentListResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
		_os.write(total, 1);
		_os.write(hasNext, 2);
                // Skipping null fields here pairs with readFrom reading tags 3, 4, 6 and 7 as
                // optional.
                if(contextData!=null) {
		_os.write(contextData, 3);
                }
                if(commentList!=null) {
		_os.write(commentList, 4);
                }
		_os.write(hasLastComment, 5);
                if(lastComment!=null){
		_os.write(lastComment, 6);
                }

                if(selectedCommentList!=null){
		_os.write(selectedCommentList, 7);
                }
	}

	public void readFrom(JceInputStream _is)
	{
		// Required tags: decoding fails if ret or total is missing. Optional primitive reads keep
		// the current field value when their tag is absent, e.g. hasNext stays 0 on a fresh
		// object.
		this.ret = _is.read(ret, 0, true);
		this.total = _is.read(total, 1, true);
		this.hasNext = _is.read(hasNext, 2, false);
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1]; 
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 3, false);
		if (cache_commentList == null)
		{
			cache_commentList = new ArrayList();  
			CommentDetail _tempVar0 = new CommentDetail();
			cache_commentList.add(_tempVar0);
		}
		this.commentList = (ArrayList<CommentDetail>) _is.read(cache_commentList, 4, false);
		this.hasLastComment = _is.read(hasLastComment, 5, false);
		if (cache_lastComment == null)
		{
			cache_lastComment = new CommentDetail();
		}
		this.lastComment = (CommentDetail) _is.read(cache_lastComment, 6, false);
		if (cache_selectedCommentList == null)
		{
			cache_selectedCommentList = new ArrayList();  
			CommentDetail _tempVar1 = new CommentDetail();
			cache_selectedCommentList.add(_tempVar1);
		}
		this.selectedCommentList = (ArrayList<CommentDetail>) _is.read(cache_selectedCommentList, 7, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(total, "total");
		_ds.display(hasNext, "hasNext");
		_ds.display(contextData, "contextData");
		_ds.display(commentList, "commentList");
		_ds.display(hasLastComment, "hasLastComment");
		_ds.display(lastComment, "lastComment");
		_ds.display(selectedCommentList, "selectedCommentList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(total, true);
		_ds.displaySimple(hasNext, true);
		_ds.displaySimple(contextData, true);
		_ds.displaySimple(commentList, true);
		_ds.displaySimple(hasLastComment, true);
		_ds.displaySimple(lastComment, true);
		_ds.displaySimple(selectedCommentList, false);
	}

}
