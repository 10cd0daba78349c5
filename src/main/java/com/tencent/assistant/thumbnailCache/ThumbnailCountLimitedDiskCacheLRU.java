/*
 * Keeps a directory of cached files under an entry limit, tracking each file's last-use time in a
 * map and its use order in a list, and persisting both to an index file inside the directory.
 * initialize clears state, reloads the index, scans the directory for files the index lacks, then
 * evicts from the tail of the order list and rewrites the index. Only after that does ready turn
 * true, and recordUsage and saveLastUsage do nothing before it. The map's monitor is held for
 * every write to both collections, cacheSize and ready. Sizes come from getSize, which counts each
 * file as 1 unless a subclass overrides it.
 */
package com.tencent.assistant.thumbnailCache;

import android.util.Log;

import com.tencent.assistant.Global;
import com.tencent.assistant.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ThumbnailFileEntry;
import unnamed.ThumbnailLruEntry;

/**
 * 通过缩略图与图标的获取来总是保存最常用的在LRU指定大小的磁盘上
 */
public class ThumbnailCountLimitedDiskCacheLRU {

    /**
     * Directory whose direct children are the cached files; the index files .dirinfo and
     * .dirinfo_bak also live here.
     */
    protected File cacheDir;
    /**
     * Entry-count threshold: eviction starts once the order list holds at least this many paths,
     * so it is compared with the list size, not with cacheSize.
     */
    private final int sizeLimit;

    /**
     * Maps a path to a Long last-use time in milliseconds; loaded entries keep their stored time
     * and scanned ones start at the file's modification time. Its monitor is also the lock for
     * lastUsageList and cacheSize.
     */
    private Map lastUsageMap = Collections.synchronizedMap(new HashMap()); // timestamp
    /**
     * Paths in use order: recordUsage puts the newest at index 0 and eviction removes from the
     * end. The list is not synchronized itself, so every access goes through the lastUsageMap
     * lock.
     */
    private ArrayList lastUsageList = new ArrayList();
    /**
     * Sum of getSize over tracked files; with the default getSize this is the file count.
     */
    private final AtomicLong cacheSize; // current cache size 
    /**
     * Set true only at the end of mergeScanResults and set false by clearState.
     */
    private boolean ready = false;

    /**
     * Builds the whole cache state synchronously, including disk reads, deletions and an index
     * write; getSize overrides run here, before a subclass's own field initializers.
     */
    public ThumbnailCountLimitedDiskCacheLRU(File dir, int sizeLimit) {
        this.cacheDir = dir;
        this.sizeLimit = sizeLimit;
        this.cacheSize = new AtomicLong();
        initialize();
    }
    
    /**
     * The order matters: the index must load before the scan so that only unindexed files get
     * modification-time entries, and eviction and saving happen inside mergeScanResults once both
     * sources are merged. Calling it again drops all in-memory state first.
     */
    public void initialize() {
        clearState();
        loadLastUsage();
        mergeScanResults();
    }
    
