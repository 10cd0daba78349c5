/*
 * CommentAppForAccessRsp is the JCE reply to a comment request, carrying a return code, the stored
 * CommentDetail and a long oldCommentId. writeTo emits tags 0 to 2 with no null checks, and
 * readFrom requires tags 0 and 1 and treats oldCommentId as optional. A static CommentDetail
 * prototype, created on the first read and shared by all instances, tells the stream how to decode
 * tag 1.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommentAppForAccessRsp extends JceStruct implements Cloneable {

	public int ret = 0;
	public CommentDetail commentDetail = null;
	public long oldCommentId = 0;

	public CommentAppForAccessRsp() {
	}
	
	public boolean equals(Object o) {
		if(null == o)
			return false;
         
		CommentAppForAccessRsp _ex = (CommentAppForAccessRsp)o;
		return true
			&& JceUtil.equals(this.ret, _ex.ret)
			&& JceUtil.equals(this.commentDetail, _ex.commentDetail)
			&& JceUtil.equals(this.oldCommentId, _ex.oldCommentId)
			;
	}

	/**
	 * Prints a stack trace and always returns 0 for every instance.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public Object clone() {
		Object o = null;
		try {
          o = super.clone();
		}
		catch (CloneNotSupportedException e) {
			assert false; // never happen
		}
		return o;
	}
	
    public void writeTo(JceOutputStream _os) {
        _os.write(ret, 0);
        // commentDetail is written without a null check and read back as required, so set it
        // before calling writeTo.
        _os.write(commentDetail, 1);
        _os.write(oldCommentId, 2);
    }
	
	public void readFrom(JceInputStream _is) {
 
        ret = _is.read(ret,0,true);
		// Built only once; later reads reuse the same prototype, which never holds decoded data.
		if (commentDetailDefault == null)
			commentDetailDefault = new CommentDetail();
		commentDetail = (CommentDetail) _is.read(commentDetailDefault, 1, true);
		// If tag 2 is absent the current value stays, 0 on a fresh object.
		oldCommentId = _is.read(oldCommentId,2,false);
	}

    public void display(StringBuilder _os, int _level) {
    	JceDisplayer _ds = new JceDisplayer(_os, _level);
    	_ds.display(this.ret, "ret");
    	_ds.display(this.commentDetail, "commentDetail");
    	_ds.display(this.oldCommentId, "oldCommentId");
	}
	
    public void displaySimple(StringBuilder _os, int _level) {
    	JceDisplayer _ds = new JceDisplayer(_os, _level);
    	_ds.displaySimple(this.ret, true);
    	_ds.displaySimple(this.commentDetail, true);
    	_ds.displaySimple(this.oldCommentId, false);
	}
    
    /**
     * Shared decode prototype for tag 1, declared after the methods but initialised lazily in
     * readFrom.
     */
    static CommentDetail commentDetailDefault;
}
