package unnamed;

import com.tencent.qqappmarket.hd.module.TagAppEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the next page of a tag's apps ahead of time: setData sends the request for a page
 * cookie, the engine stores its answer here, and loadNextPage takes it from here. Code -1 with
 * state 0 means idle.
 */
public class TagAppCache implements Cloneable {
    private byte[] data;
    private int code;
    // 0: idle, 1: request sent, 2: result received
    private int state;
    private List items;
    private boolean complete;
    private byte[] payload;
    final TagAppEngine engine;

    public TagAppCache(TagAppEngine engine) {
        this.engine = engine;
        this.state = 0;
        this.complete = true;
        this.code = -1;
    }

    /**
     * Asks for the page after cookie. Null or empty cookies are ignored.
     */
    public void setData(byte[] cookie) {
        if (cookie != null && cookie.length != 0) {
            // Reset first so an earlier result is never mixed with the new request.
            reset();
            this.state = 1;
            this.data = cookie;
            this.code = TagAppEngine.accessLoadWithCookie(this.engine, cookie);
        }
    }

    public int getCode() {
        return this.code;
    }

    public void reset() {
        this.code = -1;
        this.data = null;
        this.complete = true;
        this.payload = null;
        this.items = null;
        this.state = 0;
    }

    /**
     * True while the request is out and no answer came yet.
     */
    public boolean hasData() {
        return this.state == 1;
    }

    public byte[] getData() {
        return this.data;
    }

    public List getItems() {
        return this.items;
    }

    /**
     * Whether the server has a further page after this one.
     */
    public boolean isComplete() {
        return this.complete;
    }

    /**
     * The cookie of the page after this one.
     */
    public byte[] getPayload() {
        return this.payload;
    }

    public void setResult(List items, boolean complete, byte[] payload) {
        this.items = items;
        this.complete = complete;
        this.payload = payload;
        this.state = 2;
    }

    /**
     * The request failed: no longer waiting, and no items.
     */
    public void markResolved() {
        this.state = 2;
    }

    /**
     * A copy whose item list can change without touching this one; the arrays stay shared.
     */
    public TagAppCache copy() {
        TagAppCache copy;
        try {
            copy = (TagAppCache) super.clone();
            if (this.items != null) {
                copy.items = new ArrayList(this.items);
            }
        } catch (CloneNotSupportedException e) {
            copy = this;
        }
        return copy;
    }
}
