/*
 * Supplies two rotating suggestion words, one from a left list and one from a right list, both
 * restored from Settings as semicolon-separated strings. setWords replaces the lists and saves the
 * raw strings; the constructor restores them and starts a HandlerThread whose handler gets message
 * 0 after 15 seconds. rotateWords, reached through advanceWords, picks a random left index, steps
 * the right index cyclically and notifies weakly held listeners. Reads, rotation and listener
 * changes all synchronize on the instance.
 */
package com.tencent.assistant.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.assistant.Settings;
import com.tencent.assistant.utils.XLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.SearchWordsHandler;

public class SearchRecommendWordsManager {
    private static volatile SearchRecommendWordsManager instance = null;
    /**
     * Static, so it applies to every instance; when false, rotation still moves the indices but no
     * listener is called.
     */
    private static boolean notifyEnabled = true;
    private CopyOnWriteArrayList leftWords = new CopyOnWriteArrayList();
    /**
     * Indices are not reset when the lists are replaced; the getters guard against an index past
     * the end.
     */
    private int leftIndex = 0;
    private Handler handler = null;
    private Looper looper;
    private ArrayList listeners = new ArrayList();
    private Random random = new Random();
    private int rightIndex = 0;
    private CopyOnWriteArrayList rightWords = new CopyOnWriteArrayList();

    /**
     * Static accessors to the private rotateWords and handler.
     */
    public static void advanceWords(SearchRecommendWordsManager manager) {
        manager.rotateWords();
    }

    public static Handler getHandler(SearchRecommendWordsManager manager) {
        return manager.handler;
    }

    private SearchRecommendWordsManager() {
        loadWords();
        HandlerThread ht = new HandlerThread("words_change_thread");
        ht.start();
        this.looper = ht.getLooper();
        // The handler exists only if the thread produced a looper; otherwise no delayed message is
        // sent.
        if (this.looper != null) {
            this.handler = new SearchWordsHandler(this, this.looper);
            this.handler.sendEmptyMessageDelayed(0, 15000L);
        }
    }

    public static synchronized SearchRecommendWordsManager getInstance() {
        SearchRecommendWordsManager searchRecommendWordsManager;
        synchronized (SearchRecommendWordsManager.class) {
            if (instance == null) {
                instance = new SearchRecommendWordsManager();
            }
            searchRecommendWordsManager = instance;
        }
        return searchRecommendWordsManager;
    }

    /**
     * Returns an empty string when the list is empty or the index lies past a shorter list set by
     * setWords, for example index 4 after replacing the list with three words.
     */
    public synchronized String getLeftWord() {
        if (this.leftIndex >= this.leftWords.size()) {
            return "";
        }
        return (String) this.leftWords.get(this.leftIndex);
    }

    public synchronized String getRightWord() {
        if (this.rightIndex >= this.rightWords.size()) {
            return "";
        }
        return (String) this.rightWords.get(this.rightIndex);
    }

    /**
     * Passes false so restoring from Settings does not write the same strings back.
     */
    private void loadWords() {
        refreshLeftWords(Settings.getInstance().getString("left_words_key", ""), false);
        refreshRightWords(Settings.getInstance().getString("right_words_key", ""), false);
    }

    /**
     * Empty or null input keeps the current list. Otherwise the list is cleared and refilled from
     * the ';'-split parts, so "a;b;c" gives three words; split drops trailing empty parts, so
     * "a;b;" gives two, while "a;;b" keeps an empty word in the middle.
     */
    private void refreshLeftWords(String words, boolean isSave) {
        if (!TextUtils.isEmpty(words)) {
            XLog.debug("jdoe", "refreshAndSaveASegmentWords aSuggestWords = " + words);
            this.leftWords.clear();
            if (isSave) {
                Settings.getInstance().putValue("left_words_key", words);
            }
            String[] split = words.split(";");
            for (String asSuggestWord : split) {
                this.leftWords.add(asSuggestWord);
            }
        }
    }

    private void refreshRightWords(String words, boolean isSave) {
        if (!TextUtils.isEmpty(words)) {
            XLog.debug("jdoe", "refreshAndSaveASegmentWords bSuggestWords = " + words);
            this.rightWords.clear();
            if (isSave) {
                Settings.getInstance().putValue("right_words_key", words);
            }
            String[] split = words.split(";");
            for (String bSuggestWord : split) {
                this.rightWords.add(bSuggestWord);
            }
        }
    }

    /**
     * Listeners whose referents were collected are skipped but not removed.
     */
    private void notifyWordsChanged() {
        if (notifyEnabled) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                SearchRecommendWordsManager.SearchWordsChangeListener listener = (SearchRecommendWordsManager.SearchWordsChangeListener) ((WeakReference) it.next()).get();
                if (listener != null) {
                    listener.searchWorsChange();
                }
            }
        }
    }

    /**
     * The left index is drawn at random from 0 to size-1 and can repeat; the right index advances
     * by one and wraps, so with three words 2 becomes 0. Listeners are notified only when the
     * right list is non-empty; a change to the left list alone does not trigger them.
     */
    private synchronized void rotateWords() {
        if (this.leftWords != null) {
            if (this.leftWords.size() > 0) {
                this.leftIndex = this.random.nextInt(this.leftWords.size());
            }
        }
        if (this.rightWords != null) {
            if (this.rightWords.size() > 0) {
                this.rightIndex++;
                if (this.rightIndex >= this.rightWords.size()) {
                    this.rightIndex = 0;
                }
                notifyWordsChanged();
            }
        }
    }

    /**
     * Each side is refreshed on its own; an empty argument leaves that side and its saved string
     * unchanged.
     */
    public synchronized void setWords(String left, String right) {
        refreshLeftWords(left, true);
        refreshRightWords(right, true);
    }

    /**
     * Held weakly, so a listener with no other reference stops getting calls once collected. There
     * is no duplicate check, so adding the same listener twice makes it receive two calls.
     */
    public synchronized void addWordsChangeListener(SearchRecommendWordsManager.SearchWordsChangeListener listener) {
        this.listeners.add(new WeakReference(listener));
    }

    /**
     * Removes every entry holding this listener, so repeated adds are all undone.
     */
    public synchronized void removeWordsChangeListener(SearchRecommendWordsManager.SearchWordsChangeListener listener) {
        // WeakReference compares by identity, so look the listener up by its referent
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            if (((WeakReference) it.next()).get() == listener) {
                it.remove();
            }
        }
    }

    public abstract interface SearchWordsChangeListener {
        public abstract void searchWorsChange();
    }
}
