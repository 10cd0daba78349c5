/*
 * Request carrying a comment id, content, old and new scores and a nickname, encoded under tags 0
 * to 4. Only commentId is required when decoding. writeTo leaves out either string when it is
 * null, and readFrom reads both strings with readString as optional. equals compares all five
 * fields, and clone gives a field-by-field copy.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ModifyCommentRequest extends JceStruct implements Cloneable
{
	public long commentId = 0l;
	/**
	 * Strings start as "" rather than null, so a new request writes tags 1 and 4 unless a caller
	 * sets them to null.
	 */
	public String content = "";
	public int oldScore = 0;
	public int newScore = 0;
	public String nickName = "";

	public ModifyCommentRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		ModifyCommentRequest oo = (ModifyCommentRequest) o;
		return JceUtil.equals(this.commentId, oo.commentId) && JceUtil.equals(this.content, oo.content) && JceUtil.equals(this.oldScore, oo.oldScore) && JceUtil.equals(this.newScore, oo.newScore) && JceUtil.equals(this.nickName, oo.nickName);
	}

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

	public Object clone()
	{ 
		Object o = null;
		try {
			o = (ModifyCommentRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(commentId, 0);
                if(content!=null){
		_os.write(content, 1);
            }
		_os.write(oldScore, 2);
		_os.write(newScore, 3);
                if(nickName!=null) {
		_os.write(nickName, 4);
                }
	}

	public void readFrom(JceInputStream _is)
	{
		this.commentId = _is.read(commentId, 0, true);
		// readString takes no default, so content becomes null when tag 1 is absent instead of
		// keeping its current value.
		this.content = _is.readString(1, false);
		// The scores are read as optional and keep their current values, 0 on a new object, when
		// their tags are missing.
		this.oldScore = _is.read(oldScore, 2, false);
		this.newScore = _is.read(newScore, 3, false);
		this.nickName = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(commentId, "commentId");
		_ds.display(content, "content");
		_ds.display(oldScore, "oldScore");
		_ds.display(newScore, "newScore");
		_ds.display(nickName, "nickName");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(commentId, true);
		_ds.displaySimple(content, true);
		_ds.displaySimple(oldScore, true);
		_ds.displaySimple(newScore, true);
		_ds.displaySimple(nickName, false);
	}

}
