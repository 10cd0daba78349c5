package com.tencent.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What other apps reach of the app, as the platform resolves it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class ManifestExportsTest {

    @Test
    public void otherAppsReachThePluginServiceTheReceiversAndTheProvider() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> services = pm.queryIntentServices(new Intent("com.tencent.android.qqdownloader.PluginService"), 0);
        assertEquals("com.tencent.assistant.sdk.PluginSupportService", services.get(0).serviceInfo.name);
        assertTrue(services.get(0).serviceInfo.exported);
        String[][] receivers = {
            {"com.tencent.android.qqdownloader.action.SDK_RELATED", "com.tencent.assistant.receiver.SDKRelatedReceiver"},
            {"com.tencent.android.qqdownloader.action.AUTHOR", "com.qq.AppService.AuthorReceiver"},
            {"com.tencent.android.qqdownloader.action.MORE_AUTHOR", "com.qq.AppService.MoreAuthorReceiver"}};
        for (String[] receiver : receivers) {
            List<ResolveInfo> found = pm.queryBroadcastReceivers(new Intent(receiver[0]), 0);
            assertEquals(receiver[1], found.get(0).activityInfo.name);
            assertTrue(found.get(0).activityInfo.exported);
        }
        assertTrue(pm.resolveContentProvider("com.tencent.qqappmarket.hd.provider", 0).exported);
        assertTrue(RuntimeEnvironment.getApplication().getApplicationInfo().icon != 0);
    }
}
