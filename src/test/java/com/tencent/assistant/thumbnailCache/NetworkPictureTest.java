/*
 * Checks that a network icon shown by a TXImageView ends up showing the picture the market server
 * serves for that icon's own path. The test starts the shared market server and asks the view for
 * a sized icon URL. It builds the expected picture with Placeholders and then polls the view's
 * drawable until its top-left pixel matches, running main-looper work between polls.
 */
package com.tencent.assistant.thumbnailCache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.tencent.assistant.TestMarket;
import com.tencent.assistant.component.txscrollview.TXImageView;

import marketserver.MarketServer;
import marketserver.Placeholders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A network picture on the market server shows: it is fetched from its own address, not the server's root. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkPictureTest {

    @Test
    public void iconShowsThePictureAtItsOwnAddress() throws Exception {
        MarketServer server = TestMarket.start();
        TXImageView icon = new TXImageView(Robolectric.buildActivity(Activity.class).setup().get());
        // The URL carries a trailing size segment ("/96") after the icon's path; the expected
        // picture below is built from the path without it.
        icon.updateImageView(server.getAddress() + "/icon/app-7/96", -1, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        byte[] own = Placeholders.png("/icon/app-7", 72, 72);
        // Only the top-left pixel is compared, which is enough to tell this picture from a default
        // or a different one.
        int expected = BitmapFactory.decodeByteArray(own, 0, own.length).getPixel(0, 0);
        // Polls at most 200 times with 50 ms sleeps, about 10 seconds, and idles the main looper
        // each round so image updates posted there get applied.
        for (int i = 0; i < 200 && shownPixel(icon) != expected; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, shownPixel(icon));
    }

    /** The top-left pixel of the picture the view shows (0 while it shows none). */
    private static int shownPixel(TXImageView icon) {
        Drawable shown = icon.getDrawable();
        // Yields 0 when the drawable is not a BitmapDrawable or holds no bitmap, so the loop keeps
        // waiting while the icon is still empty.
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != null ? ((BitmapDrawable) shown).getBitmap().getPixel(0, 0) : 0;
    }
}
