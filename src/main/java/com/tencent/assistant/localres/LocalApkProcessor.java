package com.tencent.assistant.localres;

import com.tencent.assistant.localres.model.LocalApkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LocalApkInfoComparator;

/**
 * Keeps the display order of the APK files LocalApkManager found: files are added as the loaders
 * find them, and when loading ends those whose app is already installed in a newer version go
 * after the others. It remembers whether the order changed since the last isChanged.
 */
public class LocalApkProcessor {

    private final List<LocalApkInfo> infos = new ArrayList<LocalApkInfo>();
    private boolean changed = false;

    /**
     * Adds a file the loaders just found; a file already held is left where it is.
     */
    public synchronized void handleApk(LocalApkInfo info) {
        if (info != null && indexOf(info) < 0) {
            this.infos.add(info);
            this.changed = true;
        }
    }

    /**
     * Sorts the files once all loaders finished: installable ones first, the stable sort keeping
     * the order found within each group.
     */
    public synchronized void handleLoadFinished() {
        Collections.sort(this.infos, new LocalApkInfoComparator());
        this.changed = true;
    }

    /**
     * Puts a newly found file at the head with the given checked state.
     */
    public synchronized void insertFirst(LocalApkInfo info, boolean checked) {
        if (info == null) {
            return;
        }
        int index = indexOf(info);
        if (index >= 0) {
            this.infos.remove(index);
        }
        info.checked = checked;
        this.infos.add(0, info);
        this.changed = true;
    }

    public synchronized void moveToFront(LocalApkInfo info) {
        int index = indexOf(info);
        if (index > 0) {
            this.infos.remove(index);
            this.infos.add(0, info);
            this.changed = true;
        }
    }

    public synchronized void removeInfo(LocalApkInfo info) {
        int index = indexOf(info);
        if (index >= 0) {
            this.infos.remove(index);
            this.changed = true;
        }
    }

    /**
     * Whether the order changed since the last call; the call clears it.
     */
    public synchronized boolean isChanged() {
        boolean result = this.changed;
        this.changed = false;
        return result;
    }

    /**
     * Files are told apart by path.
     */
    private int indexOf(LocalApkInfo info) {
        if (info == null || info.filePath == null) {
            return -1;
        }
        for (int i = 0; i < this.infos.size(); i++) {
            if (info.filePath.equals(this.infos.get(i).filePath)) {
                return i;
            }
        }
        return -1;
    }
}
