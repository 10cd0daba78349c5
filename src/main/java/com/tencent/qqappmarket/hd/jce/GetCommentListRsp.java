/*
 * Holds a response made of a result code, a long total, an int hasNext, a byte array contextData
 * and a list of CommentDetail entries at tags 0 through 4. writeTo and readFrom walk the tags in
 * the same ascending order, and every field is required on read. The two array-typed fields each
 * use a static template, created lazily on the first readFrom, that tells JceInputStream what type
 * to decode into. equals compares all five fields through JceUtil, including the byte array.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCommentListRsp extends JceStruct implements Cloneable {

    public int ret = 0;
    public long total = 0;
    public int hasNext = 0;
    public byte[] contextData = null;
    public ArrayList commentList = null;

    public GetCommentListRsp() {
    }

    @Override
    public boolean equals(Object pojo) {
        if (pojo == null) {
            return false;
        }
        GetCommentListRsp other = (GetCommentListRsp) pojo;
        return JceUtil.equals(ret, other.ret)
                && JceUtil.equals(total, other.total)
                && JceUtil.equals(hasNext, other.hasNext)
                && JceUtil.equals(contextData, other.contextData)
                && JceUtil.equals(commentList, other.commentList);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(ret, 0);
        _os.write(total, 1);
        _os.write(hasNext, 2);
        _os.write(contextData, 3);
        _os.write(commentList, 4);
    }

    /**
     * Static templates shared by all instances: the one-byte array marks contextData as bytes, and
     * the one-element list marks commentList as a list of CommentDetail. Neither template's
     * contents are data.
     */
    static byte[] contextDataTemplate;
    static ArrayList commentListTemplate;

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags are read in the order writeTo writes them, 0 to 4, each as required, so a stream
        // lacking any of them is reported instead of silently keeping the field's default.
        ret = _is.read(ret, 0, true);
        total = _is.read(total, 1, true);
        hasNext = _is.read(hasNext, 2, true);
        if (contextDataTemplate == null) {
            contextDataTemplate = new byte[1];
            contextDataTemplate[0] = 0;

        }
        contextData = (byte[]) _is.read(contextDataTemplate, 3, true);
        if (commentListTemplate == null) {
            commentListTemplate = new ArrayList();
            CommentDetail vCommentDetailTemp = new CommentDetail();
            commentListTemplate.add(vCommentDetailTemp);

        }
        commentList = (ArrayList) _is.read(commentListTemplate, 4, true);
    }

    @Override
    public void display(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.display(ret, "ret");
        _ds.display(total, "total");
        _ds.display(hasNext, "hasNext");
        _ds.display(contextData, "contextData");
        _ds.display(commentList, "commentList");
    }

    @Override
    public void displaySimple(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.displaySimple(ret, true);
        _ds.displaySimple(total, true);
        _ds.displaySimple(hasNext, true);
        _ds.displaySimple(contextData, true);
        _ds.displaySimple(commentList, false);
    }

}
