package com.tencent.assistant;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts the app as a new process would. Robolectric runs the tests of one configuration
 * in one sandbox, which keeps every static of the app, while each test gets a new Application with
 * its own files. Before a test's application is created, the app's singletons (each static
 * "instance" of the classes built from src/main/java: database helpers, settings, server
 * addresses, managers and the data they read through an earlier Context) and the statics below
 * are set back to what a new process has. A class no test has used yet is left alone: it has
 * nothing to clear, and its static initializer is for the app to run. Statics a class reads from
 * the application when it is first used are set from the new application once it is made, and
 * the app's own package is signed then. Robolectric finds this through
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    /** Other statics a new process has cleared: each class with its fields. */
    private static final String[][] STATICS = {
        { "com.qq.AppService.AstApp", "currentActivity", "topActivity", "foreground", "startupDone", "ready",
            "mainReady", "stateChanged", "rootChecked" },
        { "com.tencent.assistant.manager.HomePageManager", "dataReady" },
        { "com.qq.st.LocalCache", "cacheDirPath", "fallbackDirPath" }, // folders of an earlier application
    };

    /** Objects held by a static final, set back to a new one's state: each class with its field. */
    private static final String[][] HELD = {
        { "com.tencent.assistant.net.NetworkUtil", "netInfo" }, // the network as last detected
    };

    /**
     * Statics a new process reads from its application when their class is first used: each
     * class with its fields, a field taking the application or, named field:getter, what the
     * application's getter returns.
     */
    private static final String[][] FROM_APP = {
        { "com.tencent.assistant.download.AppDownloadMiddleResolver", "app", "eventDispatcher:getEventDispatcher" },
        { "com.tencent.assistant.utils.XLog", "appContext" },
    };

    /**
     * Thread pools keep no app state; a new one for each test would only leave idle threads. The
     * application sets AstApp's itself when it is made; cleared, an earlier test's threads still
     * running would find none, and a database helper they open then would have no Context.
     */
    private static final List<String> KEPT = Arrays.asList("com.tencent.assistant.utils.TemporaryThreadManager",
        "com.tencent.assistant.utils.StatisticThreadManager", "com.qq.AppService.AstApp");

    private static final Pattern SINGLETON = Pattern.compile(
        "\\b(?:volatile\\s+)?static\\s+(?:volatile\\s+)?[\\w.<>]+\\s+(instance|sInstance)\\s*(?:=\\s*null\\s*)?;");

    /** The singletons' fields, found once per sandbox. */
    private static List<Field> singletons;

    @Override
    public void onSetupApplicationState() {
        try {
            fromNewApplication(); // first: an earlier test's threads wait from before the singletons are cleared
            for (Field field : singletons()) {
                clear(field);
            }
            for (String[] statics : STATICS) {
                for (int i = 1; i < statics.length; i++) {
                    reset(statics[0], statics[i]);
                }
            }
            for (String[] held : HELD) {
                Field field = Class.forName(held[0], false, FreshProcess.class.getClassLoader()).getDeclaredField(held[1]);
                if (initialized(field.getDeclaringClass())) {
                    field.setAccessible(true);
                    renew(field.get(null));
                }
            }
        } catch (ReflectiveOperationException | IOException | InterruptedException e) {
            throw new IllegalStateException("cannot reset the app's statics", e);
        }
    }

    /**
     * The application is made after this plugin runs. When it appears, a thread gives what a new
     * process finds from its start: the app's own package signed as the device signs it
     * (Robolectric installs it unsigned), and the FROM_APP statics read from the application once
     * it has made its event dispatcher. Until then the thread holds the locks of the classes whose
     * synchronized getInstance would read the installed packages (ApkResourceManager), listen to
     * the application's events (AppDownloadMiddleResolver) or read the settings from the
     * application's files (Settings: an earlier test's statistics upload would read the earlier
     * application's), so the app's threads wait for it.
     */
    private static void fromNewApplication() throws ReflectiveOperationException, InterruptedException {
        ClassLoader loader = FreshProcess.class.getClassLoader();
        Method getInstance = Class.forName("com.qq.AppService.AstApp", false, loader).getMethod("getInstance");
        Method getEventDispatcher = getInstance.getDeclaringClass().getMethod("getEventDispatcher");
        Object earlier = getInstance.invoke(null);
        Class<?> packages = Class.forName("com.tencent.assistant.localres.ApkResourceManager", false, loader);
        Class<?> events = Class.forName(FROM_APP[0][0], false, loader);
        Class<?> settings = Class.forName("com.tencent.assistant.Settings", false, loader);
        CountDownLatch held = new CountDownLatch(1);
        Thread thread = new Thread(() -> {
            synchronized (packages) {
                synchronized (events) {
                    synchronized (settings) {
                        held.countDown();
                        try {
                            for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(1)) {
                                Object app = getInstance.invoke(null);
                                if (app != null && app != earlier && getEventDispatcher.invoke(app) != null) {
                                    TestDevice.signOwnPackage((Context) app);
                                    for (String[] statics : FROM_APP) {
                                        Class<?> c = Class.forName(statics[0], false, loader);
                                        for (int i = 1; i < statics.length && initialized(c); i++) {
                                            String[] named = statics[i].split(":");
                                            Field field = c.getDeclaredField(named[0]);
                                            field.setAccessible(true);
                                            field.set(null, named.length == 1 ? app : app.getClass().getMethod(named[1]).invoke(app));
                                        }
                                    }
                                    return;
                                }
                            }
                        } catch (ReflectiveOperationException | InterruptedException e) {
                            throw new IllegalStateException("cannot give the new application what a new process has", e);
                        }
                    }
                }
            }
        }, "FreshProcess");
        thread.setDaemon(true);
        thread.start();
        held.await();
    }

    private static synchronized List<Field> singletons() throws ReflectiveOperationException, IOException {
        if (singletons == null) {
            List<Field> found = new ArrayList<Field>();
            Path root = Paths.get("src/main/java");
            ClassLoader loader = FreshProcess.class.getClassLoader();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                    String name = root.relativize(file).toString().replaceAll("\\.java$", "").replace(file.getFileSystem().getSeparator(), ".");
                    Matcher m = SINGLETON.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                    // Files the build leaves out (pom.xml's excludes) have no class.
                    if (m.find() && !KEPT.contains(name) && loader.getResource(name.replace('.', '/') + ".class") != null) {
                        found.add(Class.forName(name, false, loader).getDeclaredField(m.group(1)));
                    }
                }
            }
            singletons = found;
        }
        return singletons;
    }

    /** Clears the static field (null, false), as a new process has it. */
    static void reset(String className, String fieldName) throws ReflectiveOperationException {
        clear(Class.forName(className, false, FreshProcess.class.getClassLoader()).getDeclaredField(fieldName));
    }

    /** Gives the object the field values of a newly made one of its class. */
    private static void renew(Object held) throws ReflectiveOperationException {
        Constructor<?> make = held.getClass().getDeclaredConstructor();
        make.setAccessible(true);
        Object fresh = make.newInstance();
        synchronized (held) {
            for (Field f : held.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(held, f.get(fresh));
                }
            }
        }
    }

    private static void clear(Field field) throws ReflectiveOperationException {
        if (!initialized(field.getDeclaringClass())) {
            return; // setting the field would run the class's static initializer
        }
        field.setAccessible(true);
        field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
    }

    private static Object unsafe;
    private static Method shouldBeInitialized;

    /** Whether the class's static initializer has run (asked of the JVM, which runs it on first use). */
    private static synchronized boolean initialized(Class<?> c) throws ReflectiveOperationException {
        if (unsafe == null) {
            Class<?> type = Class.forName("sun.misc.Unsafe");
            Field field = type.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = field.get(null);
            shouldBeInitialized = type.getMethod("shouldBeInitialized", Class.class);
        }
        return !((Boolean) shouldBeInitialized.invoke(unsafe, c)).booleanValue();
    }
}
