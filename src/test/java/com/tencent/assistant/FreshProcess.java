package com.tencent.assistant;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts the app as a new process would. Robolectric runs the tests of one configuration
 * in one sandbox, which keeps every static of the app, while each test gets a new Application with
 * its own files. Before a test's application is created, the statics that hold the first Context
 * they were given (the database helpers), what they read through it (the settings, the server
 * addresses, the home page's data, the boot-start choices) or the screens of an earlier test are
 * set back to what a new process has, so no test goes on with an earlier one's leftovers.
 * Robolectric finds this through META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    /** Each class with its statics to clear. */
    private static final String[][] STATICS = {
        { "com.qq.AppService.AstApp", "instance", "currentActivity", "topActivity", "foreground", "startupDone",
            "ready", "mainReady", "stateChanged", "rootChecked" },
        { "com.tencent.assistant.db.helper.AstDbHelper", "instance" },
        { "com.tencent.assistant.db.helper.DownloadDbHelper", "instance" },
        { "com.tencent.assistant.db.helper.ExternalDbHelper", "instance" },
        { "com.tencent.assistant.db.helper.StatDbHelper", "instance" },
        { "com.tencent.assistant.db.table.StatisticTable", "instance" },
        { "com.tordabex.accelerate.db.AccelerateDbHelper", "instance" },
        { "com.tordabex.accelerate.support.AutorunAppManager", "instance" },
        { "com.tencent.assistant.Settings", "instance" },
        { "com.tencent.assistant.module.nac.NACManager", "instance" },
        { "com.tencent.assistant.manager.HomePageManager", "instance", "dataReady" },
    };

    @Override
    public void onSetupApplicationState() {
        for (String[] statics : STATICS) {
            for (int i = 1; i < statics.length; i++) {
                reset(statics[0], statics[i]);
            }
        }
    }

    /** Clears the static field (null, false), as a new process has it. */
    static void reset(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset " + className + "." + fieldName, e);
        }
    }
}
