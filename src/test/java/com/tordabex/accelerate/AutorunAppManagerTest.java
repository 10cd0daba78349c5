/*
 * Checks the boot-start manager from scan to stored switch under Robolectric. Two packages are put
 * on the shadow package manager, and only one has a receiver for the boot-completed broadcast. The
 * test requests the manager's list and records it through a Listener. It then sends a switch-off
 * command straight into the command service's onHandleIntent. The choice is read back three ways:
 * from the next list the listener gets, from the manager's disabled packages and from the stored
 * table.
 */
package com.tordabex.accelerate;

import com.tencent.assistant.TestDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.tordabex.accelerate.callback.GetInstalledPackageInfoCallback;
import com.tordabex.accelerate.db.AutorunAppTable;
import com.tordabex.accelerate.models.MAComponentInfo;
import com.tordabex.accelerate.models.MAPackageInfo;
import com.tordabex.accelerate.support.AutorunAppManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The boot-start manager: the list of apps that start at boot, and switching one off. */
@RunWith(RobolectricTestRunner.class)
public class AutorunAppManagerTest {

    private static final String BOOT_APP = "com.example.bootapp";

    /** Keeps the last list the manager handed out. */
    private static class Listener implements GetInstalledPackageInfoCallback {
        /**
         * Written from the callback and read by the test thread once the latch opens; volatile so
         * the test sees the latest write.
         */
        volatile ArrayList list;
        /**
         * Replaced by the test before each awaited callback: a latch of one opens once and stays
         * open, so reusing it would let the second await return at once.
         */
        volatile CountDownLatch latch = new CountDownLatch(1);

        public void onPackagesLoaded(ArrayList packages) {
            list = packages;
            latch.countDown();
        }

        /**
         * A failed load also opens the latch, so the await does not sit out its timeout; list
         * keeps whatever it held before.
         */
        public void onLoadFailed() {
            latch.countDown();
        }
    }

    /**
     * Linear search by package name that returns null when no entry matches, which the test uses
     * to show a package was left out.
     */
    private static MAPackageInfo find(List infos, String packageName) {
        for (Object o : infos) {
            if (packageName.equals(((MAPackageInfo) o).packageName)) {
                return (MAPackageInfo) o;
            }
        }
        return null;
    }

    /**
     * Two packages go in so the list can be checked for exclusion: only the first gets a receiver
     * whose filter matches ACTION_BOOT_COMPLETED.
     */
    private static void installBootApp(Application app) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo pi = new PackageInfo();
        pi.packageName = BOOT_APP;
        pi.versionCode = 3;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = BOOT_APP;
        TestDevice.install(pi);
        PackageInfo plain = new PackageInfo();
        plain.packageName = "com.example.plain";
        plain.applicationInfo = new ApplicationInfo();
        plain.applicationInfo.packageName = plain.packageName;
        TestDevice.install(plain);
        ComponentName receiver = new ComponentName(BOOT_APP, BOOT_APP + ".BootReceiver");
        // The receiver is registered first, so the filter added next has a component to attach to.
        pm.addReceiverIfNotPresent(receiver);
        pm.addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
    }

    @Test
    public void listsBootAppsAndStoresTheSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installBootApp(app);
        AutorunAppManager manager = AutorunAppManager.getInstance();
        Listener listener = new Listener();
        manager.registerListener(listener);

        // The result arrives through the listener, so the test waits on the latch for up to 20
        // seconds before reading the list.
        manager.requestAutorunApps(app);
        assertTrue(listener.latch.await(20, TimeUnit.SECONDS));
        MAPackageInfo boot = find(listener.list, BOOT_APP);
        assertEquals(1, boot.startupType);
        assertTrue(boot.enabled);
        // The first component entry names the receiver class registered in installBootApp.
        assertEquals(BOOT_APP + ".BootReceiver", ((MAComponentInfo) boot.componentInfos.get(0)).className);
        // The plain package has no boot receiver, so it must be absent from the list.
        assertEquals(null, find(listener.list, "com.example.plain"));

        // The switch goes through the command service; there is no root, so only the choice is kept.
        listener.latch = new CountDownLatch(1);
        // The "package" extra names the app, and "tostate" false asks for its start to be switched
        // off.
        Intent command = new Intent(app, CommandHandleService.class);
        command.putExtra("package", BOOT_APP);
        command.putExtra("tostate", false);
        // The service is built and created through Robolectric so it has its context, then
        // onHandleIntent runs directly on the test thread.
        CommandHandleService service = Robolectric.buildService(CommandHandleService.class, command).create().get();
        service.onHandleIntent(command);

        // The fresh latch opening shows the manager pushed a new list after the command.
        assertTrue(listener.latch.await(5, TimeUnit.SECONDS));
        assertFalse(find(listener.list, BOOT_APP).enabled);
        assertEquals(BOOT_APP, manager.getDisabledPackages(app).get(0).packageName);
        // The table opened on the application context also stores the app as not enabled.
        assertFalse(find(new AutorunAppTable(app).getAllAppInfos(), BOOT_APP).enabled);
    }
}
