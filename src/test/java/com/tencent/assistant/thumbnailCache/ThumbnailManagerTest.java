/*
 * Checks that a memory trim sent through SystemEventManager reaches the ThumbnailManager
 * singleton's downloader caches. The test fills two of those caches, calls trimMemory, and expects
 * the cache at index 2 to be emptied while the cache at index 1 keeps its entry.
 */
package com.tencent.assistant.thumbnailCache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.tencent.assistant.manager.SystemEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A low-memory warning reaches the thumbnail manager, which frees the picture caches. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailManagerTest {

    @Test
    public void memoryWarningDropsPicturesButKeepsIcons() {
        ThumbnailManager manager = ThumbnailManager.getInstance();
        // The caches are reached through the manager's own downloader, so the trim acts on the
        // same instances the test fills.
        ThumbnailCache[] caches = ThumbnailDownloader.getCaches(ThumbnailManager.getDownloader(manager));
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        caches[1].putBitmap("test://icon", icon);
        caches[2].putBitmap("test://middle", picture);

        // The test expects this call to reach the thumbnail caches itself, with no direct call on
        // the manager.
        SystemEventManager.getInstance().trimMemory();

        assertNull(caches[2].getBitmap("test://middle"));
        // assertSame requires the very bitmap put in, not just an equal one.
        assertSame(icon, caches[1].getBitmap("test://icon"));
    }
}
