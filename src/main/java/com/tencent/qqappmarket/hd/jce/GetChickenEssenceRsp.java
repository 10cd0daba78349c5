/*
 * Carries a list of strings at tag 0, the struct's only field, which is required on read. readFrom
 * first builds a static one-element template so the stream knows to decode strings, then replaces
 * words with the decoded list. writeTo writes the list back under the same tag.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetChickenEssenceRsp extends JceStruct implements Cloneable {

    /**
     * Stays null until a caller sets it or readFrom assigns the decoded list.
     */
    public ArrayList words = null;

    public GetChickenEssenceRsp() {
    }

    @Override
    public boolean equals(Object pojo) {
        if (pojo == null) {
            return false;
        }
        GetChickenEssenceRsp other = (GetChickenEssenceRsp) pojo;
        return JceUtil.equals(words, other.words);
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
        _os.write(words, 0);
    }

    /**
     * Lazily built on the first readFrom and shared by all instances; its single empty string
     * marks the element type as String and carries no data.
     */
    static ArrayList wordsTemplate;

    @Override
    public void readFrom(JceInputStream _is) {
        if (wordsTemplate == null) {
            wordsTemplate = new ArrayList();
            String vs = "";
            wordsTemplate.add(vs);
        }
        words = (ArrayList) _is.read(wordsTemplate, 0, true);
    }

    @Override
    public void display(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.display(words, "words");
    }

    @Override
    public void displaySimple(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.displaySimple(words, false);
    }

}
