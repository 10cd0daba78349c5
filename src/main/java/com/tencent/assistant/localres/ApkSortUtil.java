/*
 * Sorts lists of app records in place with shared static comparators and returns the same list
 * object. Null or empty lists are returned unchanged, and a comparator exception is printed,
 * leaving the list in whatever order the sort had reached.
 */
package com.tencent.assistant.localres;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.LocalApkInfoComparator;
import unnamed.LocalApkInstallTimeComparator;
import unnamed.LocalApkScanTimeComparator;
import unnamed.LocalApkSizeComparator;
import unnamed.LocalApkVersionComparator;
import unnamed.SimpleAppModelNameComparator;
import unnamed.SimpleAppModelTimeComparator;

public class ApkSortUtil {
	
	private static Comparator defaultComparator = new SimpleAppModelNameComparator();
    private static Comparator nameComparator = new SimpleAppModelTimeComparator();
    private static Comparator sizeComparator = new LocalApkSizeComparator();
    private static Comparator dateComparator = new LocalApkInstallTimeComparator();
    private static Comparator installTimeComparator = new LocalApkInstallTimeComparator();
    private static Comparator updateTimeComparator = new LocalApkInfoComparator();

    /**
     * Orders the list with LocalApkSizeComparator; the returned list is the argument itself, not a
     * copy.
     */
    public static List sortBySize(List list) {
        if (null == list || list.size() == 0)
            return list;
        try {
            Collections.sort(list, sizeComparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * sortByDate and sortByInstallTime both use LocalApkInstallTimeComparator, through separate
     * instances, so they order a list the same way.
     */
    public static List sortByDate(List list) {
        if (null == list || list.size() == 0)
            return list;
        try {
            Collections.sort(list, dateComparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List sortByInstallTime(List list) {
        if (null == list || list.size() == 0)
            return list;
        try {
            Collections.sort(list, installTimeComparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
