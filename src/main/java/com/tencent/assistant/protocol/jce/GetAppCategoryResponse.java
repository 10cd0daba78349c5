/*
 * Carries a reply holding a result code, a list of AppCategory entries, a revision and a list of
 * ColorCardItem entries, and converts it to and from JCE tags 0 to 3. readFrom fills two static
 * prototype lists the first time it runs and reads the fields back in the same tag order that
 * writeTo emits. ret and appCategoryList must be present on read, while revision and colorCards
 * are optional.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetAppCategoryResponse extends JceStruct implements Cloneable {
    /**
     * Each prototype holds one element, AppCategory for tag 1 and ColorCardItem for tag 3, which
     * sets the element type the stream decodes for that list. Both are static and shared by all
     * instances.
     */
    static ArrayList cache_appCategoryList;
    static ArrayList cache_colorCards;
    public ArrayList appCategoryList = null;
    public int ret = 0;
    public ArrayList colorCards = null;
    public long revision = 0;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        GetAppCategoryResponse getAppCategoryResponse = (GetAppCategoryResponse) obj;
        if (JceUtil.equals(this.ret, getAppCategoryResponse.ret) && JceUtil.equals(this.appCategoryList, getAppCategoryResponse.appCategoryList) && JceUtil.equals(this.revision, getAppCategoryResponse.revision) && JceUtil.equals(this.colorCards, getAppCategoryResponse.colorCards)) {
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
        stream.write(this.appCategoryList, 1);
        stream.write(this.revision, 2);
        // colorCards is written only when it is non-null, so tag 3 is left out entirely for a null
        // list. readFrom marks tag 3 as optional to match.
        if (this.colorCards != null) {
            stream.write(this.colorCards, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Tags 0 and 1 are required. Tags 2 and 3 are optional and fall back to the value passed
        // in. For example, if tag 2 is missing on a fresh object, revision stays at 0.
        this.ret = stream.read(this.ret, 0, true);
        if (cache_appCategoryList == null) {
            cache_appCategoryList = new ArrayList();
            AppCategory appCategory = new AppCategory();
            cache_appCategoryList.add(appCategory);
        }
        this.appCategoryList = (ArrayList) stream.read(cache_appCategoryList, 1, true);
        // revision is always written by writeTo but read as optional, so payloads from writers
        // that omit tag 2 still decode.
        this.revision = stream.read(this.revision, 2, false);
        if (cache_colorCards == null) {
            cache_colorCards = new ArrayList();
            ColorCardItem colorCardItem = new ColorCardItem();
            cache_colorCards.add(colorCardItem);
        }
        this.colorCards = (ArrayList) stream.read(cache_colorCards, 3, false);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.ret, "ret");
        displayer.display(this.appCategoryList, "appCategoryList");
        displayer.display(this.revision, "revision");
        displayer.display(this.colorCards, "colorCards");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.displaySimple(this.ret, true);
        displayer.displaySimple(this.appCategoryList, true);
        displayer.displaySimple(this.revision, true);
        // Only the last call passes false, so no separator follows colorCards.
        displayer.displaySimple(this.colorCards, false);
    }
}
