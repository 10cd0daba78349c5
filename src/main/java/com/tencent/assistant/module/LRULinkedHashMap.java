/*
 * A LinkedHashMap in access order that evicts its least recently used entry once it holds more
 * than maxSize, with common calls serialized on one private lock.
 */
package com.tencent.assistant.module;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU链表哈希表
 */
public class LRULinkedHashMap extends LinkedHashMap {

    private int maxSize;

    /**
     * Only the overridden methods below take this lock; other inherited methods run without it.
     */
    private final Object lock = new Object();

    public LRULinkedHashMap(int initialCapacity, int maxSize) {
        // Passing true selects access order, so each get moves its entry to the end and the eldest
        // entry is the least recently used.
        super(initialCapacity, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // Checked after each put. With maxSize 2, putting a, b, c drops a, or drops b if a was
        // read after b was put.
        return size() > maxSize;
    }

    @Override
    public boolean containsKey(Object key) {
        synchronized (lock) {
            return super.containsKey(key);
        }
    }

    @Override
    public Object get(Object key) {
        synchronized (lock) {
            return super.get(key);
        }
    }

    @Override
    public Object put(Object key, Object value) {
        synchronized (lock) {
            return super.put(key, value);
        }
    }

    @Override
    public int size() {
        synchronized (lock) {
            return super.size();
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
        }
    }
}
