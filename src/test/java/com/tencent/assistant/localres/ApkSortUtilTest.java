/*
 * Builds two local package records whose sizes and expiry times run in opposite orders. It checks
 * that sortBySize puts the larger file first, so the order follows fileSize and not expireTime.
 */
package com.tencent.assistant.localres;

import static org.junit.Assert.assertEquals;

import com.tencent.assistant.localres.model.LocalApkInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The update engines send the local packages sorted by size. */
public class ApkSortUtilTest {

    @Test
    public void sortBySizePutsTheLargestFirst() {
        LocalApkInfo small = new LocalApkInfo();
        small.packageName = "org.sample.small";
        small.fileSize = 1000L;
        small.expireTime = 2L;
        LocalApkInfo large = new LocalApkInfo();
        large.packageName = "org.sample.large";
        large.fileSize = 9000L;
        // The larger package has the lower expiry, so a sort on expiry would put the small one
        // first and fail the check below.
        large.expireTime = 1L;
        List<LocalApkInfo> list = new ArrayList<LocalApkInfo>();
        list.add(small);
        list.add(large);
        assertEquals("org.sample.large", ((LocalApkInfo) ApkSortUtil.sortBySize(list).get(0)).packageName);
    }
}