    /**
     * Adds every file the index lacks, with its modification time as last use, and recounts
     * cacheSize over all listed files. Names ending in ".nomedia" and the .dirinfo index files are
     * skipped. Returns true only
     * if something was added. If listFiles returns null, nothing changes.
     */
    private boolean scanDirectory(){
        long size = 0;
        boolean changed = false;
        File[] cachedFiles = cacheDir.listFiles();
        if (cachedFiles != null) {
            for (File cachedFile : cachedFiles) {
                if(!cachedFile.getPath().endsWith(".nomedia") && !cachedFile.getName().startsWith(".dirinfo")){                
                // Counts every non-index file, indexed or not, so the later cacheSize.set replaces
                // whatever total loadLastUsage computed.
                size += getSize(cachedFile.getPath());
                    if (lastUsageMap.get(cachedFile.getPath()) == null) {
                        // Keys are File.getPath strings, so an index entry matches a scanned file
                        // only when it was stored in the same form.
                        lastUsageMap.put(cachedFile.getPath(), cachedFile.lastModified());
                        changed = true;
                        if (Global.isDev) {
                            Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do scanDirFillLastUsageData have new file add " + cachedFile.getPath()
                                    + " lastModified is " + cachedFile.lastModified() + " to mLastUsageDataMap.size is " + lastUsageMap.size());
                        }
                }
            }
        }      
            cacheSize.set(size);
            if (Global.isDev) {
                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do scanDirFillLastUsageData mCacheSize is " + cacheSize.get());
            }
        }
        return changed;
    }

    //read the usage info
    private boolean loadLastUsage(){
        // Index layout, as written by saveLastUsage: an int record count, then two units per
        // record, each an int key, an int length and a payload. Key 0 carries the path bytes in
        // the platform charset and key 1 carries a long timestamp. For example, the path "a/b" is
        // stored as 0, 3, three path bytes, 1, 64, then eight bytes of time.
        boolean loadSucceed = true;
        DataInputStream fileDataInputStream = null;
        long dirSize = 0;
        try {
            String lastUsagePath = cacheDir + "/.dirinfo";
            // A missing index makes this constructor throw into the catch, so a first run returns
            // false with nothing loaded.
            fileDataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(lastUsagePath)));
            int recordNum = fileDataInputStream.readInt();
            if (Global.isDev) {
                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad for " + cacheDir + " recordNum is " + recordNum);
            }
            
            String uri = null;
            long timestamp = 0;
            int unitKey;
            int unitLenByRead;
            int unitLenByExpect;
            int unitCount;
            // Each pass consumes one record; the loop stops when the count reaches zero or any
            // unit is malformed.
            while (recordNum != 0 && loadSucceed) {
                unitKey = 0;
                unitLenByRead = 0;
                // each record holds two units: the uri and the last access time
                unitCount = 2;
                
                while (unitCount != 0 && loadSucceed) {
                    unitKey = fileDataInputStream.readInt();
                    unitLenByExpect = fileDataInputStream.readInt();
                    // A length of zero or less counts as corruption for either key, even though
                    // key 1 ignores the length and always reads eight bytes.
                    if (unitLenByExpect <= 0) {
                        loadSucceed = false;
                        if (Global.isDev) {
                            Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad for " + cacheDir + " have problem when recordNum is " + recordNum
                                    + " unitKey is " + unitKey + " invalid unitLen is " + unitLenByExpect);
                        }
                        break;
                    }
                    switch (unitKey) {
                        case 0:
                            byte[] dst = new byte[unitLenByExpect];
                            // A single read that returns fewer bytes than promised is treated as
                            // corruption rather than retried.
                            unitLenByRead = fileDataInputStream.read(dst);
                            if (unitLenByExpect != unitLenByRead) {
                                loadSucceed = false;
                                if (Global.isDev) {
                                    Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad for " + cacheDir + " have problem when recordNum is " + recordNum
                                            + " unitKey is " + unitKey + " unitLen is " + unitLenByExpect + " mismatch unitLenByRead" + unitLenByRead);
                                }
                                break;
                            }
                            uri = new String(dst);
                            break;
                        case 1:
                            timestamp = fileDataInputStream.readLong();
                            break;
                        // With an unknown key the stream position can no longer be followed, so
                        // the load fails.
                        default:
                            loadSucceed = false;
                            if (Global.isDev) {
                                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad for " + cacheDir + " have problem when recordNum is " + recordNum + " invalid unitKey is "
                                        + unitKey);
                            }
                            break;
                    }
                    unitCount--;
                }
                
                // Records for which FileUtil.getFileLength reports 0 are dropped without failing
                // the load, and a record that failed to parse is never added.
                if (loadSucceed && FileUtil.getFileLength(uri) != 0) {
                    synchronized (lastUsageMap) {
                        lastUsageMap.put(uri, timestamp);
                        // Appended in file order, so the saved order survives a reload.
                        lastUsageList.add(uri);
                    }
                    dirSize += getSize(uri);
                    if (Global.isDev) {
                        synchronized (lastUsageMap) {
                            Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad add " + uri + " last access timestamp is " + timestamp
                                    + " to mLastUsageDataMap.size is " + lastUsageMap.size());
                        }
                    }
                }
                // A negative count never reaches zero; reading then continues until the stream
                // throws, which the catch turns into a failed load.
                recordNum--;
            }
        } catch (Exception e) {
            // Entries added before the failure stay in the map and list; only cacheSize is left
            // unset, and the directory scan that follows recounts it anyway.
            loadSucceed = false;
            if (Global.isDev) {
                e.printStackTrace();
            }
        } finally {
            if (fileDataInputStream != null) {
                try {
                    fileDataInputStream.close();
                } catch (IOException e) {
                    if (Global.isDev) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (loadSucceed) {
            synchronized (lastUsageMap) {
                cacheSize.set(dirSize);
            }
            if (Global.isDev) {
                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad mCacheSize is " + cacheSize.get());
            }
        }
        return loadSucceed;
    }
    
    //update lru info
    public void recordUsage(String uri)
    {
        // Uses that arrive while ready is false are dropped, not queued.
        if (!ready) {
            if (Global.isDev) {
                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do get for " + cacheDir + " uri " + uri + " for " + cacheDir + " LRU not ready");
            }
            return;
        }

        // Only memory changes here; the new order and time reach disk on the next saveLastUsage.
        long uriTimestamp = System.currentTimeMillis();
        synchronized (lastUsageMap) {
            if (lastUsageMap.get(uri) != null) {
                if (Global.isDev) {
                    Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do get for " + cacheDir + " remove uri " + uri + " lastmodified is " + lastUsageMap.get(uri));
                }
                lastUsageMap.remove(uri);
                lastUsageList.remove(uri);
            }
            // Removing any old position and inserting at index 0 moves the path to the head: the
            // list [a, b, c] after a use of c becomes [c, a, b], leaving b at the eviction end. An
            // unknown path is added too, without changing cacheSize.
            lastUsageList.add(0, uri);
            lastUsageMap.put(uri, uriTimestamp);

            if (Global.isDev) {
                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do get for " + cacheDir + " set uri " + uri + " lastmodified to " + uriTimestamp);
            }
        }
    }
    
    /**
     * Resetting ready stops recordUsage and saveLastUsage until mergeScanResults completes again.
     */
    private void clearState() {
        synchronized (lastUsageMap)
        {
            lastUsageMap.clear();
            lastUsageList.clear();
            cacheSize.set(0);
            ready = false;
        }
    }

    //default is 1, other user should overide it.
    protected int getSize(String url) {
        // Every load, scan and eviction adds or subtracts this value for a path, so cacheSize is
        // the sum of its results.
        return 1;
    }
    
    /**
     * Runs the scan, reorder and eviction under the map lock so that recordUsage cannot
     * interleave, then saves the index after releasing it.
     */
    private void mergeScanResults()
    { 
        ArrayList<ThumbnailLruEntry> fileInfoList;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        synchronized (lastUsageMap)
        {
            // The list is rebuilt only when the scan found unindexed files; otherwise it keeps the
            // order read from the index.
            if (scanDirectory()) {
                String file;
                long fileLastModified;
                fileInfoList = new ArrayList<ThumbnailLruEntry>();
                Iterator iterator = lastUsageMap.keySet().iterator();

                while (iterator.hasNext()) {
                    file = (String) iterator.next();
                    fileLastModified = (Long) lastUsageMap.get(file);
                    fileInfoList.add(new ThumbnailLruEntry(this, file, fileLastModified));
                    if (Global.isDev) {
                        Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData for " + cacheDir + " file is " + file + " lastModified is "
                                + fileLastModified + " date is " + sdf.format(fileLastModified));
                    }
                }

                lastUsageList.clear();
                // The order after sorting comes from ThumbnailLruEntry's comparison of the entries
                // built from each path and its last-use time; the list is then refilled in that
                // order.
                Collections.sort(fileInfoList);

                if (Global.isDev) {
                    Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData for " + cacheDir + " do Collections.sort (fileInfoList) size is "
                            + fileInfoList.size());
                }

                Iterator<ThumbnailLruEntry> iteratorFileInfoList = fileInfoList.iterator();
                while (iteratorFileInfoList.hasNext()) {
                    ThumbnailLruEntry fileInfo = iteratorFileInfoList.next();
                    if (Global.isDev) {
                        Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData for " + cacheDir + " after orded file is " + fileInfo.path
                                + " lastModified is " + fileInfo.lastUsedTime + " date is " + sdf.format(fileInfo.lastUsedTime));
                    }
                    lastUsageList.add(fileInfo.path);
                }
                fileInfoList.clear();
            }

            //remove old file if need
            int numToDelete = lastUsageList.size() / 2;
            if (Global.isDev) {
                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData for " + cacheDir + " mLastUsageDataArrayList.size is " + lastUsageList.size()
                        + " mSizeLimit is " + sizeLimit);
            }
            // Eviction starts when the entry count reaches sizeLimit and removes half the entries,
            // rounded down, from the tail. For example, 12 entries with sizeLimit 10 give 6
            // deletions at indexes 11 down to 6, leaving 6. Index 0 is never removed because the
            // loop requires off > 0.
            if (sizeLimit <= lastUsageList.size()) {
                int off = lastUsageList.size() - 1;
            while (off > 0 && numToDelete > 0) {
                if (Global.isDev) {
                        Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData for " + cacheDir + " delete file is "
                            + lastUsageList.get(off) + " lastModified is " + lastUsageMap.get(lastUsageList.get(off)) + " date is " + sdf.format(lastUsageMap.get(lastUsageList.get(off))));

                    }
                    // The file goes first, then its map entry and its size; the list slot is
                    // removed last because the earlier steps still read the path from it.
                    FileUtil.deleteFile((String) lastUsageList.get(off));
                    lastUsageMap.remove(lastUsageList.get(off));
                    cacheSize.set(cacheSize.get() - getSize((String) lastUsageList.get(off)));
                    if (Global.isDev) {
                        Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData after remove file " + lastUsageList.get(off) + " mCacheSize is "
                            + cacheSize.get());
                    }
                    lastUsageList.remove(off);
                    off--;
                    numToDelete--;
                }
            }
            // Set here even when nothing was evicted, so the save below proceeds.
            ready = true;
        }
        // Runs outside the lock; it takes the lock itself only to take its snapshot.
        saveLastUsage();
    }

    /**
     * Writes to .dirinfo_bak, then deletes .dirinfo and renames the backup over it, so a write
     * that fails midway leaves the previous index in place.
     */
    public void saveLastUsage()
    {
        String lastUsageFirstPath = cacheDir + "/.dirinfo_bak";
        String lastUsageSecondPath = cacheDir + "/.dirinfo";

        if (!ready) {
            if (Global.isDev) {
                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU lastUsageDataPersistance for " + cacheDir + " LRU not ready");
            }
            return;
        }
        synchronized (lastUsageMap)
        {
            // An empty map returns without touching the existing index file.
            if (lastUsageMap.size() == 0)
            {
                if (Global.isDev) {
                    Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU lastUsageDataPersistance for " + cacheDir + " have no file");
                }
                return;
            }
        }

        ArrayList<ThumbnailFileEntry> fileInfoList = new ArrayList<ThumbnailFileEntry>();
        DataOutputStream fileDataOutputStream = null;
        int usageBackupSize;
        int fileInfoSize;
        synchronized (lastUsageMap)
        {
            String uri;
            long timestamp;
            // The header count is the map size, while records come from list entries found in the
            // map. The loader reads exactly that many records, so the two collections must hold
            // the same paths for the file to read back fully.
            usageBackupSize = lastUsageMap.size();
            fileInfoSize = lastUsageList.size();
            // Copying under the lock and writing after it keeps the disk I/O from blocking
            // recordUsage; null slots keep indexes aligned with fileInfoSize and are skipped when
            // writing.
            for (int i = 0; i < fileInfoSize; i++) {
                if (lastUsageMap.get(lastUsageList.get(i)) != null)
                {
                    ThumbnailFileEntry fileInfo = new ThumbnailFileEntry(this);
                    uri = (String) lastUsageList.get(i);
                    fileInfo.path = uri;
                    timestamp = (Long) lastUsageMap.get(uri);
                    // The timestamp travels in the entry's size field.
                    fileInfo.size = timestamp;
                    if (Global.isDev) {
                        Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU lastUsageDataPersistance for " + cacheDir + " write to " + lastUsageFirstPath + " uri is " + uri
                                + " timestamp is " + timestamp);
                    }
                    fileInfoList.add(fileInfo);
                }
                else
                {
                    fileInfoList.add(null);
                }
            }
        }

        try {
            fileDataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(lastUsageFirstPath)));

            //write
            fileDataOutputStream.writeInt(usageBackupSize);
            for (int i = 0; i < fileInfoSize; i++) {
                ThumbnailFileEntry fileInfo = fileInfoList.get(i);
                if (fileInfo != null)
                {
                    fileDataOutputStream.writeInt(0);
                    // Uses the platform charset, matching new String(bytes) in loadLastUsage.
                    byte[] pathBytes = fileInfo.path.getBytes();
                    fileDataOutputStream.writeInt(pathBytes.length);
                    fileDataOutputStream.write(pathBytes);
                    fileDataOutputStream.writeInt(1);
                    // The loader only checks that this length is positive and always reads an
                    // eight-byte long.
                    fileDataOutputStream.writeInt(64);
                    fileDataOutputStream.writeLong(fileInfo.size);
                }
            }

            // Closing before the rename flushes the buffer; clearing the reference keeps the
            // finally block from closing the stream twice.
            fileDataOutputStream.close();
            fileDataOutputStream = null;
            //rename
            FileUtil.deleteFile(lastUsageSecondPath);
            File backupFile = new File(lastUsageFirstPath);
            backupFile.renameTo(new File(lastUsageSecondPath));
            if (Global.isDev) {
                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU lastUsageDataPersistance for " + cacheDir + " rename " + lastUsageFirstPath + " to " + lastUsageSecondPath);
            }
        } catch (Exception e) {
            if (Global.isDev) {
                e.printStackTrace();
            }
        } finally {
            if (fileDataOutputStream != null) {
                try {
                    fileDataOutputStream.close();
                } catch (IOException e) {
                    if (Global.isDev) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
