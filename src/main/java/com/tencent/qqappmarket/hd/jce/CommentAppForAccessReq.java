/*
 * CommentAppForAccessReq is the JCE request record carrying one app comment: app and apk ids, a
 * score, the user's uin and nickname, the comment text, app version and identity fields, a
 * timestamp and several device fields. writeTo emits tags 0 to 16 in order, and readFrom reads
 * them back, requiring tags 0, 1, 2 and 5 and treating the rest as optional. Primitive fields are
 * always written, while each string is written only when it is non-null. equals compares all
 * seventeen fields, clone makes a shallow copy, and the two display methods print the fields in
 * tag order.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommentAppForAccessReq extends JceStruct implements Cloneable {

	/**
	 * appId, apkId, uin and timestamp are longs; score, versionCode and osVersion are ints.
	 */
	public long appId = 0;
	public long apkId = 0;
	public int score = 0;
	/**
	 * uin is always written at tag 3 yet read as optional, so a stream that lacks it leaves the
	 * field at its current value, 0 on a fresh object.
	 */
	public long uin = 0;
	public String nickName = "";
	public int versionCode = 0;
	public String content = "";
	public String versionName = "";
	public String iconUrl = "";
	public String appName = "";
	public String packageName = "";
	public long timestamp = 0;
	public int osVersion = 0;
	public String deviceId = "";
	public String deviceModel = "";
	public String systemVersion = "";
	public String resolution = "";

	public CommentAppForAccessReq() {
	}
	
	/**
	 * A null argument gives false; otherwise all seventeen fields must match.
	 */
	public boolean equals(Object o) {
		if(null == o)
			return false;
         
		CommentAppForAccessReq _ex = (CommentAppForAccessReq)o;
		return true
			&& JceUtil.equals(this.appId, _ex.appId)
			&& JceUtil.equals(this.apkId, _ex.apkId)
			&& JceUtil.equals(this.score, _ex.score)
			&& JceUtil.equals(this.uin, _ex.uin)
			&& JceUtil.equals(this.nickName, _ex.nickName)
			&& JceUtil.equals(this.versionCode, _ex.versionCode)
			&& JceUtil.equals(this.content, _ex.content)
			&& JceUtil.equals(this.versionName, _ex.versionName)
			&& JceUtil.equals(this.iconUrl, _ex.iconUrl)
			&& JceUtil.equals(this.appName, _ex.appName)
			&& JceUtil.equals(this.packageName, _ex.packageName)
			&& JceUtil.equals(this.timestamp, _ex.timestamp)
			&& JceUtil.equals(this.osVersion, _ex.osVersion)
			&& JceUtil.equals(this.deviceId, _ex.deviceId)
			&& JceUtil.equals(this.deviceModel, _ex.deviceModel)
			&& JceUtil.equals(this.systemVersion, _ex.systemVersion)
			&& JceUtil.equals(this.resolution, _ex.resolution)
			;
	}

	/**
	 * Prints a stack trace and always returns 0, so all instances share one hash value.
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
        _os.write(appId, 0);
        _os.write(apkId, 1);
        _os.write(score, 2);
        _os.write(uin, 3);
        // Example: with nickName set to null, the output goes from tag 3 straight to tag 5, and
        // readFrom still succeeds because it reads tag 4 as optional.
        if(nickName != null) {
            _os.write(nickName, 4);
        }
        _os.write(versionCode, 5);
        if(content != null) {
            _os.write(content, 6);
        }
        if(versionName != null) {
            _os.write(versionName, 7);
        }
        if(iconUrl != null) {
            _os.write(iconUrl, 8);
        }
        if(appName != null) {
            _os.write(appName, 9);
        }
        if(packageName != null) {
            _os.write(packageName, 10);
        }
        // timestamp and osVersion are always written, even when they are 0.
        _os.write(timestamp, 11);
        _os.write(osVersion, 12);
        if (deviceId != null) {
            _os.write(deviceId, 13);
        }
        if (deviceModel != null) {
            _os.write(deviceModel, 14);
        }
        if (systemVersion != null) {
            _os.write(systemVersion, 15);
        }
        if (resolution != null) {
            _os.write(resolution, 16);
        }
    }
	
	/**
	 * Each read asks for its tag by number, so optional tags such as 3 and 4 may be missing
	 * between the required tags 2 and 5.
	 */
	public void readFrom(JceInputStream _is) {
 
		appId = _is.read(appId,0,true);
		apkId = _is.read(apkId,1,true);
		score = _is.read(score,2,true);
		uin = _is.read(uin,3,false);
		nickName = _is.readString(4,false);
		// versionCode at tag 5 is the last required field; everything after it is optional.
		versionCode = _is.read(versionCode,5,true);
		content = _is.readString(6,false);
		versionName = _is.readString(7,false);
		iconUrl = _is.readString(8,false);
		appName = _is.readString(9,false);
		packageName = _is.readString(10,false);
		// A stream that ends after tag 10 still decodes, leaving timestamp and osVersion at their
		// current values and the device strings as the reader returns them.
		timestamp = _is.read(timestamp, 11, false);
		osVersion = _is.read(osVersion, 12, false);
		deviceId = _is.readString(13, false);
		deviceModel = _is.readString(14, false);
		systemVersion = _is.readString(15, false);
		resolution = _is.readString(16, false);
	}

    public void display(StringBuilder _os, int _level) {
    	JceDisplayer _ds = new JceDisplayer(_os, _level);
    	_ds.display(this.appId, "appId");
    	_ds.display(this.apkId, "apkId");
    	_ds.display(this.score, "score");
    	_ds.display(this.uin, "uin");
    	_ds.display(this.nickName, "nickName");
    	_ds.display(this.versionCode, "versionCode");
    	_ds.display(this.content, "content");
    	_ds.display(this.versionName, "versionName");
    	_ds.display(this.iconUrl, "iconUrl");
    	_ds.display(this.appName, "appName");
    	_ds.display(this.packageName, "packageName");
    	_ds.display(this.timestamp, "timestamp");
    	_ds.display(this.osVersion, "osVersion");
    	_ds.display(this.deviceId, "deviceId");
    	_ds.display(this.deviceModel, "deviceModel");
    	_ds.display(this.systemVersion, "systemVersion");
    	_ds.display(this.resolution, "resolution");
	}
	
    public void displaySimple(StringBuilder _os, int _level) {
    	JceDisplayer _ds = new JceDisplayer(_os, _level);
    	_ds.displaySimple(this.appId, true);
    	_ds.displaySimple(this.apkId, true);
    	_ds.displaySimple(this.score, true);
    	_ds.displaySimple(this.uin, true);
    	_ds.displaySimple(this.nickName, true);
    	_ds.displaySimple(this.versionCode, true);
    	_ds.displaySimple(this.content, true);
    	_ds.displaySimple(this.versionName, true);
    	_ds.displaySimple(this.iconUrl, true);
    	_ds.displaySimple(this.appName, true);
    	_ds.displaySimple(this.packageName, true);
    	_ds.displaySimple(this.timestamp, true);
    	_ds.displaySimple(this.osVersion, true);
    	_ds.displaySimple(this.deviceId, true);
    	_ds.displaySimple(this.deviceModel, true);
    	_ds.displaySimple(this.systemVersion, true);
    	// Only the final field passes false, ending the simple one-line form.
    	_ds.displaySimple(this.resolution, false);
	}
}
