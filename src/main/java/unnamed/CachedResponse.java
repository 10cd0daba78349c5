/*
 * Holds one request's payload and its result through three states: 0 when new or reset, 1 after
 * setData passes a non-empty payload to the engine, and 2 after setResponse or markComplete.
 * setData always resets first, so a new payload never keeps an earlier list, validity flag or
 * extra bytes. copy and clone return a new object whose list is a separate ArrayList holding the
 * same elements.
 */
package unnamed;

import com.tencent.qqappmarket.hd.module.FriendsPalyAppEngine;

import java.util.ArrayList;

public class CachedResponse implements Cloneable {
	private byte[] data;
	private byte[] extraData;
	private ArrayList list;
	final FriendsPalyAppEngine engine;
	private int state;
	private int resultCode;
	private boolean valid;

	@Override
	public Object clone() {
		return copy();
	}

	public CachedResponse(FriendsPalyAppEngine engine) {
		this.engine = engine;
		this.state = 0;
		this.resultCode = -1;
		this.valid = true;
	}

	public void setData(byte[] data) {
		if (data != null && data.length != 0) {
			reset();
			this.state = 1;
			this.data = data;
			// resultCode keeps whatever requestWithContext returns for this payload; it stays -1
			// when setData skips a null or empty array.
			this.resultCode = FriendsPalyAppEngine.requestWithContext(this.engine, this.data);
		}
	}

	public int getResultCode() {
		return this.resultCode;
	}

	public void reset() {
		this.resultCode = -1;
		this.data = null;
		this.valid = true;
		this.extraData = null;
		this.list = null;
		this.state = 0;
	}

	public boolean isLoaded() {
		return this.state == 1;
	}

	public byte[] getData() {
		return this.data;
	}

	public ArrayList getList() {
		return this.list;
	}

	public boolean isValid() {
		return this.valid;
	}

	public byte[] getExtraData() {
		return this.extraData;
	}

	public void setResponse(ArrayList list, boolean valid, byte[] extraData) {
		this.list = list;
		this.valid = valid;
		this.extraData = extraData;
		this.state = 2;
	}

	public void markComplete() {
		this.state = 2;
	}

	public CachedResponse copy() {
		try {
			CachedResponse rsp = (CachedResponse) super.clone();
			if (this.list != null) {
				rsp.list = (ArrayList) this.list.clone();
				return rsp;
			}
			return rsp;
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}
}
