/*
 * Carries a reply with an integer result code at JCE tag 0 and a verification code string at tag
 * 1, together with the conversion to and from the JCE format. ret is always written and is
 * required on read. verifyCode is written only when non-null and is optional on read.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetAppVerifyCodeResponse extends JceStruct implements Cloneable {
    public int ret = 0;
    /**
     * The empty-string default means a fresh instance still writes tag 1. Only an explicit null
     * leaves it out.
     */
    public String verifyCode = "";

    public String getVerifyCode() {
        return this.verifyCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        GetAppVerifyCodeResponse getAppVerifyCodeResponse = (GetAppVerifyCodeResponse) obj;
        if (JceUtil.equals(this.ret, getAppVerifyCodeResponse.ret) && JceUtil.equals(this.verifyCode, getAppVerifyCodeResponse.verifyCode)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.ret, 0);
        // A null verifyCode is skipped, so the encoding then carries tag 0 alone.
        if (this.verifyCode != null) {
            stream.write(this.verifyCode, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // ret is read as required. verifyCode goes through readString with the required flag off,
        // so a reply without tag 1 still decodes.
        this.ret = stream.read(this.ret, 0, true);
        this.verifyCode = stream.readString(1, false);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.ret, "ret");
        displayer.display(this.verifyCode, "verifyCode");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        // The true after ret puts a separator between the two values.
        displayer.displaySimple(this.ret, true);
        displayer.displaySimple(this.verifyCode, false);
    }
}
