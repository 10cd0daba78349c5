/*
 * Banner is a JCE record of nine fields describing a banner entry, sent and received by tag number
 * through writeTo and readFrom. writeTo puts each field under tags 0 to 8 in ascending order, and
 * readFrom reads the same tags back, so a field's tag number has to match on both sides of the
 * wire. equals compares all nine fields with JceUtil.equals, clone makes a shallow copy, and
 * display and displaySimple print the fields for logging.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Banner extends JceStruct implements Cloneable {

	/**
	 * Tags 0 to 2 (toUrl, picUrl, title) are written without a null check and read as required, so
	 * these three should hold a string before writeTo is called.
	 */
	public String toUrl = "";
	public String picUrl = "";
	public String title = "";
	public String content = "";
	public int type = 0;
	public int ziprate = 0;
	public String picUrlM = "";
	public String picUrlS = "";
	public String reportId = "";

	public int getType(){
		return type;
	}
	
	public Banner() {
	}
	
	/**
	 * A null argument gives false; otherwise all nine fields must match for true.
	 */
	public boolean equals(Object o) {
		if(null == o)
			return false;
         
		Banner _ex = (Banner)o;
		return true
			&& JceUtil.equals(this.toUrl, _ex.toUrl)
			&& JceUtil.equals(this.picUrl, _ex.picUrl)
			&& JceUtil.equals(this.title, _ex.title)
			&& JceUtil.equals(this.content, _ex.content)
			&& JceUtil.equals(this.type, _ex.type)
			&& JceUtil.equals(this.ziprate, _ex.ziprate)
			&& JceUtil.equals(this.picUrlM, _ex.picUrlM)
			&& JceUtil.equals(this.picUrlS, _ex.picUrlS)
			&& JceUtil.equals(this.reportId, _ex.reportId)
			;
	}

	/**
	 * Prints a stack trace on every call and always returns 0, so hash-based collections put every
	 * Banner in the same bucket.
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
        _os.write(toUrl, 0);
        _os.write(picUrl, 1);
        _os.write(title, 2);
        // A null optional string is skipped, so its tag is simply absent from the output; readFrom
        // reads content with required set to false.
        if(content != null) {
            _os.write(content, 3);
        }
        _os.write(type, 4);
        _os.write(ziprate, 5);
        if(picUrlM != null) {
            _os.write(picUrlM, 6);
        }
        if(picUrlS != null) {
            _os.write(picUrlS, 7);
        }
        if(reportId != null) {
            _os.write(reportId, 8);
        }
    }
	
	public void readFrom(JceInputStream _is) {
 
		toUrl = _is.readString(0,true);
		picUrl = _is.readString(1,true);
		title = _is.readString(2,true);
		content = _is.readString(3,false);
		// For the two ints the current field value is passed in and is kept if the tag is absent,
		// which is 0 on a fresh object.
		type = _is.read(type,4,false);
		ziprate = _is.read(ziprate,5,false);
		picUrlM = _is.readString(6,false);
		picUrlS = _is.readString(7,false);
		reportId = _is.readString(8,false);
	}

    public void display(StringBuilder _os, int _level) {
    	JceDisplayer _ds = new JceDisplayer(_os, _level);
    	_ds.display(this.toUrl, "toUrl");
    	_ds.display(this.picUrl, "picUrl");
    	_ds.display(this.title, "title");
    	_ds.display(this.content, "content");
    	_ds.display(this.type, "type");
    	_ds.display(this.ziprate, "ziprate");
    	// The labels for the two extra picture fields differ from the field names.
    	_ds.display(this.picUrlM, "picUrl_m");
    	_ds.display(this.picUrlS, "picUrl_s");
    	_ds.display(this.reportId, "reportId");
	}
	
    public void displaySimple(StringBuilder _os, int _level) {
    	JceDisplayer _ds = new JceDisplayer(_os, _level);
    	_ds.displaySimple(this.toUrl, true);
    	_ds.displaySimple(this.picUrl, true);
    	_ds.displaySimple(this.title, true);
    	_ds.displaySimple(this.content, true);
    	_ds.displaySimple(this.type, true);
    	_ds.displaySimple(this.ziprate, true);
    	_ds.displaySimple(this.picUrlM, true);
    	_ds.displaySimple(this.picUrlS, true);
    	// Only the final field passes false, closing the simple one-line form.
    	_ds.displaySimple(this.reportId, false);
	}
}
