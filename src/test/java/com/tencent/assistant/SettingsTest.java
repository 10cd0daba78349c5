/*
 * Tests the thumbnail switch through Settings and through the left drawer's row views. The first
 * test flips the value and reads it back from Settings, then reads it directly from
 * AstSettingTable's stored rows. The second builds a drawer row, passes it back to the adapter as
 * the recycled view for another position, and clicks its switch.
 */
package com.tencent.assistant;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tencent.assistant.activity.fragment.adapter.LeftDrawerListViewAdapter;
import com.tencent.assistant.db.table.AstSettingTable;
import com.tencent.qqappmarket.hd.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A settings switch (205, show thumbnails) is kept in its table, so a later start reads it back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchIsStoredInItsTable() {
        Settings settings = Settings.getInstance();
        // Flipping whatever value is current keeps the test independent of the default and of any
        // earlier state.
        boolean turned = !settings.isShowThumbnail();
        settings.setShowThumbnail(turned);
        assertEquals(turned, settings.isShowThumbnail());

        Map<String, String> stored = new HashMap<String, String>();
        new AstSettingTable(RuntimeEnvironment.getApplication()).loadAll(stored);
        // The table keeps the boolean as text, "true" or "false", under the _show_thumbnail key.
        assertEquals(String.valueOf(turned), stored.get("_show_thumbnail"));
    }

    /** The drawer's update-prompt row (201) reused for the thumbnails row: its switch sets 205. */
    @Test
    public void recycledDrawerSwitchSetsItsOwnRow() throws Exception {
        Settings settings = Settings.getInstance();
        boolean shown = settings.isShowThumbnail();
        LeftDrawerListViewAdapter adapter = new LeftDrawerListViewAdapter(RuntimeEnvironment.getApplication());
        // The view from position 3 is handed in as the convertView for position 6, so the row
        // under test is a recycled one.
        View row = adapter.getView(6, adapter.getView(3, null, null), null);
        row.findViewById(R.id.switch_button).performClick();
        // The change may land after the click returns, so this polls up to 100 times, 20 ms apart
        // (about 2 s), until the value leaves its start.
        for (int i = 0; i < 100 && settings.isShowThumbnail() == shown; i++) {
            Thread.sleep(20);
        }
        assertEquals(!shown, settings.isShowThumbnail());
    }
}
