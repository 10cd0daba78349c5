package com.tordabex.accelerate.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tencent.assistant.utils.ApkUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The speed-up shortcut the app puts on the launcher is the one ApkUtil looks for by title. */
@RunWith(RobolectricTestRunner.class)
public class AccelerateShortcutManagerTest {

    /** A launcher's favorites: the titles of the shortcuts it holds. */
    public static class Launcher extends ContentProvider {
        static final List<String> titles = new ArrayList<String>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"title"});
            for (String title : titles) {
                if (args == null || args[0].equals(title)) {
                    cursor.addRow(new Object[] {title});
                }
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void createdShortcutIsFoundByItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        Launcher.titles.clear();
        Robolectric.setupContentProvider(Launcher.class, "com.android.launcher.settings");
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                Launcher.titles.add(intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
            }
        }, new IntentFilter("com.android.launcher.action.INSTALL_SHORTCUT"));

        assertFalse(ApkUtil.hasDefaultShortcut(app, "com.tencent.android.qqdownloader"));
        AccelerateShortcutManager.createShortcut(app);
        ShadowLooper.idleMainLooper();
        assertTrue(ApkUtil.hasDefaultShortcut(app, "com.tencent.android.qqdownloader"));
    }
}
