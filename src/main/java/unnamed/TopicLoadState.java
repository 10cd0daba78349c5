/*
 * Tracks one topic page load through its state: 0 after construction or reset, 1 while loading and
 * 2 once a result arrives. It also holds the cursor returned by the engine's page request, the
 * page number, the loaded items, whether more pages remain and a total. loadPage resets the
 * object, marks it loading and starts the request. setResult or markLoaded then move it to state
 * 2, and copy gives a duplicate with its own items list.
 */
package unnamed;

import com.tencent.assistant.module.TopicEngine;

import java.util.ArrayList;

public class TopicLoadState implements Cloneable {
    final TopicEngine engine;
    private int cursor;
    private boolean hasMore;
    private ArrayList items;
    private int page;
    private int state;
    private int total;

    public static int totalOf(TopicLoadState topicLoadState) {
        return topicLoadState.total;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public TopicLoadState(TopicEngine topicEngine) {
        this.engine = topicEngine;
        this.state = 0;
        this.cursor = -1;
        this.hasMore = true;
    }

    public int getPage() {
        return this.page;
    }

    public int getTotal() {
        return this.total;
    }

    public void loadPage(int page) {
        // A negative page is ignored and leaves every field as it was. Otherwise the reset clears
        // the old items before the new request's cursor is stored.
        if (page >= 0) {
            reset();
            this.state = 1;
            this.page = page;
            this.cursor = TopicEngine.startPageRequest(this.engine, page, TopicEngine.getCategoryId(this.engine));
        }
    }

    public int getCursor() {
        return this.cursor;
    }

    public void reset() {
        this.cursor = -1;
        this.page = 1;
        this.hasMore = true;
        this.total = 2;
        this.items = null;
        this.state = 0;
    }

    public boolean isLoading() {
        return this.state == 1;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public void setResult(ArrayList items, boolean hasMore, int total) {
        this.items = items;
        this.hasMore = hasMore;
        this.total = total;
        this.state = 2;
    }

    public void markLoaded() {
        this.state = 2;
    }

    public TopicLoadState copy() {
        TopicLoadState topicLoadState;
        try {
            topicLoadState = (TopicLoadState) super.clone();
            // The item list is cloned so that the copy's list can change without touching this
            // one. The items themselves stay shared, because ArrayList.clone is shallow.
            if (this.items != null) {
                topicLoadState.items = (ArrayList) this.items.clone();
            }
        } catch (CloneNotSupportedException e) {
            topicLoadState = this;
        }
        return topicLoadState;
    }
}
