/*
 * Tests two phone-protocol engines against the app's shared state. AppDetailsEngine.buildAppModel
 * attaches the local package record of an installed app, and AppEngine reports a successful page
 * and a failure to its callback. Both tests wait through MarketServerScreensTest.waitFor for work
 * the managers finish on other threads. Each keeps its callback in a local variable for as long as
 * it waits and removes the callback only afterwards.
 */
package com.tencent.assistant.module;

import static com.tencent.assistant.activity.MarketServerScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.tencent.assistant.TestDevice;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.model.AppModel;
import com.tencent.assistant.module.callback.AppEngineCallback;
import com.tencent.assistant.protocol.jce.AppDetailParam;
import com.tencent.assistant.protocol.jce.AppDetailWithComment;
import com.tencent.assistant.protocol.jce.GetAppDetailRequest;
import com.tencent.assistant.protocol.jce.GetAppListRequest;
import com.tencent.assistant.protocol.jce.GetAppListResponse;
import com.tencent.assistant.protocol.jce.SimpleAppInfo;
import com.tencent.qqappmarket.hd.jce.AppDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The phone-protocol app engines: an app's detail and a paged app list. */
@RunWith(RobolectricTestRunner.class)
public class AppEnginesTest {

    @Test
    public void detailOfAnInstalledAppCarriesItsLocalPackage() throws Exception {
        // The app has read the tablet's packages (as it does when it starts) before this one comes.
        boolean[] read = new boolean[1];
        // A one-element array lets the anonymous callback set a flag the enclosing method reads,
        // since a local boolean could not be assigned from inside it.
        ApkResCallback listLoaded = new ApkResCallback.Stub() {
            @Override
            public void onListLoaded(List<LocalApkInfo> list) {
                read[0] = true;
            }
        };
        ApkResourceManager.getInstance().addCallback(listLoaded);
        // Returns once onListLoaded has run, so the manager's package list exists before the new
        // package is installed.
        waitFor(() -> read[0]);
        // The manager holds its callbacks weakly.
        ApkResourceManager.getInstance().removeCallback(listLoaded);
        PackageInfo pi = new PackageInfo();
        pi.packageName = "org.sample.chess";
        pi.versionCode = 3;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        TestDevice.install(pi);
        // The manager learns of the install asynchronously, so the test waits until a lookup by
        // package name returns a record.
        waitFor(() -> ApkResourceManager.getInstance().getApkInfoByPackage("org.sample.chess") != null);

        AppDetailWithComment item = new AppDetailWithComment();
        item.appDetail = new AppDetail();
        item.appDetail.appInfo = new SimpleAppInfo();
        item.appDetail.appInfo.appName = "Chess Coach";
        item.appDetail.appInfo.packageName = "org.sample.chess";
        GetAppDetailRequest request = new GetAppDetailRequest();
        // One empty AppDetailParam for the single response item, so the request and response lists
        // have the same length.
        request.appReqList = new ArrayList(Arrays.asList(new AppDetailParam()));
        // The test checks only that the model's localApkInfo is the record matched by the item's
        // packageName, org.sample.chess.
        AppModel model = new AppDetailsEngine().buildAppModel(request, new ArrayList(Arrays.asList(item)));
        assertNotNull(model.localApkInfo);
        assertEquals("org.sample.chess", model.localApkInfo.packageName);
    }

    @Test
    public void aNewListEngineReportsAPageAndAFailure() throws Exception {
        // Each callback call adds its seq, errorCode and isFirstPage, so the two outcomes can be
        // compared in order below.
        List<Object[]> results = new ArrayList<Object[]>();
        AppEngine engine = new AppEngine();
        AppEngineCallback callback = new AppEngineCallback() {
            @Override
            public void onAppsLoaded(int seq, int errorCode, boolean isFirstPage, List apps, List moreApps) {
                results.add(new Object[] {seq, errorCode, isFirstPage});
            }
        };
        engine.addCallback(callback);
        GetAppListResponse page = new GetAppListResponse();
        page.version = 7;
        page.contextData = new byte[] {1};
        // The success is given seq 11 and the failure seq 12 with code -800 and a null response,
        // so each report can be told apart by its first two values.
        engine.onRequestSucceeded(11, new GetAppListRequest(), page);
        engine.onRequestFailed(12, -800, new GetAppListRequest(), null);
        waitFor(() -> results.size() == 2);
        // The engine holds its callbacks weakly.
        engine.removeCallback(callback);
        // Arrays.equals compares the boxed values in order: {11, 0, true} means seq 11, error 0
        // and first page. The reports must arrive in the order the calls were made.
        assertTrue(Arrays.equals(new Object[] {11, 0, true}, results.get(0)));
        assertTrue(Arrays.equals(new Object[] {12, -800, true}, results.get(1)));
    }
}
