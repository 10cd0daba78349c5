/*
 * Holds the seven byte-array tickets of a mobile QQ login and carries them across processes as a
 * Parcelable. writeToParcel and readFromParcel must keep the same field order, because a parcel
 * stores no names: a new field has to go in the same place in both. isValid checks six of the
 * arrays but not a2Key, which has a setter and is parcelled but has no getter.
 */
package com.tencent.assistant.login.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.A2TicketCreator;

/**
 * 手Q登录的各项票据：A2及其key、st及其key、skey、sid、vkey
 */
public class A2Ticket implements Parcelable {

	public static final Parcelable.Creator CREATOR = new A2TicketCreator();

	private byte[] a2;
	private byte[] a2Key;
	private byte[] st;
	private byte[] stKey;
	private byte[] skey;
	private byte[] sid;
	private byte[] vkey;

	public byte[] getA2() {
		return a2;
	}

	public void setA2(byte[] a2) {
		this.a2 = a2;
	}

	public void setA2Key(byte[] a2Key) {
		this.a2Key = a2Key;
	}

	public byte[] getSt() {
		return st;
	}

	public void setSt(byte[] st) {
		this.st = st;
	}

	public byte[] getStKey() {
		return stKey;
	}

	public void setStKey(byte[] stKey) {
		this.stKey = stKey;
	}

	public byte[] getSkey() {
		return skey;
	}

	public void setSkey(byte[] skey) {
		this.skey = skey;
	}

	public byte[] getSid() {
		return sid;
	}

	public void setSid(byte[] sid) {
		this.sid = sid;
	}

	public byte[] getVkey() {
		return vkey;
	}

	public void setVkey(byte[] vkey) {
		this.vkey = vkey;
	}

	/**
	 * 登录后用到的票据都已取到
	 */
	public boolean isValid() {
		// Each array must be non-null and hold at least one byte, so a zero-length array counts as
		// missing.
		return notEmpty(a2) && notEmpty(st) && notEmpty(stKey) && notEmpty(skey) && notEmpty(sid) && notEmpty(vkey);
	}

	private static boolean notEmpty(byte[] b) {
		return b != null && b.length > 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null array may be written here, and createByteArray reads it back as null, so an unset
		// ticket stays null after the round trip.
		dest.writeByteArray(a2);
		dest.writeByteArray(a2Key);
		dest.writeByteArray(st);
		dest.writeByteArray(stKey);
		dest.writeByteArray(skey);
		dest.writeByteArray(sid);
		dest.writeByteArray(vkey);
	}

	/**
	 * 按writeToParcel的顺序读回
	 */
	public void readFromParcel(Parcel source) {
		a2 = source.createByteArray();
		a2Key = source.createByteArray();
		st = source.createByteArray();
		stKey = source.createByteArray();
		skey = source.createByteArray();
		sid = source.createByteArray();
		vkey = source.createByteArray();
	}
}
